/*
 * Mirrors one native torrent in Java. Native code calls the private callback methods, which return
 * early when isNotValid() and otherwise post a task to a main-looper Handler. The public static
 * run* methods write the cached speed, progress, piece states, state and file-ready flag, then
 * notify every registered TorrentListener. Public getters read that cached state or call native
 * functions, and most return 0, null or an empty list once the torrent is destroying, invalid or
 * marked removed. Peer data is rebuilt in rounds: addPeerInfo runs for each reported peer, then
 * completedPeerList drops the peers that were not reported.
 */
package com.rentevan.torrent;

import android.os.Handler;
import android.os.Looper;

import app.tasks.DispatchRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.torrent.stream.FileInfo;
import app.torrent.stream.PeerEndpoint;
import app.torrent.stream.PieceSetTask;
import app.torrent.stream.PieceState;
import app.torrent.stream.PieceTask;
import app.torrent.stream.RemoveFileCoroutine;
import app.torrent.stream.TorrentListener;
import app.torrent.stream.TorrentState;

import app.resource.NativeResource;

import app.torrentinfo.TorrentValueSupplier;

import app.ui.ActionRunnable;

import annotation.NativeAccess;

@NativeAccess
public final class Torrent extends NativeResource {

	/**
	 * This is a CopyOnWriteArrayList, so run* loops iterate over a snapshot. A listener
	 * registering or unregistering during a notification does not break the loop.
	 */
	private final List<TorrentListener> callbacks;

	/**
	 * Filled through FileStorage.addFile. Its list is exposed by getFiles only after
	 * gotFilesAlready is set.
	 */
	@NativeAccess
	private final FileStorage fileStorage;

	/**
	 * Bound to the main looper, so every posted callback task runs on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Peer bookkeeping: peerMap finds a peer by its endpoint string, peerList keeps display order,
	 * and newPeerSet marks the peers reported since the last completedPeerList.
	 */
	private final HashMap<String, PeerEndpoint> peerMap = new HashMap<>();
	private final List<PeerEndpoint> peerList = new LinkedList<>();
	private final Set<PeerEndpoint> newPeerSet = new HashSet<>();

	private int downSpeed;
	private long totalBytesDone;
	/**
	 * Starts empty, so getCompletedBytes returns 0 for any index until the first status update
	 * replaces this array.
	 */
	private long[] fileProgress = new long[0];
	private final List<PieceState> pieceState = new ArrayList<>();
	/**
	 * Stays Queued until runStateChanged stores a state.
	 */
	private TorrentState currentState = TorrentState.Queued;

	/**
	 * Holds only the file indices started through this object. LinkedHashSet keeps start order and
	 * ignores duplicates.
	 */
	private final Set<Integer> downloadingFiles = new LinkedHashSet<>();

	/**
	 * Each kotlin lazy is computed once, on its first getValue, from a TorrentValueSupplier given
	 * this torrent and a distinct id.
	 */
	private final kotlin.Lazy hashDelegate;
	private final kotlin.Lazy nameDelegate;
	private final kotlin.Lazy saveDirectoryDelegate;

	/**
	 * Set in runGotTorrentFiles. Until then getFiles and getFile see no files.
	 */
	private boolean gotFilesAlready;
	/**
	 * Set only by markAsRemoved. It is never cleared, so removal is permanent for this object.
	 */
	private boolean isRemoved;

	public Torrent() {
		this(kotlin.collections.CollectionsKt.emptyList());
	}

	public Torrent(List<? extends TorrentListener> callbacks) {
		super();
		// Copied into this object's own CopyOnWriteArrayList, so later register and unregister
		// calls do not touch the caller's list.
		this.callbacks = new CopyOnWriteArrayList<>(callbacks);
		this.fileStorage = new FileStorage();
		final int hashId = 1;
		this.hashDelegate = kotlin.LazyKt.lazy(new TorrentValueSupplier(hashId, this));
		final int nameId = 2;
		this.nameDelegate = kotlin.LazyKt.lazy(new TorrentValueSupplier(nameId, this));
		final int saveDirId = 3;
		this.saveDirectoryDelegate = kotlin.LazyKt.lazy(new TorrentValueSupplier(saveDirId, this));
	}

	public final void markAsRemoved() {
		// Once this is set, isNotValid() is true, so every native callback and most getters
		// short-circuit from then on.
		isRemoved = true;
	}

