package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.util.Log;

import androidx.lifecycle.h0_2;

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
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.play_billing.k1_2;
import com.google.android.gms.internal.play_billing.y4_2;

import proxy.MediaSource;

import q4.t_2;
import q4.w_2;

import java.util.ArrayList;
import java.util.Objects;

import la.t0_2;
import la.u0_2;

/**
 * One ServiceConnection shared by several bindings: y picks the branch, and z is the owner object
 * that each branch casts to its own type.
 */
public final class h_2 implements ServiceConnection {
    public final int y;
    public final Object z;

    public h_2(int y, Object z) {
        this.y = y;
        this.z = z;
    }

    /**
     * Billing constructor. It always selects branch 4, so z must be a t_2.
     */
    public h_2(t_2 billingClient) {
        this.y = 4;
        this.z = billingClient;
    }

    public final boolean a(String str) {
        a2.e_2.w(this.z);
        throw null;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        com.google.android.gms.internal.play_billing.g_2 billingService;
        int kind = this.y;
        Object obj = this.z;
        switch (kind) {
            case 1:
                yb.j_2 invalidationClient = (yb.j_2) obj;
                int invalidationStubId = d2.m_2.z;
                if (iBinder != null) {
                    IInterface localInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
                    if (localInterface == null || !(localInterface instanceof d2.f_2)) {
                        d2.e_2 remoteService = new d2.e_2();
                        remoteService.y = iBinder;
                    } else {
                        d2.f_2 localService = (d2.f_2) localInterface;
                    }
                }
                invalidationClient.getClass();
                invalidationClient.getClass();
                invalidationClient.getClass();
                throw null;
            case 2:
                // Both arguments are checked for null before the binder is cast. The cast to
                // ServiceBinder works only when the service returns that binder class.
                x7.c_2.f("name", componentName);
                x7.c_2.f("iBinder", iBinder);
                ((MainActivity) obj).mediaService = ((ServiceBinder) iBinder).serviceRef.get();
                return;
            case 3:
                x7.c_2.f("componentName", componentName);
                x7.c_2.f("iBinder", iBinder);
                // The service reference can be null. Every later step tests for null before using
                // it.
                BasePlaybackService basePlaybackService = ((ServiceBinder) iBinder).serviceRef.get();
                PlayerActivity playerActivity = (PlayerActivity) obj;
                playerActivity.playerService = basePlaybackService;
                // If the activity is already finishing, playback is stopped instead of attached.
                // If the service is released, nothing happens and serviceBound is left unchanged.
                if (!playerActivity.finishing) {
                    if (basePlaybackService == null || !basePlaybackService.released) {
                        playerActivity.serviceBound = true;
                        // The service is promoted only while h0_2.G's lifecycle has reached
                        // STARTED. Setting foreground before enqueuing means later reconnects do
                        // not queue a second notification.
                        if (basePlaybackService != null && h0_2.G.D.D.a(androidx.lifecycle.m_2.STARTED) && !basePlaybackService.foreground) {
                            basePlaybackService.foreground = true;
                            basePlaybackService.commandQueue.enqueue(false, new PlaybackNotificationBuilder(basePlaybackService, true));
                        }
                        BasePlaybackService boundService = playerActivity.playerService;
                        // The view and player are attached only when checkNoOtherMedia accepts
                        // this service.
                        if (boundService != null && playerActivity.checkNoOtherMedia(boundService)) {
                            playerActivity.attachPlayer();
                            // playerService is read again after attachPlayer instead of reusing
                            // boundService.
                            BasePlaybackService attachedService = playerActivity.playerService;
                            if (attachedService != null) {
                                attachedService.attachView(playerActivity);
                                if (attachedService instanceof TorrentPlaybackService) {
                                    TorrentPlaybackService torrentPlaybackService = (TorrentPlaybackService) attachedService;
                                    // Before torrent playback starts, a session that already has
                                    // fileInfo starts the download directly. Otherwise the
                                    // activity is handed to the service, the same as when playback
                                    // is already running.
                                    if (!torrentPlaybackService.playbackStarted) {
                                        TorrentStreamSession torrentStreamSession = torrentPlaybackService.streamSession;
                                        if (torrentStreamSession == null || torrentStreamSession.fileInfo == null) {
                                            torrentPlaybackService.setPlayerActivity(playerActivity);
                                        } else {
                                            playerActivity.startTorrentDownload(null, ra.o_2.y);
                                        }
                                    } else {
                                        torrentPlaybackService.setPlayerActivity(playerActivity);
                                    }
                                }
                            }
                            DisplayView displayView = playerActivity.secondaryDisplay;
                            if (displayView != null && (displayView instanceof SecondaryDisplay)) {
                                BasePlaybackService activeService = playerActivity.playerService;
                                String mediaType;
                                // A missing service or media type becomes an empty string, so
                                // update never receives null.
                                if (activeService == null || (mediaType = activeService.getMediaType()) == null) {
                                    mediaType = "";
                                }
                                MediaSource.update(mediaType);
                            }
                        }
                    } else {
                        return;
                    }
                } else if (basePlaybackService != null) {
                    basePlaybackService.stopPlayback();
                }
                return;
            case 4:
                k1_2.e("BillingClientTesting", "Billing Override Service connected.");
                t_2 billingClient = (t_2) obj;
                int billingStubId = com.google.android.gms.internal.play_billing.f_2.z;
                // A null binder still counts as a connection: B is cleared, but A is set to 2 and
                // success is reported.
                if (iBinder == null) {
                    billingClient.B = null;
                } else {
                    IInterface overrideInterface = iBinder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    if (overrideInterface instanceof com.google.android.gms.internal.play_billing.g_2) {
                        billingService = (com.google.android.gms.internal.play_billing.g_2) overrideInterface;
                    } else {
                        billingService = new com.google.android.gms.internal.play_billing.e_2(iBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 6);
                    }
                    billingClient.B = billingService;
                }
                ((t_2) this.z).A = 2;
                q4.d_2 baseClient = (t_2) this.z;
                baseClient.getClass();
                y4_2 success = w_2.d(26);
                Objects.requireNonNull(success, "ApiSuccess should not be null");
                ((a5_2) baseClient.g).F(success);
                return;
            default:
                u0_2 lifecycleClient = (u0_2) obj;
                Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + lifecycleClient.c.size());
                // The messenger is set first. The messages queued in c are then moved into a fresh
                // list and passed to t0_2 through x7.c_2.n.
                lifecycleClient.b = new Messenger(iBinder);
                ArrayList arrayList = new ArrayList();
                lifecycleClient.c.drainTo(arrayList);
                x7.c_2.n(r4.a_2.a(lifecycleClient.a), new t0_2(lifecycleClient, arrayList, null));
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.y) {
            case 1:
                yb.j_2 invalidationClient = (yb.j_2) this.z;
                invalidationClient.getClass();
                invalidationClient.getClass();
                throw null;
            case 2:
                x7.c_2.f("name", componentName);
                ((MainActivity) this.z).mediaService = null;
                return;
            case 3:
                x7.c_2.f("componentName", componentName);
                PlayerActivity playerActivity = (PlayerActivity) this.z;
                int initialFlags = PlayerActivity.INITIAL_FLAGS;
                // Teardown order: disable play, release the player, then mark the service
                // unregistered. After that, the view and the torrent activity link are detached,
                // and the references are cleared last.
                BillingUtils.sendEvent(playerActivity, "unregister_player");
                BasePlaybackService service = playerActivity.playerService;
                if (service != null) {
                    service.setPlayEnabled(false);
                    service.releasePlayer();
                    playerActivity.serviceRegistered = false;
                }
                BasePlaybackService currentService = playerActivity.playerService;
                if (currentService != null) {
                    currentService.attachView(null);
                    if (currentService instanceof TorrentPlaybackService) {
                        ((TorrentPlaybackService) currentService).setPlayerActivity(null);
                    }
                }
                // The service reference is cleared last so the detach steps above can still reach
                // it.
                playerActivity.playerService = null;
                playerActivity.serviceBound = false;
                return;
            case 4:
                k1_2.f("BillingClientTesting", "Billing Override Service disconnected.");
                ((t_2) this.z).B = null;
                ((t_2) this.z).A = 0;
                return;
            default:
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
                ((u0_2) this.z).b = null;
                return;
        }
    }
}
