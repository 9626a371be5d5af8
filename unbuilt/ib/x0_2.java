/*
 * Extends d1_2 with a flag A that is decided once in the constructor and returned by y(). z()
 * always returns true.
 */
package ib;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class x0_2 extends d1_2 {
	public final boolean A;

	public x0_2(final u0_2 parent) {
		super(true);
		this.E(parent);
		final AtomicReferenceFieldUpdater state = d1_2.z;
		final j_2 current = (j_2)state.get(this);
		k_2 handle;
		if (current instanceof k_2) {
			handle = (k_2)current;
		}
		else {
			handle = null;
		}
		if (handle != null) {
			// Starting from the handle that state updater d1_2.z holds for this object, the loop
			// follows each owner's own state while that state is a k_2. A becomes true as soon as
			// an owner's y() is true, and false when the chain ends.
			do {
				final d1_2 owner = handle.m();
				if (owner.y()) {
					this.A = true;
					return;
				}
				final j_2 next = (j_2)state.get(owner);
				if (next instanceof k_2) {
					handle = (k_2)next;
				}
				else {
					handle = null;
				}
			} while (handle != null);
		}
		this.A = false;
	}

	@Override
	public final boolean y() {
		return this.A;
	}

	@Override
	public final boolean z() {
		return true;
	}
}
