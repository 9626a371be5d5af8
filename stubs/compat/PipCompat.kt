/* Stand-in for AndroidX core's picture-in-picture check under its renamed name (served as an AAR, but the code calls it under renamed members). */
package compat

import android.app.Activity

object PipCompat {
    @JvmStatic
    fun isInPictureInPicture(activity: Activity): Boolean = activity.isInPictureInPictureMode
}
