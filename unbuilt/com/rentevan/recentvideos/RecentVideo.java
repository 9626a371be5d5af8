/*
 * Represents one downloaded video that lives in its own directory, with its timestamp, download
 * state and progress. Once the download has finished it also holds a RecentVideoInfo, which
 * supplies the duration, size and playback settings. While the video is still downloading, info is
 * null, so the getters fall back to 0 or null and the description is empty; setDownloading re-runs
 * updateInfo so the metadata is loaded when the flag turns false. Thumbnails come from
 * ThumbnailTask, which reads a PNG cached beside the video or generates and caches one, then
 * passes it to a memoizing callback and to the caller's callback.
 */
package com.rentevan.recentvideos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.rentevan.util.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RecentVideo {
	private String name;
	private String description;
	private File parentDir; //Contains the video file and its auxiliary files
	private File file;
	private Date timestamp;
	/**
	 * Decides whether info is built; updateInfo reads it, so it must be set before updateInfo
	 * runs.
	 */
	private boolean downloading;
	private int downloadingPercent = 0;
	private RecentVideoInfo info;
	private Bitmap thumbnail;

	public RecentVideo(File parentDir, File f, Date timestamp, boolean downloading) {
		this.parentDir = parentDir;
	    this.file = f;
	    this.timestamp = timestamp;
	    this.downloading = downloading;

	    this.name = Files.getFileName(f.getAbsolutePath());

	    // Runs after all fields are assigned because it branches on downloading and reads file.
	    updateInfo();

	    thumbnail = null;
	}

	/**
	 * Rebuilds info and description from the current downloading flag; called from the constructor
	 * and from setDownloading.
	 */
	private void updateInfo() {
		if (downloading) {
			info = null;
			description = "";
		} else {
			// Building RecentVideoInfo reads its JSON cache or parses the media, on the calling
			// thread.
			info = new RecentVideoInfo(file);
			// For example, a 1280x720 video yields the formatted duration followed by " |
			// 1280x720".
			description = Files.FormatTimeNoMili(info.getDuration()) + " | " + info.getWidth() + "x" + info.getHeight();
		}
	}

	public interface ThumbnailResultInterface {
		public void ThumbnailResult(Bitmap thumbnail, File f);
	}
	/**
	 * A cached thumbnail is delivered synchronously. Otherwise the result arrives later through
	 * the task's onPostExecute, and each call made before the first result arrives starts its own
	 * task.
	 */
	public void requestThumbnail(ThumbnailResultInterface tri) {
		if (thumbnail != null) {
			tri.ThumbnailResult(thumbnail, file);
			return;
		}

	    ThumbnailTask retrieveMetadata = new ThumbnailTask();
		// The memoizing callback is listed first, so the field is already set when the caller's
		// callback runs.
		retrieveMetadata.setCallbacks(Arrays.asList(new ThumbnailResultInterface() {
			@Override
			public void ThumbnailResult(Bitmap thumbnail, File f) {
				// A null result is stored as well, so the next request starts a new task.
				RecentVideo.this.thumbnail = thumbnail;
			}
		}, tri));
		retrieveMetadata.execute(file);
	}
	/**
	 * Static, so it holds no reference to the RecentVideo; setCallbacks must be called before
	 * execute because onPostExecute iterates the list.
	 */
	static class ThumbnailTask extends AsyncTask<File, Void, Bitmap> {
		private File videoFile = null;
		private List<ThumbnailResultInterface> callbacks;
		public void setCallbacks(List<ThumbnailResultInterface> callbacks) {
			this.callbacks = callbacks;
		}

		private Bitmap generateThumbnail(File file) {
			return ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
		}

		@Override
	    protected Bitmap doInBackground(File... params) {
			// Only the first argument is used; the cache sits beside the video, e.g. "a.mp4" uses
			// "a.mp4.thumbnail.png".
			videoFile = params[0];

			//load thumbnail from cache
			File cacheFile = new File(videoFile.getParentFile(), videoFile.getName() + ".thumbnail.png");
			try {
				if (cacheFile.exists() && cacheFile.isFile()) {
					// When a cache file exists, its decoded result is returned without generating
					// a new thumbnail.
					return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			//if not found in cache generate thumbnail on background thread
			Bitmap thumbnail = generateThumbnail(videoFile);
			// Nothing is cached when no frame could be extracted.
			if (thumbnail == null)
				return null;

			//save generated thumbnail in cache
			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(cacheFile);
				// PNG is lossless, so the quality argument has no effect.
				thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// The thumbnail is returned even if writing the cache failed.
			return thumbnail;
	    }

		@Override
	    protected void onPostExecute(Bitmap thumbnail) {
			// videoFile was set in doInBackground, which runs before this.
			for (ThumbnailResultInterface tri : callbacks)
				tri.ThumbnailResult(thumbnail, videoFile);
	    }
	}

	public String getName() {
		return name;
	}

	public long getDuration() {
		// 0 while downloading, because info is null then.
		return info == null ? 0 : info.getDuration();
	}

	public RecentVideoInfo.PlaybackSettings getPlaybackSettings() {
		return info == null ? null : info.getPlaybackSettings();
	}

	public void setPlaybackSettings(RecentVideoInfo.PlaybackSettings playbackSettings) {
		// Ignored while downloading; otherwise RecentVideoInfo persists it to disk.
		if (info != null)
			info.setPlaybackSettings(playbackSettings);
	}

	public int getWidth() {
		return info == null ? 0 : info.getWidth();
	}

	public int getHeight() {
		return info == null ? 0 : info.getHeight();
	}

	public String getDescription() {
		return description;
	}

	public File getParentDir() {
		return parentDir;
	}

	public File getFile() {
		return file;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public boolean isDownloading() {
		return downloading;
	}

	/**
	 * Setting false builds RecentVideoInfo synchronously, which may parse the media file.
	 */
	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
		updateInfo();
	}

	public int getDownloadingPercent() {
		return downloadingPercent;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setDownloadingPercent(int downloadingPercent) {
		this.downloadingPercent = downloadingPercent;
	}
}
