/*
 * Process-wide owner of the native torrent session. The static initializer builds the shared
 * torrent list and main-thread Handler, creates the native manager with the preferred port and a
 * session file in the cache directory, then starts a thread named TorrentAlertThread.
 * addTorrentFile, addMagnetLink and resumeTorrent hand a fresh Torrent to native code. If it
 * becomes valid it is registered and announced; otherwise the torrent already registered under the
 * returned hash is reused. Listening is switched with stopListening and restartListening, which
 * notify the static listeners.
 */
package com.rentevan.torrent;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.torrent.stream.NotifyFilesReadyCoroutine;
import app.torrent.stream.NotifyTorrentAddedCoroutine;
import app.torrent.stream.NotifyTorrentRemovedCoroutine;
import app.torrent.stream.PlaybackTorrentListener;
import app.torrent.stream.StopTorrentTask;
import app.torrent.stream.TorrentManagerListener;

import app.resource.NativeResource;

import preference.PreferenceHostState;

import annotation.NativeAccess;

import app.ui2.TaskRunner;

import application.AppContext;

public final class TorrentManager extends NativeResource {

	/**
	 * Static fields initialize in textual order, so instance and listeners exist before the static
	 * block below fills torrents and mainHandler.
	 */
	public static final TorrentManager instance = new TorrentManager();
	/**
	 * A plain ArrayList with no locking of its own.
	 */
	public static final ArrayList<TorrentManagerListener> listeners = new ArrayList<>();

	/**
	 * Wrapped by Collections.synchronizedList. Iteration must hold the list's lock, as findByHash
	 * and removeTorrent do.
	 */
	public static final List<Torrent> torrents;

	public static final Handler mainHandler;

	/**
	 * Set true at startup and by restartListening, and false by stopListening.
	 */
	public static boolean running;

	public static Torrent findByHash(String hash) {
		List<Torrent> synchronizedList = torrents;
		// Linear scan under the list lock that returns the first torrent whose hash equals the
		// argument. Intrinsics.areEqual is null-safe, and the scan returns null when nothing
		// matches.
		synchronized (synchronizedList) {
			Object result;
			Iterator i = synchronizedList.iterator();
			while (i.hasNext()) {
				result = i.next();
				Torrent torrent = (Torrent) result;
				if (Intrinsics.areEqual(torrent.getHash(), hash)) {
					return torrent;
				}
			}
			result = null;
			return (Torrent) result;
		}
	}

	public static int getPort() {
		Context context = AppContext.getContext();
		int port = 6881;
		// Mode 0 is Context.MODE_PRIVATE. The port is stored as a string, and "7000" yields 7000.
		// A missing or non-numeric value such as "abc" falls back to 6881, and no range check is
		// applied.
		String defaultPort = context.getSharedPreferences(PreferenceHostState.preferencesName(context), 0).getString("torrent_port", "6881");
		if (defaultPort != null) {
			Integer result = kotlin.text.StringsKt.toIntOrNull(defaultPort);
			if (result != null) {
				port = result;
			}
		}
		return port;
	}

	public static final void saveSession(TorrentManager torrentManager) {
		torrentManager.save_ses_file();
	}

	public static void stopListening(int port) {
		// Acts only when the given port still equals the preferred port. If the preference has
		// since changed to 7000, a report for 6881 is ignored.
		if (port == TorrentManager.instance.getPort()) {
			running = false;
			// Port 0 is passed to the native side when stopping.
			TorrentManager.instance.set_port(0);
			for (TorrentManagerListener callback : listeners) {
				callback.onListChanged();
			}
		}
	}

	@NativeAccess
	private final void listenFailed(final int port) {
		// Hands the failure to a main-thread task instead of handling it on the calling thread.
		mainHandler.post(new StopTorrentTask(port));
	}

	public static void runMainLoop() {
		// Runs the native loop on the calling thread.
		instance.main_loop();
	}

	@Override
	public final void afterRelease() {
		torrents.clear();
		// A null token removes every pending callback and message on the main handler.
		mainHandler.removeCallbacksAndMessages(null);
	}

	private final native void create_manager(int port, String sesPath);

	private final native String start_magnet_link(Torrent torrent, String magnet, String saveDirectory);

	private final native String start_torrent_file(Torrent torrent, byte[] file, String saveDirectory);

	private final native String resume_torrent(Torrent torrent, String path);

	private final native void remove_torrent(Torrent torrent);

	private final native void set_port(int port);

	private final native void save_ses_file();

	private final native void main_loop();

	@Override
	public native void freeAlloc();

	public final void restartListening() {
		// Listeners are notified with running already true, before the native port is set.
		running = true;
		int port = getPort();
		for (TorrentManagerListener callback : listeners) {
			callback.onListChanged();
		}
		set_port(port);
	}

