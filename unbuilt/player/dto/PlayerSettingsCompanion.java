package player.dto;

/**
 * Returns the shared PlayerSettingsSerializer instance, used for PlayerSettings values.
 */
public final class PlayerSettingsCompanion {
    public final rb.b_2 serializer() {
        return PlayerSettingsSerializer.instance;
    }
}
