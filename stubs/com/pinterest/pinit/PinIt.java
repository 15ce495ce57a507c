/*
 * Stand-in for the Pinterest Pin It SDK (com.pinterest.pinit), a sign-in service that is not
 * rebuilt: a pin is recorded here instead of being handed to the Pinterest app.
 */
package com.pinterest.pinit;

import android.content.Context;

public class PinIt {
    /** The last pin made, for whoever wants to see what was pinned. */
    public static PinIt lastPin;

    public String url, description, imageUrl;
    PinItListener listener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListener(PinItListener listener) {
        this.listener = listener;
    }

    public void doPinIt(Context context) {
        if (listener != null)
            listener.onStart();
        lastPin = this;
        if (listener != null)
            listener.onComplete(true);
    }
}
