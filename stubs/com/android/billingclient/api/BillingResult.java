/* Stand-in for Play Billing's BillingResult (billing is a service that is not rebuilt; see billing.BillingClient). */
package com.android.billingclient.api;

public final class BillingResult {
    public static final int OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7;
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }
}
