/*
 * PlayerCommand subclass holding one encoding string, serialized by ProtoMessage under the name
 * SetSpuEncoding.
 */
package player.dto;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class LoadMessage extends PlayerCommand {
    public static final SetSpuEncodingCompanion Companion = new SetSpuEncodingCompanion();
    public final String encoding;

    /**
     * Decoding constructor: bit 1 of seen1 must be set, or the missing field is reported and
     * nothing is built.
     */
    public LoadMessage(int seen1, String encoding2) {
        if ((1 & seen1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, ProtoMessage.descriptor);
            throw null;
        }
        this.encoding = encoding2;
    }

    public LoadMessage(String encoding2) {
        super(0);
        this.encoding = encoding2;
    }
}
