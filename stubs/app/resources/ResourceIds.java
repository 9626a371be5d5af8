/* Stand-in for the Cast framework's table of its own resource ids by name (a device framework, not rebuilt): the stand-in has no resources of its own, so every name gives 0. */
package app.resources;

public final class ResourceIds {
    public static int getResourceId(String name) {
        return 0;
    }
}
