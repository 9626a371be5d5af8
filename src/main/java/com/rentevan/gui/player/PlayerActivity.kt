/*
 * Plays a video from the launching intent's URI. It first picks a playback service: cast receiver,
 * torrent, plain URI or local file, decided by scheme, file extension, MIME type and a serviceType
 * extra. The service held in playerService is given a VLC video layout by attachPlayer, either
 * this activity's own layout or a secondary display's. updateForStatus and updateControls then
 * copy the service's PlaybackState onto the overlay, seekbar, buffering bar and keep-screen-on
 * flag. configureLayout must run before any view field is read, because it inflates the layout and
 * binds every lateinit view; layoutReady keeps the input handlers idle until then. For torrents it
 * adds a file-selection dialog and a download start that checks free disk space and posts already
 * finished pieces, while the finishing flag set by closePlayer stops later intents and lifecycle
 * callbacks from starting playback again.
 */
package com.rentevan.gui.player

import addons.CancelClickHandler
import addons.DialogActionListener
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.ServiceConnectionHandler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.mediarouter.app.a_2
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import actionbar.ActionBarController
import app.cast.MediaRouterHelper
import app.cast.CastContext
import app.cast.SessionManager
import app.parcel.ParcelReader
import colors.ColorResolver
import com.rentevan.MyApplication
import com.rentevan.R
import com.rentevan.gui.presentation.PresentationService
import com.rentevan.playback.CastReceiverPlaybackService
import com.rentevan.playback.FilePlaybackService
import com.rentevan.playback.TorrentPlaybackService
import com.rentevan.playback.UriPlaybackService
import com.rentevan.player.media.BlockSet
import com.google.android.gms.internal.ads.io0
import com.google.android.gms.internal.cast.FeatureUsage
import com.google.android.gms.internal.cast.UsageLogger
import com.google.firebase.analytics.FirebaseAnalytics
import compat.PipCompat
import dialog.DismissListener
import app.player2.VlcPlayer
import app.ui2.UpdateCheckActivity
import app.fileload.TimelineDrawable
import app.fileload.TimelineLayerDrawable
import app.home.ClearSelectionClickListener
import app.home.VideoSelectionClickListener
import insets.ApiLevel23Controller
import insets.ApiLevel26Controller
import insets.ApiLevel30Controller
import insets.LegacyInsetsController
import insets.WindowInsetsHelper
import java.io.File
import java.lang.ref.WeakReference
import keyboard.SoftKeyboardController
import kotlin.math.roundToInt

import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

import app.playback.BasePlaybackService
import app.playback.BlockReason
import playback.PlaybackListener
import app.playback.PlaybackNotificationBuilder
import app.playback.PlaybackState
import app.playback.PlayerScreen
import app.fileload.AdLoader
import app.player.AnimationEndListener
import app.player.CastMediaLoadInterceptor
import app.player.MobileNetworkWarningListener
import app.player.PlayerActionRunnable
import app.player.PlayerAdsCallback
import app.player.PlayerControlsClickListener
import app.player.PlayerDialogClickListener
import app.player.PlayerGestureListener
import app.player.PlayerHandler
import app.player.PlayerSeekBarListener
import app.player.PlayerServiceBinder
import app.player.PlayerSetupParams
import app.player.FileSelectionAdapter
import preference.PreferenceHostState
import preference.SeekBarKeyListener
import app.presentation.DisplayView
import app.presentation.SecondaryDisplay
import app.presentation.SecondaryPresentation
import proxy.MediaSource
import app.recentvideos.MediaStorageImpl
import app.recentvideos.PlaybackIntentAction
import app.recentvideos.TorrentStorage
import app.ads.RemoteDisplayService
import app.resource.BillingManager
import app.resource.BillingUtils
import app.resource.MappedRange
import app.resource.StreamHashing
import mediarouting.Router
import app.tv.SessionHolder
import sorting.FileSizeComparator
import tasks.DialogParams
import app.tasks.DispatchRunnable
import app.torrent.stream.FileInfo
import app.torrent.stream.PieceState
import app.torrent.stream.PrefetchWindow
import app.torrent.stream.TorrentStreamSession
import utils.FileUtils

/**
 * The activity passes itself as this to the listeners, runnables and callbacks it builds. JvmField
 * exposes the fields as plain Java fields.
 */
class PlayerActivity : UpdateCheckActivity(false), PlayerScreen, PlaybackListener {
    companion object {
        const val INITIAL_FLAGS = 0
        const val initMarker = 0
    }

    @JvmField var videoStartAdLoader: AdLoader? = null
    @JvmField var videoEndAdLoader: AdLoader? = null

    /**
     * Main-thread handler for delayed UI work posted from onStart. onStop and onDestroy clear
     * every callback and message on it.
     */
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Router callback that onStop removes from the media router.
     */
    @JvmField val routerCallback: a_2 = a_2(5, this)
    /**
     * Set by closePlayer. After that, startPlayback, handleIntent and onStart return early, and
     * onDestroy uses it to decide whether to give playback back to the remote display. onCreate
     * resets it to false.
     */
    @JvmField var finishing: Boolean = false
    /**
     * Ensures PlayerAdsCallback(this, 3) is issued once per activity instance, from either
     * attachPlayer or startTorrentDownload. onCreate clears it.
     */
    @JvmField var startReported = false
    /**
     * Created in onCreate. showOverlayTimeout schedules message 2, and showOverlay, hideOverlay
     * and togglePlayPause cancel it. scheduleInfoHide schedules message 3 and showInfo cancels it.
     * attachPlayer sends message 4.
     */
    @JvmField var messageHandler: PlayerHandler? = null
    /**
     * Layered seekbar background built in configureLayout; updateControls feeds the media source
     * into its timelineDrawable.
     */
    lateinit var seekbarDrawable: TimelineLayerDrawable

    /**
     * configureLayout binds every view field below after setContentView and rebinds them on each
     * call, because the layout is inflated again. Reading one before the first call throws.
     */
    lateinit var videoLayout: VLCVideoLayout
    lateinit var statusText: TextView
    lateinit var bufferingProgress: ProgressBar
    lateinit var playButton: ImageButton
    lateinit var forwardButton: ImageButton
    lateinit var backwardButton: ImageButton
    /**
     * Only looked up while a secondary display is in use; in that case hideOverlay and showOverlay
     * toggle this view instead of the local controls.
     */
    @JvmField var overlayBackground: View? = null
    lateinit var infoTextView: TextView
    lateinit var overlayGradient: View
    lateinit var overlayHeader: View
    lateinit var overlayBottom: View
    lateinit var seekbar: SeekBar
    lateinit var timeTextView: TextView
    lateinit var titleTextView: TextView
    lateinit var subtitlesButton: ImageButton
    lateinit var moreButton: ImageButton
    lateinit var screenSizeButton: ImageButton
    lateinit var overlayVolume: View
    lateinit var volumeImage: ImageView
    lateinit var volumeSeek: SeekBar
    lateinit var gestureDetector: PlayerGestureListener
    lateinit var castButton: MediaRouteButton

