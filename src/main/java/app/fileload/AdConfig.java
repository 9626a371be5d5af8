package app.fileload;

/** The ad configuration: whether the player shows its start and end ads. */
public final class AdConfig implements AdConfigHolder {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
