/* Stand-in for AndroidX core's soft-keyboard helper of WindowInsetsControllerCompat (served as an AAR, but the code calls it under renamed members). */
package keyboard

import android.view.View

class SoftKeyboardController(val view: View)
