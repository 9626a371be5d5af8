/*
 * Dialog that searches subtitles through the active addons of type 1 and shows the outcome per
 * provider. onCreateDialog builds the views and restores the saved language. It also connects the
 * two lists to SubtitleClickListener with kinds 0 and 1 and starts a search based on the current
 * media. searchSubtitles queues one AddonCallTask per provider, with this fragment as the search
 * listener. resultsByProvider is read per addon by showProviderResults, which turns each entry
 * into a list, an error message or a progress overlay. Playback on the session is disabled while
 * the dialog exists; on dismiss it is re-enabled and every task and listener is cleared.
 */
package app.subtitles

import android.view.View
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.addon.Addon
import app.addon.AddonCallTask
import app.addon.AddonManager
import app.addon.SubtitlesAddon
import app.addon.InLoopCallback
import app.addon.OutLoopCallback
import com.rentevan.playback.FilePlaybackService
import app.playback.BasePlaybackService
import app.player.PlayerHandler
import app.resource.Languages
import com.rentevan.R
import com.rentevan.addons.datatypes.VideoInfo
import com.rentevan.addons.datatypes.subtitles.SubtitlesError
import com.rentevan.addons.datatypes.subtitles.SubtitlesList
import com.rentevan.addons.datatypes.subtitles.SubtitlesResult
import com.google.android.gms.internal.ads.io0
import dialogs.BaseDialogFragment
import preference.PreferenceHostState
import widget.ItemSelectedListener
import java.util.LinkedList

class SubtitlesDownloadDialogFragment : BaseDialogFragment(), InLoopCallback, OutLoopCallback {
    lateinit var handler: PlayerHandler
    lateinit var subtitlesProviders: ListView
    lateinit var subtitlesResults: ListView
    lateinit var subtitlesResultsContainer: ViewGroup
    lateinit var subtitlesErrorView: TextView
    lateinit var languageSelectSpinner: Spinner

