/*
 * Marks the providers that factories take as dependencies; it adds nothing to Provider's get
 * method.
 */
package consent;

public interface DependencyProvider extends Provider {
}
