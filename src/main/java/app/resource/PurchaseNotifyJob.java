/*
 * Coroutine body that onPurchasesUpdated launches on the main dispatcher. It stores the updated
 * purchases as BillingManager.subscriptions and asks each registered listener to refresh its
 * remove-ads control. Unlike SetSubscriptionsJob, it does not run pending callbacks. create builds
 * a fresh instance holding the same list for each continuation, and invoke runs the body at once
 * without suspending.
 */
package app.resource;

import com.rentevan.gui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseNotifyJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final List purchases;

    public PurchaseNotifyJob(List purchases, Continuation continuation) {
        super(2, continuation);

        this.purchases = purchases;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PurchaseNotifyJob(purchases, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((PurchaseNotifyJob) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);

        int readyState = BillingManager.readyState;
        BillingManager.subscriptions = purchases;
        // Each registered listener must be a MainActivity because of this cast.
        for (BillingListener listener : (ArrayList<BillingListener>) BillingManager.listeners) {
            ((MainActivity) listener).updateRemoveAdsVisibility(false);
        }

        return Unit.INSTANCE;
    }
}
