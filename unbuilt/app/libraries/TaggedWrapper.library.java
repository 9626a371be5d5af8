/*
 * Bundles many unrelated roles in one class: the final int type picks the role, and value holds
 * that role's payload. Each method casts value to the payload type it expects and works on it. The
 * int constructor builds a default payload for each kind, and the typed constructors fix kinds 4,
 * 6, 7 and 9 along with their payloads. Among the methods, only h and toString switch on type;
 * every other method assumes the caller picked the right kind, and a mismatch fails with
 * ClassCastException.
 */
package app.libraries;

import android.app.PictureInPictureParams;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.session.u_2;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import player.dto.MediaInfo2;
import player.dto.VideoSize;
import app.mediainfo.MediaInfoDialog;
import app.player.PlatformMetricsHelper;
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
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.cast.tv.internal.t_2;
import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.i8_2;
import com.google.android.gms.internal.ads.jw0;
import com.google.android.gms.internal.ads.k8_2;
import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.ads.pk1;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.yg;
import com.google.android.gms.internal.cast_tv.r0_2;
import com.google.android.gms.internal.cast_tv.x0_2;
import com.google.android.gms.internal.play_billing.k1_2;

import h1.h0_2;
import h1.k0_2;
import h1.l0_2;
import h1.v_2;

import h6.k_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import m.m_2;
import m.o_2;

import n.w_2;

import n5.q_2;

import app.view.g_2;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import p0.s_2;

import p2.l_2;

import r2.p_2;

import x6.ActionBarController;

import z2.h_2;

import proxy.b_2;

public class TaggedWrapper implements m_2, g_2, e.b_2, s_2, p_2, i8_2, h6.a_2, t_2 {
    public static volatile TaggedWrapper instance;
    public Object value;
    /**
     * Every constructor sets type exactly once, so the role of an instance never changes. The
     * methods read it to choose a branch.
     */
    public final int type;

    /**
     * Kind 17 gets no payload from this constructor, so value stays null.
     */
    public TaggedWrapper() {
        this.type = 17;
    }

    /**
     * Any kind without its own case gets an empty HashSet, which is the payload snapshot expects.
     * Kinds 19 and 23 end with value null: kind 19 sets it explicitly, and kind 23 leaves the
     * field at its default.
     */
    public TaggedWrapper(int type) {
        this.type = type;
        switch (type) {
            case 12:
                this.value = new AudioAttributes.Builder();
                return;
            case 19:
                this.value = null;
                return;
            case 23:
                return;
            case 24:
                value = new h_2();
                return;
            case 25: {
                // Kind 25 starts its state with every listed field explicitly zeroed or nulled.
                e6.s_2 state = new e6.s_2();
                state.y = 0;
                state.z = null;
                state.A = null;
                state.B = null;
                state.C = 0.0;
                this.value = state;
                return;
            }
            default:
                this.value = new HashSet<>();
        }
    }

    /**
     * Stores the payload as given, so the caller must pair type with a value of the class that
     * later methods cast to.
     */
    public TaggedWrapper(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public TaggedWrapper(ContentInfo contentInfo2) {
        this.type = 6;
        // Fails fast on a null content info, before the conversion runs.
        Objects.requireNonNull(contentInfo2);
        value = pk1.l(contentInfo2);
    }

    public TaggedWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 7;
        // API 25 and up uses one content wrapper and older releases another. Both are given the
        // same two URIs and the same description.
        this.value = Build.VERSION.SDK_INT >= 25 ? new t0.g_2(uri, clipDescription, uri2) : new u_2(uri, clipDescription, uri2, 8, 0);
    }

    public TaggedWrapper(ByteBuffer buffer) {
        type = 9;
        this.value = buffer;
        // Forcing big-endian order means readUnsignedInt reads the most significant byte first:
        // the bytes 00 00 01 00 give 256.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public TaggedWrapper(ActionBarController actionBarController) {
        this.type = 4;
        this.value = actionBarController;
    }

    @Override
    public final void a(k8_2 p0) {
        ((eu) value).b(p0);
    }

