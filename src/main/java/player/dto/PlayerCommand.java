/*
 * Abstract base extended by LoadMessage and RepeatMessage, holding a lazily built serializer and a
 * companion. Their serializers call writeSelf before writing their own elements; it only checks
 * that self is non-null and writes nothing.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public abstract class PlayerCommand {
    public static final kotlin.Lazy $cachedSerializer$delegate;
    public static final PlayerCommandCompanion Companion = new PlayerCommandCompanion();

    public PlayerCommand() {
    }

    static {
        // Serializer for the command hierarchy, created lazily on first use
        $cachedSerializer$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, SerializerLambdas.playerCommand);
    }

    public static final void writeSelf(PlayerCommand self, kotlinx.serialization.encoding.CompositeEncoder output, PluginGeneratedSerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
    }

    public PlayerCommand(int seen1) {
    }
}
