package app.callbacks

import android.app.Activity
import app.fileload.DocumentPicker
import app.fileload.loadUriFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.ResultLauncher

/**
 * Activity-result callbacks of the app, chosen by kind. Kind 2 takes the document picker's answer:
 * a chosen document goes to the picker's handlers, anything else to its cancel handler.
 */
class ResultCallback(private val kind: Int, private val target: Any) : ResultLauncher.Callback {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                val picker = target as DocumentPicker
                val answer = result as ResultLauncher.ActivityResult
                val uri = answer.data?.data
                if (answer.resultCode == Activity.RESULT_OK && uri != null) {
                    CoroutineScope(Dispatchers.Main).launch { picker.loadUriFile(uri) }
                } else {
                    picker.onCancelled?.invoke()
                }
            }
        }
    }
}