    @Override
    public final ClipData b() {
        return pk1.g((ContentInfo) value);
    }


    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView wrapperForWebView) {
        // The provider's raw WebView object goes through b_2.a with the interface class before it
        // is returned. getStatics wraps its result the same way.
        return (WebViewProviderBoundaryInterface) b_2.a(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) value).createWebView(wrapperForWebView));
    }

    @Override
    public final String[] d() {
        return ((WebViewProviderFactoryBoundaryInterface) value).getSupportedFeatures();
    }

    @Override
    public final int e() {
        return pk1.e((ContentInfo) value);
    }

    @Override
    public final ContentInfo f() {
        return (ContentInfo) value;
    }

    public final boolean g(View view) {
        ViewPager2 pager = (ViewPager2) view;
        l_2 viewHolder = (l_2) value;
        // Reads the current item from the pager passed in and asks for the page before it, so from
        // item 3 it requests 2. The move is made on the holder's pager D, and only while that
        // pager's P is set. True is returned either way.
        int c = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = viewHolder.D;
        if (viewPager.P) {
            viewPager.b(c);
        }
        return true;
    }

    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) b_2.a(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) value).getStatics());
    }

    public final void h(Object obj) {
        switch (type) {
            case 11: {
                e.a_2 result = (e.a_2) obj;
                k0_2 fragmentManager = (k0_2) value;
                // Kind 11 matches the result to the oldest pending launch by polling the front of
                // C. If nothing is pending, or no fragment is found for the stored who, it only
                // logs a warning and drops the result.
                h0_2 launchedInfo = (h0_2) fragmentManager.C.pollFirst();
                if (launchedInfo == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    return;
                }
                String who = launchedInfo.y;
                h1.t_2 fragment = fragmentManager.c.m(who);
                if (fragment == null) {
                    Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
                    return;
                } else {
                    // The fragment receives the request code stored at launch, together with the
                    // result code and data.
                    fragment.y(launchedInfo.z, result.y, result.z);
                    return;
                }
            }

            default: {
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) value;
                e.a_2 res = (e.a_2) obj;
                Bundle extras = null;
                Intent receivedIntent = res.z;
                int responseCode = k1_2.c(receivedIntent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.T;
                // The receiver, when one is set, gets the billing response code and the returned
                // intent's extras; when no intent came back, the extras are null.
                if (resultReceiver != null) {
                    if (receivedIntent != null) {
                        extras = receivedIntent.getExtras();
                    }
                    resultReceiver.send(responseCode, extras);
                }
                int resultCode = res.y;
                // Logs unless the activity returned -1 (RESULT_OK) and billing reported 0. The
                // activity finishes in every case.
                if (resultCode != -1 || responseCode != 0) {
                    k1_2.f("ProxyBillingActivityV2", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", resultCode, responseCode));
                }
                proxyBillingActivityV2.finish();
            }
        }
    }

    public final int i() {
        return pk1.z((ContentInfo) value);
    }

    public final void j(o_2 menu) {
    }

    public final Set snapshot() {
        Set<Object> mutableLifecycleOwnerList = (Set<Object>) this.value;

        // unmodifiableSet gives a live read-only view, not a copy, so later changes to the set
        // show through it. The lock guards only the wrapping step.
        synchronized (mutableLifecycleOwnerList) {
            return Collections.unmodifiableSet(mutableLifecycleOwnerList);
        }
    }


    public final l0_2 getFragmentManager() {
        return ((v_2) value).C;
    }

    public final void m(com.google.android.gms.cast.tv.internal.s_2 session) throws RemoteException {
        // Sends the request only when the session's client lists logging support among its
        // capabilities; otherwise it does nothing.
        if (session.c.q().contains(com.google.android.gms.internal.cast_tv.v_2.CAST_TV_CLIENT_CAPABILITY_LOGGING_SUPPORTED)) {
            r0_2 request = (r0_2) this.value;
            x0_2 c = (x0_2) session.a;
            nc proxy = c;
            Parcel parcel = proxy.R3();
            com.google.android.gms.internal.cast_tv.r_2.c(parcel, request);
            proxy.C2(parcel, 5);
        }
    }

    public final void execPendingActions() {
        ((v_2) value).C.M();
    }

    public final long readUnsignedInt() {
        // Masking with 0xFFFFFFFF keeps the int's 32 bits as an unsigned value: bytes FF FF FF FF
        // give 4294967295 instead of -1. Each call advances the position by 4.
        return ((long) ((ByteBuffer) value).getInt()) & 4294967295L;
    }

    /**
     * Moves the position without reading. A negative result, or one past the limit, makes
     * Buffer.position throw IllegalArgumentException.
     */
    public final void skip(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }


    public final void handleOverlayEvent(jw0 adOverlayInfoParcel) {
        g4.r_2 adWebViewClient = (g4.r_2) this.value;
        String str = adOverlayInfoParcel.b;
        // A non-empty b is stored in y only while flag za reads false.
        if (!TextUtils.isEmpty(str)) {
            tg flag = yg.za;
            if (!(Boolean) q_2.d.c.a(flag)) {
                adWebViewClient.y = str;
            }
        }

        int code = adOverlayInfoParcel.a;
        HashMap params;
        String event;
        // Three codes fire their own named event with empty params. One code clears y, A and z and
        // fires nothing. The three failure codes fire a single failure event carrying the code as
        // its error. Any other code is ignored.
        switch (code) {
            case 8152:
                params = new HashMap<>();
                event = "onLMDOverlayOpened";
                break;
            case 8153:
                params = new HashMap<>();
                event = "onLMDOverlayClicked";
                break;
            case 8155:
                params = new HashMap<>();
                event = "onLMDOverlayClose";
                break;
            case 8157:
                adWebViewClient.y = null;
                adWebViewClient.A = null;
                adWebViewClient.z = false;
                return;
            case 8160:
            case 8161:
            case 8162: {
                HashMap errorParams = new HashMap<>();
                errorParams.put("error", String.valueOf(code));
                adWebViewClient.e("onLMDOverlayFailedToOpen", errorParams);
                return;
            }
            default:
                return;
        }
        adWebViewClient.e(event, params);
    }

    @Override
    public final void t(Bitmap bitmap) {
        ((k_2) value).b(bitmap, 3);
    }

    public final String toString() {
        switch (this.type) {
            // Only kind 6 prints its content info; every other kind falls back to Object.toString.
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }
}