    /**
     * True while the overlay controls are shown. showOverlay sets it and hideOverlay clears it.
     */
    @JvmField var controlsVisible: Boolean = false
    /**
     * Focus saved by hideOverlay and given back by showOverlay. updateControls sets it to the play
     * button while playing if nothing is saved, and clears it while buffering.
     */
    @JvmField var lastFocusedView: View? = null
    /**
     * While true, updateControls leaves the seekbar's max and progress untouched.
     */
    @JvmField var seekDragging: Boolean = false
    /**
     * Set at the end of configureLayout. Until then showOverlay, onKeyDown, onTouchEvent,
     * onTrackballEvent and onConfigurationChanged do nothing.
     */
    @JvmField var layoutReady: Boolean = false
    /**
     * Whether the previous status given to updateForStatus was Playing. The overlay timeout
     * therefore starts only on entering Playing, not on every Playing update.
     */
    @JvmField var wasPlaying = false
    /**
     * Index into applyScaleType's cases, 0 to 5; any other value applies nothing and yields an
     * empty label.
     */
    @JvmField var scaleType = 0
    /**
     * 3 means the volume/brightness overlay is hidden. showVolumeOverlay sets 1 for volume and 2
     * for brightness, and hideVolumeOverlay puts it back to 3.
     */
    @JvmField var volumeMode = 3
    /**
     * Makes brightnessLevel read the system setting once and the window attribute on every later
     * read.
     */
    @JvmField var firstBrightnessRead = true

    lateinit var audioManager: AudioManager
    /**
     * Maximum volume of the music stream, read in onCreate. It is the volume seekbar's max and the
     * upper bound for the volume-up key.
     */
    @JvmField var maxVolume = 0

    /**
     * Cleared by closePlayer, onStop and onDestroy. Most methods that use it return early while it
     * is null.
     */
    @JvmField var playerService: BasePlaybackService? = null
    /**
     * True when a cast session is active or a secondary display is in use, unless local view was
     * forced. It selects the remote layout and changes how the overlay, controls and keys behave.
     */
    @JvmField var remoteMode = false
    /**
     * URI string of the playback this activity started. checkNoOtherMedia compares it against a
     * running service's uri.
     */
    @JvmField var currentUri: String? = null
    /**
     * serviceBound pairs with unbindService in closePlayer and onStop. serviceRegistered says
     * whether the video layout is attached, and updateForStatus ignores statuses while it is
     * false.
     */
    @JvmField var serviceBound = false
    @JvmField var serviceRegistered = false

    /**
     * Either the presentation service's view or a SecondaryPresentation shown by configureLayout.
     * Null means video renders in this activity.
     */
    @JvmField var secondaryDisplay: DisplayView? = null

    @JvmField var castSession: SessionManager? = null

    @JvmField val serviceConnection = ServiceConnectionHandler(3, this)
    @JvmField val castListener = CastMediaLoadInterceptor(this)
    /**
     * Set only in television UI mode in onCreate. handleIntent then offers each intent to the cast
     * receiver first.
     */
    @JvmField var castContext: SessionHolder? = null

    /**
     * Chooses a playback service for the URI and starts it through PlayerServiceBinder. For
     * example, a content URI whose display name ends in .torrent goes to the torrent service, an
     * https URI goes to the URI service, and a file URI for clip.mkv goes to the file service if
     * isMediaFile accepts the name. A null URI, a URI without a scheme, an unreadable display name
     * or a rejected local file ends in showUnsupportedError.
     */
    fun startPlayback(
        uri: Uri?,
        mimeType: String?,
        serviceType: String? = null,
        fromCast: Boolean = false,
    ) {
        // Nothing is started once closePlayer has set finishing.
        if (finishing) return
        if (uri != null && uri.scheme != null) {
            var serviceName: String
            var serviceIntent: Intent?
            var requiresWarning = false
            // Cast takes priority over every other check, and the subtitles button is hidden for
            // it.
            if (fromCast || serviceType == "cast_receiver") {
                subtitlesButton.visibility = View.GONE
                serviceIntent = Intent(this, CastReceiverPlaybackService::class.java)
                serviceName = "cast_receiver"
            } else {
                // A local .torrent file is handed to the torrent service
                var isTorrentFile = false
                // For content URIs the name comes from the resolver's display name, since a
                // content URI path need not end in a file name.
                if (uri.scheme == "file" || uri.scheme == "content") {
                    val torrentPath = if (uri.scheme == "content") {
                        StreamHashing.readDisplayName(MyApplication.appContext.contentResolver, uri)
                    } else {
                        uri.path
                    }
                    if (torrentPath != null && (StreamHashing.getExtension(torrentPath) == ".torrent" ||
                            mimeType == "application/x-bittorrent")
                    ) {
                        isTorrentFile = true
                    }
                }
                // Only this branch sets requiresWarning, so only torrent playback can raise the
                // mobile data warning below.
                if (isTorrentFile || uri.scheme == "magnet" || uri.scheme == "torrent" || serviceType == "torrent") {
                    serviceIntent = Intent(this, TorrentPlaybackService::class.java)
                    serviceName = "torrent"
                    requiresWarning = true
                } else if (uri.scheme != "file" && uri.scheme != "content" && serviceType != "file") {
                    serviceIntent = Intent(this, UriPlaybackService::class.java)
                    serviceName = "uri"
                } else {
                    val displayName = if (uri.scheme == "content") {
                        StreamHashing.readDisplayName(contentResolver, uri)
                    } else {
                        uri.path
                    }
                    if (displayName == null) {
                        showUnsupportedError()
                        return
                    }
                    // A local file is accepted if isMediaFile accepts its name, its MIME type
                    // starts with video/, or serviceType is file. Otherwise serviceIntent stays
                    // null and control falls through to showUnsupportedError.
                    if (!StreamHashing.isMediaFile(displayName) &&
                        (mimeType == null || !mimeType.startsWith("video/")) &&
                        serviceType != "file"
                    ) {
                        serviceName = ""
                        serviceIntent = null
                    } else {
                        serviceIntent = Intent(this, FilePlaybackService::class.java)
                        serviceName = "file"
                    }
                }
            }

            // The service intent carries the URI string, the MIME type and the chosen service
            // name.
            if (serviceIntent != null) {
                serviceIntent.putExtra("Uri", uri.toString())
                serviceIntent.setType(mimeType)
                serviceIntent.putExtra("serviceType", serviceName)
                currentUri = uri.toString()
                // A service already running for a different URI halts this start;
                // checkNoOtherMedia then shows its own dialog.
                val media = BasePlaybackService.instance
                if (media != null && !checkNoOtherMedia(media)) {
                    return
                }

                // The warning preference defaults to true when it has never been stored.
                val prefs = getSharedPreferences(PreferenceHostState.getPreferencesName(this), 0)
                if (requiresWarning && prefs.getBoolean("warn_mobile_network", true)) {
                    val cm = MyApplication.appContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    if (cm != null) {
                        // Network types 0 and 1 are ConnectivityManager's mobile and Wi-Fi types.
                        // The warning appears only when mobile is connected or connecting and
                        // Wi-Fi is not; a null info for either skips it.
                        val mobileInfo = cm.getNetworkInfo(0)
                        val wifiInfo = cm.getNetworkInfo(1)
                        if (mobileInfo != null && wifiInfo != null &&
                            mobileInfo.isConnectedOrConnecting &&
                            !wifiInfo.isConnectedOrConnecting
                        ) {
                            BillingUtils.logAnalyticsEvent(this, "mobile_warn")
                            val warning = io0(this)
                            // The don't-show-again layout is inflated with the dialog's own
                            // context from DialogParams.
                            val checkboxView = LayoutInflater.from((warning.A as DialogParams).context)
                                .inflate(R.layout.dialog_dontshowagain, null)
                            warning.t(R.string.warning_title)
                            warning.p(R.string.warn_mobile_data)
                            warning.o(false)
                            warning.u(checkboxView)
                            // MobileNetworkWarningListener is handed the checkbox view, the
                            // preferences and the prepared intent. This call then returns without
                            // starting the service.
                            warning.s(
                                R.string.ok,
                                MobileNetworkWarningListener(
                                    checkboxView,
                                    prefs,
                                    this,
                                    uri,
                                    serviceName,
                                    serviceIntent
                                )
                            )
                            val cancelListener = PlayerDialogClickListener(this, 1)
                            warning.q(R.string.cancel, cancelListener)
                            warning.v()
                            return
                        }
                    }
                }

                if (finishing) return
                // Starting the chosen service is left to PlayerServiceBinder, queued through
                // ActionBarController.runOnMain.
                ActionBarController.runOnMain(
                    PlayerServiceBinder(this, serviceName, uri, serviceIntent)
                )
                return
            }
        }
        showUnsupportedError()
    }

