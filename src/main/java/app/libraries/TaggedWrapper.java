/*
 * Handles a selection from the player's "more" menu. c unwraps value into the activity and its
 * playback service, then switches on the item id to show a media or torrent info dialog, flip the
 * screen orientation, toggle the brightness overlay, enter picture-in-picture, or close the
 * player. Most branches log an analytics event before acting. The result is true whenever value is
 * non-null, including for unknown ids, and false only when value is null.
 */
package app.libraries;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Rational;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import player.dto.MediaInfo2;
import player.dto.VideoSize;
import app.mediainfo.MediaInfoDialog;
import app.player.PlayerActivityPair;
import app.player2.BasePlayer;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;
import app.resource.BillingUtils;
import app.torrent.stream.FileInfo;
import app.torrent.stream.TorrentStreamSession;
import app.torrentinfo.TorrentInfoDialog;

import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.TorrentPlaybackService;
import com.rentevan.torrent.Torrent;

/**
 * What value holds depends on type, and each method casts value to the class it expects, so
 * calling a method meant for another type throws ClassCastException. The library branches of this
 * class are in TaggedWrapper.library.java; the player's "more" menu (its value is the menu's
 * PlayerActivityPair) is here.
 */
public class TaggedWrapper {
    /**
     * Left mutable and untyped; c casts it to PlayerActivityPair, so it must hold one before a
     * menu item is dispatched.
     */
    public Object value;
    public final int type;

    public TaggedWrapper(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Returns true to report the selection as consumed; a null value leaves the menu to other
     * handlers.
     */
    public final boolean c(Menu menu, MenuItem item) {
        Object pair = value;
        if (pair != null) {
            PlayerActivityPair pap = (PlayerActivityPair) pair;

            PlayerActivity activity = pap.activity();
            BasePlaybackService s = pap.player();

            switch (item.getItemId()) {
                case 0:
                    BillingUtils.logAnalyticsEvent(activity, "player_media_info");
                    // The dialog opens only when a player exists and reports media info; otherwise
                    // the item does nothing after logging.
                    MediaInfo2 infoMedia = null;
                    BasePlayer player2 = s.player;
                    if (player2 != null) {
                        infoMedia = player2.getInfo();
                    }
                    if (infoMedia != null) {
                        MediaInfoDialog mediaInfoDialog = new MediaInfoDialog();
                        mediaInfoDialog.service = s;
                        mediaInfoDialog.mediaInfo = infoMedia;
                        mediaInfoDialog.a0(activity.Q.getFragmentManager(), "MediaInfoDialogFragment");
                    }
                    break;
                case 1:
                    BillingUtils.logAnalyticsEvent(activity, "player_torrent_info");
                    // Torrent details exist only for a torrent-backed service that has an active
                    // stream session; other services just log the event.
                    if (!(s instanceof TorrentPlaybackService)) break;
                    TorrentStreamSession torrentStream = ((TorrentPlaybackService) s).streamSession;
                    if (torrentStream == null) break;
                    TorrentInfoDialog torrentInfoDialog = new TorrentInfoDialog();
                    Torrent torrent = torrentStream.getTorrent();
                    FileInfo fileInfo = torrentStream.fileInfo;
                    // A null index is passed when no file has been chosen in the torrent yet.
                    Integer fileIndex = null;
                    if (fileInfo != null) {
                        fileIndex = Integer.valueOf(fileInfo.fileIndex);
                    }
                    torrentInfoDialog.setTorrent(torrent, fileIndex);
                    torrentInfoDialog.a0(activity.Q.getFragmentManager(), "TorrentInfoDialogFragment");
                    break;
                case 2:
                    BillingUtils.logAnalyticsEvent(activity, "screen_rotation");
                    // Toggles between the platform constants 6 (sensor landscape) and 7 (sensor
                    // portrait); any other current value, such as unspecified, switches to
                    // landscape first.
                    activity.setRequestedOrientation(
                            activity.getRequestedOrientation() == 6
                                    ? 7
                                    : 6
                    );
                    break;
                case 3:
                    BillingUtils.logAnalyticsEvent(activity, "screen_brightness");
                    // When overlay mode 2 is already active this hides it, and restarts the
                    // controls' auto-hide timeout only while playback is running; otherwise it
                    // opens mode 2 and shows the controls.
                    if (activity.volumeMode == 2) {
                        activity.hideVolumeOverlay(true);
                        if (s.status == PlaybackState.Playing) {
                            activity.showOverlayTimeout();
                        }
                    } else {
                        activity.showVolumeOverlay(2);
                        activity.showOverlay();
                    }
                    break;
                case 4:
                    // Picture-in-picture needs API 24; on older devices this item neither logs nor
                    // acts, but c still returns true.
                    if (Build.VERSION.SDK_INT >= 24) {
                        BillingUtils.logAnalyticsEvent(activity, "popup_player");
                        // API 24 and 25 have only the parameterless entry call; from 26 on, the
                        // params builder is used instead.
                        if (Build.VERSION.SDK_INT < 26) {
                            try {
                                activity.enterPictureInPictureMode();
                            } catch (IllegalStateException e) {
                                // The platform throws IllegalStateException when the activity or
                                // device cannot enter picture-in-picture; a long toast reports it
                                // instead of crashing.
                                Toast.makeText(activity, activity.getString(R.string.error_no_pip_support), 1).show();
                            }
                        } else {

                            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                            // Seamless resizing can only be set on API 31 and above.
                            if (Build.VERSION.SDK_INT >= 31) {
                                builder.setSeamlessResizeEnabled(true);
                            }

                            Rational pipAspectRatio = null;
                            BasePlayer formatPlayer = s.player;
                            VideoSize videoSize = formatPlayer != null ? formatPlayer.getFormat() : null;
                            if (videoSize != null) {
                                BasePlayer formatPlayer1 = s.player;
                                VideoSize videoSize1 = formatPlayer1 != null ? formatPlayer1.getFormat() : null;
                                if (videoSize1 != null) {
                                    // Builds the window ratio as video width over height from the
                                    // player's current format.
                                    pipAspectRatio = new Rational(videoSize.width, videoSize1.height);
                                }

                                if (pipAspectRatio != null) {
                                    // isFinite rejects a zero height, which would give an infinite
                                    // or NaN ratio.
                                    if (pipAspectRatio.isFinite()) {

                                        double value = pipAspectRatio.doubleValue();
                                        // Only ratios strictly between 0.5 and 2.3 are applied;
                                        // 1920x1080 (about 1.78) is kept, while 3840x1080 (about
                                        // 3.56) is skipped and the window keeps the system default
                                        // shape.
                                        if (value > 0.5 && value < 2.3) {
                                            builder.setAspectRatio(pipAspectRatio);
                                        }
                                    }
                                }
                            }

                            try {
                                activity.enterPictureInPictureMode(builder.build());
                            } catch (IllegalStateException e) {
                                Toast.makeText(activity, activity.getString(R.string.error_no_pip_support), 1).show();
                            }
                        }

                        // Hides the controls after the entry attempt, even when it failed and a
                        // toast was shown.
                        activity.hideOverlay(true);
                    }

                    break;
                case 5:
                    activity.closePlayer();
                    break;
            }

            return true;
        }
        return false;
    }
}
