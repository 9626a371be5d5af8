/*
 * Forwards each text message received from a Cast device to the connector's current player
 * callback. The device and the first string argument are only checked for null and are not
 * otherwise used.
 */
package app.cast2;

import kotlin.jvm.internal.Intrinsics;
import app.player2.CommonPlayer;

import com.google.android.gms.cast.CastDevice;

public final class CastMessageListener implements app.ads.CastClient.MessageReceivedCallback {
	public final CastConnector server;

	public CastMessageListener(final CastConnector server) {
		this.server = server;
	}

	@Override
	public final void onMessageReceived(final CastDevice castDevice, final String s, final String s2) {
		final CastConnector server = this.server;
		Intrinsics.checkNotNullParameter(server, "this$0");
		Intrinsics.checkNotNullParameter(castDevice, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(s, "<anonymous parameter 1>");
		Intrinsics.checkNotNullParameter(s2, "msg");
		// The player is read from the connector on every message, so a callback set or cleared
		// later takes effect on the next message. With no callback set, the message is dropped.
		final CommonPlayer playbackCallback = server.playbackCallback;
		if (playbackCallback != null) {
			playbackCallback.onMessage(s2);
		}
	}
}
