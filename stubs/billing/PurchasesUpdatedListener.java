/* Stand-in for Play Billing's PurchasesUpdatedListener under its renamed name (see billing.BillingClient). */
package billing;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, java.util.List purchases);
}
