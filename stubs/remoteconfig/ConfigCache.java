/* Stand-in for Firebase Remote Config's config cache: nothing has been fetched. */
package remoteconfig;

public final class ConfigCache {
    public ConfigSnapshot getCurrent() {
        return null;
    }
}
