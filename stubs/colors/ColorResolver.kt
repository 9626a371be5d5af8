/* Stand-in for AndroidX core's ContextCompat.getColor under its renamed name (not served). */
package colors

import android.content.Context

object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
