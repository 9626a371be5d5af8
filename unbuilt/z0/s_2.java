package z0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;

import com.rentevan.gui.MainActivity;
import com.rentevan.gui.SettingsActivity;
import com.rentevan.gui.addons.AddonsActivity;
import com.rentevan.playback.CastReceiverPlaybackService;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;

import addons.AddonsFragment;
import app.home.HomeFragment;
import app.resource.DownloadResult;
import app.resource.SuccessDownloadResult;
import callbacks.FileCallback;
import filepicker.FilePickerDialog;
import helpers.ActivityHelper;
import helpers.CastSessionHolder;
import ub.e1_2;
import ub.p1_2;
import ub.r1_2;

// Single class holding many one-argument lambda bodies.
// The 'y' field tells invoke() which body runs; 'z' holds the captured value.
public final class s_2 extends ab.h_2 implements za.l_2 {

    /**
     * Selects the body run by invoke and by the helper methods, which switch on it again; each
     * value expects its own types in z and arg.
     */
    public final int y;
    public final Object z;

    public s_2(int kind, Object payload) {
        // Arity is always one: invoke takes exactly one argument.
        super(1);
        this.y    = kind;
        this.z = payload;
    }

    // Describes element i of a serial descriptor as "name: serialName".
    public final String a(int i) {
        // Only kinds 19 and 21 reach here; 21 takes the default branch. For i = 0 with element
        // name "id" and serial name "kotlin.Int", the result is "id: kotlin.Int".
        switch (y) {
            case 19: {
                sb.h_2 desc = (sb.h_2) z;
                return desc.f[i] + ": " + desc.g[i].b();
            }
            default: {
                e1_2 desc = (e1_2) z;
                return desc.e[i] + ": " + desc.k(i).b();
            }
        }
    }

    public final void c(f6.b_2 castContext) {
        // Reached from kinds 1 and 8; kind 8 takes the default branch.
        switch (y) {

            // ---- settings: cast_conversion_quality ----
            case 1: {
                SharedPreferences prefs = (SharedPreferences) z;
                // An unset key reads as "low". A null context leaves the receiver id unchanged on
                // either branch.
                String quality = prefs.getString("cast_conversion_quality", "low");
                if (x7.c_2.a(quality, "remote_display")) {
                    if (castContext == null) return;
                    castContext.f("REMOTE_DISPLAY_RECEIVER_APP_ID");
                } else {
                    if (castContext == null) return;
                    castContext.f("DEFAULT_RECEIVER_APP_ID");
                }
                return;
            }

            // ---- cast session: register the session listener once ----
            default:
                // A null context does nothing, and the holder keeps its previous session manager.
                if (castContext != null) {
                    CastSessionHolder holder = (CastSessionHolder) z;
                    f6.h_2 sessionManager = castContext.c();
                    // The manager is stored even when null; only a non-null manager gets the
                    // listener.
                    holder.sessionManager = sessionManager;
                    // listenerAdded makes the registration happen once per holder, however often
                    // this runs.
                    if (sessionManager != null && !holder.listenerAdded) {
                        w4.m_2.d("Must be called from the main thread.");
                        sessionManager.a(holder.sessionListener, f6.g_2.class);
                        holder.listenerAdded = true;
                    }
                }
                return;
        }
    }

    /**
     * Reached from kinds 5 and 7; kind 7 takes the default branch.
     */
    public final void d(File file) {
        switch (y) {

            // ---- addons: install file picked ----
            case 5:
                AddonsFragment.showInstallDialog((AddonsFragment) z, file, true);
                return;

            // ---- file picker: hand the file on and close ----
            default: {
                FilePickerDialog dialog = (FilePickerDialog) z;
                FileCallback callback = dialog.fileCallback;
                // The dialog closes whether or not a callback was set.
                if (callback != null) {
                    callback.onFile(file);
                }
                dialog.close(false, false);
                return;
            }
        }
    }

    /**
     * Reached from kinds 0, 15 and 16; kind 16 takes the default branch.
     */
    public final void e(Throwable e) {
        switch (y) {
            case 0: {
                m0_2 store = (m0_2) z;
                // A null throwable forwards nothing, but the path entry is still removed.
                if (e != null) {
                    store.g.e(new j_2(e));
                }
                // Removal is keyed by the absolute path and guarded by m0_2.k, the same lock
                // object for every store.
                synchronized (m0_2.k) {
                    m0_2.j.remove(store.c().getAbsolutePath());
                }
                return;
            }
            case 15:
                ((pb.h_2) z).b();
                return;
            default: {
                f6.g0_2 inner = (f6.g0_2) ((f6.g0_2) z).z;
                // The nested object's kind decides between blocking on a latch and calling
                // p(null).
                switch (inner.y) {
                    case 3:
                        // Blocks the calling thread until the latch count reaches zero.
                        try {
                            ((CountDownLatch) inner.z).await();
                        } catch (InterruptedException ex) {
                            // invoke cannot declare InterruptedException, so it is rethrown
                            // unchecked.
                            throw sneakyThrow(ex);
                        }
                        break;
                    default:
                        ((m7.q_2) inner.z).p(null);
                        break;
                }
                return;
            }
        }
    }

