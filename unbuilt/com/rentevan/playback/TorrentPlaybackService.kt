package com.rentevan.playback

import android.content.Intent
import android.net.Uri

import com.rentevan.MyApplication
import com.rentevan.R
import com.rentevan.gui.player.PlayerActivity
import com.rentevan.player.media.BlockSet
import com.rentevan.torrent.TorrentManager

import common.IndexedRunnable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import probe.MediaProbe
import probe.ProbeListener

import service.MediaInfoTask
import service.PlaybackCallback
import service.PlaybackFlag
import service.PlaybackService
import app.playback.PlaybackState

import source.BlockDataSource
import source.BlockNotifier
import source.BlockRequestHandler

import storage.StorageManager

import stream.CleanupTask
import stream.StreamEvent
import stream.StreamListener
import stream.TorrentStream

import tasks.IndexedTask

import util.EventLogger
import util.FileHasher
import util.RangeRecord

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
class TorrentPlaybackService : PlaybackService(), StreamListener, BlockRequestHandler, ProbeListener {
    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0

        /**
         * Opens the torrent named by the "Uri" extra of [intent]; returns null when it
         * cannot be opened.
         */
        @JvmStatic
        suspend fun open(service: TorrentPlaybackService, intent: Intent): TorrentStream? {
            try {
                if (!intent.hasExtra("Uri")) return null
                val uri = Uri.parse(intent.getStringExtra("Uri")) ?: return null
                when (uri.scheme ?: return null) {
                    "torrent" -> {
                        // For a torrent URI, the authority is the torrent id and the first path
                        // segment is the integer file index.
                        val id: String = uri.authority ?: return null
                        val segment: String = (uri.pathSegments ?: return null).firstOrNull() ?: return null
                        val pathId = segment.toIntOrNull() ?: return null
                        val torrent = TorrentManager.findTorrent(id) ?: return null
                        val file = torrent.getFile(pathId) ?: return null
                        val r = TorrentStream(service)
                        r.torrent = torrent
                        r.torrent.registerCallback(r.callback)
                        r.file = file
                        return r
                    }
                    "magnet" -> {
                        val magnetLink = uri.toString()
                        val saveDirectory = StorageManager.saveDirectory()
                        val r = TorrentStream(service)
                        r.torrent = TorrentManager.addMagnet(magnetLink, saveDirectory, r.callback)
                        // No file is chosen for a magnet link yet.
                        r.file = null
                        return r
                    }
                    "file" -> {
                        val file = File(uri.path ?: return null)
                        val inputStream: InputStream = FileInputStream(file)
                        // Torrent files from file and content URIs are read whole into memory by
                        // loadTorrent.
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

    var torrentStream: TorrentStream? = null
    var callback: PlaybackCallback? = null
    var probe: MediaProbe? = null
    var blockSet: BlockSet? = null
    var gotMediaInfo: Boolean = false
    var pendingEntries: List<*>? = null
    var rangeRecord: RangeRecord? = null
    var downloadFile: File? = null
    var entriesDelivered: Boolean = false
    var wasBuffering: Boolean = true
    var lastPosition: Long = -1L

    override fun title(): String = torrentStream?.let { it.torrent.name } ?: ""

    /**
     * Returns null until the stream has a local file and the block set exists; both are needed for
     * the data source.
     */
    fun createDataSource(starting: Boolean): BlockDataSource? {
        val path = torrentStream?.localFile?.path ?: return null
        val stream = torrentStream ?: return null
        val length = stream.length()
        val blockSet = this.blockSet ?: return null
        return BlockDataSource(path, length, blockSet, this, starting)
    }

    fun onMediaInfo() {
        val stream = torrentStream ?: return
        EventLogger.log(this, "got_media_info")
        gotMediaInfo = true
        // Falls back to 1800000 when there is no probe.
        val duration = probe?.duration ?: 1800000L
        stream.waiter?.let { waiter ->
            waiter.lock.withLock { waiter.remainingTime = duration }
        }
        // Requests the range 0..0 and prioritizes from offset 0, so download starts from the head
        // of the file.
        stream.waiter?.request(LongRange(0L, 0L))
        stream.handler.post(IndexedRunnable(15, stream))
        stream.prioritize(0L)
        CoroutineScope(Dispatchers.Main).launch(block = MediaInfoTask(this, null))
    }

    fun onStreamEvent(kind: StreamEvent, block: LongRange?) {
        val stream = torrentStream ?: return
        val blockSet = this.blockSet ?: return
        if (probe == null) {
            val header = TorrentStream.FIRST_BLOCK
            // The probe starts once the first block of the file is downloaded.
            if (stream.percentOf(header.first, header.last) == 100) {
                rangeRecord?.ranges?.forEach { blockSet.add(it.start, it.end) }
                val source = createDataSource(false) ?: return
                val newProbe = MediaProbe(source)
                newProbe.listener = this
                newProbe.player?.play()
                probe = newProbe
            }
        }
        // Only a finished piece with a known byte range marks data as available; other events only
        // serve to start the probe.
        if (kind == StreamEvent.PieceDone && block != null) {
            val start = block.first
            val end = block.last
            blockSet.add(start, end)
            rangeRecord?.add(start, end)
            setState(state, false)
        }
    }

    fun setCallback(t: PlaybackCallback?) {
        callback = t
        if (t != null && torrentStream != null) {
            if (!entriesDelivered) {
                val entries = pendingEntries
                if (entries != null) {
                    (t as PlayerActivity).setEntries(entries)
                }
            }
            // Pending entries are dropped even when they were already delivered, but only once a
            // stream exists.
            pendingEntries = null
        }
    }

    override fun onStarted() {
        val stream = torrentStream ?: return
        val remaining = duration() - position()
        stream.waiter?.let { waiter ->
            waiter.lock.withLock { waiter.remainingTime = remaining }
        }
        super.onStarted()
    }

    fun requestBlock(notifier: BlockNotifier, offset: Long, length: Long): Boolean {
        val stream = torrentStream ?: return false
        if (stream.waiter?.isClosed() == true) return false
        val file = stream.file ?: return false
        // end is exclusive; the piece lookup takes the inclusive last byte, e.g. offset 0 and
        // length 16 give bytes 0..15.
        val end = offset + length
        val range = stream.torrent.getPieceRangeForBlock(file.index, offset, end - 1L) ?: return false
        val firstPiece = range.first
        stream.torrent.setStartPiece(firstPiece)
        // The waiter is checked again after moving the start piece, so a closed waiter never gets
        // a new request.
        if (stream.waiter?.isClosed() == true) return false
        // The first piece is clamped to the stream's own piece range.
        val from = max(firstPiece, stream.pieceRange.value.first)
        val to = stream.pieceRange.value.last
        // When every needed piece is already complete, false is returned and no wait is set up.
        if (stream.torrent.getPercentPiecesRange(from, min(range.last, to)) >= 100) return false
        stream.notifier.set(notifier)
        stream.waiter?.request(offset until end)
        stream.handler.post(IndexedRunnable(15, stream))
        return true
    }

    override fun onReady() {
        // A Ready signal does not override an ongoing Buffering state.
        if (state != PlaybackState.Buffering) setState(PlaybackState.Ready, false)
    }

    fun updateBuffering() {
        val stream = torrentStream ?: return
        val waiting = stream.waiter?.let { waiter ->
            waiter.lock.withLock { waiter.pendingRange != null }
        } ?: false
        val flag = PlaybackFlag.BUFFERING
        if (waiting) {
            var progress = stream.waiter?.let { waiter ->
                waiter.lock.withLock { waiter.progress }
            } ?: 0
            wasBuffering = true
            if (probe == null) {
                // Before the probe exists, the waiter's progress gives up to 20 and the first
                // tenth of the file up to 60. For example, 49 becomes 10, and a tenth that is half
                // done adds 30, giving 40.
                progress = (progress + 1) / 5
                if (stream.length() > 0L) {
                    progress += stream.percentOf(0L, stream.length() / 10) * 3 / 5
                }
            } else if (!hasStarted || position() == 0L) {
                if (!gotMediaInfo) {
                    updateProgress(
                        if (stream.length() > 0L) 20 + stream.percentOf(0L, stream.length() / 10) * 3 / 5 else 20,
                        true
                    )
                    return
                }
                progress = ib.n1_2.f(progress, 4, 5, 20)
            }
            // While the probe has not yet reported media info, the buffering flag is not raised.
            if (probe != null && !gotMediaInfo) return
            addFlag(flag)
            updateProgress(progress, true)
        } else if (wasBuffering && gotMediaInfo) {
            wasBuffering = false
            if (state == PlaybackState.Buffering) {
                if (flags.contains(PlaybackFlag.CAN_PLAY) && isPlayRequested()) {
                    updateProgress(0, false)
                } else {
                    setState(PlaybackState.Ready, false)
                }
            }
            removeFlag(flag)
        }
    }

    suspend fun loadTorrent(inputStream: InputStream): TorrentStream {
        val buffered = BufferedInputStream(inputStream)
        val array: ByteArray = buffered.readBytes()
        val saveDirectory = StorageManager.saveDirectory()
        val r = TorrentStream(this)
        r.torrent = TorrentManager.addTorrent(array, saveDirectory, r.callback)
        r.file = null
        buffered.close()
        return r
    }

    override fun onBufferingChanged(percent: Int) {
        val current = state
        // The percent is ignored; progress is reset only outside Buffering and Fetching.
        if (current != PlaybackState.Buffering && current != PlaybackState.Fetching) updateProgress(0, false)
    }

    fun onStreamError(reason: Int, path: String?) {
        showError(
            when (reason) {
                1 -> getString(R.string.err_not_enough_space)
                2 -> getString(R.string.err_torrent) + ": " + path
                else -> return
            }
        )
    }

    override fun isStreaming(): Boolean = true

    override fun onDestroy() {
        torrentStream?.listeners?.remove(this)
        torrentStream?.let { stream ->
            stream.torrent.unregisterCallback(stream.callback)
            val index: Int? = stream.file?.index
            // With no chosen file, the whole torrent is removed and released; otherwise only that
            // file's download stops.
            if (index == null) {
                TorrentManager.remove(stream.torrent)
                stream.torrent.release()
            } else {
                stream.torrent.stopDownload(index)
            }
            // Cleanup is skipped while the torrent manager itself is being destroyed.
            if (!TorrentManager.destroying) {
                CoroutineScope(Dispatchers.IO).launch(block = CleanupTask(2, null))
            }
            stream.listeners.clear()
        }
        blockSet?.release()
        torrentStream = null
        probe?.let {
            it.listener = null
            it.release()
        }
        probe = null
        blockSet = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, startFlags: Int, startId: Int): Int {
        if (intent != null) {
            handleIntent(intent)
            // Only the first intent opens a stream; later ones are only handled.
            if (torrentStream == null) {
                entriesDelivered = false
                setState(PlaybackState.Fetching, false)
                val task = IndexedTask(this, 4, intent)
                // Opening waits until the storage is ready.
                if (StorageManager.ready) {
                    task.run()
                } else {
                    StorageManager.pendingTasks.add(task)
                }
            }
        }
        super.onStartCommand(intent, startFlags, startId)
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return 2
    }

    override fun downloadRecord(): RangeRecord? = rangeRecord

    override fun contentLength(): Long = torrentStream?.length() ?: 0L

    override fun fileHash(): String? {
        val stream = torrentStream ?: return null
        var hash: String? = null
        // Files shorter than 65536 bytes make the head and tail checks cover the whole file.
        val size = min(65536L, stream.length())
        // The hash needs the head and the tail of the file to be downloaded.
        if (stream.percentOf(0L, size - 1L) >= 100 &&
            stream.percentOf(stream.length() - size, stream.length() - 1L) >= 100
        ) {
            try {
                val file = stream.localFile
                if (file != null) {
                    hash = FileHasher.hash(FileInputStream(file), file.length())
                }
            } catch (e: IOException) {
            }
        }
        // Null when either end is incomplete, there is no local file, or reading fails.
        return hash
    }

    override fun duration(): Long {
        var duration = super.duration()
        // A negative duration from the base class falls back to the probe's duration.
        if (duration < 0L) {
            probe?.let { duration = it.duration }
        }
        return duration
    }
}