    /**
     * Reads the URI from the current intent and passes it to startPlayback with the intent type
     * and the serviceType extra. On television, an intent for which the receiver callback's C3
     * returns true is not played here. A RemoteException is logged and the intent is then handled
     * normally.
     */
    fun handleIntent() {
        if (finishing) {
            return
        }
        val intent = this.intent
        if (castContext != null) {
            val token = SessionHolder.sessionToken
            if (token != null) {
                val receiverContext = token.z as com.google.android.gms.internal.cast_tv.c_2
                try {
                    val callback = receiverContext.a
                    if (callback != null && callback.C3(intent)) {
                        return
                    }
                } catch (e: RemoteException) {
                    val message = e.message.toString()
                    val text = "failed to process new intent".plus(message)
                    val logTag = com.google.android.gms.internal.cast_tv.c_2.g
                    Log.e(logTag.tag, logTag.format(text))
                }
            }
        }
        var uri: Uri? = null
        try {
            // A SEND intent carries the media as its first clip item; with no clip items the URI
            // stays null and startPlayback reports it as unsupported.
            if ("android.intent.action.SEND" == intent.action) {
                val clipData = intent.clipData
                uri = if (clipData != null && clipData.itemCount > 0) {
                    clipData.getItemAt(0).uri
                } else {
                    null
                }
            } else if (intent.hasExtra("uri")) {
                val uriText = intent.getStringExtra("uri")?.trim() ?: ""
                uri = Uri.parse(uriText)
            } else {
                uri = intent.data
            }
        } catch (e: Exception) {
            // unreadable intent data leaves the uri unset
        }

        val type = intent.type
        val bundle = intent.extras
        startPlayback(uri, type, bundle?.getString("serviceType"))
    }

    /**
     * Moves playback back onto the local screen. Play is disabled and the layout detached, then
     * configureLayout(true) inflates the local layout and drops the secondary display.
     * attachPlayer reattaches the service, and PlayerActionRunnable(this, 1) runs 100 ms later.
     */
    fun detachPlayer() {
        if (playerService == null) return
        BillingUtils.logAnalyticsEvent(this, "unregister_player")
        playerService?.let { s ->
            s.setPlayEnabled(false)
            s.detachVideoLayout()
            serviceRegistered = false
        }
        configureLayout(true)
        attachPlayer()
        messageHandler?.postDelayed(PlayerActionRunnable(this, 1), 100L)
    }

    /**
     * Tears down in a fixed order: the service is detached, its view and stream listener are
     * cleared, then the binding is released. stopPlayback is called last on the saved reference,
     * because playerService is already null by then. finishing is set before leaving; a cast
     * receiver finishes at once, other services wait for BillingManager.whenReady.
     */
    fun closePlayer() {
        BillingUtils.logAnalyticsEvent(this, "close_player")
        val service = playerService
        if (service != null) {
            BillingUtils.logAnalyticsEvent(this, "unregister_player")
            this.playerService?.let { s ->
                s.setPlayEnabled(false)
                s.detachVideoLayout()
                serviceRegistered = false
            }
            this.playerService?.let { s ->
                s.attachView(null)
                if (s is TorrentPlaybackService) {
                    s.setStreamListener(null)
                }
            }
            this.playerService = null
            if (serviceBound) {
                unbindService(serviceConnection)
                serviceBound = false
            }
        }
        service?.stopPlayback()
        finishing = true
        // Only the cast receiver service calls finish here; other services hand the rest to
        // PlayerAdsCallback(this, 2).
        if (service is CastReceiverPlaybackService) {
            finish()
        } else {
            BillingManager.whenReady(PlayerAdsCallback(this, 2))
        }
    }

    /**
     * Brightness on the 0 to 15 scale of the brightness seekbar. The first read converts the 0 to
     * 255 system setting: 128 / 255 * 15 = 7.53, which rounds to 8, and a missing setting gives
     * 0.01 * 15, which rounds to 0. Later reads scale the window's screenBrightness the same way.
     */
    val brightnessLevel: Int
        get() {
            val f: Float
            if (firstBrightnessRead) {
                firstBrightnessRead = false
                f = try {
                    Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255.0f
                } catch (e: Settings.SettingNotFoundException) {
                    0.01f
                }
            } else {
                f = window.attributes.screenBrightness
            }
            return (f * 15).roundToInt()
        }

    /**
     * Offers the torrent's media files for playback. No media file gives an error dialog, and
     * exactly one starts downloading with no extra selection. Two or more open a dialog listing
     * them in FileSizeComparator order.
     */
    fun showTorrentFileChooser(files: List<FileInfo>) {
        BillingUtils.logAnalyticsEvent(this, "got_torrent_files")

        val filtered = mutableListOf<FileInfo>()
        for (file in files) {
            if (StreamHashing.isMediaFile(file.filePath)) {
                filtered += file
            }
        }

        // Only files accepted by isMediaFile reach the sort, so the empty case also covers
        // torrents with no video at all.
        val sorted = filtered.sortedWith(FileSizeComparator(5))
        if (sorted.isEmpty()) {
            io0(this).apply {
                t(R.string.err_title)
                p(R.string.err_no_video_file)
                s(R.string.close, PlayerDialogClickListener(this@PlayerActivity, 3))
            }.v()
            return
        }

        if (sorted.size == 1) {
            val file0 = sorted[0]
            startTorrentDownload(file0.fileIndex, emptySet())
            return
        }

        // Preselection reuses the file indexes stored in TorrentStorage for this torrent hash;
        // when none are found, every listed file starts selected.
        val service = playerService as? TorrentPlaybackService
        val sessionMedia = service?.streamSession?.torrent?.hash
            ?.let { TorrentStorage.findSessionByHash(it) }
            ?.items
            ?.let { items -> LinkedHashSet(items.map { (it as MediaStorageImpl).fileInfo.fileIndex }) }
            ?.takeIf { it.isNotEmpty() }

        // This one mutable set is shared by the adapter, the select all and none buttons,
        // PlayerSetupParams and the watch later action. A change made through any of them is seen
        // by all the others.
        val preselected = sessionMedia ?: LinkedHashSet(sorted.map { it.fileIndex })

        val builder = io0(this)
        val view = layoutInflater.inflate(R.layout.list_torrentfile, null)
        builder.u(view)
        builder.o(true)
        (builder.A as DialogParams).cancelListener = CancelClickHandler(1, this)
        builder.s(R.string.watch_later, DialogActionListener(this, preselected, 3))

        // The dialog is created before the list is wired so PlayerSetupParams can hold it.
        val dialog = builder.k()
        val list = view.findViewById<RecyclerView>(R.id.list_torrent_files)
        val selectAll = view.findViewById<Button>(R.id.select_all_button)
        val selectNone = view.findViewById<Button>(R.id.select_none_button)

        val checkedState = PlayerSetupParams(dialog, this, preselected)
        val adapter = FileSelectionAdapter(checkedState, sorted, preselected)

        list.setHasFixedSize(true)
        list.setLayoutManager(LinearLayoutManager(MyApplication.appContext))
        list.setAdapter(adapter)

        val selectionHandler = VideoSelectionClickListener(preselected, sorted, adapter, 1)
        selectAll.setOnClickListener(selectionHandler)
        selectNone.setOnClickListener(ClearSelectionClickListener(preselected, adapter, 1))

        dialog.show()
    }

