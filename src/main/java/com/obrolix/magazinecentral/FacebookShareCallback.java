/*
 * Relays the outcome of the Facebook share dialog to PostMessageActivity.updateStatus. Success
 * reports true; cancel and error both report false, and the activity closes either way.
 */
package com.obrolix.magazinecentral;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class FacebookShareCallback implements FacebookCallback {
    final PostMessageActivity activity;

    FacebookShareCallback(PostMessageActivity activity){
        this.activity = activity;

    }




    public void onShareSuccess(Sharer.Result sharer_result){
        activity.updateStatus(true);
    }


    @Override
    public void onCancel(){
        activity.updateStatus(false);
    }

    @Override
    public void onError(FacebookException facebookexception){
        activity.updateStatus(false);
    }

    @Override
    public void onSuccess(Object o) {
        // FacebookCallback is used raw here, so the result arrives as an Object. The cast assumes
        // the dialog delivers a Sharer.Result.
        onShareSuccess((Sharer.Result)o);
    }
}
