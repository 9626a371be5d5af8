/*
 * Coroutine body launched from onPurchasesResponse that stores the purchase list and then runs
 * pending callbacks. The callbacks fire only once inAppProducts is also non-null or ready is set.
 * On a failed response the stored list is an empty one, so isPurchased then reports false.
 */
package app.resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SetSubscriptionsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final List subscriptions;

    public SetSubscriptionsJob(List subscriptions, Continuation continuation) {
        super(2, continuation);

        this.subscriptions = subscriptions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSubscriptionsJob(subscriptions, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((SetSubscriptionsJob) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);

        int readyState = BillingManager.readyState;
        // The list is stored before the flush because runPendingCallbacks checks this field for
        // readiness.
        BillingManager.subscriptions = subscriptions;
        BillingManager.runPendingCallbacks();

        return Unit.INSTANCE;
    }
}
