/*
 * Stand-in for the Pinterest Pin It SDK (com.pinterest.pinit), a sign-in service that is not
 * rebuilt: a pin is recorded here instead of being handed to the Pinterest app.
 */
package com.pinterest.pinit;

public abstract class PinItListener {
    public void onStart() {
    }

    public void onComplete(boolean completed) {
    }

    public void onException(Exception e) {
    }
}
