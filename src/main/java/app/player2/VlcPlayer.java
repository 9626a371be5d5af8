/*
 * Concrete VLC player that adds nothing to VlcMediaPlayer beyond its constructor.
 */
package app.player2;

import app.playback.BasePlaybackService;

import org.videolan.libvlc.LibVLC;

public final class VlcPlayer extends VlcMediaPlayer {
   public VlcPlayer(BasePlaybackService callback, LibVLC libVLC) {
      super(callback, libVLC);
   }
}