    /**
     * Queues message 3 after the given delay in milliseconds; showInfo cancels a pending one.
     */
    fun scheduleInfoHide(duration: Int) {
        messageHandler?.sendEmptyMessageDelayed(3, duration.toLong())
    }

    /**
     * Hides the controls and system bars. It does nothing if the controls are already hidden, or
     * in remote mode without a secondary display. The insets controller is chosen by SDK level: 30
     * and up, 26 and up, 23 and up, or the legacy one.
     */
    fun hideOverlay(withoutAnimation: Boolean) {
        if (!controlsVisible) return
        if (remoteMode && secondaryDisplay == null) return
        val window = window
        val keyboardController = SoftKeyboardController(window.decorView)
        val controller = if (Build.VERSION.SDK_INT >= 30) {
            ApiLevel30Controller(WindowInsetsHelper.getInsetsController(window), keyboardController).also {
                it.window = window
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            ApiLevel26Controller(window, keyboardController)
        } else if (Build.VERSION.SDK_INT >= 23) {
            ApiLevel23Controller(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
        controller.hideSystemBars()
        statusText.visibility = View.GONE
        // Saved so showOverlay can return focus to the same control.
        lastFocusedView = currentFocus
        controlsVisible = false
        messageHandler?.removeMessages(2)
        // With withoutAnimation set, fade stays null and the views are only made invisible.
        val fade = if (!withoutAnimation) {
            AnimationUtils.loadAnimation(this, android.R.anim.fade_out).apply {
                setAnimationListener(AnimationEndListener())
            }
        } else {
            null
        }
        // With a secondary display only its background is faded. Otherwise each local control is
        // faded and set INVISIBLE, which keeps its space in the layout.
        if (secondaryDisplay == null) {
            if (!withoutAnimation) {
                overlayBottom.startAnimation(fade)
                overlayHeader.startAnimation(fade)
                overlayGradient.startAnimation(fade)
                playButton.startAnimation(fade)
                forwardButton.startAnimation(fade)
                backwardButton.startAnimation(fade)
            }
            overlayBottom.visibility = View.INVISIBLE
            overlayHeader.visibility = View.INVISIBLE
            overlayGradient.visibility = View.INVISIBLE
            playButton.visibility = View.INVISIBLE
            forwardButton.visibility = View.INVISIBLE
            backwardButton.visibility = View.INVISIBLE
            bufferingProgress.visibility = View.INVISIBLE
        } else {
            if (!withoutAnimation) {
                overlayBackground?.startAnimation(fade)
            }
            overlayBackground?.visibility = View.INVISIBLE
        }
        // An open volume or brightness overlay is closed together with the controls.
        if (volumeMode != 3) {
            hideVolumeOverlay(withoutAnimation)
        }
    }

    fun hideVolumeOverlay(withoutAnimation: Boolean) {
        if (!withoutAnimation) {
            overlayVolume.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out))
        }
        overlayVolume.visibility = View.INVISIBLE
        volumeMode = 3
    }

    /**
     * Decides between local and remote playback and rebuilds the layout. forceLocal or the
     * forceLocalView extra drops any secondary display. Otherwise the presentation service's view
     * is used, or, unless prefer_clone is set, a SecondaryPresentation on the selected route's
     * presentation display. Every view field is bound again after setContentView, so a view
     * reference kept from before the call belongs to the old layout.
     */
    fun configureLayout(forceLocal: Boolean) {
        val prefs = getSharedPreferences(PreferenceHostState.getPreferencesName(this), 0)
        var preferLocal = prefs.getBoolean("prefer_clone", false)
        if (intent.getBooleanExtra("forceLocalView", false) || forceLocal) {
            secondaryDisplay = null
            preferLocal = true
        } else {
            secondaryDisplay = (RemoteDisplayService.getInstance() as? PresentationService)?.displayView
        }

        if (secondaryDisplay == null && !preferLocal) {
            val route = Router.getInstance(MyApplication.appContext).getSelectedRoute()

            val display = route.presentationDisplay
            if (display != null && display.isValid) {
                Log.i("PlayerActivity", "Showing presentation on display: $display")
                val presentation = SecondaryPresentation(this, display)
                secondaryDisplay = presentation
                presentation.setOnDismissListener(DismissListener(1, this))
                // The display can disappear between the validity check and show. The presentation
                // is then dropped and playback stays local.
                try {
                    (secondaryDisplay as SecondaryPresentation).show()
                } catch (e: Exception) {
                    Log.i("PlayerActivity", "Couldn't show presentation!  Display was removed in the meantime.", e)
                    secondaryDisplay = null
                }
            } else {
                Log.i("PlayerActivity", "No secondary display detected")
            }
        }

        val cast = castSession
        // forceLocal overrides both an active cast session and a secondary display.
        remoteMode =
            (cast != null && ActionBarController.isCastActive(cast) || (secondaryDisplay != null)) &&
                !forceLocal

        // Remote mode leaves the orientation unspecified (-1) and calls setPlaybackVisible(false)
        // on the secondary display. Local playback is locked to sensor landscape (6).
        requestedOrientation = if (remoteMode) {
            secondaryDisplay?.setPlaybackVisible(false)
            -1
        } else {
            6
        }

        val window = window
        val keyboardController = SoftKeyboardController(window.decorView)
        val controller = if (Build.VERSION.SDK_INT >= 30) {
            ApiLevel30Controller(WindowInsetsHelper.getInsetsController(window), keyboardController).also {
                it.window = window
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            ApiLevel26Controller(window, keyboardController)
        } else if (Build.VERSION.SDK_INT >= 23) {
            ApiLevel23Controller(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
        controller.hideSystemBars()

        // The view lookups below assume both layouts define these ids.
        setContentView(if (remoteMode) R.layout.activity_remote else R.layout.activity_player)
        statusText = findViewById(R.id.player_overlay_status_text)
        bufferingProgress = findViewById(R.id.bufferingProgress)
        playButton = findViewById(R.id.player_overlay_play)
        forwardButton = findViewById(R.id.player_overlay_forward)
        backwardButton = findViewById(R.id.player_overlay_backward)
        infoTextView = findViewById(R.id.player_overlay_info)
        overlayGradient = findViewById(R.id.player_overlay_gradient)
        overlayHeader = findViewById(R.id.player_overlay_header)
        overlayBottom = findViewById(R.id.player_overlay_bottom)
        seekbar = findViewById(R.id.player_overlay_seekbar)
        timeTextView = findViewById(R.id.player_overlay_time)
        titleTextView = findViewById(R.id.player_overlay_title)
        subtitlesButton = findViewById(R.id.player_overlay_subtitles)
        screenSizeButton = findViewById(R.id.player_overlay_size)
        overlayVolume = findViewById(R.id.volume_brightness_overlay)
        volumeImage = findViewById(R.id.volume_brightness_img)
        volumeSeek = findViewById(R.id.volume_brightness_seek)
        moreButton = findViewById(R.id.player_overlay_more)
        videoLayout = findViewById(R.id.video_layout)
        castButton = findViewById(R.id.player_overlay_cast)

        // Outside television UI mode (type 4), the cast button gets the cast route selector and is
        // registered with MediaRouterHelper. On television it is hidden further down.
        val uiManager = MyApplication.appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        if (uiManager == null || uiManager.currentModeType != 4) {
            val applicationContext = applicationContext
            val button = castButton
            ParcelReader.checkMainThread("Must be called from the main thread.")
            ParcelReader.checkMainThread("Must be called from the main thread.")
            val castContextWrapper = CastContext.getInstance(applicationContext)
            if (castContextWrapper != null) {
                val selector = castContextWrapper.getRouteSelector()
                if (selector != null) {
                    button.setRouteSelector(selector)
                }
            }
            // The button is held by a WeakReference under the helper's lock, so the shared list
            // does not keep it alive once the layout is replaced.
            synchronized(MediaRouterHelper.lock) {
                MediaRouterHelper.buttons.add(WeakReference(button))
            }
            UsageLogger.log(FeatureUsage.CAST_DEFAULT_MEDIA_ROUTER_DIALOG)
        }

        if (secondaryDisplay != null) {
            overlayBackground = findViewById(R.id.player_overlay_background)
        }

        val castSession2 = castSession
        if (castSession2 != null && ActionBarController.isCastActive(castSession2)) {
            screenSizeButton.visibility = View.GONE
        }

        val bgColor = ColorResolver.getColor(this, R.color.seekbar_background)
        val progColor = ColorResolver.getColor(this, R.color.seekbar_progress)
        val secondaryColor = ColorResolver.getColor(this, R.color.seekbar_secondary)
        val bgDrawable = ColorDrawable(bgColor)
        // Gravity 3 (left) and orientation 1 (horizontal) clip the progress color from the left
        // edge in proportion to the seekbar level.
        val progressDrawable = ClipDrawable(ColorDrawable(progColor), 3, 1)
        // The layers are background, timeline, progress, so the loop finds the TimelineDrawable at
        // index 1 and stores it for updateControls.
        val layers = arrayOf<Drawable>(bgDrawable, TimelineDrawable(secondaryColor), progressDrawable)
        val layerDrawable = TimelineLayerDrawable(layers).apply {
            var index = 0
            while (index < numberOfLayers) {
                if (getDrawable(index) is TimelineDrawable) {
                    timelineDrawable = getDrawable(index) as TimelineDrawable
                    break
                }
                ++index
            }
        }
        seekbarDrawable = layerDrawable
        seekbar.setProgressDrawable(layerDrawable)

        // All six controls share PlayerControlsClickListener, told apart by the number: 0 play, 1
        // forward, 2 backward, 3 screen size, 4 subtitles, 5 more.
        playButton.setOnClickListener(PlayerControlsClickListener(this, 0))
        forwardButton.setOnClickListener(PlayerControlsClickListener(this, 1))
        backwardButton.setOnClickListener(PlayerControlsClickListener(this, 2))
        seekbar.setOnSeekBarChangeListener(PlayerSeekBarListener(0, this))
        seekbar.setOnKeyListener(SeekBarKeyListener(1, this))
        gestureDetector = PlayerGestureListener(this)
        screenSizeButton.setOnClickListener(PlayerControlsClickListener(this, 3))
        subtitlesButton.setOnClickListener(PlayerControlsClickListener(this, 4))
        moreButton.setOnClickListener(PlayerControlsClickListener(this, 5))

        val uiManager2 = MyApplication.appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        if (uiManager2 != null && uiManager2.currentModeType == 4) {
            castButton.visibility = View.GONE
        }

        // Set last, so the input handlers act only once every view field is bound.
        layoutReady = true
    }

    /**
     * Keeps the screen on only when asked to and no cast session is active; the view flag is
     * written only when it changes.
     */
    fun setKeepScreenOn(keepScreenOn: Boolean) {
        val cast = castSession
        val forceOn = keepScreenOn && (cast == null || !ActionBarController.isCastActive(cast))
        if (videoLayout.keepScreenOn != forceOn) {
            videoLayout.keepScreenOn = forceOn
        }
    }

    /**
     * When isReady is true the service is paused, otherwise resumed. The pending message 2 is
     * cancelled first.
     */
    fun togglePlayPause() {
        val playerService = playerService ?: return
        messageHandler?.removeMessages(2)
        if (playerService.isReady) {
            playerService.pausePlayback()
        } else {
            playerService.resumePlayback()
        }
    }

    /**
     * Gives the service the secondary display's video layout when there is one, else the local
     * layout. It then applies the current scaleType and sends message 4. Torrent and cast receiver
     * services are excluded from the one-time PlayerAdsCallback(this, 3); for torrents,
     * startTorrentDownload issues it.
     */
    fun attachPlayer() {
        BillingUtils.logAnalyticsEvent(this, "register_player")
        val playerService = playerService ?: return
        val display = secondaryDisplay
        val videoTarget = if (display == null) videoLayout else display.getVideoLayout()
        playerService.attachVideoLayout(videoTarget)
        applyScaleType()
        messageHandler?.sendEmptyMessage(4)
        serviceRegistered = true
        if (playerService !is TorrentPlaybackService && playerService !is CastReceiverPlaybackService && !startReported) {
            startReported = true
            BillingManager.whenReady(PlayerAdsCallback(this, 3))
        }
    }

    /**
     * Shows the text on the secondary display and locally, and cancels a pending message 3 so an
     * earlier scheduleInfoHide no longer applies.
     */
    fun showInfo(info: String) {
        secondaryDisplay?.showInfo(info)
        infoTextView.visibility = View.VISIBLE
        infoTextView.text = info
        messageHandler?.removeMessages(3)
    }

    /**
     * Shows the controls unless the layout is not ready or the activity is in picture-in-picture
     * on API 24 and up. The overlay views and saved focus are restored only on the change from
     * hidden to shown; updateControls runs on every call.
     */
    fun showOverlay() {
        if (!layoutReady) return
        if (Build.VERSION.SDK_INT >= 24 && PipCompat.isInPictureInPicture(this)) return
        val window = window
        val keyboardController = SoftKeyboardController(window.decorView)
        val controller = if (Build.VERSION.SDK_INT >= 30) {
            ApiLevel30Controller(WindowInsetsHelper.getInsetsController(window), keyboardController).also {
                it.window = window
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            ApiLevel26Controller(window, keyboardController)
        } else if (Build.VERSION.SDK_INT >= 23) {
            ApiLevel23Controller(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
        controller.setSystemBarsBehavior(2)
        messageHandler?.removeMessages(2)
        val hadControls = controlsVisible
        if (!hadControls) {
            controlsVisible = true
            if (secondaryDisplay == null) {
                overlayBottom.visibility = View.VISIBLE
                overlayHeader.visibility = View.VISIBLE
                overlayGradient.visibility = View.VISIBLE
            } else {
                overlayBackground?.visibility = View.VISIBLE
            }
        }
        updateControls()
        if (!hadControls) {
            lastFocusedView?.requestFocus()
        }
    }

    /**
     * Shows the controls and queues message 2 after 4000 ms; another call before then adds another
     * message after the earlier one was removed by showOverlay.
     */
    fun showOverlayTimeout() {
        showOverlay()
        messageHandler?.sendEmptyMessageDelayed(2, 4000)
    }

    /**
     * Mode 1 binds the shared seekbar to the music stream volume, 0 to maxVolume, and mode 2 to
     * brightness, 0 to 15. Mode 3 is the hidden state and is ignored.
     */
    fun showVolumeOverlay(mode: Int) {
        if (mode == 3) return
        volumeMode = mode
        if (mode == 1) {
            volumeImage.setImageResource(R.drawable.ic_volume_up_white_24dp)
            volumeSeek.max = maxVolume
            volumeSeek.setOnSeekBarChangeListener(PlayerSeekBarListener(1, this))
            volumeSeek.progress = audioManager.getStreamVolume(3)
        } else if (mode == 2) {
            volumeImage.setImageResource(R.drawable.ic_wb_sunny_white_24dp)
            volumeSeek.max = 15
            volumeSeek.setOnSeekBarChangeListener(PlayerSeekBarListener(2, this))
            volumeSeek.progress = brightnessLevel
        }
        overlayVolume.visibility = View.VISIBLE
    }

    /**
     * Starts downloading a torrent file. A non-null fileIndex first selects that file together
     * with the preselected ones. With no stream session only the one-time PlayerAdsCallback runs,
     * and a session with no selected file throws IllegalStateException.
     */
    fun startTorrentDownload(fileIndex: Int?, preselectedFiles: Set<Int>) {
        val torrent = playerService as? TorrentPlaybackService ?: return

        if (fileIndex != null) {
            torrent.streamSession?.selectFiles(fileIndex, preselectedFiles)
        }

        val session = torrent.streamSession
        if (session != null) {
            // The file info is read twice, once for the analytics event and service fields and
            // once for the disk setup; both reads throw if no file is selected.
            val fileInfo = session.fileInfo ?: throw IllegalStateException("started without selecting a file")
            val params = mapOf(
                "torrent_hash" to session.torrent.hash,
                "file_index" to fileInfo.fileIndex.toString(),
            )
            val bundle = Bundle()
            for ((key, value) in params) {
                bundle.putString(key, value)
            }
            // Logs start_download to Firebase with the torrent hash and file index as string
            // parameters.
            FirebaseAnalytics.getInstance(torrent).logEvent("start_download", bundle)
            torrent.apply {
                downloadActive = true
                downloadStartedAt = System.currentTimeMillis()
                downloadRequested = true
                pendingRange = MappedRange(fileInfo.fileSize - 1, 0)
            }

            val info = session.fileInfo ?: throw IllegalStateException("started without selecting a file")
            val saveDirectory = session.torrent.saveDirectory
            val listeners = session.playbackListeners
            // With no save directory each listener is sent error 2, and with too little free space
            // error 1. In both cases no download starts, but the service fields below are still
            // reset.
            if (saveDirectory == null) {
                listeners.forEach { (it as TorrentPlaybackService).reportError(2, "") }
            } else {
                // The cache file is the torrent's relative file path under the save directory,
                // which is created if it is missing.
                session.cacheFile = File(saveDirectory, info.filePath)
                if (!saveDirectory.isDirectory) {
                    saveDirectory.mkdirs()
                }
                val stats = StatFs(saveDirectory.path)
                val blockSize = stats.blockSizeLong
                // Free bytes are available blocks times block size. For example, 1,000,000 blocks
                // of 4096 bytes gives 4,096,000,000 bytes, too little for a 5,000,000,000 byte
                // file.
                val available = stats.availableBlocksLong * blockSize
                if (available < session.fileSize) {
                    listeners.forEach { (it as TorrentPlaybackService).reportError(1, null) }
                } else {
                    session.window = PrefetchWindow(info, TorrentStreamSession.WHOLE_FILE_BLOCK)

                    // Indexes of pieces already marked PieceDone are collected before the download
                    // starts. They are posted as one DispatchRunnable afterwards, and only if
                    // there is at least one.
                    val completedPieces = mutableListOf<Int>()
                    session.torrent.pieces.forEachIndexed { index, state ->
                        if (state == PieceState.PieceDone) {
                            completedPieces.add(index)
                        }
                    }

                    // The session is positioned at 0 before the torrent download starts for this
                    // file index.
                    session.seekTo(0L)
                    session.torrent.startDownload(info.fileIndex)
                    if (completedPieces.isNotEmpty()) {
                        session.handler.post(DispatchRunnable(completedPieces, 12, session))
                    }
                }
            }

            // The service starts with an empty BlockSet, play disabled for BUFFERING, buffering at
            // 0 and resumeOnPrepare off. Storage is looked up from the file path under
            // baseDirectory when that is set.
            torrent.blocks = BlockSet()
            val mediaPath = torrent.baseDirectory
            if (mediaPath != null) {
                torrent.storage = TorrentStorage.findSessionForFile(File(mediaPath, fileInfo.filePath))
            }
            torrent.resumeOnPrepare = false
            torrent.disablePlay(BlockReason.BUFFERING)
            torrent.updateBuffering(0, true)
        }

        if (!startReported) {
            startReported = true
            BillingManager.whenReady(PlayerAdsCallback(this, 3))
        }
    }

    /**
     * Copies a status from the service onto the screen. It is ignored until a service is set and
     * its video layout registered.
     */
    fun updateForStatus(status: PlaybackState) {
        val service: BasePlaybackService = playerService ?: return
        if (!serviceRegistered) {
            return
        }

        val remoteDisplay = secondaryDisplay

        // Idle clears the status line; every other status takes the service's status text.
        statusText.text =
            if (status == PlaybackState.Idle) "" else service.getStatusText()
        when (status) {
            PlaybackState.Idle -> showOverlay()
            PlaybackState.Fetching -> {
                bufferingProgress.isIndeterminate = true
                remoteDisplay?.getBufferingProgress()?.isIndeterminate = true
                // For a torrent in Fetching, a DispatchRunnable is scheduled for 40 s after the
                // service's startTime. It is tagged with the service, so each Fetching update
                // replaces the pending one. Fifteen seconds after start the delay is 25000 ms;
                // past 40 s it runs at once.
                if (service is TorrentPlaybackService && service.startTime > 0L) {
                    val delay = maxOf(40000L - (System.currentTimeMillis() - service.startTime), 0L)
                    messageHandler?.removeCallbacksAndMessages(service)
                    messageHandler?.postAtTime(
                        DispatchRunnable(service, 5, this),
                        service,
                        SystemClock.uptimeMillis() + delay
                    )
                }
                showOverlay()
            }

            PlaybackState.Buffering -> {
                val remoteBar: ProgressBar? = remoteDisplay?.getBufferingProgress()
                // Zero percent shows an indeterminate bar. If the torrent has fewer than 5120
                // completed bytes more than 40 s after downloadStartedAt, the dead torrent warning
                // is added on a second line of the status text.
                if (service.bufferingPercent == 0) {
                    bufferingProgress.progress = 0
                    bufferingProgress.isIndeterminate = true
                    remoteBar?.isIndeterminate = true
                    if (service is TorrentPlaybackService) {
                        val session2 = service.streamSession
                        val info = session2?.fileInfo
                        val downloaded =
                            if (session2 != null && info != null) {
                                session2.torrent.getCompletedBytes(info.fileIndex)
                            } else {
                                0L
                            }
                        if (downloaded < 5120L && service.downloadStartedAt > 0L &&
                            System.currentTimeMillis() - service.downloadStartedAt > 40000L
                        ) {
                            statusText.text =
                                String.format(
                                    "%s\n%s",
                                    service.getStatusText(),
                                    getString(R.string.dead_torrent_warning)
                                )
                        }
                    }
                } else {
                    // Above zero both the local and remote bars become determinate on a 0 to 100
                    // scale.
                    bufferingProgress.isIndeterminate = false
                    if (bufferingProgress.max != 100) {
                        bufferingProgress.max = 100
                    }
                    FileUtils.setProgressValue(bufferingProgress, service.bufferingPercent)
                    remoteBar?.apply {
                        isIndeterminate = false
                        max = 100
                        FileUtils.setProgressValue(this, service.bufferingPercent)
                    }
                }
                showOverlay()
                setKeepScreenOn(true)
            }

            // A connected cast keeps the bar indeterminate even when Ready.
            PlaybackState.Ready -> {
                if (service.isCastConnected) {
                    bufferingProgress.isIndeterminate = true
                }
                showOverlay()
            }

            // The overlay timeout and keep-screen-on start only on entering Playing, using
            // wasPlaying from the previous call; later Playing updates only refresh the controls.
            PlaybackState.Playing -> {
                if (!wasPlaying) {
                    showOverlayTimeout()
                    setKeepScreenOn(true)
                }
                if (service.isCastConnected) {
                    bufferingProgress.isIndeterminate = true
                }
                updateControls()
            }

            PlaybackState.Error -> {
                // The error dialog shows the service's errorMessage, set through DialogParams, and
                // closes through PlayerDialogClickListener(this, 2).
                val errorDialog = io0(this)
                (errorDialog.A as DialogParams).message = service.errorMessage
                errorDialog.t(R.string.err_title)
                errorDialog.s(R.string.close, PlayerDialogClickListener(this, 2))
                errorDialog.o(false)
                errorDialog.k().show()
            }

            else -> {}
        }
        // Recorded after the when block, so the Playing branch compares against the previous
        // status.
        wasPlaying = status == PlaybackState.Playing

        // Playing and Buffering keep the screen on, subject to setKeepScreenOn's cast check; every
        // other status releases it.
        if (status == PlaybackState.Playing || status == PlaybackState.Buffering) {
            setKeepScreenOn(true)
        } else {
            setKeepScreenOn(false)
        }

        // The status line is hidden only while Playing or Ready on this device; while a cast is
        // connected it stays visible.
        if ((status == PlaybackState.Playing || status == PlaybackState.Ready) && !service.isCastConnected) {
            statusText.visibility = View.GONE
        } else {
            statusText.visibility = View.VISIBLE
        }
    }

    /**
     * Shared dead end for every URI startPlayback cannot handle; closing goes through
     * PlayerDialogClickListener(this, 4).
     */
    fun showUnsupportedError() {
        val dialog = io0(this).apply {
            p(R.string.err_unsupported_url)
            t(R.string.err_title)
            s(R.string.close, PlayerDialogClickListener(this@PlayerActivity, 4))
            o(false)
        }
        dialog.k().show()
    }

    /**
     * Refreshes buttons, buffering bar, seekbar, time and title from the service. It is skipped
     * while the controls are hidden, unless in remote mode. Three cases: Playing without cast
     * shows the transport buttons and focuses play if no focus is saved; any status but Ready, or
     * any cast, shows only the buffering bar and forgets saved focus; Ready without cast shows the
     * buttons without touching focus.
     */
    fun updateControls() {
        val service = playerService ?: return
        if (!controlsVisible && !remoteMode) {
            return
        }
        if (service.status == PlaybackState.Playing && !service.isCastConnected) {
            playButton.visibility = View.VISIBLE
            forwardButton.visibility = View.VISIBLE
            backwardButton.visibility = View.VISIBLE
            bufferingProgress.visibility = View.INVISIBLE
            bufferingProgress.progress = 0
            if (lastFocusedView == null) {
                playButton.requestFocus()
                lastFocusedView = playButton
            }
            secondaryDisplay?.getBufferingProgress()?.apply {
                visibility = View.INVISIBLE
                progress = 0
            }
        } else if (service.status != PlaybackState.Ready || service.isCastConnected) {
            playButton.visibility = View.INVISIBLE
            forwardButton.visibility = View.INVISIBLE
            backwardButton.visibility = View.INVISIBLE
            bufferingProgress.visibility = View.VISIBLE
            lastFocusedView = null
            if (secondaryDisplay != null && secondaryDisplay?.getBufferingProgress() != null) {
                secondaryDisplay?.getBufferingProgress()?.visibility = View.VISIBLE
                secondaryDisplay?.getBufferingProgress()?.bringToFront()
            }
        } else {
            playButton.visibility = View.VISIBLE
            forwardButton.visibility = View.VISIBLE
            backwardButton.visibility = View.VISIBLE
            bufferingProgress.visibility = View.INVISIBLE
            bufferingProgress.progress = 0
            if (secondaryDisplay != null && secondaryDisplay?.getBufferingProgress() != null) {
                secondaryDisplay?.getBufferingProgress()?.visibility = View.INVISIBLE
                secondaryDisplay?.getBufferingProgress()?.progress = 0
            }
        }

        // The icon follows isReady: pause when true, play otherwise.
        playButton.setImageResource(
            if (service.isReady) R.drawable.ic_pause_white_100dp else R.drawable.ic_play_arrow_white_100dp
        )
        // Position and duration are truncated to Int. The seekbar moves only when a positive
        // duration is known and the user is not dragging, and max is rewritten only when it
        // changes.
        val currentTime = service.currentPosition.toInt()
        val totalTime = service.duration.toInt()
        if (totalTime > 0 && !seekDragging) {
            seekbar.apply {
                if (max != totalTime) {
                    max = totalTime
                }
                progress = currentTime
            }
        }
        val layerDrawable = seekbarDrawable
        val mediaSource = service.getMediaSource()
        // The timeline layer is repainted with the service's current media source on every
        // refresh.
        layerDrawable.timelineDrawable?.apply {
            timeline = mediaSource
            invalidateSelf()
        }
        // A negative duration leaves the time text as it was. A zero duration with a position of
        // 65000 shows only the position, while 65000 of 120000 shows both, separated by a slash.
        if (totalTime >= 0) {
            val display = if (totalTime <= 0 && currentTime != 0) {
                String.format("%s", BillingUtils.formatDuration(currentTime.toLong()))
            } else {
                String.format(
                    "%s / %s",
                    BillingUtils.formatDuration(currentTime.toLong()),
                    BillingUtils.formatDuration(totalTime.toLong())
                )
            }
            timeTextView.text = display
        }

        val titleText = service.getMediaType()
        titleTextView.text = titleText
    }

    /**
     * Applies scaleType to the service and returns a label for display. The 16:9 and 4:3 labels
     * are literal and the others come from string resources. Without a service nothing is applied
     * and the label is empty.
     */
    fun applyScaleType(): String {
        val playerService = playerService ?: return ""
        return when (scaleType) {
            0 -> {
                playerService.setScaleType(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
                getString(R.string.surface_best_fit)
            }

            1 -> {
                playerService.setScaleType(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN)
                getString(R.string.surface_fit_screen)
            }

            2 -> {
                playerService.setScaleType(MediaPlayer.ScaleType.SURFACE_FILL)
                getString(R.string.surface_fill)
            }

            3 -> {
                playerService.setScaleType(MediaPlayer.ScaleType.SURFACE_16_9)
                "16:9"
            }

            4 -> {
                playerService.setScaleType(MediaPlayer.ScaleType.SURFACE_4_3)
                "4:3"
            }

            5 -> {
                playerService.setScaleType(MediaPlayer.ScaleType.SURFACE_ORIGINAL)
                getString(R.string.surface_original)
            }

            else -> ""
        }
    }

    /**
     * Returns true when the running service has no URI or the same one as currentUri. Otherwise it
     * shows a dialog offering to close the other playback and returns false.
     */
    fun checkNoOtherMedia(service: BasePlaybackService): Boolean {
        val otherUri = service.uri
        if (otherUri == null || otherUri == currentUri) {
            return true
        }
        io0(this).apply {
            t(R.string.err_title)
            p(R.string.another_media_is_playing)
            o(false)
            q(R.string.cancel, PlayerDialogClickListener(this@PlayerActivity, 0))
            s(R.string.close_other_playback, DialogActionListener(this@PlayerActivity, service, 2))
        }.v()
        return false
    }

    /**
     * Playing locally or on a SecondaryPresentation, back closes the player when there is no
     * service, a file or URI service, or a torrent whose stored media state is not a
     * PlaybackIntentAction. In every other case, outside remote mode play is disabled and the
     * video layout detached before the default back handling.
     */
    override fun onBackPressed() {
        val presentation = secondaryDisplay
        val castState = castSession
        if ((presentation == null && (castState == null || !ActionBarController.isCastActive(castState)))
            || (presentation is SecondaryPresentation)
        ) {
            val service = playerService
            if (service == null || service is FilePlaybackService || service is UriPlaybackService) {
                closePlayer()
                return
            }
            if (service is TorrentPlaybackService) {
                val media = service.storage as MediaStorageImpl?
                if (media?.state !is PlaybackIntentAction) {
                    closePlayer()
                    return
                }
            }
        }
        if (!remoteMode) {
            playerService?.setPlayEnabled(false)
            playerService?.detachVideoLayout()
        }
        super.onBackPressed()
    }

    /**
     * Once the layout is ready, the VLC player's video surfaces are updated and the controls
     * refreshed after each configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!layoutReady) return
        val player = playerService?.player
        (player as? VlcPlayer)?.mediaPlayer?.updateVideoSurfaces()
        updateControls()
    }

    /**
     * Sets up the message handler and audio. Outside television mode PlayerAdsCallback(this, 0) is
     * queued on the main thread. On television the receiver context's listener is set to
     * castListener and the layout is built immediately. PlayerAdsCallback(this, 1) is queued
     * through BillingManager in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)

        messageHandler = PlayerHandler(0, this)
        // The music stream, so the hardware volume keys adjust playback volume.
        volumeControlStream = AudioManager.STREAM_MUSIC
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Stream 3 is the music stream, the same one volumeControlStream is set to.
        maxVolume = audioManager.getStreamMaxVolume(3)
        finishing = false
        val uiManager = MyApplication.appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        if (uiManager == null || uiManager.currentModeType != 4) {
            ActionBarController.runOnMain(PlayerAdsCallback(this, 0))
        } else {
            castContext = SessionHolder.instance
            if (castContext != null) {
                val token = SessionHolder.sessionToken
                if (token != null) {
                    val receiverContext = token.z as com.google.android.gms.internal.cast_tv.c_2
                    receiverContext.c = castListener
                }
            }
            configureLayout(false)
        }
        startReported = false
        BillingManager.whenReady(PlayerAdsCallback(this, 1))
    }

    /**
     * A SecondaryPresentation belongs to this activity and is dismissed. The presentation
     * service's SecondaryDisplay stays; if the activity is closing it gets playback visible again
     * and shows the remote display ready message.
     */
    public override fun onDestroy() {
        super.onDestroy()
        uiHandler.removeCallbacksAndMessages(null)
        messageHandler?.removeCallbacksAndMessages(null)
        secondaryDisplay?.let { display ->
            if (display !is SecondaryDisplay) {
                (display as SecondaryPresentation).dismiss()
                secondaryDisplay = null
            }
        }
        if (secondaryDisplay != null && secondaryDisplay is SecondaryDisplay && finishing) {
            val display = secondaryDisplay as SecondaryDisplay
            display.setPlaybackVisible(true)
            val message = getString(R.string.remote_display_ready)
            MediaSource.showMessage(message)
        }
        // The service is told to drop its view so it does not point at this destroyed activity.
        playerService?.attachView(null)
        playerService = null
    }

    /**
     * Before the layout is ready every key is consumed, and in remote mode keys go straight to the
     * default handling. Outside television mode, keys 24 and 25 step the volume seekbar by one
     * within 0 to maxVolume, opening the volume overlay if needed. Keys 85, 126 and 127 toggle
     * playback and still pass on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!layoutReady) return true
        if (remoteMode) {
            return super.onKeyDown(keyCode, event)
        }

        val uiManager = MyApplication.appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        val onTv = uiManager != null && uiManager.currentModeType == 4

        if (!onTv) {
            if (keyCode == 24) {
                if (volumeMode == 3) {
                    showVolumeOverlay(1)
                }
                if (volumeSeek.progress < maxVolume) {
                    volumeSeek.progress++
                }
                showOverlay()
                return true
            } else if (keyCode == 25) {
                if (volumeMode == 3) {
                    showVolumeOverlay(1)
                }
                if (volumeSeek.progress > 0) {
                    volumeSeek.progress--
                }
                showOverlay()
                return true
            }
        }

        val status = playerService?.status
        when (keyCode) {
            85, 126, 127 -> {
                togglePlayPause()
                return super.onKeyDown(keyCode, event)
            }

            19, 20, 21, 22 -> {
                // Returning true while the controls are hidden keeps these keys from moving focus;
                // once the controls are visible they return false and normal focus navigation
                // applies.
                val consumed = !controlsVisible
                if (status == PlaybackState.Playing) {
                    showOverlayTimeout()
                }
                return consumed
            }

            // enter and select keys act on the focused control
            23, 66, 96, 109, 160 -> {}

            else -> {
                if (status == PlaybackState.Playing) {
                    showOverlayTimeout()
                }
                return super.onKeyDown(keyCode, event)
            }
        }
        // A select key with focus saved on play while the controls are hidden toggles playback;
        // otherwise it only brings the controls back during playback. The key is consumed either
        // way.
        if (lastFocusedView == playButton && !controlsVisible) {
            togglePlayPause()
        } else {
            if (status == PlaybackState.Playing) {
                showOverlayTimeout()
            }
        }
        return true
    }

    /**
     * The new intent only replaces the stored one; handleIntent reads it from there.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Applies the current status again so the overlay matches the new picture-in-picture state;
     * showOverlay does nothing while in picture-in-picture.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val playerService = playerService ?: return
        updateForStatus(playerService.status)
    }

    /**
     * When the process is at least STARTED and the service is not yet foreground, the service is
     * marked foreground and a PlaybackNotificationBuilder is queued on its command queue.
     * PlayerActionRunnable(this, 0) follows after 300 ms on uiHandler, which onStop cancels.
     */
    override fun onStart() {
        super.onStart()
        if (finishing) return
        val service = playerService
        if (service != null && ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !service.foreground) {
            service.foreground = true
            val notificationBuilder = PlaybackNotificationBuilder(service, true)
            service.commandQueue.runThrottled(false, notificationBuilder)
        }
        uiHandler.postDelayed(PlayerActionRunnable(this, 0), 300)
    }

    /**
     * A cast receiver service is closed outright. For other services the layout is detached, view
     * and stream listener are cleared, and the binding is released. Play is disabled only when
     * keepPlaying is true, which is when no cast session is active.
     */
    override fun onStop() {
        uiHandler.removeCallbacksAndMessages(null)
        val mediaRouter = Router.getInstance(MyApplication.appContext)
        mediaRouter.removeCallback(routerCallback)
        if (playerService is CastReceiverPlaybackService) {
            closePlayer()
        } else {
            val cast = castSession
            val keepPlaying = !(cast != null && ActionBarController.isCastActive(cast))
            if (playerService != null) {
                BillingUtils.logAnalyticsEvent(this, "unregister_player")
                playerService?.let { service ->
                    if (keepPlaying) {
                        service.setPlayEnabled(false)
                    }
                    service.detachVideoLayout()
                    serviceRegistered = false
                }
                playerService?.let { service ->
                    service.attachView(null)
                    if (service is TorrentPlaybackService) {
                        service.setStreamListener(null)
                    }
                }
                playerService = null
                if (serviceBound) {
                    unbindService(serviceConnection)
                    serviceBound = false
                }
            }
        }
        super.onStop()
    }

    /**
     * Every touch is consumed. On a finger lift during a gesture, type 1 finishes a seek and type
     * 2 a volume or brightness change with the final scroll delta, then the type resets to 0. All
     * other events go to the gesture detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!layoutReady) return true
        if (playerService == null) return true
        val handler = gestureDetector
        val gesture = handler.gestureType
        // finish a running seek or volume/brightness gesture when the finger lifts
        if (event.action == 1 && gesture != 0) {
            when (gesture) {
                1 -> handler.seekBy(handler.scrollDelta, true)
                2 ->
                    handler.adjustVolumeBrightness(handler.scrollDelta, handler.startCoord, true)
                else -> {}
            }
            handler.gestureType = 0
            return true
        }
        handler.detector.onTouchEvent(event)
        return true
    }

    /**
     * Once the layout is ready, any trackball movement only shows the controls.
     */
    override fun onTrackballEvent(event: MotionEvent): Boolean {
        if (!layoutReady) return true
        showOverlay()
        return true
    }
}
