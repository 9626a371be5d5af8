/*
 * Mutable holder of two longs (position and spuDelay), two ints (audioTrack and spuTrack) and a
 * list of strings (subtitleFiles). equals, hashCode and toString each cover all five fields, and
 * copy$default builds a new instance, picking fields by bit mask. PlayerSettingsSerializer creates
 * instances through the no-argument constructor and then assigns every field.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PlayerSettings {
    public static final PlayerSettingsCompanion Companion = new PlayerSettingsCompanion();
    public int audioTrack;
    public long position;
    public long spuDelay;
    public int spuTrack;
    public List<String> subtitleFiles;

    /**
     * subtitleFiles must be non-null; the other values are stored as given, with no range check.
     */
    public PlayerSettings(int audioTrack2, int spuTrack2, long position2, long spuDelay2, List<String> subtitleFiles2) {
        Intrinsics.checkNotNullParameter(subtitleFiles2, "subtitleFiles");
        this.position = position2;
        this.audioTrack = audioTrack2;
        this.spuTrack = spuTrack2;
        this.spuDelay = spuDelay2;
        this.subtitleFiles = subtitleFiles2;
    }

    // Each set bit in mask takes that value from playerSettings; unset track and delay values become 0
    public static PlayerSettings copy$default(PlayerSettings playerSettings, long position, List<String> subtitleFiles, int mask) {
        // Example: with mask 1 and a source whose audioTrack is 2, the copy keeps position but
        // gets audioTrack 0; mask 31 copies all five fields.
        if ((mask & 1) != 0) {
            position = playerSettings.position;
        }
        int audioTrack = (mask & 2) != 0 ? playerSettings.audioTrack : 0;
        int spuTrack = (mask & 4) != 0 ? playerSettings.spuTrack : 0;
        long spuDelay = (mask & 8) != 0 ? playerSettings.spuDelay : 0L;
        if ((mask & 16) != 0) {
            subtitleFiles = playerSettings.subtitleFiles;
        }
        // The check runs after the mask choice, so the chosen list must be non-null whether it
        // came from the argument or from playerSettings.
        Intrinsics.checkNotNullParameter(subtitleFiles, "subtitleFiles");
        return new PlayerSettings(audioTrack, spuTrack, position, spuDelay, subtitleFiles);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSettings)) {
            return false;
        }
        PlayerSettings playerSettings = (PlayerSettings) obj;
        if (this.position != playerSettings.position) {
            return false;
        }
        if (this.audioTrack != playerSettings.audioTrack) {
            return false;
        }
        if (this.spuTrack != playerSettings.spuTrack) {
            return false;
        }
        if (this.spuDelay != playerSettings.spuDelay) {
            return false;
        }
        // Lists compare by content through areEqual, which also treats two nulls as equal.
        if (!Intrinsics.areEqual(this.subtitleFiles, playerSettings.subtitleFiles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines fields in the same order as equals with multiplier 31, so equal objects hash
        // alike; subtitleFiles must be non-null here.
        return (((((((Long.hashCode(this.position) * 31) + Integer.hashCode(this.audioTrack)) * 31) + Integer.hashCode(this.spuTrack)) * 31) + Long.hashCode(this.spuDelay)) * 31) + this.subtitleFiles.hashCode();
    }

    @Override
    public final String toString() {
        return "PlayerSettings(position=" + this.position + ", audioTrack=" + this.audioTrack + ", spuTrack=" + this.spuTrack + ", spuDelay=" + this.spuDelay + ", subtitleFiles=" + this.subtitleFiles + ")";
    }

    /**
     * Leaves every field at its Java default, including a null subtitleFiles;
     * PlayerSettingsSerializer fills all five fields after calling this.
     */
    public PlayerSettings() {
    }
}
