/*
 * Static one-call wrappers around Android platform APIs: playback metrics builders, playback
 * sessions and their state, network and error events, APK checksum requests, telephony callbacks
 * and picture-in-picture parameters. Each method forwards its arguments to a single platform call
 * and returns that call's result, if it has one. A typical metrics path creates a builder, sets
 * values on it, builds the event and reports it to a session from createPlaybackSession.
 */
package app.player;

import android.app.PictureInPictureParams;
import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.mh0;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Holds only static methods, and being abstract it is never instantiated.
 */
public abstract class PlatformMetricsHelper {
	public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long millis) {
		builder.setNetworkTransferDurationMillis(millis);
	}

	public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int i) {
		builder.setAudioUnderrunCount(i);
	}

	public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int i) {
		builder.setVideoFramesDropped(i);
	}

	public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int i) {
		builder.setVideoFramesPlayed(i);
	}

	public static int getChecksumType(ApkChecksum apkChecksum) {
		return apkChecksum.getType();
	}

	public static byte[] getChecksumValue(ApkChecksum apkChecksum) {
		return apkChecksum.getValue();
	}

	public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
		return new PlaybackMetrics.Builder();
	}

	public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
		// Reports a fixed player name; setPlayerVersion below pairs a fixed version string with
		// it, so neither value comes from the caller.
		return builder.setPlayerName("AndroidXMedia3");
	}

	public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
		return builder.setPlayerVersion("1.4.0-alpha02");
	}

	/**
	 * Each call opens a new session from the manager. The report methods send events to whichever
	 * session is passed in.
	 */
	public static PlaybackSession createPlaybackSession(MediaMetricsManager mediaMetricsManager) {
		return mediaMetricsManager.createPlaybackSession();
	}

	public static PlaybackStateEvent.Builder setPlaybackState(PlaybackStateEvent.Builder builder,
			int i) {
		// Setters that return the builder can be chained; the void setters in this class change
		// the builder in place instead.
		return builder.setState(i);
	}

	public static void setPlaybackType(PlaybackMetrics.Builder builder, int i) {
		builder.setPlaybackType(i);
	}

	public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int i) {
		return new TrackChangeEvent.Builder(i);
	}

	public static void reportNetworkEvent(PlaybackSession playbackSession,
			NetworkEvent networkEvent) {
		playbackSession.reportNetworkEvent(networkEvent);
	}

	public static void reportPlaybackStateEvent(PlaybackSession playbackSession,
			PlaybackStateEvent playbackStateEvent) {
		playbackSession.reportPlaybackStateEvent(playbackStateEvent);
	}

	public static NetworkEvent.Builder setNetworkType(NetworkEvent.Builder builder, int i) {
		return builder.setNetworkType(i);
	}

	public static void unregisterTelephonyCallback(TelephonyManager telephonyManager,
			mh0 callback) {
		// The callback must be the same instance that was passed to registerTelephonyCallback.
		telephonyManager.unregisterTelephonyCallback(callback);
	}

	public static PlaybackStateEvent.Builder setPlaybackStateTimeSinceCreatedMillis(
			PlaybackStateEvent.Builder builder,
			long millis) {
		return builder.setTimeSinceCreatedMillis(millis);
	}

	public static PlaybackStateEvent buildPlaybackStateEvent(PlaybackStateEvent.Builder builder) {
		return builder.build();
	}

	public static void setMediaDurationMillis(PlaybackMetrics.Builder builder,
			long millis) {
		builder.setMediaDurationMillis(millis);
	}

	/**
	 * Always enables seamless resize; there is no way to turn it off through this method.
	 */
	public static void setSeamlessResizeEnabled(PictureInPictureParams.Builder builder) {
		builder.setSeamlessResizeEnabled(true);
	}

	public static ApkChecksum toApkChecksum(Object obj) {
		// This is an unchecked cast, so an object that is not an ApkChecksum throws
		// ClassCastException.
		return (ApkChecksum) obj;
	}

	public static void requestChecksums(
			PackageManager packageManager,
			String packageName,
			ArrayList installerCertificates,
			jc listener)
			throws PackageManager.NameNotFoundException, CertificateEncodingException {
		// Passes false for split APKs and the type mask 8. The checksums arrive asynchronously at
		// listener. An unknown package throws NameNotFoundException.
		packageManager.requestChecksums(packageName, false, 8, installerCertificates, listener);
	}

	public static NetworkEvent.Builder setNetworkTimeSinceCreatedMillis(
			NetworkEvent.Builder builder,
			long millis) {
		return builder.setTimeSinceCreatedMillis(millis);
	}

	public static NetworkEvent buildNetworkEvent(NetworkEvent.Builder builder) {
		return builder.build();
	}

	public static LogSessionId getLogSessionIdNone() {
		// Returns the platform's constant meaning no log session.
		return LogSessionId.LOG_SESSION_ID_NONE;
	}

	public static MediaMetricsManager toMediaMetricsManager(Object obj) {
		// This is an unchecked cast, like toApkChecksum.
		return (MediaMetricsManager) obj;
	}

	public static void setStreamType(PlaybackMetrics.Builder builder, int i) {
		builder.setStreamType(i);
	}

	public static void registerTelephonyCallback(TelephonyManager telephonyManager,
			Executor executor,
			mh0 callback) {
		telephonyManager.registerTelephonyCallback(executor, callback);
	}

	public static PlaybackErrorEvent.Builder setPlaybackErrorTimeSinceCreatedMillis(
			PlaybackErrorEvent.Builder builder,
			long millis) {
		return builder.setTimeSinceCreatedMillis(millis);
	}
}
