/*
 * Single-method supplier contract: get returns an Object, which callers cast to the type they
 * expect.
 */
package consent;

public interface Provider {
    Object get();
}
