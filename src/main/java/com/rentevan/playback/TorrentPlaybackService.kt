/*
 * Streams a media file out of a torrent while it downloads. onStartCommand opens a session from
 * the intent's URI, and piece events then arrive through onPieceStateChanged, which fills the
 * shared BlockSet and pendingRange with finished byte ranges. Once the file's first block is
 * buffered, a VlcEventHandler probe reads those ranges through a BlockMediaSource, and
 * notifyMediaInfo later records the length and seeks to the start. requestRange moves the
 * torrent's start piece and the session's window toward bytes a reader needs, while
 * updateTorrentStatus turns the window's progress into buffering percentages and blocks or
 * unblocks play. onDestroy releases the session, blocks and probe and clears the fields.
 */
package com.rentevan.playback

import android.content.Intent
import android.net.Uri

import com.rentevan.MyApplication
import com.rentevan.R
import com.rentevan.gui.player.PlayerActivity
import com.rentevan.player.media.BlockSet
import com.rentevan.torrent.TorrentManager

import app.ui.ActionRunnable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.player2.VlcEventHandler

import app.playback.BasePlaybackService
import app.playback.BlockReason
import app.playback.PlaybackState
import app.playback.startTorrent
import app.playback.startTorrentService

import app.source.BlockMediaSource
import datasource.RangeNotifier

import app.recentvideos.TorrentStorage

import app.torrent.stream.FileInfo
import app.torrent.stream.PieceState
import app.torrent.stream.PrefetchWindow
import app.torrent.stream.ClearTorrentsCoroutine
import app.torrent.stream.TorrentStreamSession

import playback.PlaybackListener

import app.resource.BillingUtils
import app.resource.MappedRange
import app.resource.ByteRange
import app.resource.StreamHashing

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min

/**
 * Playback service for torrent media.
 */
class TorrentPlaybackService : BasePlaybackService() {
    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0

