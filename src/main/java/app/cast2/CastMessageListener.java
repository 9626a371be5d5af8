package app.cast2;

import app.player2.CommonPlayer;

import com.google.android.gms.cast.CastDevice;

/**
 * Forwards cast message text to the player. The device and the second argument are ignored.
 */
public final class CastMessageListener implements app.ads.CastClient.MessageReceivedCallback {
	public final CastConnector server;

	public CastMessageListener(final CastConnector server) {
		this.server = server;
	}

	@Override
	public final void onMessageReceived(final CastDevice castDevice, final String s, final String s2) {
		final CastConnector server = this.server;
		x7.c_2.f("this$0", (Object)server);
		x7.c_2.f("<anonymous parameter 0>", (Object)castDevice);
		x7.c_2.f("<anonymous parameter 1>", (Object)s);
		x7.c_2.f("msg", (Object)s2);
		final CommonPlayer playbackCallback = server.playbackCallback;
		// When no player is attached, the message is dropped.
		if (playbackCallback != null) {
			playbackCallback.onMessage(s2);
		}
	}
}
