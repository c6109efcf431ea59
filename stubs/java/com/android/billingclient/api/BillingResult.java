// Stand-in for com.android.billingclient:billing (AAR only here): BillingResult.
package com.android.billingclient.api;

/** A response code (BillingClient.BillingResponseCode) with a debug message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
