/*
 * Stand-in for Google Play In-app Billing v3 (the IabHelper utility classes), which needs the Play
 * store on a device. It always answers unpaid; only a test may make it report a purchase.
 */
package billing.google.play.iab.util;

public class IabResult {
    final int response;
    final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
