package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.rentevan.R;
import com.rentevan.addons.datatypes.settings.AddonEditTextPreference;
import com.rentevan.addons.datatypes.settings.AddonListPreference;
import com.rentevan.addons.datatypes.settings.AddonPreference;
import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;
import com.rentevan.addons.datatypes.settings.AddonSwitchPreference;
import com.rentevan.gui.addons.AddonSettingsActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.torrent.Torrent;
import com.google.android.gms.cast.MediaInfo;

import app.ads.LoadRequest;
import app.ads.Metadata;
import app.addon.Addon;
import app.addon.AddonCallTask;
import app.cast.ListenerEntry;
import app.cast.LoadTask;
import app.cast.MediaClient;
import app.cast.TimeoutTask;
import app.cast2.CastConnector;
import app.player2.CommonPlayer;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;
import app.resource.SubtitleSerializer;
import app.torrent.stream.TorrentState;
import app.torrent.stream.TorrentStreamSession;
import app.transport.Checks;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind},
 * on the given target and argument.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }




    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                AddonSettingsActivity.SettingsFragment fragment = (AddonSettingsActivity.SettingsFragment) target;
                AddonSettingsScreen settings = (AddonSettingsScreen) argument;

                // Returns without changing the fragment when hostView is null.
                if (fragment.hostView == null) {
                    return;
                }

                Context context = fragment.hostState.context;

                fragment.screen = settings;

                PreferenceScreen screen = new PreferenceScreen(context, null);
                screen.k(fragment.hostState);
                
                Iterator i = settings.iterator();

                while (i.hasNext()) {
                    AddonPreference p = (AddonPreference)i.next();
                    Preference widget = null;

                    if (p instanceof AddonSwitchPreference) {
                        widget = new SwitchPreferenceCompat(context);
                    } else if (p instanceof AddonEditTextPreference) {
                        widget = new EditTextPreference(context);
                    } else if (p instanceof AddonListPreference) {
                        widget = new ListPreference(context, null);
                    }
                    
                    // Settings of any other type get no widget and are skipped entirely, with no
                    // restore and no addon call.
                    if (widget != null) {
                        widget.J = p.getKey();

                        if (widget.P && TextUtils.isEmpty(widget.J)) {
                            if (TextUtils.isEmpty(widget.J)) {
                                throw new IllegalStateException("Preference does not have a key assigned.");
                            }

                            widget.P = true;
                        }

                        fragment.restorePreferenceValue(p);
                        screen.z(widget);

                        Addon addon = fragment.addon;

                        // Each added setting queues its own AddonCallTask for its key, so an addon
                        // gets one call per shown setting.
                        if (addon != null) {
                            String key = p.getKey();
                            addon.enqueue(new AddonCallTask(addon, settings, key, fragment));
                        }
                    }
                }

                fragment.applyScreen(screen);
                return;
            }

            case 5: {
                BasePlaybackService s = (BasePlaybackService) target;
                PlayerActivity a = (PlayerActivity) argument;

                try {
                    // The warning is shown only while the service is fetching. Any failure,
                    // including a status view that is not set up, leaves the text unchanged.
                    if (s.status == PlaybackState.Fetching) {
                        TextView st = a.statusText;

                        if (st == null) {
                            // status view not set up yet; the exception is swallowed below
                            throw null;
                        }

                        String format = String.format("%s\n%s", Arrays.copyOf(new Object[] {
                            s.getStatusText(), a.getString(R.string.dead_torrent_warning),
                        }, 2));

                        st.setText(format);
                    }
                } catch (Exception ignored) {}
                return;
            }

            case 6:
                ((BasePlaybackService) target).addSubtitleFile((File)argument);
                return;

            case 8: {
                CastConnector connector = (CastConnector) target;
                String uri = (String) argument;

                CommonPlayer player = connector.player;
                JSONObject customData;

                // With no player, customJson is null and the media goes out without custom data.
                if (player != null) {
                    customData = player.toJson();
                } else {
                    customData = null;
                }

                Metadata metadata = new Metadata(1);
                String title = connector.getTitle();
                Metadata.checkType(1, "com.google.android.gms.cast.metadata.TITLE");
                metadata.bundle.putString("com.google.android.gms.cast.metadata.TITLE", title);

                String customJson = customData != null ? customData.toString() : null;
                MediaInfo info = new MediaInfo(uri, 1, "videos/mp4", metadata, -1L, null, null, customJson, null, null,
                        null, null, -1L, null, null, null, null);
                LoadRequest request = new LoadRequest(info, null, Boolean.TRUE, -1L, 1.0, null, null, null, null, null,
                        null, 0L);

                MediaClient client = connector.client;

                // The connector is removed first and then added again below at the 1000 ms
                // interval.
                if (client != null) {
                    client.removeListener(connector);
                }

                MediaClient client1 = connector.client;

                if (client1 != null) {
                    Checks.checkMainThread("Must be called from the main thread.");
                    ConcurrentHashMap entries = client1.listenerEntries;

                    // A connector already listed is not added a second time.
                    if (!entries.containsKey(connector)) {
                        ConcurrentHashMap byInterval = client1.entriesByInterval;
                        Long interval = 1000L;
                        ListenerEntry entry = (ListenerEntry) byInterval.get(interval);

                        // One ListenerEntry is shared by all listeners with the same interval and
                        // is created on first use.
                        if (entry == null) {
                            entry = new ListenerEntry(client1);
                            byInterval.put(interval, entry);
                        }

                        entry.listeners.add(connector);
                        entries.put(connector, entry);

                        // restart the progress timer of this interval group while playing
                        if (client1.isPlaying()) {
                            MediaClient owner = entry.client;
                            Handler handler = owner.handler;
                            TimeoutTask task = entry.timeoutTask;
                            handler.removeCallbacks(task);
                            entry.active = true;
                            owner.handler.postDelayed(task, entry.interval);
                        }
                    }
                }

                MediaClient client2 = connector.client;

                if (client2 != null) {
                    Checks.checkMainThread("Must be called from the main thread.");

                    // With no session, no load is sent and only the not-connected result is
                    // produced.
                    if (!client2.hasSession()) {
                        MediaClient.notConnectedResult();
                    } else {
                        MediaClient.runTask(new LoadTask(client2, request, 1));
                    }
                }

                return;
            }

            case 9: {
                Torrent.runError((Torrent) target, (String) argument);
                return;
            }

            case 10: {
                Torrent.runStateChanged((Torrent) target, (TorrentState) argument);
                return;
            }

            case 11: {
                Torrent.runUpdatePieceState((Torrent) target, (List) argument);
                return;
            }

            case 12: {
                List completedPieces = (List) target;
                TorrentStreamSession tss = (TorrentStreamSession) argument;

                Iterator pieceIterator = completedPieces.iterator();

                while (pieceIterator.hasNext()) {
                    int i = ((Number) pieceIterator.next()).intValue();
                    // The torrent is fetched again for every piece, and each list element must be
                    // a Number.
                    Torrent t = tss.getTorrent();
                    tss.listener.onPieceDone(i, t);
                }

                return;
            }

            case 14: {
                SubtitleSerializer serializer = (SubtitleSerializer) target;
                Function0 fn = (Function0) argument;

                long currentTimeMillis = System.currentTimeMillis();

                // run at most once per interval
                if (currentTimeMillis - serializer.lastRunTime >= serializer.delayMs) {
                    fn.invoke();
                    // Updated only after the producer returns, so a producer that throws leaves
                    // lastRun unchanged and the next call tries again.
                    serializer.lastRunTime = currentTimeMillis;
                }

                return;
            }

        }
    }
}
