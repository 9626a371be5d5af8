/*
 * Handles delayed messages for one of two owners held through WeakHandler: a PlayerActivity when
 * action is 0, otherwise a SubtitlesDownloadDialogFragment. A null owner, or an unknown msg.what,
 * means the message is ignored. For the activity, msg.what picks hiding the overlay, fading out
 * the info text or re-enabling play. For the fragment, it picks starting a search, showing a
 * provider's results, reporting an error or closing the dialog.
 */
package app.player

import android.content.DialogInterface
import android.os.Message
import android.view.View
import android.view.animation.AnimationUtils
import app.addon.Addon
import com.rentevan.util.WeakHandler
import app.subtitles.SubtitlesDownloadDialogFragment
import app.addon.SubtitlesAddon
import com.rentevan.R
import com.rentevan.gui.player.PlayerActivity
import com.google.android.gms.internal.ads.io0

class PlayerHandler(val action: Int, reference2: Any?) : WeakHandler<Any?>(reference2) {

    override fun handleMessage(msg: Message) {
        when (action) {
            0 -> {
                val activity = owner as PlayerActivity?
                if (activity != null) {
                    when (msg.what) {
                        2 -> {
                            activity.hideOverlay(false)
                        }
                        3 -> {
                            // Any secondary display hides its info too.
                            if (activity.secondaryDisplay != null) {
                                activity.secondaryDisplay!!.hideInfo()
                            }
                            val textView2 = activity.infoTextView
                            // The fade runs only when the text is visible, but the text is made
                            // invisible either way.
                            if (textView2.visibility == View.VISIBLE) {
                                val textView3 = activity.infoTextView
                                textView3.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        activity,
                                        android.R.anim.fade_out
                                    )
                                )
                            }
                            val textView4 = activity.infoTextView
                            textView4.visibility = View.INVISIBLE
                        }
                        4 -> {
                            // With no player service, nothing is re-enabled.
                            activity.playerService?.setPlayEnabled(true)
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                val fragment = owner as SubtitlesDownloadDialogFragment?
                if (fragment != null) {
                    when (msg.what) {
                        1 -> {
                            // A search is started with a null argument.
                            fragment.searchSubtitles(null)
                        }
                        2 -> {
                            val adapter = fragment.providerAdapter
                            // Results are shown for the provider at the adapter's selected
                            // position.
                            fragment.showProviderResults(adapter.getItem(adapter.selectedPosition) as SubtitlesAddon?)
                        }
                        3 -> {
                            // The error dialog appears only when msg.obj is a String; the status
                            // below is updated in any case.
                            if (msg.obj is String) {
                                val err: io0 = io0(fragment.requireContext())
                                err.t(R.string.err_title)
                                err.p(msg.obj as String)
                                err.o(true)
                                err.s(R.string.ok, null as DialogInterface.OnClickListener?)
                                err.v()
                            }
                            val resultsAdapter = fragment.resultsAdapter
                            // A null results adapter skips both the status change and the refresh.
                            resultsAdapter?.downloadStatus = 2
                            resultsAdapter?.notifyDataSetChanged()
                        }
                        4 -> {
                            fragment.dismiss()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
