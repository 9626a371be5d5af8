/*
 * Returns AddonClickHandler's single instance as the serializer for CastLoadCustomData.
 */
package player.dto;

public final class CastLoadCustomDataCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AddonClickHandler.instance;
    }
}
