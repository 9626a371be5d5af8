/* Stand-in for Firebase Remote Config's config container: its values as JSON. */
package remoteconfig;

public final class ConfigSnapshot {
    public final org.json.JSONObject values = new org.json.JSONObject();
}
