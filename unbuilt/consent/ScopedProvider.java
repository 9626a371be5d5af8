/*
 * Wraps a factory so that get calls it once and then returns the cached result, with
 * double-checked locking on this instance.
 */
package consent;

public final class ScopedProvider implements DependencyProvider {
    /**
     * Sentinel meaning that nothing is cached yet; because it is a distinct object, null can be
     * cached as a real result.
     */
    public static final Object UNSET = new Object();
    public volatile DependencyProvider delegate;
    public volatile Object instance;

    public static DependencyProvider of(Factory factory) {
        if ((Object) factory instanceof ScopedProvider) {
            // An already scoped provider is returned as is, so wrapping twice adds no second
            // layer.
            return factory;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNSET;
        scopedProvider.delegate = factory;
        return scopedProvider;
    }

    // Double-checked lazy initialisation; the delegate is dropped once the value is cached.
    @Override
    public final Object get() {
        Object obj = this.instance;
        if (obj == UNSET) {
            synchronized (this) {
                obj = this.instance;
                if (obj == UNSET) {
                    obj = this.delegate.get();
                    // The field is re-read because the delegate may have called get recursively on
                    // this thread, which the reentrant monitor allows; a different stored result
                    // is treated as a circular dependency.
                    Object obj2 = this.instance;
                    if (obj2 != UNSET && obj2 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj2 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    this.delegate = null;
                }
            }
        }
        return obj;
    }
}
