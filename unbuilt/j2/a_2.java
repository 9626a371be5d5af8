/*
 * Runs a per-process set of initializer classes named in a Bundle and caches their results. c
 * returns one shared instance, created through double-checked locking on e, with the volatile
 * field d making it visible to all threads. a collects every Bundle key whose value equals the
 * androidx_startup string and whose class is assignable to b_2, then initializes each one. b
 * instantiates an initializer, first initializing its listed dependencies recursively, and caches
 * each result by class in map a. The set passed down tracks the classes still in progress so that
 * cycles are caught.
 */
package j2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.datastore.preferences.protobuf.r1_2;

import com.rentevan.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import yb.j_2;

public final class a_2
{
    public static final Object e;
    public static volatile a_2 d;
    public final Context c;
    public final HashSet b;
    public final HashMap a;

    static {
        e = new Object();
    }

    public a_2(final Context context) {
        // Only the application context is kept, and it is what each initializer receives.
        this.c = context.getApplicationContext();
        this.b = new HashSet<>();
        this.a = new HashMap<>();
    }

    /**
     * The first caller's context decides the shared instance; contexts passed in later calls are
     * ignored.
     */
    public static a_2 c(final Context context) {
        if (a_2.d == null) {
            synchronized (a_2.e) {
                if (a_2.d == null) {
                    a_2.d = new a_2(context);
                }
            }
        }
        return a_2.d;
    }

    public final void a(final Bundle bundle) {
        final String string = this.c.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                final HashSet set = new HashSet();
                for (final String s : bundle.keySet()) {
                    // Keys whose value is missing or is any other string are skipped.
                    if (string.equals(bundle.getString(s, (String) null))) {
                        final Class component = Class.forName(s);
                        if (b_2.class.isAssignableFrom(component)) {
                            this.b.add(component);
                        }
                    }
                }
                // Discovered classes stay in b across calls. A second call to a walks them again,
                // but b returns their cached results.
                final Iterator iterator2 = this.b.iterator();
                while (iterator2.hasNext()) {
                    this.b((Class)iterator2.next(), set);
                }
            }
            catch (ClassNotFoundException ex) {
                // A key that names no loadable class fails the whole scan, with r1_2 wrapping the
                // exception.
                throw new r1_2(ex);
            }
        }
    }

    public final Object b(final Class clazz, final HashSet set) {
        final boolean tracing = j_2.R();
        try {
            if (tracing) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // Meeting a class that is already in the in-progress set means a dependency loop, for
            // example A depends on B and B depends on A.
            if (set.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }
            Object o;
            if (!this.a.containsKey(clazz)) {
                set.add(clazz);
                try {
                    // Each class needs a no-argument constructor. Failures here, in its
                    // dependencies or in the initializer are wrapped in r1_2, and so is a cycle
                    // found deeper down.
                    final b_2 initializer = (b_2)clazz.getDeclaredConstructor().newInstance();
                    final List dependencies = initializer.a();
                    if (!dependencies.isEmpty()) {
                        for (final Class dependency : (List<Class>)dependencies) {
                            if (!this.a.containsKey(dependency)) {
                                this.b(dependency, set);
                            }
                        }
                    }
                    o = initializer.b(this.c);
                    // A class leaves the in-progress set only after it succeeds. Its result is
                    // then cached, so later requests get the same object.
                    set.remove(clazz);
                    this.a.put(clazz, o);
                }
                catch (Throwable t) {
                    throw new r1_2(t);
                }
            }
            else {
                o = this.a.get(clazz);
            }
            return o;
        }
        finally {
            Trace.endSection();
        }
    }
}
