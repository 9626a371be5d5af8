/*
 * Base Android service that owns one player, either local VLC or one of two cast players, and
 * mirrors its state into a media session, a notification and audio focus. onCreate sets up the
 * cast session manager, notification channel, broadcast receiver and media session, and
 * recreatePlayer picks which player to build. Player callbacks such as onPlay and onProgress feed
 * setStatus, which updates the media session and passes work to the throttled queues. Playback is
 * gated by enabledReasons: play and pause reach the player only while it holds every BlockReason
 * value, and otherwise only playWhenReady is recorded for enablePlay to act on. releasePlayer
 * saves track, position and subtitle settings either to storage or to an in-memory map keyed by
 * uri, and restoreStateAsync reads them back from the same place.
 */
package app.playback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.SessionCallback
import android.util.Log
import android.widget.Toast

import com.rentevan.MyApplication
import com.rentevan.R
import com.rentevan.gui.player.PlayerActivity
import com.rentevan.playback.FilePlaybackService
import com.rentevan.playback.TorrentPlaybackService
import com.rentevan.playback.UriPlaybackService

import app.cast.CastContext
import app.cast.CastManager
import app.cast.SessionManager

import app.player2.BasePlayer
import app.player2.CastPlayer
import app.player2.CommonPlayer
import app.player2.PlaybackListener
import app.player2.VlcPlayer
import app.player2.VlcPlayer2

import proxy.MediaSource

import app.playback.PlaybackNotificationBuilder

import app.tasks.ProtoMessage5

import app.resource.HandlerQueue
import app.resource.MappedRange
import app.resource.SubtitleSerializer
import app.resource.logAnalyticsEvent

import app.runnables.Task

import app.tv.SessionHolder

import actionbar.ActionBarController

import vlcsetup.LibVlcProvider

import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import player.dto.PlayerSettings

import app.recentvideos.RecentVideo
import app.recentvideos.PlaybackSettings
import app.recentvideos.TorrentStorage
import app.recentvideos.MediaStorageImpl

import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

import preference.PreferenceHostState

const val CHANNEL_PLAYBACK_ID = "playbackNotification"

/**
 * Base actions for the media session; updateMediaSession adds ACTION_PLAY when Ready or
 * ACTION_PAUSE when Playing.
 */
private const val PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE or
                                     PlaybackStateCompat.ACTION_SEEK_TO

abstract class BasePlaybackService : Service(), PlaybackListener, AudioManager.OnAudioFocusChangeListener {
  @JvmField val tag: String = BasePlaybackService::class.java.name
  @JvmField val serviceId = 1
  @JvmField var binder: ServiceBinder? = ServiceBinder(this)
  @JvmField var status = PlaybackState.Idle
  @JvmField var storage: RecentVideo? = null
  @JvmField var errorMessage: String? = null
  @JvmField var playerView: PlayerScreen? = null

  /**
   * -1 means nothing is saved; otherwise it holds the player's getState() value captured on a
   * duckable focus loss and handed back on focus gain.
   */
  @JvmField var savedAudioFocus = -1
  /**
   * Guards setAudioFocus so that focus is requested at most once and abandoned only while it is
   * held.
   */
  @JvmField var audioFocusHeld = false
  @JvmField var bufferingPercent = 0
  /**
   * Set on a transient focus loss so that the next focus gain adds AUDIO_FOCUS back to
   * enabledReasons.
   */
  @JvmField var resumeAfterFocusLoss = false
  /**
   * Remembers whether playback should start once every block reason is enabled again; enablePlay
   * reads it.
   */
  @JvmField var playWhenReady = false
  @JvmField var foreground = false
  /**
   * Once true, setStatus, stopPlayback and showCastError return early, and updateMediaSession
   * reports STATE_NONE.
   */
  @JvmField var released = false

