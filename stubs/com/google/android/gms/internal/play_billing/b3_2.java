/* Stand-in: Kotlin stdlib helpers that R8 merged into this renamed class: listOf, roundToInt, throwIndexOverflow. */
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class b3_2 {
    public static List A(Object... items) { return kotlin.collections.CollectionsKt.listOf(items); }
    public static List z(Object item) { return kotlin.collections.CollectionsKt.listOf(item); }
    public static int E(float value) { return kotlin.math.MathKt.roundToInt(value); }
    public static int E(double value) { return kotlin.math.MathKt.roundToInt(value); }
    public static void H() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
}
