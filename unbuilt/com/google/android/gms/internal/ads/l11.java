/*
 * Provides lock-based versions of atomic field operations on n5_2, j1_2 and m11 objects. These
 * include get-and-set to a fixed marker, compare-and-set by reference identity, a counter
 * decrement and a set-if-null. Each of these methods locks the target object itself, so they are
 * atomic only against other code that locks the same object. The node writers for a and b take no
 * lock.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class l11 extends dt0 {
    /**
     * Puts the marker m5_2.c into target.D and returns the old value. If D already holds the
     * marker, D is left alone and the marker is returned, so a second call always returns m5_2.c.
     */
    @Override
    public final com.google.android.gms.internal.cast.m5_2 L0(com.google.android.gms.internal.cast.n5_2 target) {
        com.google.android.gms.internal.cast.m5_2 marker = com.google.android.gms.internal.cast.m5_2.c;
        synchronized (target) {
            com.google.android.gms.internal.cast.m5_2 previous = target.D;
            if (previous != marker) {
                target.D = marker;
            }
            return previous;
        }
    }

    /**
     * Does the same swap on target.C with the marker i5_2.d, returning the value that C held
     * before.
     */
    @Override
    public final com.google.android.gms.internal.cast.i5_2 v(com.google.android.gms.internal.cast.n5_2 target) {
        com.google.android.gms.internal.cast.i5_2 marker = com.google.android.gms.internal.cast.i5_2.d;
        synchronized (target) {
            com.google.android.gms.internal.cast.i5_2 previous = target.C;
            if (previous != marker) {
                target.C = marker;
            }
            return previous;
        }
    }

    /**
     * Compare-and-set on target.C. It compares with == rather than equals, and writes update and
     * returns true only when C is the expected object. Otherwise C is unchanged and false is
     * returned.
     */
    @Override
    public final boolean o2(com.google.android.gms.internal.cast.n5_2 target, com.google.android.gms.internal.cast.i5_2 expected, com.google.android.gms.internal.cast.i5_2 update) {
        synchronized (target) {
            if (target.C != expected) {
                return false;
            }
            target.C = update;
            return true;
        }
    }

    /**
     * The same compare-and-set on target.D; an equal but distinct expected object fails.
     */
    @Override
    public final boolean L2(com.google.android.gms.internal.cast.n5_2 target, com.google.android.gms.internal.cast.m5_2 expected, com.google.android.gms.internal.cast.m5_2 update) {
        synchronized (target) {
            if (target.D != expected) {
                return false;
            }
            target.D = update;
            return true;
        }
    }

    /**
     * The same compare-and-set on target.B, taking values of any type. Passing null as expected
     * succeeds only while B is null.
     */
    @Override
    public final boolean B2(com.google.android.gms.internal.cast.n5_2 target, Object expected, Object update) {
        synchronized (target) {
            if (target.B != expected) {
                return false;
            }
            target.B = update;
            return true;
        }
    }

    /**
     * A plain write with no lock; any ordering with other threads must come from the caller.
     */
    @Override
    public final void T1(com.google.android.gms.internal.cast.m5_2 node, Thread thread) {
        node.a = thread;
    }

    @Override
    public final void A1(com.google.android.gms.internal.cast.m5_2 node, com.google.android.gms.internal.cast.m5_2 next) {
        node.b = next;
    }

    /**
     * Swaps target.A to the marker i1_2.c and returns the old value. It returns the marker itself
     * if A already held it.
     */
    @Override
    public final com.google.android.gms.internal.play_billing.i1_2 M0(com.google.android.gms.internal.play_billing.j1_2 target) {
        com.google.android.gms.internal.play_billing.i1_2 marker = com.google.android.gms.internal.play_billing.i1_2.c;
        synchronized (target) {
            com.google.android.gms.internal.play_billing.i1_2 previous = target.A;
            if (previous != marker) {
                target.A = marker;
            }
            return previous;
        }
    }

    /**
     * Swaps target.z to the marker c1_2.d and returns the value that z held before.
     */
    @Override
    public final com.google.android.gms.internal.play_billing.c1_2 w(com.google.android.gms.internal.play_billing.j1_2 target) {
        com.google.android.gms.internal.play_billing.c1_2 marker = com.google.android.gms.internal.play_billing.c1_2.d;
        synchronized (target) {
            com.google.android.gms.internal.play_billing.c1_2 previous = target.z;
            if (previous != marker) {
                target.z = marker;
            }
            return previous;
        }
    }

    /**
     * Reference compare-and-set on target.y under the target's lock.
     */
    @Override
    public final boolean C2(com.google.android.gms.internal.play_billing.j1_2 target, Object expected, Object update) {
        synchronized (target) {
            if (target.y != expected) {
                return false;
            }
            target.y = update;
            return true;
        }
    }

    /**
     * Reference compare-and-set on target.A.
     */
    @Override
    public final boolean M2(com.google.android.gms.internal.play_billing.j1_2 target, com.google.android.gms.internal.play_billing.i1_2 expected, com.google.android.gms.internal.play_billing.i1_2 update) {
        synchronized (target) {
            if (target.A != expected) {
                return false;
            }
            target.A = update;
            return true;
        }
    }

    /**
     * Reference compare-and-set on target.z.
     */
    @Override
    public final boolean p2(com.google.android.gms.internal.play_billing.j1_2 target, com.google.android.gms.internal.play_billing.c1_2 expected, com.google.android.gms.internal.play_billing.c1_2 update) {
        synchronized (target) {
            if (target.z != expected) {
                return false;
            }
            target.z = update;
            return true;
        }
    }

    /**
     * Decrements state.G under its lock and returns the new value. For example, G at 3 becomes 2
     * and 2 is returned. The read and the write happen under one lock, so two racing callers get
     * distinct results. Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
     */
    @Override
    public final int d(m11 state) {
        int i;
        synchronized (state) {
            i = state.G - 1;
            state.G = i;
        }
        return i;
    }

    /**
     * Stores set only while state.F is still null, so the first non-null set wins and later calls
     * change nothing. A null argument leaves F null for the next caller.
     */
    @Override
    public final void b1(m11 state, Set set) {
        synchronized (state) {
            if (state.F == null) {
                state.F = set;
            }
        }
    }

    /**
     * A plain unlocked write of the node's b field.
     */
    @Override
    public final void C1(com.google.android.gms.internal.play_billing.i1_2 node, com.google.android.gms.internal.play_billing.i1_2 next) {
        node.b = next;
    }

    /**
     * A plain unlocked write of the node's a field.
     */
    @Override
    public final void U1(com.google.android.gms.internal.play_billing.i1_2 node, Thread thread) {
        node.a = thread;
    }
}
