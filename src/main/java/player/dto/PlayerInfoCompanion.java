/*
 * Returns the shared PlayerInfoSerializer instance, which converts MediaInfo3 values.
 */
package player.dto;

public final class PlayerInfoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PlayerInfoSerializer.instance;
    }
}
