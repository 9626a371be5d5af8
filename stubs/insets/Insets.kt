/*
 * Stand-in for AndroidX core's WindowInsetsControllerCompat implementations under their renamed
 * names (served as an AAR, but the code calls it under renamed members): they hide the system bars and set how they come back, per API level.
 */
package insets

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import keyboard.SoftKeyboardController

abstract class InsetsController {
    abstract fun hideSystemBars()
    abstract fun setSystemBarsBehavior(behavior: Int)
}

@Suppress("DEPRECATION")
open class LegacyInsetsController(val window: Window, val keyboard: SoftKeyboardController) : InsetsController() {
    override fun hideSystemBars() {
        val view = window.decorView
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun setSystemBarsBehavior(behavior: Int) {
        val view = window.decorView
        view.systemUiVisibility = if (behavior == 2) view.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        else view.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
    }
}

open class ApiLevel23Controller(window: Window, keyboard: SoftKeyboardController) : LegacyInsetsController(window, keyboard)

open class ApiLevel26Controller(window: Window, keyboard: SoftKeyboardController) : ApiLevel23Controller(window, keyboard)

class ApiLevel30Controller(val controller: WindowInsetsController, val keyboard: SoftKeyboardController) : InsetsController() {
    var window: Window? = null

    override fun hideSystemBars() = controller.hide(WindowInsets.Type.systemBars())

    override fun setSystemBarsBehavior(behavior: Int) {
        controller.systemBarsBehavior = behavior
    }
}

object WindowInsetsHelper {
    @JvmStatic
    fun getInsetsController(window: Window): WindowInsetsController = window.insetsController!!
}
