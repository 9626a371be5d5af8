/*
 * Wraps a provider so that its result is computed under the instance lock and every later call
 * returns the stored value, using double-checked locking on volatile fields with a sentinel for
 * the not-yet-computed state.
 */
package di;

import inject.Provider;

// Caches the value of the delegate provider after its first call.
public final class DoubleCheck implements Provider {
	public static final Object UNINITIALIZED = new Object();
	public volatile Provider delegate;
	public volatile Object cachedValue;

	public static Provider of(Factory provider) {
		// An existing DoubleCheck is returned as is, so it is never wrapped twice.
		if ((Object) provider instanceof DoubleCheck) {
			return provider;
		}
		DoubleCheck instance = new DoubleCheck();
		instance.cachedValue = UNINITIALIZED;
		instance.delegate = provider;
		return instance;
	}

	@Override
	public final Object get() {
		Object result = cachedValue;

		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = cachedValue;
				if (result == UNINITIALIZED) {
					result = delegate.get();
					Object existing = cachedValue;

					// A reentrant call from inside delegate.get() on the same thread may already
					// have stored a value. The same object is accepted, and a different one
					// throws.
					if (existing != UNINITIALIZED && existing != result) {
						throw new IllegalStateException(
							"Scoped provider was invoked recursively returning different results: "
								+ existing + " & " + result + ". This is likely due to a circular dependency."
						);
					}

					cachedValue = result;
					// The delegate is never read again once a result is stored.
					delegate = null;
				}
			}
		}

		return result;
	}
}
