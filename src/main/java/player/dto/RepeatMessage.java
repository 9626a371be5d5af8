/*
 * PlayerCommand subclass carrying one int id, serialized by SetSpuTrackSerializer under the name
 * SetSpuTrack.
 */
package player.dto;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class RepeatMessage extends PlayerCommand {
    public static final SetSpuTrackCompanion Companion = new SetSpuTrackCompanion();
    public final int id;

    public RepeatMessage(int id2) {
        super(0);
        this.id = id2;
    }

    /**
     * Decoding constructor: bit 1 of seen1 must be set, or the missing field is reported through
     * SetSpuTrackSerializer's descriptor.
     */
    public RepeatMessage(int seen1, int id2) {
        if ((1 & seen1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, SetSpuTrackSerializer.descriptor);
            throw null;
        }
        this.id = id2;
    }
}
