/* Stand-in for AndroidX core's picture-in-picture check under its renamed name (not served). */
package compat

import android.app.Activity

object PipCompat {
    @JvmStatic
    fun isInPictureInPicture(activity: Activity): Boolean = activity.isInPictureInPictureMode
}
