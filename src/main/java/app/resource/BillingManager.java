/*
 * Keeps app-wide billing state in static fields and sits between the billing client and the rest
 * of the app. The static initializer builds the client with an instance of this class as purchase
 * listener and pending one-time purchases enabled, then connects. Response handlers launch jobs on
 * the main dispatcher that store results in subscriptions or inAppProducts and flush callbacks
 * queued by whenReady. Billing counts as ready when the ready flag is set or both lists are
 * non-null. isPurchased reads subscriptions.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import com.rentevan.MyApplication;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.view.Callback;
import app.core.AppContext;
import kotlin.Pair;
import billing.AcknowledgePurchaseParams;
import billing.BillingClient;
import billing.BillingClientBuilder;
import com.android.billingclient.api.BillingResult;
import billing.ExtendedBillingClient;
import billing.PendingPurchasesParams;
import billing.PurchasesUpdatedListener;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener {
    public static final BillingClient billingClient;
    public static final AdHost purchaseListener;
    /**
     * Function1 callbacks queued by whenReady. runPendingCallbacks invokes each one with the ready
     * flag once readiness is reached, then empties the list.
     */
    public static final ArrayList pendingCallbacks;
    /**
     * Listeners that PurchaseNotifyJob tells to refresh the remove-ads control after a purchase
     * update.
     */
    public static final ArrayList listeners;
    public static int readyState;
    public static boolean ready;
    /**
     * Null until a purchases result is stored by SetSubscriptionsJob or PurchaseNotifyJob;
     * ResetBillingJob sets it back to null.
     */
    public static List subscriptions;
    /**
     * Null until product details are stored by SetInAppProductsJob; ResetBillingJob sets it back
     * to null.
     */
    public static List inAppProducts;

    public static boolean isSupported() {
        return true;
    }

    /**
     * Does nothing until readiness is reached. Each callback gets the current ready flag, which is
     * still false when readiness comes only from both lists being loaded. The list is cleared
     * afterwards so a callback never runs twice.
     */
    public static final void runPendingCallbacks() {
        if (ready || (subscriptions != null && inAppProducts != null)) {
            boolean result = ready;

            Iterator iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                ((kotlin.jvm.functions.Function1) iterator.next()).invoke(result);
            }

            pendingCallbacks.clear();
        }
    }

    public static void connect() {
        billingClient.startConnection(purchaseListener);
    }

    public static void acknowledgePurchase(Purchase purchase) {
        // Skips purchases whose purchaseState is 4 or that are already acknowledged. A missing
        // "acknowledged" key defaults to true, so such purchases are skipped too, and a missing
        // purchaseState counts as 1.
        if (purchase.c.optInt("purchaseState", 1) == 4 || purchase.c.optBoolean("acknowledged", true)) {
            return;
        }

        JSONObject json = purchase.c;
        // Prefers the "token" field and falls back to "purchaseToken".
        String optString = json.optString("token", json.optString("purchaseToken"));
        if (optString == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
        params.purchaseToken = optString;

        billingClient.acknowledgePurchase(new Callback(17), params);
    }

    /** Whether the user owns "remove_ads" among the purchases last read. */
    public static boolean isPurchased() {
        // Before any purchases result is stored, or after a reset, the user is treated as not
        // owning it.
        if (subscriptions == null) {
            return false;
        }
        for (Object purchase : subscriptions) {
            // A purchase counts only if the list from a() contains "remove_ads" and its
            // purchaseState is 1; a purchase in any other state does not.
            if (((Purchase) purchase).a().contains("remove_ads") && ((Purchase) purchase).c.optInt("purchaseState", 1) == 1) {
                return true;
            }
        }
        return false;
    }

    public static void onProductDetailsResponse(BillingResult billingResult, List products) {
        // A non-zero response code swaps in an empty list, so inAppProducts still becomes non-null
        // on failure and readiness can be reached. The store happens later, on the main thread, in
        // SetInAppProductsJob.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetInAppProductsJob(billingResult.getResponseCode() == 0 ? products : new ArrayList(), null));
    }

    public static void onPurchasesResponse(BillingResult billingResult, List purchases) {
        // As with product details, a failed response stores an empty list through
        // SetSubscriptionsJob, so readiness is still reached.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetSubscriptionsJob(billingResult.getResponseCode() == 0 ? purchases : new ArrayList(), null));
    }

    public static void whenReady(kotlin.jvm.functions.Function1 callback) {
        // Uses the same readiness test as runPendingCallbacks: it runs the callback now with the
        // ready flag, or queues it until a job completes readiness.
        if (ready || (subscriptions != null && inAppProducts != null)) {
            callback.invoke(ready);
        } else {
            pendingCallbacks.add(callback);
        }

    }

    /**
     * Acknowledges each purchase, logs a "purchases_updated" analytics event, then hands the list
     * to PurchaseNotifyJob. A null list returns before any of this, so nothing is acknowledged,
     * logged or stored.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        if (purchases == null) {
            return;
        }

        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            acknowledgePurchase((Purchase) it.next());
        }

        AppContext appContext = MyApplication.Companion;
        Context context = AppContext.getContext();
        List skus = new ArrayList();
        Iterator it2 = purchases.iterator();
        while (it2.hasNext()) {
            // Flattens the a() lists of all purchases into one list; for example [x] and [y, z]
            // become the event value "x,y,z".
            kotlin.collections.CollectionsKt.addAll(skus, ((Purchase) it2.next()).a());
        }

        Map params = kotlin.collections.MapsKt.mapOf(new Pair("products", kotlin.collections.CollectionsKt.joinToString(skus, ",", "", "", -1, "...", null)));
        Bundle bundle = new Bundle();

        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }

        FirebaseAnalytics.getInstance(context).logEvent("purchases_updated", bundle);

        CoroutineDispatcher co = kotlinx.coroutines.Dispatchers.getDefault();
        // Storing purchases and notifying listeners happen in PurchaseNotifyJob on the main
        // dispatcher, not in this callback.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseNotifyJob(purchases, null));
    }

    static {
        // This instance is the one handed to the builder as the purchases-updated listener.
        BillingManager billingManager = new BillingManager();
        pendingCallbacks = new ArrayList();
        listeners = new ArrayList();

        AppContext appContext = MyApplication.Companion;
        Context context = AppContext.getContext();

        BillingClientBuilder builder = new BillingClientBuilder(context);

        builder.listener = billingManager;

        PendingPurchasesParams pendingParams = new PendingPurchasesParams();
        pendingParams.enableOneTimeProducts = true;
        pendingParams.enablePrepaidPlans = false;

        builder.pendingPurchasesParams = pendingParams;

        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        if (builder.pendingPurchasesParams == null || !builder.pendingPurchasesParams.enableOneTimeProducts) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        if (builder.listener != null) {
            PendingPurchasesParams params = builder.pendingPurchasesParams;
            PurchasesUpdatedListener listener = builder.listener;
            if (builder.isExtended()) {
                billingClient = new ExtendedBillingClient(params, context, listener);
            } else {
                billingClient = new BillingClient(params, context, listener);
            }
        } else {
            PendingPurchasesParams params = builder.pendingPurchasesParams;
            if (builder.isExtended()) {
                billingClient = new ExtendedBillingClient(params, context);
            } else {
                billingClient = new BillingClient(params, context);
            }
        }

        purchaseListener = new AdHost();

        // Must run after purchaseListener is assigned, because connect passes that field to
        // startConnection.
        connect();
    }
}
