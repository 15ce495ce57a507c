/*
 * Stand-in for the Pinterest Pin It SDK (com.pinterest.pinit), a sign-in service that is not
 * rebuilt: a pin is recorded here instead of being handed to the Pinterest app.
 */
package com.pinterest.pinit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PinItButton extends Button {
    static String partnerId;
    static boolean debugMode;

    public PinItButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Pin It");
    }

    public static void setPartnerId(String id) {
        partnerId = id;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
