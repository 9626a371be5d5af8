/* Stand-in for Play Billing's BillingClientStateListener (see billing.BillingClient). */
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(com.android.billingclient.api.BillingResult result);

    void onBillingServiceDisconnected();
}