  @JvmField var uri: String? = null
  @JvmField var mimeType: String? = null
  @JvmField var serviceType: String? = null
  @JvmField var notificationManager: NotificationManager? = null
  @JvmField var sessionManager: SessionManager? = null
  @JvmField var player: BasePlayer? = null
  /**
   * Stays false until the first onPlay, so addSubtitleFile queues work in eventQueue.pending
   * instead of calling the player; recreatePlayer resets it.
   */
  @JvmField var prepared = false
  @JvmField var notification: Notification? = null
  @JvmField var notificationBuilder: androidx.core.app.NotificationCompat.Builder? = null
  @JvmField var mediaSession: MediaSessionCompat? = null
  /**
   * Last buffering percent passed to setVolume; recreatePlayer hands it to a new player, and
   * enabling BUFFERING clears it.
   */
  @JvmField var pendingProgress: Int? = null
  /**
   * Set by showCastError when no view is attached; attachView consumes it and refreshes the
   * player.
   */
  @JvmField var pendingPlay = false
  /**
   * -1 until the first onStartCommand records the wall-clock start time.
   */
  @JvmField var startTime = -1.toLong()
  /**
   * Last whole second of position seen by onStop, so a forced status refresh happens once per
   * second at most.
   */
  @JvmField var lastSecond = -1.toLong()

  /**
   * Playing is allowed only when this set equals BlockReason.values().toSet(), and set equality
   * ignores order. The set starts without CAN_PLAY, so enablePlay(CAN_PLAY), for example through
   * setPlayEnabled(true), must run before pause or resume reach the player.
   */
  @JvmField val enabledReasons =
    linkedSetOf(BlockReason.BUFFERING, BlockReason.AUDIO_FOCUS, BlockReason.ADS)

  /**
   * commandQueue receives notification builds from setStatus, and its payload handler is cleared
   * in onDestroy; statusQueue receives a status Task on every setStatus call.
   */
  @JvmField val commandQueue = SubtitleSerializer(0)
  @JvmField val statusQueue = SubtitleSerializer(0)
  /**
   * Holds tasks queued before the player is prepared, which onPlay runs; recreatePlayer and
   * onDestroy clear its handler and scheduled flag.
   */
  @JvmField val eventQueue = HandlerQueue(0)

  @JvmField val headsetReceiver = ProtoMessage5(5, this)
  @JvmField val sessionCallback = SessionCallback(1, this)
  @JvmField val resourceCallback = CastSessionListener(this)

  open val isFileSource: Boolean get() = this is FilePlaybackService
  /**
   * True only when the player is a CommonPlayer whose controller's cast manager reports a
   * connection; false for any other player or none.
   */
  val isCastConnected: Boolean get() = (player as? CommonPlayer)?.let { it.getController().castManager.isConnected } ?: false

  val isReady: Boolean get() = player?.isPlaying ?: false

  /**
   * Position and duration fall back to 0 when no player exists; duration reads the player's
   * getSeekPosition.
   */
  val currentPosition: Long get() = player?.getPosition() ?: 0.toLong()
  open val duration: Long get() = player?.getSeekPosition() ?: 0.toLong()
  val currentUri: String? get() = player?.getDeviceName()

  /**
   * Read from the default preferences on every access; "UTF-8" is used both when the key is
   * missing and when the stored value is null.
   */
  open val subtitleEncoding: String
    get() = getSharedPreferences(PreferenceHostState.getDefaultPreferencesName(this), Context.MODE_PRIVATE)
      .getString("subtitles_text_encoding", "UTF-8") ?: "UTF-8"

  abstract fun getMediaType(): String

  /**
   * Maps the flag to the CAN_PLAY reason and does nothing while no player exists.
   */
  fun setPlayEnabled(enabled: Boolean) {
    if (player == null)
      return

    val reason = BlockReason.CAN_PLAY

    if (!enabled)
      disablePlay(reason)
    else
      enablePlay(reason)
  }



  /**
   * Stores the message before changing status, so anything reacting to the Error status can
   * already read it.
   */
  fun setError(message: String) {
    errorMessage = message

    setStatus(PlaybackState.Error, false)
  }

