/*
 * Dialog button listener shared by four dialogs, chosen by kind, with owner and target cast to
 * match. Kind 0 starts an addon download from the URL typed into an EditText, kind 1 starts the
 * player on HomeFragment from typed text, kind 2 detaches the activity from its playback service
 * and stops a given service, and any other kind stores a streamed torrent with the chosen files
 * before closing the player. The pairing of kind with owner and target types must match the
 * constructor call, or the casts throw.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import app.home.HomeFragment;
import app.playback.BasePlaybackService;
import app.recentvideos.TorrentStorage;
import app.resource.BillingUtils;
import app.torrent.stream.TorrentStreamSession;

import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.TorrentPlaybackService;

import java.util.Set;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final KeyEvent.Callback target;

    /**
     * owner and target mean different things per kind; see the cases in onClick.
     */
    public DialogActionListener(KeyEvent.Callback target, Object owner, int kind) {
        this.kind=kind;
        this.target=target;
        this.owner=owner;
    }


    /**
     * Shortcut for kind 1: the home fragment as owner and its text input as target.
     */
    public DialogActionListener(HomeFragment homeFragment, EditText input) {
        this.kind=1;
        this.owner=homeFragment;
        this.target=input;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind =this.kind;
        TorrentPlaybackService service = null;
        Object owner=this.owner;
        KeyEvent.Callback target=this.target;
        switch (kind) {
            case 0: {
                EditText input = (EditText) target;
                AddonsFragment addonsFragment = (AddonsFragment) owner;
                int mode = AddonsFragment.defaultMode;
                Intrinsics.checkNotNullParameter(input, "$input");
                Intrinsics.checkNotNullParameter(addonsFragment, "this$0");
                // The raw text is passed without trimming or checking; startDownload receives an
                // empty string if the field is empty.
                addonsFragment.startDownload(input.getText().toString());
                return;
            }
            case 1: {
                HomeFragment homeFragment = (HomeFragment) owner;
                EditText editText = (EditText) target;
                int mode = HomeFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(editText, "$input");
                HomeFragment.startPlayer(homeFragment, editText.getText().toString());
                return;
            }
            case 2: {
                PlayerActivity playerActivity = (PlayerActivity) target;
                BasePlaybackService basePlaybackService = (BasePlaybackService) owner;
                int flags = PlayerActivity.INITIAL_FLAGS;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                Intrinsics.checkNotNullParameter(basePlaybackService, "$s");
                // The activity's own service reference is torn down first: playback disabled,
                // video layout and view detached, stream listener cleared for a torrent service,
                // then the reference dropped and the binding undone only if serviceBound says it
                // exists.
                if (playerActivity.playerService != null) {
                    BillingUtils.logAnalyticsEvent(playerActivity, "unregister_player");
                    BasePlaybackService basePlaybackService1 = playerActivity.playerService;
                    if (basePlaybackService1 != null) {
                        basePlaybackService1.setPlayEnabled(false);
                        basePlaybackService1.detachVideoLayout();
                        // serviceRegistered is reset only when the service reference was still
                        // non-null at this point.
                        playerActivity.serviceRegistered = false;
                    }
                    BasePlaybackService basePlaybackService2 = playerActivity.playerService;
                    if (basePlaybackService2 != null) {
                        basePlaybackService2.attachView(null);
                        if (basePlaybackService2 instanceof TorrentPlaybackService) {
                            ((TorrentPlaybackService) basePlaybackService2).setStreamListener(null);
                        }
                    }

                    playerActivity.playerService = null;
                    if (playerActivity.serviceBound) {
                        // Unbinding is guarded by serviceBound because unbinding a connection that
                        // is not bound throws IllegalArgumentException.
                        playerActivity.unbindService(playerActivity.serviceConnection);
                        playerActivity.serviceBound = false;
                    }
                }
                // The service passed as owner is stopped whether or not the activity still had a
                // reference, and the static instance is cleared so no stale service remains.
                basePlaybackService.stopPlayback();
                BasePlaybackService.instance = null;
                // The activity then processes its intent again after the old session has been torn
                // down.
                playerActivity.handleIntent();

                return;
            }
            default: {
                PlayerActivity playerActivity = (PlayerActivity) target;
                Set selectedFiles = (Set) owner;
                int flags = PlayerActivity.INITIAL_FLAGS;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                Intrinsics.checkNotNullParameter(selectedFiles, "$addTorrentFiles");
                BasePlaybackService  basePlaybackService3 = playerActivity.playerService;
                // Only a TorrentPlaybackService has a stream session; for any other service, or
                // none, the click does nothing and the player stays open.
                if(basePlaybackService3 instanceof TorrentPlaybackService) {
                    service = ((TorrentPlaybackService)basePlaybackService3);
                }
                if(service != null) {
                    TorrentStreamSession torrentStreamSession = service.streamSession;
                    if(torrentStreamSession != null) {
                        // An empty selection stores the whole torrent; otherwise the session gets
                        // an int taken from the set by CollectionsKt.first plus the set, so the
                        // elements must be Numbers.
                        if(selectedFiles.isEmpty()) {
                            TorrentStorage.INSTANCE.addTorrent(torrentStreamSession.getTorrent(), kotlin.collections.SetsKt.emptySet());
                        }
                        else {
                            torrentStreamSession.selectFiles(((Number) kotlin.collections.CollectionsKt.first((Iterable) selectedFiles)).intValue(), selectedFiles);
                        }
                        // The player closes only after the selection has been handed to the
                        // session, and only when a session existed.
                        playerActivity.closePlayer();
                    }
                }
                return;
            }
        }

    }
}
