package com.obrolix.magazinecentral;

/**
 * Turns the pin completion flag into updateStatus(), which finishes the activity either way.
 */
class PinItCallback  extends com.pinterest.pinit.PinItListener
{

    final PostMessageActivity activity;

    PinItCallback(PostMessageActivity postmessageactivity)
    {
        activity = postmessageactivity;
    }

    @Override
    public void onComplete(boolean flag)
    {
        super.onComplete(flag);
        if(flag){
            activity.updateStatus(true);
        }else{
            activity.updateStatus(false);
        }
    }
}
