/* Stand-in for Play Billing's PendingPurchasesParams under its renamed name (see billing.BillingClient). */
package billing;

public final class PendingPurchasesParams {
    public boolean enableOneTimeProducts;
    public boolean enablePrepaidPlans;
}
