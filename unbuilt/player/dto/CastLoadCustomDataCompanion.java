package player.dto;

/**
 * Returns the shared AddonClickHandler instance, used for CastLoadCustomData values.
 */
public final class CastLoadCustomDataCompanion {
    public final rb.b_2 serializer() {
        return AddonClickHandler.instance;
    }
}
