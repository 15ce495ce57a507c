/*
 * Maps the Pinterest pin result to updateStatus, which closes the activity with RESULT_OK when the
 * pin completed and RESULT_CANCELED otherwise.
 */
package com.obrolix.magazinecentral;

class PinItCallback  extends com.pinterest.pinit.PinItListener
{

    final PostMessageActivity activity;

    PinItCallback(PostMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean completed)
    {
        super.onComplete(completed);
        if(completed){
            activity.updateStatus(true);
        }else{
            activity.updateStatus(false);
        }
    }
}