  /**
   * Saved settings are awaited before setSource, so the source is set together with the stored
   * tracks, position and subtitle files, or with null when none are stored.
   */
  suspend fun setMediaSource(source: MediaSource) {
    if (player == null)
      return

    logAnalyticsEvent("set_media")

    val current = player ?: return

    current.setSource(source, subtitleEncoding, restoreStateAsync())
  }

  /**
   * Applies the value to the player first, then persists it asynchronously through apply().
   */
  open fun saveSubtitleEncoding(value: String) {
    applySubtitleEncoding(value)

    val preferences = PreferenceHostState.getDefaultPreferencesName(this)

    getSharedPreferences(preferences, Context.MODE_PRIVATE)
      .edit().putString("subtitles_text_encoding", value).apply()
  }

  /**
   * Stores the encoding in the player's title and reloads only when it differs, so repeated calls
   * with the same value do not trigger a reload.
   */
  fun applySubtitleEncoding(encoding: String) {
    logAnalyticsEvent("set_subtitle_encoding", mapOf("encoding" to encoding))

    if (player?.title != encoding) {
      player?.let {
        it.title = encoding

        it.load()
      }
    }
  }


  /**
   * Works only with VlcPlayer. Views already attached are detached before the new layout is
   * attached. The digital audio output preference is re-read on each attach, and services other
   * than UriPlaybackService seek to the current position.
   */
  fun attachVideoLayout(layout: VLCVideoLayout) {
    val player = player as? VlcPlayer ?: return
    val mediaPlayer = player.mediaPlayer

    mediaPlayer?.vlcVout?.let { if (it.areViewsAttached()) it.detachViews() }

    player.mediaPlayer?.attachViews(layout, null, true, false)

    val holder = PreferenceHostState.getDefaultPreferencesName(this)
    val enabled = getSharedPreferences(holder, Context.MODE_PRIVATE)
      .getBoolean("audio_digital_output", false)

    player.mediaPlayer?.setAudioDigitalOutputEnabled(enabled)

    if (this !is UriPlaybackService)
      player.seekTo(player.getPosition())

    mediaSession?.isActive = true
  }

  /**
   * Mirrors attachVideoLayout by marking the media session inactive before detaching the views.
   */
  fun detachVideoLayout() {
    val player = player as? VlcPlayer ?: return

    mediaSession?.isActive = false

    player.mediaPlayer?.detachViews()
  }

  fun setScaleType(type: MediaPlayer.ScaleType) {
    (player as? VlcPlayer)?.mediaPlayer?.setVideoScale(type)
  }

  /**
   * The released guard makes repeated calls no-ops; after the player is released, ServiceStopper
   * is launched on the main dispatcher.
   */
  fun stopPlayback() {
    if (released)
      return

    logAnalyticsEvent("stop_playback")

    releasePlayer()

    released = true

    CoroutineScope(Dispatchers.Main).launch(block = ServiceStopper(this, null) as suspend CoroutineScope.() -> Unit)
  }

  /**
   * The track id is passed to the player's setRepeatMode; setAudioTrack and setSubtitleDelay
   * likewise forward to setIndex and setPosition.
   */
  fun setSubtitleTrack(trackId: Int) {
    logAnalyticsEvent("set_subtitle_track", mapOf("id" to trackId.toString()))

    player?.setRepeatMode(trackId)
  }

  fun setAudioTrack(trackId: Int) {
    logAnalyticsEvent("set_audio_track", mapOf("id" to trackId.toString()))

    player?.setIndex(trackId)
  }

  fun setSubtitleDelay(delay: Long) {
    logAnalyticsEvent("set_subtitle_delay", mapOf("delay" to delay.toString()))

    player?.setPosition(delay)
  }

  fun seekTo(position: Long) {
    logAnalyticsEvent("seek")

    player?.seekTo(position)
  }

