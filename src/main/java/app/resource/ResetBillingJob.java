/*
 * Coroutine body that clears both billing lists, sets ready, and then flushes queued whenReady
 * callbacks, which receive true. Because ready stays true afterwards, later whenReady calls run at
 * once, while isPurchased reports false until subscriptions is stored again.
 */
package app.resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ResetBillingJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetBillingJob(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ResetBillingJob) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);

        BillingManager.inAppProducts = null;
        BillingManager.subscriptions = null;

        BillingManager.ready = true;
        BillingManager.runPendingCallbacks();

        return Unit.INSTANCE;
    }

    public ResetBillingJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