	public final Torrent addTorrentFile(byte[] file, File saveDirectory, PlaybackTorrentListener listener) {
		// The Torrent is created with the listener already attached. If the manager is destroying,
		// it is returned unregistered and native code is never called.
		Torrent ptr = new Torrent(listener != null ? Collections.singletonList(listener) : kotlin.collections.CollectionsKt.emptyList());
		if (getDestroying()) {
			return ptr;
		}
		// After this call, ptr.getValid() tells whether native code accepted the torrent. The
		// returned hash is used for the lookup in the rejected case. saveDirectory must not be
		// null.
		String torrentHash = TorrentManager.instance.start_torrent_file(ptr, file, saveDirectory.getPath());
		if (ptr.getValid()) {
			torrents.add(ptr);
			kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyTorrentAddedCoroutine(ptr, null));
		} else {
			// The native side rejected a duplicate; reuse the torrent already registered under that hash.
			Torrent torrent = TorrentManager.findByHash(torrentHash);
			if (torrent != null) {
				if (listener != null) {
					torrent.registerCallback(listener);
				}
				kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyFilesReadyCoroutine(torrent, listener, null));
				return torrent;
			}
		}
		// Reached when the torrent was accepted, or when it was rejected and no torrent with the
		// returned hash is registered.
		return ptr;
	}

	public final Torrent addMagnetLink(String magnet, File saveDirectory, PlaybackTorrentListener listener) {
		// Same flow as addTorrentFile, started from a magnet string instead of torrent file bytes.
		Torrent ptr = new Torrent(listener != null ? Collections.singletonList(listener) : kotlin.collections.CollectionsKt.emptyList());
		if (getDestroying()) {
			return ptr;
		}
		String torrentHash = TorrentManager.instance.start_magnet_link(ptr, magnet, saveDirectory.getPath());
		if (ptr.getValid()) {
			torrents.add(ptr);
			kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyTorrentAddedCoroutine(ptr, null));
		} else {
			Torrent torrent = TorrentManager.findByHash(torrentHash);
			if (torrent != null) {
				if (listener != null) {
					torrent.registerCallback(listener);
				}
				kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyFilesReadyCoroutine(torrent, listener, null));
				return torrent;
			}
		}
		return ptr;
	}

	public final Torrent resumeTorrent(File resumeFile) {
		// Resumed torrents start without listeners, and in the duplicate case no listener is added
		// to the existing torrent.
		Torrent ptr = new Torrent(kotlin.collections.CollectionsKt.emptyList());
		if (getDestroying()) {
			return ptr;
		}
		String resumePath = resumeFile.getPath();
		String torrentHash = TorrentManager.instance.resume_torrent(ptr, resumePath);
		if (ptr.getValid()) {
			torrents.add(ptr);
			kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyTorrentAddedCoroutine(ptr, null));
		} else {
			Torrent torrent = TorrentManager.findByHash(torrentHash);
			if (torrent != null) {
				kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyFilesReadyCoroutine(torrent, null, null));
				return torrent;
			}
		}
		return ptr;
	}

	public final void removeTorrent(Torrent torrent) {
		// The registration check matches by hash under the list lock. The later remove(torrent)
		// call runs outside that block and removes by the list's equality test.
		String torrentHash = torrent.getHash();
		List<Torrent> synchronizedList = torrents;
		boolean found = false;
		synchronized (synchronizedList) {
			for (Torrent existing : synchronizedList) {
				if (Intrinsics.areEqual(existing.getHash(), torrentHash)) {
					found = true;
					break;
				}
			}
		}
		if (!found) {
			return;
		}
		// Marked removed before the native removal, so native callbacks arriving from here on
		// return early in isNotValid().
		torrent.markAsRemoved();
		remove_torrent(torrent);
		TorrentManager.torrents.remove(torrent);
		// The notification carries only the hash, because the Torrent object is no longer
		// registered.
		kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotifyTorrentRemovedCoroutine(torrentHash, null));
	}

	static {
		// Synchronized so the add, remove and clear calls made from different threads each take
		// the list's lock.
		List synchronizedTorrents = Collections.synchronizedList(new ArrayList());
		torrents = synchronizedTorrents;
		File sesFile;
		// The session file lives in the app cache directory, and its path is handed to
		// create_manager.
		sesFile = new File(AppContext.getContext().getCacheDir(), "ses.dat");
		mainHandler = new Handler(Looper.getMainLooper());
		// running starts as true because the manager starts listening on the preferred port.
		running = true;
		int port = getPort();
		String sesPath = sesFile.getPath();
		instance.create_manager(port, sesPath);
		// The named thread is started last, after the native manager exists.
		Thread thread = new Thread(new TaskRunner(1));
		thread.setName("TorrentAlertThread");
		thread.start();
	}
}
