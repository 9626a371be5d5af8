/* Stand-in for AndroidX core's ContextCompat.getColor under its renamed name (served as an AAR, but the code calls it under renamed members). */
package colors

import android.content.Context

object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
