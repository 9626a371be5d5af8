/*
 * Native media object with a Java side that native code calls back into for seeks and for waiting
 * on missing data. Both callbacks take the same ReentrantLock, and waiting threads park on its
 * dataAvailable condition. The BlockSet, path and size are handed to native code when the object
 * is built.
 */
package com.rentevan.player.media;

import com.rentevan.playback.TorrentPlaybackService;

import app.resource.NativeResource;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import datasource.RangeNotifier;

import app.torrent.stream.TorrentStreamSession;

import annotation.NativeAccess;

public final class OpenedCallbackMedia extends NativeResource {

	public final String path;

	public final BlockSet blockSet;
	public final TorrentPlaybackService callback;

	public final ReentrantLock lock;
	public final Condition dataAvailable;
	public final RangeNotifier reader;

	public boolean released;

	public OpenedCallbackMedia(String path, long size, BlockSet blockSet, TorrentPlaybackService callback) {
		super();
		this.lock = new ReentrantLock();
		this.dataAvailable = this.lock.newCondition();
		this.path = path;
		this.blockSet = blockSet;
		this.callback = callback;
		// The reader is passed to requestRange in waitForAvailableData to identify the range
		// requester.
		this.reader = new RangeNotifier(this);
		// Runs last, after every field above is assigned.
		nativeNew(path, size, blockSet);
	}

	@NativeAccess
	public final void fileSeek(long offset) {
		// Condition.await releases this lock while waiting, so a seek can run while another thread
		// is parked in waitForAvailableData.
		lock.lock();
		try {
			TorrentStreamSession session = ((TorrentPlaybackService) callback).streamSession;
			if (session != null) {
				session.seekTo(offset);
			}
		} finally {
			lock.unlock();
		}
	}

	// Returns false once the media has been released.
	@NativeAccess
	public final boolean waitForAvailableData(long offset, long size) {
		lock.lock();
		try {
			if (released) {
				return false;
			}
			TorrentPlaybackService service = (TorrentPlaybackService) callback;
			// The thread parks only when requestRange returns true. Otherwise it returns at once
			// with the current released state.
			if (service.requestRange(reader, offset, size)) {
				try {
					dataAvailable.await();
				} catch (InterruptedException ignored) {}
			}
			return !released;
		} finally {
			lock.unlock();
		}
	}

	private final native void nativeNew(String path, long size, BlockSet blockSet);

	@Override
	public native void freeAlloc();
}
