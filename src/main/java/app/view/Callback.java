package app.view;

import billing.BillingClient;
import results.ResultLauncher;

/**
 * Callbacks of the app, chosen by kind: 7 takes the result of the notification-permission request,
 * which needs nothing further (a refused permission only leaves notifications off); 17 takes the
 * store's answer to acknowledging a purchase, which is only logged.
 */
public final class Callback implements ResultLauncher.Callback, BillingClient.AcknowledgePurchaseResponseListener {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        android.util.Log.d("Billing", "acknowledged: " + result.getResponseCode());
    }
}
