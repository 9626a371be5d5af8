/*
 * Reacts to a bound playback service connecting or dropping, for one of two owners picked by kind.
 * With kind 2 it only stores or clears the service taken from the ServiceBinder on a MainActivity.
 * With kind 3 it drives a PlayerActivity. On connect it stores the service, may promote it to
 * foreground, attaches the player and view, hooks torrent stream events and updates a secondary
 * display. On disconnect it releases the player, detaches view and listener and clears the
 * activity's service fields. Any other kind leaves both callbacks without effect.
 */
package android.support.v4.media;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.playback.BasePlaybackService;
import app.playback.PlaybackNotificationBuilder;
import app.playback.ServiceBinder;
import app.presentation.DisplayView;
import app.presentation.SecondaryDisplay;
import app.resource.BillingUtils;
import app.torrent.stream.TorrentStreamSession;

import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.TorrentPlaybackService;

import proxy.MediaSource;




/**
 * One ServiceConnection shared by several bindings: kind picks the branch, and owner is the object
 * that each branch casts to its own type.
 */
public final class ServiceConnectionHandler implements ServiceConnection {
    /**
     * Chooses the branch in both callbacks: 2 for a MainActivity owner, 3 for a PlayerActivity
     * owner; other values match no case.
     */
    public final int kind;
    /**
     * Must be of the type the kind expects, since each branch casts it without a check and a
     * mismatch throws ClassCastException.
     */
    public final Object owner;

    public ServiceConnectionHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }



    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 2:
                Intrinsics.checkNotNullParameter(componentName, "name");
                // The binder is cast to ServiceBinder, and the reference it yields can be null,
                // which is then stored as is.
                Intrinsics.checkNotNullParameter(iBinder, "iBinder");
                ((MainActivity) obj).playbackService = ((ServiceBinder) iBinder).serviceRef.get();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(componentName, "componentName");
                Intrinsics.checkNotNullParameter(iBinder, "iBinder");
                // The reference can be null here; the branches below test for null before calling
                // it.
                BasePlaybackService basePlaybackService = ((ServiceBinder) iBinder).serviceRef.get();
                PlayerActivity playerActivity = (PlayerActivity) obj;
                playerActivity.playerService = basePlaybackService;
                // When the activity is already finishing, nothing is attached and the fresh
                // service is told to stop playback instead.
                if (!playerActivity.finishing) {
                    // A service already released makes the method return at once, leaving
                    // serviceBound as it was and attaching nothing.
                    if (basePlaybackService == null || !basePlaybackService.released) {
                        playerActivity.serviceBound = true;
                        // The service is promoted only while the process lifecycle has reached
                        // STARTED. Setting foreground before enqueuing means later reconnects do
                        // not queue a second notification.
                        if (basePlaybackService != null && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && !basePlaybackService.foreground) {
                            basePlaybackService.foreground = true;
                            basePlaybackService.commandQueue.runThrottled(false, new PlaybackNotificationBuilder(basePlaybackService, true));
                        }
                        BasePlaybackService boundService = playerActivity.playerService;
                        // Attaching goes ahead only when checkNoOtherMedia approves this service;
                        // otherwise the service stays bound but the player and view are not
                        // attached.
                        if (boundService != null && playerActivity.checkNoOtherMedia(boundService)) {
                            playerActivity.attachPlayer();
                            BasePlaybackService attachedService = playerActivity.playerService;
                            if (attachedService != null) {
                                attachedService.attachView(playerActivity);
                                // For a torrent service whose playback has not begun, a session
                                // that already has file info makes the activity start the download
                                // with an empty set, and otherwise the activity registers to hear
                                // stream events; once playback has begun it always registers.
                                if (attachedService instanceof TorrentPlaybackService) {
                                    TorrentPlaybackService torrentPlaybackService = (TorrentPlaybackService) attachedService;
                                    if (!torrentPlaybackService.playbackStarted) {
                                        TorrentStreamSession torrentStreamSession = torrentPlaybackService.streamSession;
                                        if (torrentStreamSession == null || torrentStreamSession.fileInfo == null) {
                                            torrentPlaybackService.setStreamListener(playerActivity);
                                        } else {
                                            playerActivity.startTorrentDownload(null, kotlin.collections.SetsKt.emptySet());
                                        }
                                    } else {
                                        torrentPlaybackService.setStreamListener(playerActivity);
                                    }
                                }
                            }
                            // Only a SecondaryDisplay gets the message; a missing service or media
                            // type sends an empty string.
                            DisplayView displayView = playerActivity.secondaryDisplay;
                            if (displayView != null && (displayView instanceof SecondaryDisplay)) {
                                BasePlaybackService activeService = playerActivity.playerService;
                                String mediaType;
                                if (activeService == null || (mediaType = activeService.getMediaType()) == null) {
                                    mediaType = "";
                                }
                                MediaSource.showMessage(mediaType);
                            }
                        }
                    } else {
                        return;
                    }
                } else if (basePlaybackService != null) {
                    basePlaybackService.stopPlayback();
                }
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(componentName, "name");
                ((MainActivity) this.owner).playbackService = null;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(componentName, "componentName");
                PlayerActivity playerActivity = (PlayerActivity) this.owner;
                int initialFlags = PlayerActivity.INITIAL_FLAGS;
                // Teardown starts by logging, then stops and releases the player before the view
                // and listener are detached.
                BillingUtils.logAnalyticsEvent(playerActivity, "unregister_player");
                BasePlaybackService service = playerActivity.playerService;
                if (service != null) {
                    // Play is disabled before the player is released, and serviceRegistered is
                    // cleared only when a service was present.
                    service.setPlayEnabled(false);
                    service.releasePlayer();
                    playerActivity.serviceRegistered = false;
                }
                BasePlaybackService currentService = playerActivity.playerService;
                if (currentService != null) {
                    // Passing null drops the activity as the service's view and, for torrent
                    // services, as its stream listener.
                    currentService.attachView(null);
                    if (currentService instanceof TorrentPlaybackService) {
                        ((TorrentPlaybackService) currentService).setStreamListener(null);
                    }
                }
                // Clearing both fields lets the next onServiceConnected start from an unbound
                // state.
                playerActivity.playerService = null;
                playerActivity.serviceBound = false;
                return;
        }
    }
}
