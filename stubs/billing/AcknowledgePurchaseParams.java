/* Stand-in for Play Billing's AcknowledgePurchaseParams under its renamed name (see billing.BillingClient). */
package billing;

public final class AcknowledgePurchaseParams {
    public String purchaseToken;
}
