/* Stand-in for AndroidX core's soft-keyboard helper of WindowInsetsControllerCompat (renamed; not served). */
package keyboard

import android.view.View

class SoftKeyboardController(val view: View)
