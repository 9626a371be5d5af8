package types;

/**
 * The add-on types. AddonManifest stores a type as its ordinal plus one (0 means none); Subtitles is
 * the only one.
 */
public final class AddonType {
    public static int ordinal(int type) {
        return type - 1;
    }
}
