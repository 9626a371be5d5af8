/* Stand-in: Kotlin's listOf(vararg) under the renamed name the code calls. */
package com.google.android.gms.internal.play_billing;

public final class CollectionFactory {
    public static java.util.List listOf(Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }
}
