package app.resource;

import com.android.billingclient.api.BillingResult;

import billing.BillingClientStateListener;

/**
 * Listens to the billing connection: a finished setup goes to BillingUtils, which queries the
 * products and purchases or retries; a lost connection is opened again.
 */
public final class AdHost implements BillingClientStateListener {
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingUtils.onBillingSetupFinished(result);
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager.connect();
    }
}
