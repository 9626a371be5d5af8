/*
 * Runs one of three actions chosen by kind, casting target to the type that action needs, so a
 * target of the wrong type throws ClassCastException only when the click happens.
 */
package androidx.mediarouter.app;

import android.app.Activity;
import android.view.View;

import app.products.Product;
import app.resource.BillingManager;
import app.resource.BillingUtils;
import dialogs.BaseDialogFragment;

/**
 * Click listeners of the app, by kind: 1 starts the purchase of "remove_ads" (the home screen's
 * button), 2 closes onboarding (Skip), 3 closes the subtitle download dialog (its toolbar's back).
 */
public final class SwitchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                Activity activity = (Activity) target;
                BillingUtils.logAnalyticsEvent(activity, "remove_ads_click");
                Product removeAds = null;
                if (BillingManager.inAppProducts != null) {
                    // The whole list is scanned without stopping, so if several entries share the
                    // id the last one wins; a null list skips the search.
                    for (Object product : BillingManager.inAppProducts) {
                        if ("remove_ads".equals(((Product) product).productId)) {
                            removeAds = (Product) product;
                        }
                    }
                }
                // With no matching product, the click only records the analytics event and starts
                // no purchase.
                if (removeAds != null) {
                    BillingManager.billingClient.launchBillingFlow(activity, removeAds);
                }
                return;
            }
            case 2:
                ((Activity) target).finish();
                return;
            // Every kind other than 1 and 2 lands here and treats target as a dialog fragment.
            default:
                ((BaseDialogFragment) target).dismiss();
        }
    }
}
