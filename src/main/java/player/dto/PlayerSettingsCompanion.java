/*
 * Returns the shared PlayerSettingsSerializer instance for PlayerSettings values.
 */
package player.dto;

public final class PlayerSettingsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PlayerSettingsSerializer.instance;
    }
}
