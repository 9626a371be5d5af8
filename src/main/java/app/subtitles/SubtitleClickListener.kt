/*
 * Handles item clicks for three lists, chosen by kind: the provider list and the results list of
 * SubtitlesDownloadDialogFragment, and a FileBrowser listing. Owner is cast to the type that kind
 * implies, so a mismatched pair throws ClassCastException on the first click. Provider and result
 * clicks cancel the selected addon's pending download before changing selection. A result click
 * then queues an AddonSelectTask whose listener is the dialog. File clicks open directories,
 * filter files by the browser's pattern, pass the file to the chooser according to its own kind,
 * and close the session.
 */
package app.subtitles

import android.view.View
import android.widget.AdapterView
import addons.AddonsFragment
import addons.FileChooserCallback
import app.addon.AddonSelectTask
import app.addon.SubtitlesAddon
import app.fileload.FileBrowser
import app.home.HomeFragment
import com.rentevan.addons.datatypes.subtitles.SubtitlesError
import com.rentevan.addons.datatypes.subtitles.SubtitlesResult
import java.io.File
import java.util.regex.Pattern

class SubtitleClickListener(val kind: Int, val owner: Any) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // kind 0: provider list, 1: subtitles result list, otherwise: file browser
        when (kind) {
            0 -> {
                val dialog = owner as SubtitlesDownloadDialogFragment
                // The old selection is read before selectedPosition changes, so the download and
                // listener cleared are those of the previously selected addon, and its late result
                // no longer reaches the dialog.
                val prov = dialog.providerAdapter
                (prov.getItem(prov.selectedPosition) as SubtitlesAddon?)?.apply {
                    downloadTask?.cancel()
                    downloadTask = null
                    downloadListener = null
                }
                prov.selectedPosition = position
                prov.notifyDataSetChanged()
                // Shows what is already cached for the new provider, or the progress overlay if
                // nothing has arrived yet.
                dialog.showProviderResults(prov.getItem(position) as SubtitlesAddon?)
            }
            1 -> {
                val dialog = owner as SubtitlesDownloadDialogFragment
                val as_ = dialog.resultsAdapter
                if (as_ != null) {
                    // The addon comes from the provider list's current selection, not from the
                    // clicked row; if that resolves to null, the click does nothing.
                    val ap = dialog.providerAdapter.selectedPosition.let { dialog.providerAdapter.getItem(it) } as SubtitlesAddon?
                    if (ap != null) {
                        ap.downloadTask?.cancel()
                        ap.downloadTask = null
                        ap.downloadListener = null
                        as_.selectedPosition = position
                        // The clicked row is marked with download status 1 and redrawn before the
                        // task is queued.
                        as_.downloadStatus = 1
                        as_.notifyDataSetChanged()
                        val info: SubtitlesResult? = as_.getItem(position)
                        ap.downloadTask?.cancel()
                        ap.downloadListener = dialog
                        // Given to AddonSelectTask in the same position where the dialog's search
                        // passes SubtitlesList and SubtitlesError.
                        val classes = listOf(String::class.java, SubtitlesError::class.java)
                        // The task is stored on the addon before enqueue, so a later click or
                        // onDismiss can cancel it.
                        ap.enqueue(
                            AddonSelectTask(ap, info, classes).also { ap.downloadTask = it }
                        )
                    }
                }
            }
            else -> {
                val browser = owner as FileBrowser
                val selectedFile = browser.listView.getItemAtPosition(position) as File
                // Directories are opened in place and the listing refreshed; the callback is not
                // involved.
                if (selectedFile.isDirectory) {
                    browser.openDirectory(selectedFile)
                    browser.refresh()
                    return
                }
                // Without a callback, clicking a file is ignored.
                val callback = browser.callback ?: return
                val pattern = browser.pattern
                if (pattern != null) {
                    val fileName = selectedFile.name
                    // matches() requires the whole file name to fit, e.g. ".*\\.srt" accepts
                    // "a.srt" but rejects "a.srt.bak"; a rejected file leaves the browser open.
                    if (!Pattern.compile(pattern).matcher(fileName).matches()) {
                        return
                    }
                }
                val session = callback
                val chooser = session.listener as FileChooserCallback?
                if (chooser != null) {
                    // Kind 0 opens the AddonsFragment install dialog for the file, 1 starts
                    // HomeFragment playback of the file's URI, and any other kind adds the file to
                    // the subtitles dialog's player.
                    when (chooser.kind) {
                        0 -> {
                            AddonsFragment.showInstallDialog(chooser.owner as AddonsFragment, selectedFile, false)
                        }
                        1 -> {
                            val homeFragment = chooser.owner as HomeFragment
                            HomeFragment.startPlayer(homeFragment, selectedFile.toURI().toString())
                        }
                        else -> {
                            val fragment = chooser.owner as SubtitlesDialogFragment
                            val playbackService = fragment.player
                            // With no player, the file is not added, but the dialog is still
                            // dismissed.
                            playbackService?.addSubtitleFile(selectedFile)
                            fragment.dismiss()
                        }
                    }
                    // The session is closed with the same arguments in both branches, even when no
                    // chooser is attached.
                    session.close(false, false)
                } else {
                    session.close(false, false)
                }
            }
        }
    }
}
