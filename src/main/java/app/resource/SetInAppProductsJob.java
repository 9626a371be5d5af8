/*
 * Coroutine body launched from onProductDetailsResponse that stores the product list and then runs
 * pending callbacks. The callbacks fire only if subscriptions is also non-null or ready is set. On
 * a failed response the stored list is an empty one, so a failure still counts toward readiness.
 */
package app.resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SetInAppProductsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final List inAppProducts;

    public SetInAppProductsJob(List inAppProducts, Continuation continuation) {
        super(2, continuation);

        this.inAppProducts = inAppProducts;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetInAppProductsJob(inAppProducts, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((SetInAppProductsJob) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);

        int readyState = BillingManager.readyState;
        // The list is stored before the flush because runPendingCallbacks checks this field for
        // readiness.
        BillingManager.inAppProducts = inAppProducts;
        BillingManager.runPendingCallbacks();

        return Unit.INSTANCE;
    }
}
