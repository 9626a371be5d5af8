package player.dto;

/**
 * Returns the shared SetSpuTrackSerializer instance, used for RepeatMessage values.
 */
public final class SetSpuTrackCompanion {
    public final rb.b_2 serializer() {
        return SetSpuTrackSerializer.instance;
    }
}
