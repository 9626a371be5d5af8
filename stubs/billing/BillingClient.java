/*
 * Stand-in for Play Billing's BillingClient under its renamed name (billing is a service that is not
 * rebuilt). It connects at once and offers the one product asked for ("remove_ads"); the user owns
 * nothing, and a purchase flow ends unpaid (USER_CANCELED). Tests may hand it owned purchases.
 * Answers arrive on the main looper, as the real client's do.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.products.Product;

public class BillingClient {
    /** What the stand-in's store says the user owns; nothing, unless a test sets it. */
    public static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public BillingClient(PendingPurchasesParams params, Context context) {
        this(params, context, null);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResult.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<Product> products = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            products.add(new Product(product.productId, product.productType));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResult.OK, ""), products));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        handler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, Object params) {
        BillingResult result = new BillingResult(BillingResult.USER_CANCELED, "the stand-in store takes no payment");
        if (listener != null) {
            handler.post(() -> listener.onPurchasesUpdated(result, Collections.emptyList()));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseResponseListener responseListener, AcknowledgePurchaseParams params) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.OK, "")));
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult result, List<Product> products);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult result);
    }
}
