/* Stand-in for the Cast framework's SessionProvider (a device framework, not rebuilt): the type of the extra session providers an options provider may give; the app gives none. */
package com.google.android.gms.internal.cast;

public abstract class SessionProvider {
}
