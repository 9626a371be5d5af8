/*
 * Singleton function that maps a BlockReason to its constant name, e.g. AUDIO_FOCUS to
 * "AUDIO_FOCUS"; a null argument fails the not-null check.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

public final class StateNameMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final StateNameMapper INSTANCE = new StateNameMapper(1);

    @Override
    public final Object invoke(Object p1) {
        BlockReason it = (BlockReason) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }

    public StateNameMapper(int arity) {
        super(arity);
    }
}
