/*
 * Stands in wherever a Function0 is required but nothing should happen. Arity 0 matches Function0,
 * and the single shared INSTANCE is reused.
 */
package app.resource;

import kotlin.Unit;

/**
 * Shared zero-argument callback whose invoke() only returns Unit.
 */
public final class NoOpCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpCallback(int arity) {
        super(arity);
    }
}
