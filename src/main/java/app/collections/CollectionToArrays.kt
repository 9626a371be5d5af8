/*
 * Copies a collection's elements into an array, trusting the iterator rather than the reported
 * size. The array grows by about half again when more elements turn up than the size said, and is
 * trimmed when fewer do. toArray always returns a new array or the shared empty one, while
 * toArrayInto fills the caller's array when it is big enough.
 */
package app.collections

import java.util.Arrays

object CollectionToArrays {
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun toArray(c: Collection<*>): Array<Any?> {
        val size = c.size
        // An empty collection gets the shared zero-length array, so callers may receive the same
        // instance each time.
        if (size == 0) return EMPTY_ARRAY
        val it = c.iterator()
        if (!it.hasNext()) return EMPTY_ARRAY
        var r = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                if (!it.hasNext()) return r
                // Grows by about 1.5x: i = 10 gives 31 ushr 1 = 15; if the arithmetic wraps so
                // that cap is not above i, cap is clamped to 2147483645.
                var cap = (i * 3 + 1) ushr 1
                if (cap <= i) {
                    cap = 2147483645
                    if (i >= 2147483645) throw OutOfMemoryError()
                }
                r = Arrays.copyOf(r, cap)
            } else if (!it.hasNext()) {
                // The iterator ran out early, so only the i elements written are kept.
                return Arrays.copyOf(r, i)
            }
        }
    }

    @JvmStatic
    fun toArrayInto(c: Collection<*>, r0: Array<Any?>): Array<Any?> {
        var r = r0
        val size = c.size
        if (size == 0) {
            if (r.size > 0) r[0] = null
            return r
        }
        val it = c.iterator()
        if (!it.hasNext()) {
            if (r.size > 0) r[0] = null
            return r
        }
        // A new array keeps the runtime component type of the caller's array.
        val a = if (size <= r.size) r else java.lang.reflect.Array.newInstance(r.javaClass.componentType!!, size) as Array<Any?>
        r = a
        var i = 0
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                if (!it.hasNext()) return r
                var cap = (i * 3 + 1) ushr 1
                if (cap <= i) {
                    cap = 2147483645
                    if (i >= 2147483645) throw OutOfMemoryError()
                }
                r = Arrays.copyOf(r, cap)
            } else if (!it.hasNext()) {
                if (r === r0) {
                    // A null right after the last element marks the end inside the caller's larger
                    // array.
                    r[i] = null
                } else {
                    r = Arrays.copyOf(r, i)
                }
                return r
            }
        }
    }
}
