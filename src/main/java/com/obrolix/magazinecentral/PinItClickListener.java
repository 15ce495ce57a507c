/*
 * Handles a tap on the Pin It button by building a new PinIt request from the activity's longUrl
 * and edited message. For image shares, the local clip image is first uploaded to Parse and
 * PinImageUploadCallback completes and sends the request. Otherwise the stored imageUrl is used
 * and the pin is sent at once.
 */
package com.obrolix.magazinecentral;

import android.os.Environment;
import android.view.View;

import com.obrolix.Objects.GlobalContent.ShareType;
import com.obrolix.activities.ObrolixApplication;
import com.parse.ParseFile;
import com.pinterest.pinit.PinItButton;

import java.io.File;

class PinItClickListener implements View.OnClickListener {
    final PostMessageActivity activity;

    PinItClickListener(PostMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try {
                    PinItButton.setPartnerId("1441729");
                    PinItButton.setDebugMode(false);
                    // A fresh request is made on each tap. It goes into the activity's shared
                    // field, which PinImageUploadCallback reads later, so it must be set before
                    // the upload starts.
                    activity.pinItRequest = new com.pinterest.pinit.PinIt();
                    activity.pinItRequest.setUrl(activity.postValues.getAsString("longUrl"));
                    activity.pinItRequest.setDescription(activity.messageEdit.getText().toString());
                    activity.pinItRequest.setListener(activity.pinItCallback);
                    if(ShareType.image == activity.shareType ){

                        // Reads clip_image.jpg from the root of external storage; a missing file
                        // throws IOException.
                        byte byteFile[] = activity.readFileBytes(new File(Environment.getExternalStorageDirectory() + "/clip_image.jpg"));
                        final ParseFile file = new ParseFile("image.jpg", byteFile);
                        file.saveInBackground(new PinImageUploadCallback(this, file));
                   }else{
                        activity.pinItRequest.setImageUrl(activity.postValues.getAsString("imageUrl"));
                        activity.pinItRequest.doPinIt(ObrolixApplication.getAppContext());
                    }
        }catch (Exception e) {
            // Any exception while building or sending the request, including a missing image file,
            // closes the activity with RESULT_CANCELED.
            activity.updateStatus(false);
        }
	}
}
