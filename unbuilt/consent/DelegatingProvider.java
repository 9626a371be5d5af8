/*
 * Forwards get to a delegate assigned after construction; calling get before the delegate is set
 * throws IllegalStateException.
 */
package consent;

public final class DelegatingProvider implements Factory {
    public DependencyProvider delegate;

    @Override
    public final Object get() {
        DependencyProvider dependencyProvider = this.delegate;
        if (dependencyProvider != null) {
            return dependencyProvider.get();
        }
        throw new IllegalStateException();
    }
}