  /**
   * Released wins over any status. The constant 1 added to the actions is ACTION_STOP, so every
   * state offers stop. For example, Playing publishes STATE_PLAYING with PLAY_PAUSE, SEEK_TO,
   * PAUSE and STOP, stamped with the current position, speed 1.0 and elapsedRealtime.
   */
  fun updateMediaSession() {
    val (state, actions) = when {
      released ->
        Pair(PlaybackStateCompat.STATE_NONE, 0.toLong())
      else ->
        when (status) {
          PlaybackState.Idle -> Pair(PlaybackStateCompat.STATE_BUFFERING, 0.toLong())
          PlaybackState.Fetching -> Pair(PlaybackStateCompat.STATE_BUFFERING, 0.toLong())
          PlaybackState.Buffering -> Pair(PlaybackStateCompat.STATE_BUFFERING, 0.toLong())
          PlaybackState.Ready -> Pair(PlaybackStateCompat.STATE_PAUSED, PLAYBACK_ACTIONS or PlaybackStateCompat.ACTION_PLAY)
          PlaybackState.Playing -> Pair(PlaybackStateCompat.STATE_PLAYING, PLAYBACK_ACTIONS or PlaybackStateCompat.ACTION_PAUSE)
          PlaybackState.Error -> Pair(PlaybackStateCompat.STATE_ERROR, 0.toLong())
        }
    }

    when (val value = mediaSession) {
      null -> {}
      else -> {
        val compat = PlaybackStateCompat.Builder()
          .setState(state, currentPosition, 1.0f, SystemClock.elapsedRealtime())
          .setActions(1.toLong() or actions)
          .build()

        value.setPlaybackState(compat)
      }
    }
  }

  /**
   * A repeat of the same percent while already Buffering is ignored; with progress set, the
   * percent also goes to setVolume and is kept in pendingProgress for a recreated player.
   */
  fun updateBuffering(percent: Int, progress: Boolean) {
    if (bufferingPercent == percent && status == PlaybackState.Buffering)
      return

    bufferingPercent = percent

    setStatus(PlaybackState.Buffering, false)

    if (progress) {
      player?.setVolume(percent)

      pendingProgress = percent
    }
  }

  /**
   * Status is stored even when unchanged. The status task is queued on every call, flagged true
   * only on a change or a forced refresh, and the media session is updated only in those cases.
   * The notification is rebuilt on a change or during any Buffering call, but only while in the
   * foreground.
   */
  fun setStatus(newStatus: PlaybackState, forceRefresh: Boolean) {
    if (released)
      return

    val changed = newStatus != status

    status = newStatus

    statusQueue.runThrottled(changed || forceRefresh, Task(this, 3, newStatus))

    if (changed || forceRefresh)
      updateMediaSession()

    if (changed)
      logAnalyticsEvent("status_updated", mapOf("status" to newStatus.name))

    if ((changed || newStatus == PlaybackState.Buffering) && foreground)
      commandQueue.runThrottled(false, PlaybackNotificationBuilder(this, false))
  }

  /**
   * When any reason is missing, only the intent is cleared, so a later enablePlay will not resume.
   * disablePlay calls this before removing its reason, so in that case the set is still full and
   * the player really pauses.
   */
  fun pausePlayback() {
    if (enabledReasons != BlockReason.values().toSet()) {
      playWhenReady = false

      return
    }

    logAnalyticsEvent("pause")

    player?.pause()
  }

  /**
   * When any reason is missing, only the intent to play is recorded; otherwise refresh is what
   * starts the player.
   */
  fun resumePlayback() {
    if (enabledReasons != BlockReason.values().toSet()) {
      playWhenReady = true

      return
    }

    logAnalyticsEvent("play")

    player?.refresh()
  }