    /**
     * Last query given to searchSubtitles; null means the search was based on the current media,
     * not on text.
     */
    @JvmField var query: String? = null
    /**
     * Session that media details are read from; while it is null, searchSubtitles does nothing.
     * Cleared in onDismiss.
     */
    @JvmField var searchSession: BasePlaybackService? = null
    /**
     * A key missing from this map means that provider has no outcome yet; a present value is shown
     * as a list if it is a SubtitlesList or as a message if it is a SubtitlesError.
     */
    @JvmField val resultsByProvider = HashMap<SubtitlesAddon?, Any>()
    lateinit var providerAdapter: AddonProviderAdapter
    /**
     * Null until a provider's SubtitlesList is shown; while it is null, clicks on results are
     * ignored.
     */
    @JvmField var resultsAdapter: SubtitlesResultAdapter? = null
    lateinit var providers: LinkedList<Addon>
    /**
     * Keeps showProgress and hideProgress from adding or removing the overlay twice; progress is
     * only initialized after the first showProgress.
     */
    @JvmField var progressShown = false
    lateinit var progress: FrameLayout

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(-1, -1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Paired with setPlayEnabled(true) in onDismiss; the session must be assigned before the
        // dialog is created for either call to happen.
        searchSession?.setPlayEnabled(false)
        val builder = io0(requireActivity(), R.style.TransparentDialog)
        val view = requireActivity().layoutInflater
            .inflate(R.layout.dialog_subtitles_download, null)
        builder.u(view)
        // Must exist before searchSubtitles below, which removes and posts messages on it.
        handler = PlayerHandler(1, this)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.download_subtitles_menu)
        val searchView = toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        languageSelectSpinner = view.findViewById(R.id.subtitles_language_select)
        subtitlesProviders = view.findViewById(R.id.subtitles_providers)
        subtitlesResultsContainer = view.findViewById(R.id.subtitles_results_container)
        subtitlesResults = view.findViewById(R.id.subtitles_results)
        subtitlesErrorView = view.findViewById(R.id.subtitles_error)
        val context = requireContext()
        // If the saved code is not in Languages.languageCodes, the index of "eng" is used instead,
        // e.g. an unknown saved value selects English.
        val defaultLanguage =
            context.getSharedPreferences(PreferenceHostState.getDefaultSharedPreferencesName(context), 0)
                .getString("subtitles_download_language", "eng")
        val languageIndex = listOf(*Languages.languageCodes).indexOf(defaultLanguage)
            .let { if (it < 0) listOf(*Languages.languageCodes).indexOf("eng") else it }
        // The saved selection is applied before the ItemSelectedListener is attached.
        languageSelectSpinner.setSelection(languageIndex, false)
        languageSelectSpinner.setOnItemSelectedListener(ItemSelectedListener(3, this))
        // only addons of type 1 provide subtitles
        val subtitlesAddons = LinkedList<Addon>()
        for (addon in AddonManager.activeAddons as List<Addon>) {
            if (addon.props.type == 1) {
                subtitlesAddons.add(addon)
            }
        }
        providers = subtitlesAddons
        providerAdapter = AddonProviderAdapter(requireContext(), 0, providers)
        // With at least one provider, the first one is preselected so its results can be shown as
        // they arrive.
        if (providers.isNotEmpty()) {
            providerAdapter.selectedPosition = 0
        }
        subtitlesProviders.adapter = providerAdapter
        subtitlesProviders.setOnItemClickListener(
            SubtitleClickListener(
                0,
                this
            )
        )
        subtitlesResults.setOnItemClickListener(
            SubtitleClickListener(
                1,
                this
            )
        )
        toolbar.setNavigationOnClickListener(androidx.mediarouter.app.SwitchingClickListener(3, this))
        searchView.setOnQueryTextListener(DialogMenuListener(this))
        // Starts a search based on the current media before the dialog itself is built.
        searchSubtitles(null)
        val dialog = builder.k()
        dialog.setOnShowListener(DialogShowListener(this, 0))
        return dialog
    }

    /**
     * Removes the overlay added by showProgress and makes the list visible again; does nothing
     * when no overlay is shown.
     */
    fun hideProgress() {
        if (!progressShown) {
            return
        }
        subtitlesResultsContainer.removeView(progress)
        progressShown = false
        subtitlesResults.visibility = View.VISIBLE
    }

    fun searchSubtitles(query: String?) {
        val session = searchSession ?: return
        this.query = query
        // Removes any pending message 1, such as the delayed one posted below, and clears old
        // results; the overlay then stays up while providers answer.
        handler.removeMessages(1)
        resultsByProvider.clear()
        subtitlesResults.adapter = null
        showProgress()

        val title: String?;
        var info: VideoInfo?
        if (query == null) {
            title = session.getMediaTitle()

            // media info is not available yet
            if ((session is FilePlaybackService && title == null) || session.duration < 0) {
                handler.sendEmptyMessageDelayed(1, 1000L)
                return
            }
            val mediaType = session.getMediaType()
            val uri = session.getMediaUri() ?: ""
            // A missing URI or title is sent as an empty string, together with the resume position
            // and duration.
            info = VideoInfo(mediaType, uri, title ?: "", session.getResumePosition(), session.duration)
        } else {
            // A text search sends the query without any media info.
            info = null
            title = null
        }

        val selectedItemPosition = languageSelectSpinner.selectedItemPosition
        // An out-of-range spinner position, such as -1 when nothing is selected, falls back to the
        // first language code.
        val language = Languages.languageCodes[

            if ((selectedItemPosition >= 0)
                && (selectedItemPosition < Languages.languageCodes.size)
            ) selectedItemPosition
            else 0
        ]

        // The language used is saved as the default that onCreateDialog reads next time.
        requireContext()
            .getSharedPreferences(PreferenceHostState.getDefaultSharedPreferencesName(requireContext()), 0)
            .edit()
            .putString("subtitles_download_language", language)
            .apply()
        // Each provider's previous search is cancelled and replaced by a new AddonCallTask, which
        // is stored on the addon before enqueue so onDismiss can cancel it.
        for (i in providers) {
            val provider = i as SubtitlesAddon
            provider.searchTask?.cancel()
            provider.searchListener = this
            val classes = listOf(SubtitlesList::class.java, SubtitlesError::class.java)
            provider.enqueue(
                AddonCallTask(provider, query, info, language, classes).also { provider.searchTask = it }
            )
        }
    }

    fun showProgress() {
        if (progressShown) {
            return
        }
        progressShown = true
        // Builds a new FrameLayout holding a ProgressBar over the list; the list is made
        // invisible, so it keeps its space.
        progress = FrameLayout(subtitlesResultsContainer.context)
        val lp = FrameLayout.LayoutParams(-2, -2)
        lp.gravity = 17
        progress.addView(ProgressBar(subtitlesResultsContainer.context), lp)
        val lp2 = FrameLayout.LayoutParams(-1, -1)
        subtitlesResultsContainer.addView(progress, lp2)
        subtitlesResults.visibility = View.INVISIBLE
    }

    fun showProviderResults(provider: SubtitlesAddon?) {
        // Reading the entry and updating the views happen under the map's lock.
        synchronized(resultsByProvider) {
            val subtitlesResult = resultsByProvider[provider]

            if (subtitlesResult == null) {
                subtitlesResults.adapter = null
                subtitlesResults.visibility = View.INVISIBLE
                subtitlesErrorView.visibility = View.INVISIBLE
                // No entry yet, so the list and the error text are hidden and the overlay is
                // shown.
                showProgress()

            } else if (subtitlesResult is SubtitlesError) {
                subtitlesResults.adapter = null
                // The error text is parsed as HTML, using the overload with flags on API 24 and
                // above.
                subtitlesErrorView.text =
                    if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(subtitlesResult.errorMsg, 0)
                    } else {
                        Html.fromHtml(subtitlesResult.errorMsg)
                    }
                subtitlesResults.visibility = View.INVISIBLE
                subtitlesErrorView.visibility = View.VISIBLE
                hideProgress()

            } else if (subtitlesResult is SubtitlesList) {
                subtitlesResults.visibility = View.VISIBLE
                subtitlesErrorView.visibility = View.INVISIBLE
                // A new adapter is built on every call, so selection and download status held by
                // the previous resultsAdapter are not carried over.
                resultsAdapter =
                    SubtitlesResultAdapter(
                        requireContext(),
                        subtitlesResult as MutableList<SubtitlesResult>?
                    )
                subtitlesResults.adapter = resultsAdapter
                hideProgress()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        searchSession?.setPlayEnabled(true)
        // Both tasks on every provider are cancelled and their listeners cleared, so late answers
        // do not call into the dismissed fragment.
        for (i in providers) {
            val provider = i as SubtitlesAddon
            provider.searchTask?.cancel()
            provider.searchTask = null
            provider.searchListener = null
            provider.downloadTask?.cancel()
            provider.downloadTask = null
            provider.downloadListener = null
        }
        searchSession = null
        super.onDismiss(dialog)
    }
}
