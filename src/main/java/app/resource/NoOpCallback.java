package app.resource;

import kotlin.Unit;
import functional.Producer;

/**
 * Shared zero-argument callback whose get() only returns Unit.
 */
public final class NoOpCallback extends kotlin.jvm.internal.Lambda implements Producer {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    @Override
    public final Object get() {
        return Unit.INSTANCE;
    }

    public NoOpCallback(int arity) {
        super(arity);
    }
}
