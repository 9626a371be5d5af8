/* Stand-in for Play Billing's BillingClient.Builder under its renamed name (see billing.BillingClient). */
package billing;

import android.content.Context;

public final class BillingClientBuilder {
    public final Context context;
    public PurchasesUpdatedListener listener;
    public PendingPurchasesParams pendingPurchasesParams;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public boolean isExtended() {
        return false;
    }
}