	public final void registerCallback(TorrentListener callback) {
		callbacks.add(callback);
	}

	public final void unregisterCallback(TorrentListener callback) {
		callbacks.remove(callback);
	}

	public final boolean getGotFilesAlready() {
		return gotFilesAlready;
	}

	public final boolean isNotValid() {
		return Torrent.this.getDestroying() ||
			       !Torrent.this.getValid() ||
			       this.isRemoved;
	}

	/**
	 * The index is recorded only after the native start call, and nothing is recorded when the
	 * torrent is not valid.
	 */
	public final void startDownload(int index) {
		if (isNotValid()) {
			return;
		}
		start_download(index);
		downloadingFiles.add(index);
	}

	public final void stopDownload(int index) {
		if (isNotValid()) {
			return;
		}
		stop_download(index);
		downloadingFiles.remove(index);
	}

	public final void removeFile(int index) {
		if (isNotValid()) {
			return;
		}
		// Downloading files are stopped first, so downloadingFiles no longer holds the index when
		// the coroutine runs.
		if (downloadingFiles.contains(index)) {
			stopDownload(index);
		}
		// Removal runs on the IO dispatcher, so this method returns before the file is removed.
		kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveFileCoroutine(this, index, null));
	}

	public final boolean isDownloading(int index) {
		return downloadingFiles.contains(index);
	}

	public final long getCompletedBytes(int index) {
		if (isNotValid()) {
			return 0;
		}
		// Reads the field once because runStatusUpdated replaces the whole array. The bounds check
		// and the read then use the same array: with length 3, index 3 gives 0L.
		long[] fileProgress = this.fileProgress;
		return index >= 0 && index <= fileProgress.length - 1 ? fileProgress[index] : 0L;
	}

	public final long getDownSpeed() {
		if (isNotValid()) {
			return 0;
		}
		return this.downSpeed;
	}

	public final long getBytesDone() {
		// No validity check, so the last reported total is still returned after removal.
		return totalBytesDone;
	}

	public final kotlin.ranges.LongRange getBlockForPiece(int fileIndex, int piece) {
		if (isNotValid()) {
			return null;
		}
		// The native call takes the piece first and the file index second. A non-null result
		// supplies the inclusive start and end in elements 0 and 1.
		long[] raw = get_range_for_piece(piece, fileIndex);
		return raw != null ? new kotlin.ranges.LongRange(raw[0], raw[1]) : null;
	}

	public final kotlin.ranges.IntRange getPieceRangeForFile(int fileIndex) {
		if (isNotValid()) {
			return null;
		}
		FileInfo file = getFile(fileIndex);
		if (file == null) {
			return null;
		}
		// Maps the file's first byte (offset 0) and last byte (fileSize - 1) to pieces. A
		// zero-size file sends -1 as the end offset.
		return new kotlin.ranges.IntRange(
			get_piece_for_offset(file.fileIndex, 0),
			get_piece_for_offset(file.fileIndex, file.fileSize - 1)
		);
	}

	public final kotlin.ranges.IntRange getPieceRangeForBlock(int offsetIndex, long offset, long size) {
		if (isNotValid()) {
			return null;
		}
		// The start piece comes from offset and the end piece from size, both looked up on
		// offsetIndex.
		return new kotlin.ranges.IntRange(
			get_piece_for_offset(offsetIndex, offset),
			get_piece_for_offset(offsetIndex, size)
		);
	}

	public final String getName() {
		return (String) nameDelegate.getValue();
	}

	public final String getHash() {
		return (String) hashDelegate.getValue();
	}

	public final int getPercentPiecesRange(int startPiece, int endPiece) {
		if (isNotValid()) {
			return 0;
		}
		return get_percent_pieces_range(startPiece, endPiece);
	}

	public final int getThreshold() {
		if (isNotValid()) {
			return 0;
		}
		return get_threshold();
	}

	public final List<FileInfo> getFiles() {
		// Returns the live FileStorage list once files are ready, so callers see later additions.
		return gotFilesAlready ? fileStorage.getFiles() : kotlin.collections.CollectionsKt.emptyList();
	}

	public final List<PeerEndpoint> getPeerList() {
		if (isNotValid()) {
			return kotlin.collections.CollectionsKt.emptyList();
		}
		// Asks native code to refresh, then returns the live peerList that addPeerInfo and
		// completedPeerList mutate, not a copy.
		update_peer_list();
		return peerList;
	}

	public final List<PieceState> getPieces() {
		// The live list that runUpdatePieceState replaces and runPieceStarted and
		// runPieceCompleted edit in place.
		return pieceState;
	}

	public final File getSaveDirectory() {
		return (File) saveDirectoryDelegate.getValue();
	}

	public final TorrentState getState() {
		return currentState;
	}

	public final void setStartPiece(int pieceIndex) {
		if (isNotValid()) {
			return;
		}
		set_start_piece(pieceIndex);
	}

	public final void setAggressiveMode(boolean enable) {
		if (isNotValid()) {
			return;
		}
		set_aggressive_mode(enable);
	}

	public final FileInfo getFile(int index) {
		// Matches on FileInfo.fileIndex, not on list position. It returns null before files are
		// ready or when no entry matches.
		for (FileInfo info : getFiles()) {
			if (info.fileIndex == index) {
				return info;
			}
		}
		return null;
	}

	@NativeAccess
	private final void addPeerInfo(String endPoint, int failCount, int score, boolean connected) {
		if (isNotValid()) {
			return;
		}
		// A known peer is updated in place and keeps its position in peerList. A new peer is
		// appended and indexed. Either way it is marked in newPeerSet so the next
		// completedPeerList keeps it.
		PeerEndpoint peer = peerMap.get(endPoint);
		if (peer != null) {
			peer.failCount = failCount;
			peer.score = score;
			peer.connected = connected;
			newPeerSet.add(peer);
		} else {
			peer = new PeerEndpoint(endPoint, failCount, score, connected);
			newPeerSet.add(peer);
			peerList.add(peer);
			peerMap.put(endPoint, peer);
		}
	}

	// Drops every peer that was not reported again since the last completed list.
	@NativeAccess
	private final void completedPeerList() {
		if (isNotValid()) {
			return;
		}
		// Peers are collected first and removed afterwards, because removing from peerList inside
		// the for-each would throw ConcurrentModificationException.
		List<PeerEndpoint> remove = new LinkedList<>();
		for (PeerEndpoint peerEndpoint : peerList) {
			if (!newPeerSet.contains(peerEndpoint)) {
				remove.add(peerEndpoint);
			}
		}
		peerList.removeAll(remove);
		for (PeerEndpoint peer : remove) {
			peerMap.remove(peer.endPoint);
		}
		// Cleared so the next round starts with no peer marked as reported.
		newPeerSet.clear();
	}

	@NativeAccess
	private final void error(String errmsg) {
		if (isNotValid()) {
			return;
		}
		// The message goes to a main-thread task, and this native callback returns without waiting
		// for it.
		handler.post(new DispatchRunnable(Torrent.this, 9, errmsg));
	}

	@NativeAccess
	private final void fileCompleted(int index) {
		if (isNotValid()) {
			return;
		}
		handler.post(new PieceTask(index, this));
	}

	@NativeAccess
	private final void gotTorrentFiles() {
		if (isNotValid()) {
			return;
		}
		handler.post(new ActionRunnable(14, this));
	}

	@NativeAccess
	private final void pieceCompleted(int index) {
		if (isNotValid()) {
			return;
		}
		handler.post(new PieceTask(index, this, 1));
	}

	@NativeAccess
	private final void pieceStarted(int index) {
		if (isNotValid()) {
			return;
		}
		handler.post(new PieceTask(index, this, 0));
	}

	@NativeAccess
	private final void stateChanged(int state) {
		if (isNotValid()) {
			return;
		}
		// Maps native state codes 0 to 7 onto TorrentState, so 3 becomes Downloading. Any other
		// code is dropped without a post.
		TorrentState nativeState;
		switch (state) {
			case 0: nativeState = TorrentState.Queued; break;
			case 1: nativeState = TorrentState.Checking; break;
			case 2: nativeState = TorrentState.DownloadingMetadata; break;
			case 3: nativeState = TorrentState.Downloading; break;
			case 4: nativeState = TorrentState.Finished; break;
			case 5: nativeState = TorrentState.Seeding; break;
			case 6: nativeState = TorrentState.Allocating; break;
			case 7: nativeState = TorrentState.Resuming; break;
			default: return;
		}
		handler.post(new DispatchRunnable(this, 10, nativeState));
	}

	@NativeAccess
	private final void statusUpdated(int downSpeed, long totalBytesDone, long[] fileProgress) {
		if (isNotValid()) {
			return;
		}
		// The posted task gets its own copy, so later changes to the native-supplied array cannot
		// alter what it stores.
		long[] progressCopy = Arrays.copyOf(fileProgress, fileProgress.length);
		handler.post(new PieceSetTask(this, downSpeed, totalBytesDone, progressCopy));
	}

	@NativeAccess
	private final void updatePieceState(boolean[] piece) {
		if (isNotValid()) {
			return;
		}
		// Builds one entry per piece in order: true becomes PieceDone and false becomes
		// PieceWaiting.
		Collection list = new ArrayList(piece.length);
		for (boolean piece1 : piece) {
			list.add(piece1 ? PieceState.PieceDone : PieceState.PieceWaiting);
		}
		handler.post(new DispatchRunnable(this, 11, list));
	}

	public final native String get_hash();

	private final native int get_percent_pieces_range(int startPiece, int endPiece);

	public final native String get_save_directory();

	private final native long[] get_range_for_piece(int piece, int fileOffset);

	public final native String get_name();

	public final native void remove_file(int index);

	private final native int get_piece_percent(int index);

	private final native int get_threshold();

	private final native void set_aggressive_mode(boolean aggressive);

	private final native void update_peer_list();

	private final native int get_piece_for_offset(int offsetIndex, long offsetSize);

	private final native void start_download(int index);

	private final native void stop_download(int index);

	private final native void set_start_piece(int startPiece);

	@Override
	public native void freeAlloc();

	public static void runStatusUpdated(
		final Torrent torrentPtr, final int relativeDownSpeed,
		final long totalBytesDone, final long[] fileProgress
	) {
		// Smooths the reported speed: 90% previous value, 10% new sample.
		torrentPtr.downSpeed = (relativeDownSpeed * 10 + (torrentPtr.downSpeed * 90)) / 100;
		torrentPtr.totalBytesDone = totalBytesDone;
		// Stores the array by reference, replacing the previous one rather than merging into it.
		torrentPtr.fileProgress = fileProgress;
		// None of the run* methods checks isNotValid, so a task posted before removal still
		// updates state and notifies listeners.
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onTorrentUpdated(torrentPtr);
		}
	}

	public static void runGotTorrentFiles(final Torrent torrentPtr) {
		// The flag is set before notifying, so listeners that call getFiles or getFile already see
		// the files.
		torrentPtr.gotFilesAlready = true;
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onFilesReady(torrentPtr, torrentPtr.fileStorage.getFiles());
		}
	}

	public static void runFileCompleted(final int index, final Torrent torrentPtr) {
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onFileCompleted(index, torrentPtr);
		}
	}

	public static void runUpdatePieceState(final Torrent torrentPtr, final List<PieceState> pieces) {
		// Replaces the whole piece list, so its size follows the latest native report.
		torrentPtr.pieceState.clear();
		torrentPtr.pieceState.addAll(pieces);
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onTorrentUpdated(torrentPtr);
		}
	}

	public static void runStateChanged(final Torrent torrentPtr, final TorrentState state) {
		torrentPtr.currentState = state;
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onStateChanged(torrentPtr, state);
		}
	}

	public static void runPieceStarted(final int index, final Torrent torrentPtr) {
		// Indices outside the current list are not stored (for example, any index before the first
		// updatePieceState, when the list is empty), but listeners are still notified.
		if (index >= 0 && index < torrentPtr.pieceState.size()) {
			torrentPtr.pieceState.set(index, PieceState.PieceProgress);
		}
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onPieceProgress(index, torrentPtr);
		}
	}

	public static void runPieceCompleted(final int index, final Torrent torrentPtr) {
		// Same bounds rule as runPieceStarted: out-of-range indices skip the store but still reach
		// onPieceDone.
		if (index >= 0 && index < torrentPtr.pieceState.size()) {
			torrentPtr.pieceState.set(index, PieceState.PieceDone);
		}
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onPieceDone(index, torrentPtr);
		}
	}

	public static void runError(final Torrent torrentPtr, final String msg) {
		for (TorrentListener callback : torrentPtr.callbacks) {
			callback.onMessage(torrentPtr, msg);
		}
	}
}
