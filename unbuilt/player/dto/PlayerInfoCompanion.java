package player.dto;

/**
 * Returns the shared PlayerInfoSerializer instance, used for MediaInfo3 values.
 */
public final class PlayerInfoCompanion {
    public final rb.b_2 serializer() {
        return PlayerInfoSerializer.instance;
    }
}
