/* Stand-in for Firebase Remote Config's parameter reader: activated values and defaults, both empty. */
package remoteconfig;

public final class ParameterReader {
    public final ConfigCache activatedCache = new ConfigCache();
    public final ConfigCache defaultsCache = new ConfigCache();

    public void onValueRead(ConfigSnapshot snapshot, String key) {
    }
}
