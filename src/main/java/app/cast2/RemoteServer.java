/*
 * Names a StreamMode that carries a remote URI. Equality, hash and string form depend only on the
 * uri field, so two instances with equal URIs are interchangeable as map keys or in comparisons.
 */
package app.cast2;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteServer extends StreamMode
{
    public final String uri;

    public RemoteServer(final String uri) {
        this.uri = uri;
    }

    @Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RemoteServer)) {
			return false;
		}
		final RemoteServer remoteServer = (RemoteServer)o;
		return Intrinsics.areEqual(this.uri, remoteServer.uri);
	}

    @Override
	public final int hashCode() {
		return this.uri.hashCode();
	}

    @Override
    public final String toString() {
        return "RemoteServer(uri=" + this.uri + ")";
    }
}
