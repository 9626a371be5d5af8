/*
 * Stores the two given objects and a new empty HashMap; d holds what o_2.g returns for a fixed
 * name.
 */
package u2;

import java.util.HashMap;

import app.network.c_2;

import s2.o_2;

public final class a_2 {
    public static final String d = o_2.g("DelayedWorkTracker");
    public final b_2 a;
    public final c_2 b;
    public final HashMap c;

    public a_2(b_2 a, c_2 b1) {
        this.a = a;
        b = b1;
        c = new HashMap<>();
    }
}
