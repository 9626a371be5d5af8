/*
 * Returns the shared SetSpuTrackSerializer instance, which converts RepeatMessage.
 */
package player.dto;

public final class SetSpuTrackCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SetSpuTrackSerializer.instance;
    }
}
