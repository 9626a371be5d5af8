/*
 * Runs one of several small jobs chosen by an integer kind: building an addon settings screen,
 * updating the player status text, adding a subtitle file, loading media on a cast client,
 * forwarding torrent events, reporting finished pieces, or a throttled subtitle callback. Each
 * case casts target and argument to the types that kind expects, so the creator must pair them
 * correctly. A kind with no matching case makes run return without doing anything.
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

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

import com.google.android.gms.cast.LoadRequest;
import app.addon.Addon;
import app.addon.AddonCallTask;
import castmedia.MediaClient;
import app.cast2.CastConnector;
import app.player2.CommonPlayer;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;
import app.resource.SubtitleSerializer;
import app.torrent.stream.TorrentState;
import app.torrent.stream.TorrentStreamSession;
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
    /**
     * Meaning depends on kind; for kind 12 this is the list of piece numbers and the argument is
     * the session, the reverse of most other kinds.
     */
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, kind, argument, which differs from the field order above.
     */
    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }




    @Override
    public final void run() {
        // A target or argument of the wrong type for its kind makes run throw ClassCastException.
        switch (kind) {
            case 4: {
                AddonSettingsActivity.SettingsFragment fragment = (AddonSettingsActivity.SettingsFragment) target;
                AddonSettingsScreen settings = (AddonSettingsScreen) argument;

                // A fragment with no view gets no screen built, and its screen field is left
                // unchanged.
                if (fragment.getView() == null) {
                    return;
                }

                Context context = fragment.getActivity();

                // Stored before the loop, so the fragment keeps the settings even if no preference
                // produces a widget.
                fragment.screen = settings;

                PreferenceScreen screen = fragment.getPreferenceManager().createPreferenceScreen(context);
                
                Iterator i = settings.iterator();

                while (i.hasNext()) {
                    AddonPreference p = (AddonPreference)i.next();
                    Preference widget = null;

                    // Only these three preference classes get a widget; any other entry is skipped
                    // with no key, no restore and no addon call.
                    if (p instanceof AddonSwitchPreference) {
                        widget = new SwitchPreference(context);
                    } else if (p instanceof AddonEditTextPreference) {
                        widget = new EditTextPreference(context);
                    } else if (p instanceof AddonListPreference) {
                        widget = new ListPreference(context);
                    }
                    
                    if (widget != null) {
                        widget.setKey(p.getKey());

                        fragment.restorePreferenceValue(p);
                        screen.addPreference(widget);

                        Addon addon = fragment.addon;

                        // Without an addon the widget is still shown, but no AddonCallTask is
                        // queued; with one, a task is queued for every widget added.
                        if (addon != null) {
                            String key = p.getKey();
                            addon.enqueue(new AddonCallTask(addon, settings, key, fragment));
                        }
                    }
                }

                // Installed only after all widgets are added, so the fragment never shows a partly
                // filled screen.
                fragment.setPreferenceScreen(screen);
                return;
            }

            case 5: {
                BasePlaybackService s = (BasePlaybackService) target;
                PlayerActivity a = (PlayerActivity) argument;

                // Any exception, including the missing status view below, is swallowed, so this
                // case never fails the runnable.
                try {
                    // Text changes only while the service is fetching; in any other state it is
                    // left as is.
                    if (s.status == PlaybackState.Fetching) {
                        TextView st = a.statusText;

                        if (st == null) {
                            // status view not set up yet; the exception is swallowed below
                            throw null;
                        }

                        // Puts the status text and the warning on separate lines, e.g. status
                        // "Connecting" gives "Connecting", a newline, then the warning string.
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

                // With no player the media info is built with null custom data.
                if (player != null) {
                    customData = player.toJson();
                } else {
                    customData = null;
                }

                String title = connector.getTitle();
                MediaInfo info = new MediaInfo(uri, 1, "video/mp4", title, customData);
                LoadRequest request = new LoadRequest(info, true, 0L);

                // Client is read once into a local so the null check and the three calls below use
                // the same object.
                MediaClient client = connector.client;

                // The connector is removed first and then added again at the 1000 ms interval, so
                // it is listed once; with no session nothing is loaded.
                if (client != null) {
                    client.removeProgressListener(connector);
                    client.addProgressListener(connector, 1000L);
                    client.load(request);
                }

                return;
            }

            case 9: {
                // Kinds 9 to 11 forward to static Torrent handlers with, in turn, an error
                // message, a new state and a piece list.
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
                    // Every element must be a Number; e.g. a list of 3 and 7 calls onPieceDone(3,
                    // t) and then onPieceDone(7, t), in list order.
                    int i = ((Number) pieceIterator.next()).intValue();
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
                    // Set only after fn returns, so if fn throws the time is not recorded and the
                    // next run tries again.
                    serializer.lastRunTime = currentTimeMillis;
                }

                return;
            }

        }
    }
}
