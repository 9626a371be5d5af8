/*
 * Coroutine body that HomeFragment.observeConnections launches on the Main dispatcher to rerun
 * updateEmptyState for the fragment it carries. create copies that fragment into a fresh instance
 * for each completion, and invoke builds one and runs invokeSuspend with Unit.
 */
package app.home;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class HomeRefreshContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public HomeRefreshContinuation(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeRefreshContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeRefreshContinuation)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // Rethrows a failure passed in on resume. Otherwise it finishes in one step without
        // suspending and returns Unit.
        kotlin.ResultKt.throwOnFailure(result);
        // Reading the constant makes sure HomeFragment is initialised.
        int defaultId = HomeFragment.DEFAULT_ID;
        fragment.updateEmptyState();
        return unit;
    }
}