        /**
         * Opens the torrent named by the "Uri" extra of [intent]; returns null when it
         * cannot be opened.
         */
        @JvmStatic
        suspend fun createTorrentSession(service: TorrentPlaybackService, intent: Intent): TorrentStreamSession? {
            // Every failure returns null: a missing extra or scheme, a non-numeric segment, an
            // unknown hash or file index, or any thrown exception, whose stack trace is printed
            // and then dropped.
            try {
                if (!intent.hasExtra("Uri")) return null
                val uri = Uri.parse(intent.getStringExtra("Uri")) ?: return null
                when (uri.scheme ?: return null) {
                    "torrent" -> {
                        val id: String = uri.authority ?: return null
                        val segment: String = (uri.pathSegments ?: return null).firstOrNull() ?: return null
                        val pathId = segment.toIntOrNull() ?: return null
                        val torrent = TorrentManager.findByHash(id) ?: return null
                        val file = torrent.getFile(pathId) ?: return null
                        val r = TorrentStreamSession(service)
                        r.torrent = torrent
                        // The session's listener is registered so piece events reach it; onDestroy
                        // unregisters the same listener.
                        r.torrent.registerCallback(r.listener)
                        r.fileInfo = file
                        return r
                    }
                    "magnet" -> {
                        val magnetLink = uri.toString()
                        val saveDirectory = TorrentStorage.pickSaveDir()
                        val r = TorrentStreamSession(service)
                        // No file is chosen for a magnet link, and the null fileInfo later makes
                        // onDestroy remove the whole torrent rather than stop one file.
                        r.torrent = TorrentManager.instance.addMagnetLink(magnetLink, saveDirectory, r.listener)
                        r.fileInfo = null
                        return r
                    }
                    "file" -> {
                        // File and content URIs carry .torrent data, which loadTorrent reads fully
                        // and then closes.
                        val file = File(uri.path ?: return null)
                        val inputStream: InputStream = FileInputStream(file)
                        return service.loadTorrent(inputStream)
                    }
                    "content" -> {
                        val inputStream: InputStream =
                            MyApplication.instance().contentResolver.openInputStream(uri) ?: return null
                        return service.loadTorrent(inputStream)
                    }
                    else -> return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    /**
     * Null until a session opens and again after onDestroy; most methods return early while it is
     * null.
     */
    @JvmField var streamSession: TorrentStreamSession? = null
    @JvmField var listener: PlaybackListener? = null
    @JvmField var probe: VlcEventHandler? = null
    /**
     * Byte ranges known to be downloaded, shared with every BlockMediaSource built from this
     * service.
     */
    @JvmField var blocks: BlockSet? = null
    @JvmField var gotMediaInfo: Boolean = false
    /**
     * File list held until a listener attaches; setStreamListener clears it.
     */
    @JvmField var pendingTorrentFiles: List<*>? = null
    /**
     * Also served as the media source; its data list is replayed into blocks when the probe is
     * created.
     */
    @JvmField var pendingRange: MappedRange? = null
    @JvmField var saveDirectory: File? = null
    @JvmField var pendingLabel: String? = null
    @JvmField var entriesDelivered: Boolean = false
    /**
     * Starts true so that the first time the window stops waiting after media info, play is
     * enabled.
     */
    @JvmField var awaitingTorrentData: Boolean = true
    @JvmField var playbackStarted: Boolean = false
    @JvmField var downloadActive: Boolean = false
    @JvmField var downloadRequested: Boolean = false
    @JvmField var downloadStartedAt: Long = 0L
    @JvmField var resumeOnPrepare: Boolean = false

    val baseDirectory: String? get() = streamSession?.torrent?.saveDirectory?.path

    override fun getMediaType(): String = streamSession?.let { it.torrent.name } ?: ""

    /**
     * Needs a session with a cache file plus a BlockSet, else null; starting is passed through
     * unchanged.
     */
    fun blockMediaSource(starting: Boolean): BlockMediaSource? {
        val path = streamSession?.cacheFile?.path ?: return null
        val stream = streamSession ?: return null
        val length = stream.fileSize
        val blockSet = this.blocks ?: return null
        return BlockMediaSource(path, length, blockSet, this, starting)
    }

    fun notifyMediaInfo() {
        val stream = streamSession ?: return
        BillingUtils.logAnalyticsEvent(this, "got_media_info")
        gotMediaInfo = true
        // Without a probe the window assumes 1800000 ms, thirty minutes.
        val duration = probe?.lengthMs ?: 1800000L
        // windowDuration is written under the window's lock, as in onPlay, and window state is
        // read under it in updateTorrentStatus.
        stream.window?.let { window ->
            window.lock.withLock { window.windowDuration = duration }
        }
        // The window is pointed at the first byte before seeking to zero.
        stream.window?.setBlock(LongRange(0L, 0L))
        stream.handler.post(ActionRunnable(15, stream))
        stream.seekTo(0L)
        CoroutineScope(Dispatchers.Main).launch { startTorrentService() }
    }

    fun onPieceStateChanged(kind: PieceState, block: LongRange?) {
        val stream = streamSession ?: return
        val blockSet = this.blocks ?: return
        if (probe == null) {
            val header = TorrentStreamSession.WHOLE_FILE_BLOCK
            // The probe starts once the first block of the file is downloaded.
            if (stream.getBufferedPercent(header.first, header.last) == 100) {
                (pendingRange?.data as? List<*>)?.forEach { val r = it as ByteRange; blockSet.addBlock(r.start, r.end) }
                // If no source can be built, the method returns here, so a PieceDone block in this
                // call is not recorded.
                val source = blockMediaSource(false) ?: return
                val newProbe = VlcEventHandler(source)
                newProbe.callback = this
                newProbe.player?.play()
                // The probe is stored last; the null check above then keeps it from being created
                // twice.
                probe = newProbe
            }
        }
        // Each finished piece's byte range goes into both blockSet and pendingRange, then the
        // current status is set again.
        if (kind == PieceState.PieceDone && block != null) {
            val start = block.first
            val end = block.last
            blockSet.addBlock(start, end)
            pendingRange?.addRange(start, end)
            setStatus(status, false)
        }
    }

    fun setStreamListener(t: PlaybackListener?) {
        listener = t
        // The chooser shows only when a listener and session both exist and entries were not yet
        // delivered; the held list is dropped in that case either way.
        if (t != null && streamSession != null) {
            if (!entriesDelivered) {
                val entries = pendingTorrentFiles
                if (entries != null) {
                    @Suppress("UNCHECKED_CAST")
                    (t as PlayerActivity).showTorrentFileChooser(entries as List<FileInfo>)
                }
            }
            pendingTorrentFiles = null
        }
    }

    /**
     * Once the session exists, a file already chosen (a torrent:// URI) starts downloading for the
     * attached screen; otherwise the file list reaches it through the session's listener.
     */
    fun startStreaming(label: String?) {
        // The label is kept even when no download starts here.
        pendingLabel = label
        if (streamSession?.fileInfo != null) (listener as? PlayerActivity)?.startTorrentDownload(null, emptySet())
    }

    override fun onPlay() {
        val stream = streamSession ?: return
        playbackStarted = true
        // The window covers only the time left, so a 600000 ms duration at 150000 ms gives 450000
        // ms.
        val remaining = duration - currentPosition
        stream.window?.let { window ->
            window.lock.withLock { window.windowDuration = remaining }
        }
        super.onPlay()
    }

    /**
     * Returns true only when a new request is posted; bytes [offset, offset+length) map to pieces,
     * so offset 1000 and length 500 ask for bytes 1000 to 1499.
     */
    fun requestRange(notifier: RangeNotifier, offset: Long, length: Long): Boolean {
        val stream = streamSession ?: return false
        if (stream.window?.isComplete() == true) return false
        val file = stream.fileInfo ?: return false
        val end = offset + length
        val range = stream.torrent.getPieceRangeForBlock(file.fileIndex, offset, end - 1L) ?: return false
        val firstPiece = range.first
        stream.torrent.setStartPiece(firstPiece)
        // The window is checked again after moving the start piece, so a completed window never
        // gets a new request.
        if (stream.window?.isComplete() == true) return false
        val pieces = stream.pieceRange.value as IntRange
        // The request is clamped to the session's piece range: it starts no earlier than that
        // range and ends no later.
        val from = max(firstPiece, pieces.first)
        val to = pieces.last
        // Pieces already fully downloaded need no request.
        if (stream.torrent.getPercentPiecesRange(from, min(range.last, to)) >= 100) return false
        // The notifier is stored on the session before the window moves and the action is posted.
        stream.playerRef.set(notifier)
        stream.window?.setBlock(offset until end)
        stream.handler.post(ActionRunnable(15, stream))
        return true
    }

    override fun onReady() {
        // An ongoing Buffering state is left alone.
        if (status != PlaybackState.Buffering) setStatus(PlaybackState.Ready, false)
    }

    fun updateTorrentStatus() {
        val stream = streamSession ?: return
        // The window is waiting while it holds a block.
        val waiting = stream.window?.let { window ->
            window.lock.withLock { window.block != null }
        } ?: false
        val flag = BlockReason.BUFFERING
        if (waiting) {
            var progress = stream.window?.let { window ->
                window.lock.withLock { window.percentCached }
            } ?: 0
            awaitingTorrentData = true
            if (probe == null) {
                // Before the probe exists, the window's progress gives up to 20 and the first
                // tenth of the file up to 60. For example, 49 becomes 10, and a tenth that is half
                // done adds 30, giving 40.
                progress = (progress + 1) / 5
                if (stream.fileSize > 0L) {
                    progress += stream.getBufferedPercent(0L, stream.fileSize / 10) * 3 / 5
                }
            } else if (!playbackStarted || currentPosition == 0L) {
                if (!gotMediaInfo) {
                    // Before media info, progress is 20 plus up to 60 from the first tenth of the
                    // file, so a half-done tenth shows 50; play is not disabled.
                    updateBuffering(
                        if (stream.fileSize > 0L) 20 + stream.getBufferedPercent(0L, stream.fileSize / 10) * 3 / 5 else 20,
                        true
                    )
                    return
                }
                // After media info the window's 0..100 maps onto 20..100, so 50 becomes 60.
                progress = 20 + progress * 4 / 5
            }
            // While the probe has not yet reported media info, buffering does not block playback.
            if (probe != null && !gotMediaInfo) return
            disablePlay(flag)
            updateBuffering(progress, true)
        } else if (awaitingTorrentData && gotMediaInfo) {
            awaitingTorrentData = false
            if (status == PlaybackState.Buffering) {
                // With CAN_PLAY enabled and the player ready, status stays Buffering with progress
                // cleared; otherwise it becomes Ready.
                if (enabledReasons.contains(BlockReason.CAN_PLAY) && isReady) {
                    updateBuffering(0, false)
                } else {
                    setStatus(PlaybackState.Ready, false)
                }
            }
            enablePlay(flag)
        }
    }

    /**
     * The whole stream is read into memory; the buffered stream is closed in finally even when
     * reading or adding fails, and exceptions reach the caller.
     */
    suspend fun loadTorrent(inputStream: InputStream): TorrentStreamSession {
        val buffered = BufferedInputStream(inputStream)
        try {
            val array: ByteArray = buffered.readBytes()
            val saveDirectory = TorrentStorage.pickSaveDir()
            val r = TorrentStreamSession(this)
            r.torrent = TorrentManager.instance.addTorrentFile(array, saveDirectory, r.listener)
            r.fileInfo = null
            return r
        } finally {
            buffered.close()
        }
    }

    override fun onBuffering() {
        val current = status
        // Progress is reset only outside Buffering and Fetching.
        if (current != PlaybackState.Buffering && current != PlaybackState.Fetching) updateBuffering(0, false)
    }

    fun reportError(reason: Int, path: String?) {
        setError(
            when (reason) {
                1 -> getString(R.string.err_not_enough_space)
                2 -> getString(R.string.err_torrent) + ": " + path
                else -> return
            }
        )
    }

    override fun onDestroy() {
        // This service stops receiving the session's playback events before the torrent is
        // touched.
        streamSession?.playbackListeners?.remove(this)
        streamSession?.let { stream ->
            stream.torrent.unregisterCallback(stream.listener)
            val index: Int? = stream.fileInfo?.fileIndex
            // With no chosen file the torrent is removed and released; otherwise only that file's
            // download stops.
            if (index == null) {
                TorrentManager.instance.removeTorrent(stream.torrent)
                stream.torrent.release()
            } else {
                stream.torrent.stopDownload(index)
            }
            if (!TorrentManager.instance.destroying) {
                // Cleanup runs on the IO dispatcher unless the manager is itself shutting down.
                CoroutineScope(Dispatchers.IO).launch(block = ClearTorrentsCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
            }
            stream.playbackListeners.clear()
        }
        blocks?.release()
        streamSession = null
        // The probe is detached from this service before its finalizer starts.
        probe?.let {
            it.callback = null
            it.startFinalizer()
        }
        probe = null
        blocks = null
        super.onDestroy()
    }

    /**
     * Only an intent arriving without a session opens one; later intents just re-read extras. The
     * result 2 is START_NOT_STICKY.
     */
    override fun onStartCommand(_intent: Intent?, flags: Int, startId: Int): Int {
        val intent = _intent
        if (intent != null) {
            readIntentExtras(intent)
            if (streamSession == null) {
                // Reset so the file chooser can show for the new session.
                entriesDelivered = false
                setStatus(PlaybackState.Fetching, false)
                // The task runs now if storage has been checked, or later from the storage's
                // pending list.
                val task = Runnable { CoroutineScope(Dispatchers.Main).launch { startTorrent(intent) } }
                // Opening waits until the storage is ready.
                if (TorrentStorage.pathChecked) {
                    task.run()
                } else {
                    TorrentStorage.pendingTasks.add(task)
                }
            }
        }
        super.onStartCommand(intent, flags, startId)
        return 2
    }

    override fun getMediaSource(): MappedRange? = pendingRange

    /**
     * Returns the file size, or 0 without a session.
     */
    override fun getResumePosition(): Long = streamSession?.fileSize ?: 0L

    /**
     * The title is a hash of the cache file, tried only when its first and last size bytes are
     * present, with size the smaller of 65536 and fileSize; a 1000000-byte file needs bytes
     * 0..65535 and 934464..999999. An IOException leaves null.
     */
    override fun getMediaTitle(): String? {
        val stream = streamSession ?: return null
        var hash: String? = null
        val size = min(65536L, stream.fileSize)
        // The hash needs the head and the tail of the file to be downloaded.
        if (stream.getBufferedPercent(0L, size - 1L) >= 100 &&
            stream.getBufferedPercent(stream.fileSize - size, stream.fileSize - 1L) >= 100
        ) {
            try {
                val file = stream.cacheFile
                if (file != null) {
                    hash = FileInputStream(file).use { StreamHashing.readText(it, file.length()) }
                }
            } catch (e: IOException) {
            }
        }
        return hash
    }

    override val duration: Long
        get() {
            var duration = super.duration
            // A negative base duration is replaced by the probe's length; without a probe it stays
            // negative.
            if (duration < 0L) {
                probe?.let { duration = it.lengthMs }
            }
            return duration
        }
}