  /**
   * Requests STREAM_MUSIC focus with AUDIOFOCUS_GAIN and sets bgm_state only when the request is
   * granted; release undoes both only while focus is held.
   */
  fun setAudioFocus(acquire: Boolean) {
    val manager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return

    if (acquire) {
      if (!audioFocusHeld &&
          manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                                    AudioManager.AUDIOFOCUS_GAIN) ==
          AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        manager.setParameters("bgm_state=true")

        audioFocusHeld = true
      }
    } else if (audioFocusHeld) {
      manager.abandonAudioFocus(this)

      manager.setParameters("bgm_state=false")

      audioFocusHeld = false
    }
  }

  /**
   * Source and queue state are captured before release so the new player resumes the same media.
   * Pending event tasks are dropped and prepared is reset, because the new player needs its own
   * onPlay.
   */
  fun recreatePlayer(option: Boolean? = null, force: Boolean = false) {
    val source = player?.source
    val state = player?.queue
    player?.release()
    prepared = false

    eventQueue.handler.removeCallbacksAndMessages(null)
    eventQueue.scheduled = false

    val manager = sessionManager
    val session = manager?.currentCastSession

    // A local VlcPlayer is used when forced, when there is no cast session or when cast is not
    // active.
    if (force || session == null || !ActionBarController.isCastActive(manager)) {
      logAnalyticsEvent("local_media_player")

      player = VlcPlayer(this, LibVlcProvider.INSTANCE.libVlc)

    } else {
      // The receiver app handles the app's own message namespace.
      val namespaces = session.applicationMetadata?.supportedNamespaces

      // CastPlayer needs the receiver to declare the app namespace; otherwise VlcPlayer2 gets a
      // quality code: lowest 1, medium 3, high 4, anything else 2, including the "low" default.
      val deviceApp = namespaces != null && namespaces.contains("urn:x-cast:com.rentevan")

      logAnalyticsEvent(
        if (deviceApp) "app_cast_sender_media_player" else "web_cast_sender_media_player")

      player =
        if (deviceApp) CastPlayer(this, session)
        else
          VlcPlayer2(this, session,
                     when (getSharedPreferences(PreferenceHostState.getDefaultPreferencesName(this), Context.MODE_PRIVATE)
                       .getString("cast_conversion_quality", "low")) {
                       "lowest" -> 1
                       "medium" -> 3
                       "high" -> 4
                       else -> 2
                     })

    }

    pendingProgress?.let { player?.setVolume(it) }

    if (source != null) {
      if (option != null)
        source.setOption(option)

      player?.setSource(source, subtitleEncoding, state)
    }
  }

  /**
   * Snapshots the player's tracks, position, length and String subtitle files before releasing it.
   * With storage the write is launched on the main dispatcher and can finish after this returns.
   * Torrent services without storage save nothing. player ends up null even when none existed.
   */
  fun releasePlayer() {
    logAnalyticsEvent("destroy_media_player")

    player?.let {
      val position = currentPosition
      val videos = it.getFiles()
      val trackId = it.getIndex()
      val repeatMode = it.getCount()
      val length = it.getTotalLength()
      val playbackSettings = PlaybackSettings(trackId, repeatMode, position, length, videos.filterIsInstance<String>())

      // Without a storage, settings are kept in memory under the uri, except for torrent
      // playback; restoreStateAsync reads them back by the same key.
      when (val video = storage) {
        null ->
          if (this !is TorrentPlaybackService)
            uri?.let { key -> TorrentStorage.torrentsByHash[key] = playbackSettings }
        else -> CoroutineScope(Dispatchers.Main).launch { (video as MediaStorageImpl).writeCache(playbackSettings) }
      }

      player?.pause()
      player?.release()
    }

    player = null
  }

  /**
   * The stored storage settings win over the in-memory entry for the uri; null when neither
   * exists.
   */
  open suspend fun restoreStateAsync(): PlayerSettings? {
    // storage is cast to MediaStorageImpl, so any other RecentVideo implementation would throw
    // here.
    val cachedState = storage?.let { (it as MediaStorageImpl).getPlaybackSettings() }

    if (cachedState != null)
      return PlayerSettings(cachedState.audioTrackId,
                            cachedState.subtitlesTrackId,
                            cachedState.position,
                            cachedState.subtitlesDelay,
                            cachedState.subtitleFiles)

    uri?.let {
      // The non-local return exits restoreStateAsync directly with the in-memory entry for this
      // uri.
      TorrentStorage.torrentsByHash[it]?.let {
        return PlayerSettings(it.audioTrackId, it.subtitlesTrackId, it.position,
                              it.subtitlesDelay, it.subtitleFiles)
      }
    }

    return null
  }

  /**
   * Passing null only clears the view. A pendingPlay left by showCastError is consumed here.
   * Re-emitting the current status lets the new view catch up, and a loaded source re-saves the
   * subtitle encoding, which reapplies it to the player.
   */
  fun attachView(activity: PlayerActivity?) {
    playerView = activity

    if (activity != null && pendingPlay) {
      pendingPlay = false

      activity.detachPlayer()

      this.player?.refresh()
    }

    setStatus(status, false)

    if (activity != null && this.player?.source != null)
      saveSubtitleEncoding(subtitleEncoding)
  }

  /**
   * A reason that is already removed is ignored, and cast players honour only BUFFERING. If play
   * was fully enabled, the current playing state is saved into playWhenReady and playback paused
   * before removing the reason, while pausePlayback still sees a full set.
   */
  fun disablePlay(reason: BlockReason) {
    if (!enabledReasons.contains(reason))
      return
    if (player is CastPlayer && reason != BlockReason.BUFFERING)
      return

    logAnalyticsEvent("disable_play", mapOf("reason" to reason.name))

    if (enabledReasons == BlockReason.values().toSet()) {
      playWhenReady = isReady

      if (playWhenReady)
        pausePlayback()
    }

    enabledReasons.remove(reason)
  }

  /**
   * resumePlayback acts only if this addition completes the set. Re-enabling BUFFERING also resets
   * the volume and forgets pendingProgress.
   */
  fun enablePlay(reason: BlockReason) {
    if (enabledReasons.contains(reason))
      return

    logAnalyticsEvent("enable_play", mapOf("reason" to reason.name))

    enabledReasons.add(reason)

    if (playWhenReady)
      resumePlayback()

    if (reason == BlockReason.BUFFERING) {
      player?.resetVolume()

      pendingProgress = null
    }
  }

  /**
   * Handled only for VlcPlayer. A duckable loss saves getState() and calls setAudioTrack while
   * playing, and gain restores the saved value. A transient loss blocks AUDIO_FOCUS until gain,
   * and a full loss abandons focus and pauses.
   */
  final override fun onAudioFocusChange(focus: Int) {
    if (player !is VlcPlayer)
      return

    when (focus) {
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
        Log.d(tag, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")

        if (player?.isPlaying == true) {
          savedAudioFocus = player?.getState() ?: 0

          player?.setAudioTrack(36)
        }
      }
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
        Log.d(tag, "AUDIOFOCUS_LOSS_TRANSIENT")

        resumeAfterFocusLoss = true

        disablePlay(BlockReason.AUDIO_FOCUS)
      }
      AudioManager.AUDIOFOCUS_LOSS -> {
        Log.d(tag, "AUDIOFOCUS_LOSS")

        setAudioFocus(false)

        pausePlayback()
      }
      AudioManager.AUDIOFOCUS_GAIN -> {
        Log.d(tag, "AUDIOFOCUS_GAIN: $savedAudioFocus, $resumeAfterFocusLoss")

        if (savedAudioFocus != -1) {
          player?.setAudioTrack(savedAudioFocus)

          savedAudioFocus = -1
        }

        if (resumeAfterFocusLoss) {
          enablePlay(BlockReason.AUDIO_FOCUS)

          resumeAfterFocusLoss = false
        }
      }
    }
  }

  /**
   * Runs tasks queued before preparation, such as subtitle files. If any reason is missing, the
   * player is paused again and the wish to play is kept for enablePlay; otherwise the status
   * becomes Playing and audio focus is requested.
   */
  override fun onPlay() {
    if (!prepared) {
      prepared = true
    }

    eventQueue.runPending()

    if (enabledReasons != BlockReason.values().toSet()) {
      logAnalyticsEvent(
        "playing_while_disabled",
        mapOf("enabled" to enabledReasons.joinToString { it.name }))

      playWhenReady = true

      player?.pause()

      return
    }

    setStatus(PlaybackState.Playing, false)

    setAudioFocus(true)
  }

  /**
   * Forces a Playing refresh once per whole second of position: 4999 ms gives 4 and is skipped if
   * 4 was last seen, while 5000 ms gives 5 and refreshes.
   */
  override fun onStop() {
    val second = currentPosition / 1000

    if (second != lastSecond) {
      setStatus(PlaybackState.Playing, true)

      lastSecond = second
    }
  }

  override fun onBuffering() {
    setStatus(PlaybackState.Ready, false)
  }

  override fun onReady() {}

  /**
   * Every value also updates buffering with progress; reaching 100 while not playing moves the
   * status to Ready.
   */
  override fun onProgress(value: Int) {
    updateBuffering(value, true)

    if (value == 100 && !isReady) {
      setStatus(PlaybackState.Ready, false)
    }
  }

  /**
   * With storage, the file is copied into a "subs" folder beside the video, named with the first
   * free numeric suffix from 1; if "a.srt-1" exists, "a.srt-2" is used. A plain file named subs is
   * deleted so the folder can be made. A failed copy adds nothing, and before preparation the add
   * is queued for onPlay.
   */
  fun addSubtitleFile(inputFile: File) {
    if (!inputFile.exists())
      return

    var subtitleFile = inputFile

    val video = storage

    if (video != null) {
      val vlcDirectory = File((video as MediaStorageImpl).getVideoFile().parent, "subs")

      if (vlcDirectory.exists() && !vlcDirectory.isDirectory)
        vlcDirectory.delete()

      if (!vlcDirectory.isDirectory)
        vlcDirectory.mkdir()

      var index = 1
      var newFile: File

      do {
        newFile = File(vlcDirectory, inputFile.name + "-" + index)

        index += 1
      } while (newFile.exists())

      try {
        inputFile.copyTo(newFile)

        subtitleFile = newFile
      } catch (e: IOException) {
        e.printStackTrace()

        return
      }
    }

    logAnalyticsEvent("add_subtitle_track")

    if (!prepared) {
      eventQueue.pending.add(Task(this, 2, subtitleFile))
    } else
      player?.addFile(subtitleFile)
  }

  /**
   * Falls back to a forced local player. With a view attached, the player is detached from the
   * activity and refreshed; otherwise it is paused and pendingPlay makes the next attachView
   * resume it.
   */
  fun showCastError() {
    if (released)
      return

    recreatePlayer(force = true)

    val view = playerView

    if (view != null) {
      (view as PlayerActivity).detachPlayer()
      player?.refresh()
    } else {
      pausePlayback()

      pendingPlay = true
    }

    Toast.makeText(this, getString(R.string.err_cast), Toast.LENGTH_SHORT).show()
  }

  /**
   * Only fields that are still null are filled, so values from the first intent stay for the life
   * of the service.
   */
  fun readIntentExtras(intent: Intent) {
    if (uri == null)
      uri = intent.getStringExtra("Uri")

    if (mimeType == null)
      mimeType = intent.type

    if (serviceType == null)
      serviceType = intent.extras?.getString("serviceType")
  }

  final override fun onBind(intent: Intent): IBinder? {
    return binder
  }

  /**
   * The service publishes itself in instance first. A cast session manager is sought only outside
   * TV mode, and its listener is registered only if one was obtained. On API 26+ a silent,
   * vibration-free channel is created, and on API 33+ the receiver is registered as not exported.
   * The media session starts with empty metadata and the Idle mapping, and its token is shared
   * only on TV.
   */
  final override fun onCreate() {
    super.onCreate()

    instance = this

    logAnalyticsEvent("playback_service_create")

    notificationManager =
      getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    val uiModeManager = MyApplication.appContext.getSystemService(UI_MODE_SERVICE) as UiModeManager?

    if (uiModeManager?.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
      val task = CastContext.getSharedInstance(this, Executors.newSingleThreadExecutor())

      if (task.isSuccessful)
        sessionManager = task.result?.sessionManager
    }

    sessionManager?.addSessionManagerListener(resourceCallback, CastManager::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(
        CHANNEL_PLAYBACK_ID,
        "Playback notifications",
        NotificationManager.IMPORTANCE_DEFAULT
      ).apply {
        description = "Playback notification channel"
        setSound(null, null)
        enableVibration(false)
      }

      notificationManager?.createNotificationChannel(channel)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
      registerReceiver(headsetReceiver, IntentFilter("play_pause"), Context.RECEIVER_NOT_EXPORTED)
    else
      registerReceiver(headsetReceiver, IntentFilter("play_pause"))

    mediaSession = MediaSessionCompat(this, "${tag}-MediaSession").apply { setCallback(sessionCallback, null) }

    mediaSession?.setMetadata(MediaMetadataCompat.Builder().build())

    updateMediaSession()

    val tvModeManager = MyApplication.appContext.getSystemService(UI_MODE_SERVICE) as UiModeManager?

    if (tvModeManager != null && tvModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
      SessionHolder.mediaManager.setSessionCompatToken(mediaSession?.sessionToken)
      SessionHolder.mediaManager.broadcastMediaStatus()
    }

    CoroutineScope(Dispatchers.Main).launch(block = ServiceResetJob(this, null) as suspend CoroutineScope.() -> Unit)
  }

  /**
   * released is set first, so the final media session state is STATE_NONE and later setStatus
   * calls are ignored. releasePlayer still saves playback settings. Foreground teardown drops the
   * notification and its pending builds before focus is abandoned and instance cleared.
   */
  override fun onDestroy() {
    logAnalyticsEvent("playback_service_destroy")

    released = true

    updateMediaSession()

    mediaSession?.release()

    val uiModeManager = MyApplication.appContext.getSystemService(UI_MODE_SERVICE) as UiModeManager?

    if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
      SessionHolder.mediaManager.setSessionCompatToken(null)

    sessionManager?.removeSessionManagerListener(resourceCallback)

    unregisterReceiver(headsetReceiver)

    eventQueue.handler.removeCallbacksAndMessages(null)
    eventQueue.scheduled = false

    releasePlayer()

    if (foreground) {
      foreground = false
      notification = null
      notificationBuilder = null

      (commandQueue.payload as android.os.Handler).removeCallbacksAndMessages(null)

      stopForeground(true)
    }

    setAudioFocus(false)

    binder = null
    notification = null
    playerView = null

    instance = null

    super.onDestroy()
  }

  /**
   * Default hooks return no uri, no source, position 0 and no title, for subclasses to override.
   */
  open fun getMediaUri(): String? {
    return null
  }

  open fun getMediaSource(): MappedRange? {
    return null
  }

  open fun getResumePosition(): Long {
    return 0.toLong()
  }

  open fun getMediaTitle(): String? {
    return null
  }

  /**
   * Shows the casting device name only in Ready or Playing with a connected cast, using an empty
   * name if none is known. Buffering shows the percent when it is nonzero, and Error yields an
   * empty string.
   */
  fun getStatusText(): String {
    return if ((status == PlaybackState.Ready || status == PlaybackState.Playing) && isCastConnected) {
      val castPlayer = player as CommonPlayer?
      val deviceName = castPlayer?.getController()?.castManager?.castDevice?.friendlyName ?: ""

      getString(R.string.cast_casting_to_device, deviceName)
    } else {
      when (status) {
        PlaybackState.Idle -> getString(R.string.status_idle)
        PlaybackState.Fetching -> getString(R.string.status_fetching)
        PlaybackState.Buffering ->
          if (bufferingPercent != 0) getString(R.string.status_buffering_percent, bufferingPercent)
          else getString(R.string.status_buffering)
        PlaybackState.Ready -> getString(R.string.status_ready)
        PlaybackState.Playing -> getString(R.string.status_playing)
        else -> ""
      }
    }
  }

  /**
   * Only the first start records startTime; START_NOT_STICKY stops the system from recreating the
   * service after it is killed.
   */
  override fun onStartCommand(_intent: Intent?, flags: Int, startId: Int): Int {
    if (startTime < 0) startTime = System.currentTimeMillis()

    return START_NOT_STICKY
  }

  companion object {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is alive.
     */
    @JvmField var instance: BasePlaybackService? = null
  }
}
