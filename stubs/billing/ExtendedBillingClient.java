/* Stand-in for Play Billing's extended client under its renamed name: the same as BillingClient here. */
package billing;

import android.content.Context;

public final class ExtendedBillingClient extends BillingClient {
    public ExtendedBillingClient(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        super(params, context, listener);
    }

    public ExtendedBillingClient(PendingPurchasesParams params, Context context) {
        super(params, context);
    }
}
