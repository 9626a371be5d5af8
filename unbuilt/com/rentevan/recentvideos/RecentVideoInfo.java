/*
 * Holds a video's width, height, duration and saved playback settings, and persists them as JSON
 * in "<video name>.info.json" next to the video. The constructor first tries that file; only if
 * reading it fails does it parse the media through libVLC, take the size of the first video track
 * and write the file. setPlaybackSettings rewrites the whole file, so the settings survive between
 * sessions. PlaybackSettings converts to and from JSON with the same five keys in both directions.
 */
package com.rentevan.recentvideos;

import com.rentevan.vlc.VLCInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentVideoInfo {
	public static class PlaybackSettings {
		/**
		 * Default for both track ids until they are set by the constructor or fromJSON.
		 */
		public final static int NOT_SET_TRACK_ID = -2;
		private long position = 0L, subtitlesDelay = 0L;
		private List<String> subtitleFiles = new LinkedList<String>();
		private int audioTrackId = NOT_SET_TRACK_ID, subtitlesTrackId = NOT_SET_TRACK_ID;
		public PlaybackSettings() {}
		public PlaybackSettings(long position, List<String> subtitleFiles, int audioTrackId, int subtitlesTrackId, long subtitlesDelay) {
			this.position = position;
			// Copied, so later changes to the caller's list do not affect these settings.
			this.subtitleFiles = new LinkedList<String>(subtitleFiles);
			this.audioTrackId = audioTrackId;
			this.subtitlesTrackId = subtitlesTrackId;
			this.subtitlesDelay = subtitlesDelay;
		}
		public long getPosition() {
			return position;
		}
		public List<String> getSubtitleFiles() {
			// Read-only view of the live list, so a later fromJSON call shows through it.
			return Collections.unmodifiableList(subtitleFiles);
		}
		public int getAudioTrackId() {
			return audioTrackId;
		}
		public int getSubtitlesTrackId() {
			return subtitlesTrackId;
		}
		public long getSubtitlesDelay() {
			return subtitlesDelay;
		}
		/**
		 * All five keys are required; a missing key throws JSONException after earlier fields are
		 * already overwritten, e.g. position is updated before a missing "audioTrackId" is
		 * detected.
		 */
		public void fromJSON(JSONObject data) throws JSONException {
			position = data.getLong("position");
			// Cleared first so reloading does not append duplicates.
			subtitleFiles.clear();
			JSONArray subtitleFiles_json = data.getJSONArray("subtitleFiles");
			for (int i = 0; i < subtitleFiles_json.length(); ++i)
				subtitleFiles.add(subtitleFiles_json.getString(i));
			audioTrackId = data.getInt("audioTrackId");
			subtitlesTrackId = data.getInt("subtitlesTrackId");
			subtitlesDelay = data.getLong("subtitlesDelay");
		}
		public JSONObject toJSON() throws JSONException {
			JSONObject data = new JSONObject();
			data.put("position", position);
			JSONArray subtitleFiles_json = new JSONArray(subtitleFiles);
			data.put("subtitleFiles", subtitleFiles_json);
			data.put("audioTrackId", audioTrackId);
			data.put("subtitlesTrackId", subtitlesTrackId);
			data.put("subtitlesDelay", subtitlesDelay);
			return data;
		}
	}

	private File videoFile;
	private int width = 0, height = 0; // Size of video
	private long duration = 0L; // Duration of video;
	private PlaybackSettings playbackSettings = new PlaybackSettings();

	/**
	 * Package-private; RecentVideo constructs it once a download is complete. The cache is tried
	 * first so that libVLC parsing happens only when there is no readable JSON.
	 */
	RecentVideoInfo(File videoFile) {
		this.videoFile = videoFile;
		if (readJSON())
			return;

		//Here we read data from file and setup width, height and duration
		org.videolan.libvlc.Media media = new org.videolan.libvlc.Media(VLCInstance.getLibVlcInstance(), videoFile.getAbsolutePath());
		// parse() fills in the duration and tracks before they are read below.
		media.parse();

		duration = media.getDuration();

		// The first video track wins; if there is none, width and height stay 0.
		for (int i = 0; i < media.getTrackCount(); ++i)
			if (media.getTrack(i) instanceof org.videolan.libvlc.Media.VideoTrack) {
				width = ((org.videolan.libvlc.Media.VideoTrack)media.getTrack(i)).width;
				height = ((org.videolan.libvlc.Media.VideoTrack)media.getTrack(i)).height;
				break;
			}

		// Frees the native media object; nothing is read from it afterwards.
		media.release();

		// Writes the cache so the next construction skips parsing.
		writeJSON();
	}

	private File getJSONFile() {
		// For example, "clip.mkv" maps to "clip.mkv.info.json" in the same directory.
		return new File(videoFile.getParentFile(), videoFile.getName() + ".info.json");
	}

	private boolean readJSON() {
		File jsonFile = getJSONFile();
		if (!jsonFile.exists() || !jsonFile.isFile())
			return false;

		InputStream fstream = null;
		try {
			fstream = new FileInputStream(jsonFile);
			// The buffer is sized from available() and filled with a single read.
			byte[] buffer = new byte[fstream.available()];
			fstream.read(buffer);
			String jsonString = new String(buffer, "UTF-8");
			JSONObject data = new JSONObject(jsonString);
			duration = data.getLong("duration");
			width = data.getInt("width");
			height = data.getInt("height");
			// Any exception, such as bad JSON or a missing key, makes the method return false,
			// which makes the constructor parse the media instead.
			playbackSettings.fromJSON(data.getJSONObject("playbackSettings"));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fstream != null) {
				try {
					fstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/**
	 * Overwrites the whole file; errors are only printed, so a failed write just means the media
	 * is parsed again on the next construction.
	 */
	private void writeJSON() {
		File jsonFile = getJSONFile();
		OutputStream ostream = null;
		try {
			JSONObject data = new JSONObject();
			data.put("duration", duration);
			data.put("width", width);
			data.put("height", height);
			data.put("playbackSettings", playbackSettings.toJSON());
			ostream = new FileOutputStream(jsonFile);
			ostream.write(data.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ostream != null) {
				try {
					ostream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public long getDuration() {
		return duration;
	}
	public PlaybackSettings getPlaybackSettings() {
		return playbackSettings;
	}
	public void setPlaybackSettings(PlaybackSettings ps) {
		// Stores the given object itself and persists it at once.
		playbackSettings = ps;
		writeJSON();
	}
}
