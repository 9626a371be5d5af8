/*
 * Stand-in for Play Billing's BillingClient under its renamed name (billing is a service that is not
 * rebuilt). It connects at once and offers the one product asked for ("remove_ads"); the user owns
 * nothing, and a purchase flow ends unpaid (USER_CANCELED). Tests may hand it owned purchases: a
 * purchase flow of a product among them then ends paid with them. Acknowledged tokens are kept.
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
import java.util.List;

import app.products.Product;

public class BillingClient {
    /** What the stand-in's store says the user owns; nothing, unless a test sets it. */
    public static final List<Purchase> owned = new ArrayList<>();
    public static final List<String> acknowledged = new ArrayList<>();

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
        List<Purchase> paid = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (params instanceof Product && purchase.a().contains(((Product) params).productId)) paid.add(purchase);
        }
        BillingResult result = paid.isEmpty()
                ? new BillingResult(BillingResult.USER_CANCELED, "the stand-in store takes no payment") : new BillingResult(BillingResult.OK, "");
        if (listener != null) {
            handler.post(() -> listener.onPurchasesUpdated(result, paid));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseResponseListener responseListener, AcknowledgePurchaseParams params) {
        acknowledged.add(params.purchaseToken);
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
