package player.dto;

/**
 * Hands out the shared MediaInfoSerializer instance used for MediaInfo2 values.
 */
public final class MediaInfoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MediaInfoSerializer.instance;
    }
}
