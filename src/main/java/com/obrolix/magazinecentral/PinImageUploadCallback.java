/*
 * Finishes the Pinterest image path. Once the clip image is stored as a ParseFile, its URL is
 * written into the post values and the pending pin request, and the pin is sent.
 */
package com.obrolix.magazinecentral;

import com.obrolix.activities.ObrolixApplication;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

class PinImageUploadCallback  implements SaveCallback
{


    private final ParseFile imageFile;
    final PinItClickListener listener;

    PinImageUploadCallback(PinItClickListener listener, ParseFile file)
    {
        super();
        this.listener = listener;
        imageFile = file;
    }

    @Override
    public void done(ParseException e)
    {
        if (e != null)
        {
            listener.activity.updateStatus(false);
            return;
        }
        listener.activity.postValues.put("imageUrl", imageFile.getUrl());
        // PinItClickListener.onClick built pinItRequest before starting the upload; only the image
        // URL is still missing at this point.
        this.listener.activity.pinItRequest.setImageUrl(imageFile.getUrl());
        this.listener.activity.pinItRequest.doPinIt(ObrolixApplication.getAppContext());
    }

}
