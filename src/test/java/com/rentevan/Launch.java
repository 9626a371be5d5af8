package com.rentevan;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the app from its manifest under Robolectric (see Host) and opens the launcher
 * activity, or with -Duri=U the activity that the manifest resolves for ACTION_VIEW of U. Then it runs
 * the steps of -Dsteps, separated by ';':
 *   tap:ID  tap:ID#ROW  longpress:ID  longpress:ID#ROW  doubletap  type:ID=TEXT  type:=TEXT  menu:ID  popup:TITLE
 *   sheet:TITLE  select:ID#N  key:NAME  focus:CHANGE  pick:FILE  back  wait:MS  launch  open:URI  broadcast:ACTION
 * where ID is a view id's name (ROW a position in the list with that id; type:=TEXT types into the
 * first text field; popup clicks the item of the popup menu showing), pick answers the document picker that the app opened with FILE, launch opens the
 * launcher activity again, and open views URI as another app would (a singleTask activity gets it as
 * a new intent), doubletap taps twice on the video (above the controls) and broadcast sends ACTION to the
 * app; sheet taps the entry of the bottom-sheet menu showing, select chooses item N of a spinner, key sends
 * KEYCODE_NAME down and up to the top activity, focus hands an audio-focus change (loss, loss_transient,
 * duck, gain) to the listener the app registered. Activities that the app starts are started as the system
 * would, the one below paused and stopped until it is on top again. After each step the main looper and
 * background work settle, and each toast shown is printed. At the end it prints the view tree of the top
 * activity and of a dialog showing, the notifications and the media session's state, and writes a PNG
 * screenshot of the phone's screen to -Dscreenshot=FILE;
 * -Dlog=true prints the log as it goes; -Dfiles=DIR first copies DIR's contents into the app's files folder; -Dtv=true makes the host a television,
 * where sender:NAME connects a cast sender, castload:URL JSON sends its LOAD, castsend:JSON a message on the app's namespace
 * and castmedia:pause, castmedia:play, castmedia:seek:MS its media commands;
 * display plugs in a second screen. Run it with -Dtest=Launch (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Host.Device.class, shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class Launch {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Host host;
    private int toasts;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        host = Host.boot();
        if (Boolean.getBoolean("tv")) RuntimeEnvironment.setQualifiers("+television"); // the UI mode is set as the app starts (Host.Device)
        String files = System.getProperty("files", "");
        if (!files.isEmpty()) copy(new File(files), RuntimeEnvironment.getApplication().getFilesDir());
        String uri = System.getProperty("uri", "");
        open(uri.isEmpty() ? launcherIntent() : view(uri));
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) step(step.trim());
        }
        Activity top = top();
        View root = top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getName() + (top.isFinishing() ? " (finished)" : "") + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, 1);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            System.out.println("== notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"" + (n.actions == null ? "" : " actions " + n.actions.length));
        }
        app.cast.CastManager cast = app.cast.CastContext.getInstance(top).getSessionManager().getCurrentCastSession();
        if (cast != null) { // what the cast device stand-in was sent
            System.out.println("== cast session with \"" + cast.getCastDevice().getFriendlyName() + "\" launched by \""
                    + (cast.credentials != null ? cast.credentials.category : null) + "\"");
            for (com.google.android.gms.cast.LoadRequest load : cast.remoteMediaClient.loads) {
                System.out.println("== cast LOAD " + load.mediaInfo.contentId + " " + load.mediaInfo.customData);
            }
            for (String[] message : cast.castClient.sent) System.out.println("== cast message " + message[0] + " " + message[1]);
        }
        app.playback.BasePlaybackService playback = app.playback.BasePlaybackService.instance;
        if (playback != null && playback.mediaSession != null && playback.mediaSession.playbackState != null) {
            android.media.session.PlaybackState state = playback.mediaSession.playbackState.state;
            System.out.println("== media session state " + state.getState() + " position " + state.getPosition() + " actions 0x" + Long.toHexString(state.getActions()));
        }
        if (app.tv.SessionHolder.instance != null) { // what this TV's receiver sent its senders
            for (String[] message : app.tv.SessionHolder.instance.sent) System.out.println("== receiver sent " + message[0] + " " + message[2]);
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            for (int i = 0; i < popup.getMenu().size(); i++) System.out.println("== popup item \"" + popup.getMenu().getItem(i).getTitle() + "\"");
        }
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.app.Presentation && shown.isShowing()) {
                System.out.println("== presentation " + shown.getClass().getName() + " on display " + ((android.app.Presentation) shown).getDisplay().getDisplayId());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shot = root;
        if (dialog != null && dialog.isShowing()) {
            shot = dialog.getWindow().getDecorView();
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(shot, 1);
        }
        String out = System.getProperty("screenshot", "");
        if (!out.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            if (shot != root && !(dialog instanceof android.app.Presentation)) shot.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot written to " + out);
        }
    }

    /** Copies FROM's contents into TO, as files an earlier run of the app left. */
    private static void copy(File from, File to) throws Exception {
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdirs();
                copy(file, target);
            } else java.nio.file.Files.copy(file.toPath(), target.toPath());
        }
    }

    /** ACTION_VIEW of a URI as another app sends it: a file or content URI with the type of its extension. */
    private static Intent view(String uri) {
        Uri data = Uri.parse(uri);
        boolean local = "file".equals(data.getScheme()) || "content".equals(data.getScheme());
        if (!local) return new Intent(Intent.ACTION_VIEW, data);
        String extension = data.getPath().substring(data.getPath().lastIndexOf('.') + 1);
        return new Intent(Intent.ACTION_VIEW).setDataAndType(data, java.util.Map.of("mkv", "video/x-matroska", "avi", "video/x-msvideo",
                "torrent", "application/x-bittorrent").getOrDefault(extension, URLConnection.guessContentTypeFromName(data.getPath())));
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity for " + intent);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityInfo activityInfo = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (ActivityController<? extends Activity> running : stack) {
            if (activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK || running.get().getClass() != cls || running.get().isFinishing()) continue;
            // The user left for the app that sends the intent; the task comes back with it.
            while (stack.peek() != running) stack.pop().pause().stop().destroy();
            System.out.println("== new intent to " + cls.getName() + " " + intent);
            running.pause().stop().newIntent(intent).restart().start().resume();
            settle();
            return;
        }
        System.out.println("== start " + cls.getName() + " " + intent);
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup().visible());
        settle();
    }

    private Activity top() {
        boolean uncovered = false;
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            uncovered = true;
        }
        if (uncovered && !stack.peek().get().isFinishing()) stack.peek().restart().start().resume();
        return stack.peek().get();
    }

    private void step(String step) throws Exception {
        System.out.println("== step " + step);
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity activity = top();
        switch (verb) {
            case "tap": {
                String[] parts = arg.split("#");
                View view = find(parts[0]);
                if (parts.length == 1) {
                    long now = SystemClock.uptimeMillis();
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                }
                else if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    int row = Integer.parseInt(parts[1]);
                    list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                } else ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1])).performClick();
                break;
            }
            case "longpress": {
                String[] parts = arg.split("#");
                View view = find(parts[0]);
                if (parts.length == 1) view.performLongClick();
                else ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1]) - (view instanceof AdapterView ? ((AdapterView<?>) view).getFirstVisiblePosition() : 0)).performLongClick();
                break;
            }
            case "sheet": Host.tapSheetEntry(arg); break;
            case "select": { // as on a device: the listener hears of it at the next layout, with the selected row's view
                System.setProperty("robolectric.useRealSpinnerSelection", "true");
                ((AdapterView<?>) find(arg.split("#")[0])).setSelection(Integer.parseInt(arg.split("#")[1]));
                break;
            }
            case "key": {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "focus": {
                int change = java.util.Map.of("loss", AudioManager.AUDIOFOCUS_LOSS, "loss_transient", AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                        "duck", AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, "gain", AudioManager.AUDIOFOCUS_GAIN).get(arg);
                shadowOf(activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
                break;
            }
            case "castmedia": app.tv.SessionHolder.mediaManager.mediaCommand(arg); break;
            case "type": {
                String name = arg.substring(0, arg.indexOf('='));
                ((TextView) (name.isEmpty() ? firstEditText() : find(name))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            }
            case "menu": shadowOf(activity).clickMenuItem(id(arg)); break;
            case "pick": {
                Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
                Intent data = new Intent().setData(Uri.fromFile(new File(arg)));
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
                break;
            }
            case "popup": {
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    MenuItem item = popup.getMenu().getItem(i);
                    if (item.getTitle().toString().equals(arg)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                }
                popup.dismiss();
                break;
            }
            case "doubletap": {
                View root = activity.getWindow().getDecorView();
                for (int i = 0; i < 2; i++) {
                    long now = SystemClock.uptimeMillis();
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 4f, 0));
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 4f, 0));
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                }
                break;
            }
            case "broadcast": activity.sendBroadcast(new Intent(arg).setPackage(activity.getPackageName())); break;
            case "sender": app.tv.SessionHolder.instance.connect(new app.session.SenderSession("sender-1", new app.ads.StringPair(arg, arg))); break;
            case "castload": { // URL, then the custom data JSON, as a sender's LOAD
                String url = arg.contains(" ") ? arg.substring(0, arg.indexOf(' ')) : arg;
                org.json.JSONObject data = arg.contains(" ") ? new org.json.JSONObject(arg.substring(arg.indexOf(' ') + 1)) : null;
                app.tv.SessionHolder.instance.load(activity, new com.google.android.gms.cast.LoadRequest(
                        new com.google.android.gms.cast.MediaInfo(url, 1, "videos/mp4", Uri.parse(url).getLastPathSegment(), data), true, 0));
                break;
            }
            case "display": org.robolectric.shadows.ShadowDisplayManager.addDisplay("w640dp-h360dp"); break;
            case "castsend": app.tv.SessionHolder.instance.receive("urn:x-cast:com.rentevan", "sender-1", arg); break;
            case "back": activity.onBackPressed(); break;
            case "wait": host.pass(Long.parseLong(arg)); break;
            case "launch": open(launcherIntent()); return;
            case "open": open(view(arg)); return;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** Lets the main looper and background work settle, and starts the activities the app asked for. */
    private void settle() throws Exception {
        host.settle();
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        java.lang.reflect.Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (; toasts < shown.size(); toasts++) System.out.println("== toast \"" + text.get(org.robolectric.shadow.api.Shadow.extract(shown.get(toasts))) + "\"");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (ActivityController<? extends Activity> c : stack) {
            if (next == null) next = shadowOf(c.get()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            open(next);
        } else if (next != null) {
            System.out.println("== started outside the app: " + next);
        }
    }

    private int id(String name) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private View find(String name) {
        int id = id(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + name + " on screen");
        return view;
    }

    /** The first text field of the dialog showing, or else of the top activity. */
    private View firstEditText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        ArrayDeque<View> queue = new ArrayDeque<>(List.of(root));
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof EditText) return view;
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) queue.add(((ViewGroup) view).getChildAt(i));
        }
        throw new IllegalArgumentException("no text field on screen");
    }

    private static void dump(View view, int depth) {
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int res;
            try {
                res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            } catch (RuntimeException e) { // a bitmap made at run time
                res = 0;
            }
            if (res > 0) line.append(" <").append(view.getResources().getResourceEntryName(res)).append('>');
        }
        line.append(view.isShown() ? "" : " (hidden)");
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        line.append("  [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1);
        }
    }
}
