/*
 * Keeps a single, shared list of recent videos, where each video is a directory under "torrents"
 * named with a millisecond timestamp, and notifies registered callbacks of changes. refresh drops
 * entries whose directory or file is gone, unless they are downloading. It then scans storage for
 * new directories, deletes stray files and unusable directories, and sorts the list newest first.
 * updateSettings reads the preferences and trims the list to the maximum, deleting the surplus
 * directories. getFolderForNewTorrent trims one entry further and creates a fresh directory, which
 * AddDownloadingVideo then registers at the head of the list.
 */
package com.rentevan.recentvideos;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.rentevan.MyApplication;
import com.rentevan.util.AndroidDevices;
import com.rentevan.util.Files;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public class RecentVideosProvider {
	public interface RecentVideosCallback {
		void RecentVideosListUpdated(); //List of recent videos updated. Refresh list view.
		void RecentVideoAdded(int position, RecentVideo recentVideo);
		void RecentVideoRemoved(int position, RecentVideo recentVideo);
		void RecentVideoUpdated(int position, RecentVideo recentVideo); //Recent video properties updated. Refresh only that item
	}
	/**
	 * While false, the "video_storage" preference is always overridden to "internal".
	 */
	public static final boolean ALLOW_EXTERNAL_STORAGE = false;

	private static RecentVideosProvider provider;
	/**
	 * Lazily created; the constructor reads preferences and runs cleanup, so the first call
	 * touches the disk.
	 */
	public static synchronized RecentVideosProvider getInstance() {
		if (provider == null)
			provider = new RecentVideosProvider();
		return provider;
	}

	/**
	 * Kept newest first: refresh sorts by timestamp and downloading videos are inserted at index
	 * 0.
	 */
	private List<RecentVideo> recentVideos = new LinkedList<RecentVideo>();
	/**
	 * A set, so registering the same callback twice still yields one notification each time.
	 */
	private Set<RecentVideosCallback> callbacks = new HashSet<>();
	private int maxRecentVideos = 0;
	private String videoStorage = null;

	private RecentVideosProvider() {
		updateSettings();
	}

	public void updateSettings() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
		try {
			// The preference is stored as a string; a missing or non-numeric value gives 5.
			maxRecentVideos = Integer.parseInt(sharedPreferences.getString("max_recent_videos", "5"));
		} catch (Exception e) {
			maxRecentVideos = 5;
		}
		videoStorage = sharedPreferences.getString("video_storage", "internal");
		if (!ALLOW_EXTERNAL_STORAGE)
			videoStorage = "internal";
		// Runs refresh and trimming; during construction no callbacks are registered yet.
		removeOldRecentVideosIfNeeded(false);
	}

	/** Check information about all recent videos */
	public void refresh() {
		//First remove all invalid videos from recent videos and populate set with their dirs
		Set<String> recentVideosDirs = new HashSet<>();
		Set<RecentVideo> videosToRemove = new HashSet<>();
		// Downloading entries are kept even though their file may not exist yet. The canonical
		// paths of kept entries stop the storage scan from adding them again.
		for (RecentVideo recentVideo : recentVideos) {
			if ((recentVideo.getParentDir().isDirectory() && recentVideo.getFile().exists()) || recentVideo.isDownloading()) {
				try {
					recentVideosDirs.add(recentVideo.getParentDir().getCanonicalPath());
				} catch (IOException e) {
					videosToRemove.add(recentVideo);
				}
			} else
				videosToRemove.add(recentVideo);
		}
		recentVideos.removeAll(videosToRemove);
		// Listeners are told once here if anything was dropped, and again at the end in every
		// case.
		if (videosToRemove.size() > 0)
			for (RecentVideosCallback callback : callbacks)
				callback.RecentVideosListUpdated();

		//Second add new videos from storages
		boolean needSort = false;
		// getAllStorages returns only the internal "torrents" directory.
		for (File storage : getAllStorages()) {
			needSort = needSort || addRecentVideosFromStorage(storage, recentVideosDirs);
		}
		if (needSort) {
			//Sort recent videos by time
			Collections.sort(recentVideos, new Comparator<RecentVideo>() {
				@Override
				public int compare(RecentVideo rv1, RecentVideo rv2) {
					// Negated to sort newest first, e.g. timestamps 1000 and 2000 order as 2000,
					// then 1000.
					return -rv1.getTimestamp().compareTo(rv2.getTimestamp());
				}
			});
		}

		for (RecentVideosCallback callback : callbacks)
			callback.RecentVideosListUpdated();
	}

	/**
	 * Creates the "torrents" directory inside the app's files directory if it is missing.
	 */
	private List<File> getAllStorages() {
		List<File> storages = new LinkedList<>();
		storages.add(MyApplication.getAppContext().getFilesDir());

		List<File> out = new LinkedList<>();
		for (File file : storages) {
			if (file == null) continue;
			file = new File(file, "torrents");
			if (!file.isDirectory())
				file.mkdir();
			out.add(file);
		}
		return out;
	}
	/**
	 * For external storage, picks the directory with the most free space, e.g. 10 GB over 2 GB. If
	 * none reports more than 0, the result is null and getFolderForNewTorrent falls back to
	 * internal storage.
	 */
	private File getStoragePath(String storage) {
		//If there are multiply external sd card dirs (dirs on sd card available for application)
		// we don't know which of them is external sdcard, so return the one with more free space
		File dir = null;
		if (storage.equals("internal"))
			dir = MyApplication.getAppContext().getFilesDir();
		else {
			long maxFreeSpace = 0;
			for (File file : ContextCompat.getExternalFilesDirs(MyApplication.getAppContext(), null)) {
				long freeSpace = AndroidDevices.getAvailableSpace(file);
				if (freeSpace > maxFreeSpace) {
					maxFreeSpace = freeSpace;
					dir = file;
				}
			}
		}

		if (dir != null) {
			dir = new File(dir, "torrents");
		}
		if (dir != null && !dir.isDirectory())
			dir.mkdir();
		return dir;
	}

	/**
	 * Depth-first search that returns the first file Files.isVideoFile accepts, in listFiles
	 * order.
	 */
	private static File findVideoFile(File dir) {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				File videoFile = findVideoFile(file);
				if (videoFile != null)
					return videoFile;
			} else {
				if (Files.isVideoFile(file.getAbsolutePath()))
					return file;
			}
		}
		return null;
	}

	/** Add videos from storage that are not already in videos list.
	 * @param videosDirs Set of video dirs (canonical filenames)
	 * */
	private boolean addRecentVideosFromStorage(File storage, Set<String> videosDirs) {
		if (storage == null)
			return false;
		boolean recentVideoAdded = false;
		for (File f : storage.listFiles()) {
			// Only directories belong here; any plain file is deleted.
			if (f.exists() && !f.isDirectory()) { //Delete all unneeded files in torrents dir
				f.delete();
				continue;
			}
			try {
				//Directory name must be a timestamp and the directory must contain a video file
				if (!videosDirs.contains(f.getCanonicalPath())) {
					Date timestamp = new Date(Long.parseLong(f.getName()));
					File videoFile = findVideoFile(f);
					if (videoFile == null)
						throw new Exception("No video file in dir");
					//Add new recent video from file at end of videos list
					recentVideos.add(new RecentVideo(f, videoFile, timestamp, false));
					recentVideoAdded = true;
				}
			} catch (Exception e) {
				// Any failure, whether a non-numeric name, no video file or a canonical-path
				// error, removes the whole directory.
				try {
					//Remove this dir
					FileUtils.deleteDirectory(f);
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return recentVideoAdded;
	}

	private void removeOldRecentVideosIfNeeded(boolean needFreeSpace) {
		refresh();

		// With a maximum of 5 and needFreeSpace set, 4 entries are kept, so a list of 6 loses
		// indices 4 and 5; Math.max stops a maximum of 0 from going negative.
		int maxOldVideos = Math.max(0, needFreeSpace ? maxRecentVideos - 1 : maxRecentVideos);
		// Directories are deleted first, while the entries are still in the list.
		for (int i = maxOldVideos; i < recentVideos.size(); ++i) {
			if (recentVideos.get(i).getParentDir() != null && recentVideos.get(i).getParentDir().isDirectory()) {
				try {
					FileUtils.deleteDirectory(recentVideos.get(i).getParentDir());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// subList would throw if its start were past the list size, hence the guard.
		if (maxOldVideos < recentVideos.size())
			recentVideos.subList(maxOldVideos, recentVideos.size()).clear();

		for (RecentVideosCallback callback : callbacks)
			callback.RecentVideosListUpdated();
	}

	public void removeVideo(RecentVideo video) {
		try {
			FileUtils.deleteDirectory(video.getParentDir());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The index is taken before removal so listeners know which row went; it is -1 if the
		// video was not listed.
		int index = recentVideos.indexOf(video);
		recentVideos.remove(video);
		for (RecentVideosCallback callback : callbacks)
			callback.RecentVideoRemoved(index, video);
	}

	/** Get folder to save new torrent to. Removes old videos if needed to free space.
	 * Creates new dir with name = current unix time and returns it */
	public File getFolderForNewTorrent() {
		// Trims to one below the maximum so the new video fits within it.
		removeOldRecentVideosIfNeeded(true);
		File saveDir = getStoragePath(videoStorage);
		if (saveDir == null)
			saveDir = getStoragePath("internal");
		// The name is the current time in milliseconds, which addRecentVideosFromStorage and
		// AddDownloadingVideo parse back as the timestamp.
		File torrentDir = new File(saveDir, Long.toString(System.currentTimeMillis()));
		try {
			// A leftover directory with the same name is wiped so the new download starts empty.
			if (torrentDir.isDirectory())
				FileUtils.deleteDirectory(torrentDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		torrentDir.mkdir();
		return torrentDir;
	}

	/**
	 * Expects a directory from getFolderForNewTorrent. If its name does not parse as a long, null
	 * is returned and no listener is told. The entry is marked downloading, so refresh keeps it
	 * before the file exists.
	 */
	public RecentVideo AddDownloadingVideo(File torrentFileName, String name) {
		try {
			Date timestamp = new Date(Long.parseLong(torrentFileName.getName()));
			RecentVideo recentVideo = new RecentVideo(torrentFileName, new File(torrentFileName, name), timestamp, true);
			recentVideos.add(0, recentVideo);

			for (RecentVideosCallback callback : callbacks)
				callback.RecentVideoAdded(0, recentVideo);

			return recentVideo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public RecentVideo findRecentVideo(File videoFile) {
		for (RecentVideo recentVideo : recentVideos) {
			try {
				// Compares canonical paths; an I/O error on one entry only skips that entry.
				if (videoFile.getCanonicalPath().equals(recentVideo.getFile().getCanonicalPath()))
					return recentVideo;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void notifyRecentVideoUpdated(RecentVideo recentVideo) {
		// The index is -1 if the video is not listed; listeners are notified anyway.
		int index = recentVideos.indexOf(recentVideo);
		for (RecentVideosCallback callback : callbacks)
			callback.RecentVideoUpdated(index, recentVideo);
	}

	public List<RecentVideo> getRecentVideos() {
		// Read-only view of the live list, so it reflects later changes.
		return Collections.unmodifiableList(recentVideos);
	}
	public void registerCallback(RecentVideosCallback callback) {
		callbacks.add(callback);
	}
	public void unregisterCallback(RecentVideosCallback callback) {
		callbacks.remove(callback);
	}
}
