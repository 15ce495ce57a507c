/*
 * Runs after the local image has been uploaded as a ParseFile. It then opens the Facebook share
 * dialog with a link post that uses the uploaded file's URL as its image.
 */
package com.obrolix.magazinecentral;

import android.content.ContentValues;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

class FacebookShareUploadCallback  implements SaveCallback
{


    /**
     * Post fields from the activity; this class reads name, postMessage and shortUrl from them.
     */
    private final ContentValues values;
    private final ParseFile file;
    final PostMessageActivity activity;

    FacebookShareUploadCallback(PostMessageActivity activity,ContentValues values, ParseFile file)
    {
        this.activity = activity;
        this.values = values;
        this.file = file;
    }


    @Override
    public void done(ParseException e) {
        // A failed upload closes the activity with a canceled result, so no dialog opens.
        if (e != null) {
            activity.updateStatus(false);
            return;
        }
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(values.getAsString("name"))
                .setContentDescription(values.getAsString("postMessage") + "\n For Digital Edition, Click " + values.getAsString("shortUrl"))
                .setContentUrl(Uri.parse(values.getAsString("shortUrl")))
                .setImageUrl(Uri.parse(file.getUrl()))
                .build();
        // shareContent creates shareDialog before it starts the upload, so the dialog already
        // exists when this callback runs.
        activity.shareDialog.show(linkContent);
    }
}
