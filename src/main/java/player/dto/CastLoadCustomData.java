/*
 * Immutable bundle of an optional PlayerSettings, a subtitleEncoding string and a boolean,
 * converted by AddonClickHandler, which the companion returns.
 */
package player.dto;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CastLoadCustomData {
    public static final CastLoadCustomDataCompanion Companion = new CastLoadCustomDataCompanion();
    public final boolean bufferingStatusFromSender;
    public final PlayerSettings playerSettings;
    public final String subtitleEncoding;

    /**
     * Decoding constructor: all three low bits of seen1 must be set, giving 7, or the missing
     * names are reported through AddonClickHandler's descriptor.
     */
    public CastLoadCustomData(int seen1, PlayerSettings playerSettings2, String subtitleEncoding2, boolean bufferingStatusFromSender2) {
        if ((7 & seen1) == 7) {
            this.playerSettings = playerSettings2;
            this.subtitleEncoding = subtitleEncoding2;
            this.bufferingStatusFromSender = bufferingStatusFromSender2;
            return;
        }
        // This call always throws, so the throw null below never runs.
        PluginExceptionsKt.throwMissingFieldException(seen1, 7, AddonClickHandler.descriptor);
        throw null;
    }

    /**
     * Direct constructor that stores all three values as given, with no null checks.
     */
    public CastLoadCustomData(PlayerSettings playerSettings2, String subtitleEncoding2, boolean bufferingStatusFromSender2) {
        this.playerSettings = playerSettings2;
        this.subtitleEncoding = subtitleEncoding2;
        this.bufferingStatusFromSender = bufferingStatusFromSender2;
    }
}