    public final void h(sb.a_2 b) {
        switch (y) {

            case 17: {
                // Element order is "type" then "value". If p.a's b() returns "Foo", the value
                // descriptor is named "kotlinx.serialization.Polymorphic<Foo>".
                sb.a_2.a(b, "type", p1_2.b);
                rb.e_2 p = (rb.e_2) z;
                sb.g_2 inner = ib.y_2.c(
                        "kotlinx.serialization.Polymorphic<" + ((ab.d_2) p.a).b() + ">",
                        sb.l_2.a, new sb.g_2[0]);
                sb.a_2.a(b, "value", inner);
                ra.m_2 ann = p.b;
                x7.c_2.f("<set-?>", ann);
                b.a = ann;
                return;
            }

            case 18: {
                rb.b_2[] subs = (rb.b_2[]) z;
                // The linked set drops duplicate subclasses while keeping first-seen order, so
                // each one is added once, named by its descriptor's b().
                LinkedHashSet uniq = new LinkedHashSet(r4.a_2.z(subs.length));
                gb.f_2.K(uniq, subs);
                for (Object el : ra.k_2.m0(uniq)) {
                    rb.b_2 sub = (rb.b_2) el;
                    sb.g_2 sd = sub.e();
                    sb.a_2.a(b, sd.b(), sd);
                }
                return;
            }

            case 20: {
                ra.m_2 ann = ((ub.d0_2) z).d;
                x7.c_2.f("<set-?>", ann);
                b.a = ann;
                return;
            }

            // ---- triple: first, second, third ----
            default: {
                r1_2 triple = (r1_2) z;
                // Elements are added in fixed order: first, second, third.
                sb.a_2.a(b, "first", triple.a.e());
                sb.a_2.a(b, "second", triple.b.e());
                sb.a_2.a(b, "third", triple.c.e());
                return;
            }
        }
    }

    /**
     * Reached from kinds 2, 3 and 4; kinds 3 and 4 ignore value.
     */
    public final void i(boolean value) {
        switch (y) {
            case 2: {
                MainActivity activity = (MainActivity) z;
                int rc = MainActivity.DEFAULT_FLAGS;
                activity.updateRemoveAdsVisibility(value);
                return;
            }
            case 3: {
                Activity act = (SettingsActivity) z;
                // A destroyed activity gets no follow-up work.
                if (!act.isDestroyed()) {
                    ActivityHelper.run(act, new a0_2(4, act));
                }
                return;
            }
            default: {
                Activity act = (AddonsActivity) z;
                if (!act.isDestroyed()) {
                    ActivityHelper.run(act, new a0_2(5, act));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds that produce no value return this shared unit instance.
        qa.t_2 unit = qa.t_2.a;
        switch (y) {
            case 0:
                e((Throwable) arg);
                return unit;
            case 1:
                c((f6.b_2) arg);
                return unit;
            case 2:
                // A null Boolean throws NullPointerException on unboxing.
                i((Boolean) arg);
                return unit;
            case 3:
                i((Boolean) arg);
                return unit;
            case 4:
                i((Boolean) arg);
                return unit;
            case 5:
                d((File) arg);
                return unit;

            // ---- home: open player with URI ----
            case 6: {
                HomeFragment frag = (HomeFragment) z;
                String uri = ((Uri) arg).toString();
                HomeFragment.startPlayer(frag, uri);
                return unit;
            }

            case 7:
                d((File) arg);
                return unit;
            case 8:
                c((f6.b_2) arg);
                return unit;

            // ---- cast receiver: download succeeded ----
            case 9: {
                DownloadResult result = (DownloadResult) arg;
                // Non-success results are dropped without notifying the service.
                if (result instanceof SuccessDownloadResult) {
                    ((CastReceiverPlaybackService) z).onFileDownloaded(((SuccessDownloadResult) result).file);
                }
                return unit;
            }

            // ---- make relative path ----
            case 10: {
                File file = (File) arg;
                String path;
                // Any exception from gb.f_2.I yields null instead of propagating.
                try {
                    path = gb.f_2.I(file, (File) z).getPath();
                } catch (Exception e) {
                    path = null;
                }
                return path;
            }

            // ---- describe element of a collection ----
            case 11:
                // Identity, not equals, decides the placeholder, so only the captured collection
                // itself prints as "(this Collection)".
                return arg == (ra.a_2) z ? "(this Collection)" : String.valueOf(arg);

            case 12:
                a2.e_2.w(arg);
                x7.c_2.f("it", null);
                throw null;

            // ---- prefix a line ----
            case 13:
                return a2.e_2.v(new StringBuilder(), (String) z, (String) arg);

            // ---- substring for a range ----
            case 14:
                return gb.j_2.j0((CharSequence) z, (db.f_2) arg);

            case 15:
                e((Throwable) arg);
                return unit;
            case 16:
                e((Throwable) arg);
                return unit;
            case 17:
                h((sb.a_2) arg);
                return unit;
            case 18:
                h((sb.a_2) arg);
                return unit;
            case 19:
                // Kinds 19 and 21 accept the element index as any Number, truncated by intValue.
                return a(((Number) arg).intValue());
            case 20:
                h((sb.a_2) arg);
                return unit;
            case 21:
                return a(((Number) arg).intValue());
            default:
                h((sb.a_2) arg);
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape unchanged; the declared return
        // type only lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
