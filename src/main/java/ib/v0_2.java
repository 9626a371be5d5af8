/*
 * Defines a cancellation exception that carries, in field y, the kotlinx Job it concerns, plus an
 * optional cause. Equality and hashing combine message, job and cause, so two separate instances
 * for the same job and reason compare equal. Stack capture is skipped, and toString appends the
 * job.
 */
package ib;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.CancellationException;

public final class v0_2 extends CancellationException {
	/**
	 * Transient, so the job is left out if the exception is serialized.
	 */
	public final transient kotlinx.coroutines.Job y;

	public v0_2(final String message, final Throwable cause, final kotlinx.coroutines.Job job) {
		super(message);
		this.y = job;
		if (cause != null) {
			// The cause is attached only when one is given; otherwise getCause stays null.
			this.initCause(cause);
		}
	}

	@Override
	public final boolean equals(final Object o) {
		if (o != this) {
			if (o instanceof v0_2) {
				final v0_2 ex = (v0_2)o;
				// Two instances are equal when message, job and cause all match under Intrinsics.areEqual.
				if (Intrinsics.areEqual(ex.getMessage(), this.getMessage()) && Intrinsics.areEqual(ex.y, this.y)) {
					final Throwable cause = ex.getCause();
					final Throwable cause2 = this.getCause();
					if (Intrinsics.areEqual(cause, cause2)) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final Throwable fillInStackTrace() {
		// The Throwable constructor calls this method, so every instance ends up with an empty
		// trace and no frames are captured.
		this.setStackTrace(new StackTraceElement[0]);
		return this;
	}

	@Override
	public final int hashCode() {
		final String message = this.getMessage();
		// The message must be non-null here; checkNotNull throws otherwise.
		Intrinsics.checkNotNull(message);
		final int hashCode2 = message.hashCode();
		final int hashCode3 = this.y.hashCode();
		final Throwable cause = this.getCause();
		final int hashCode4 = (cause != null) ? cause.hashCode() : 0;
		// Combines the three hashes with the usual multiplier of 31, using 0 for a missing cause.
		return ((hashCode2 * 31 + hashCode3) * 31 + hashCode4);
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append("; job=");
		sb.append(this.y);
		return sb.toString();
	}
}
