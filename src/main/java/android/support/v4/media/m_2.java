/*
 * Static one-call wrappers around platform APIs for strict mode, media descriptions, text layout,
 * audio output routing and track building, battery, display modes, DRM errors and permission
 * requests. Each method makes one platform call with its arguments. A caller builds a layout by
 * taking the builder from k, passing it through the setters and finishing with l. An AudioTrack is
 * built the same way, from d through i.
 */
package android.support.v4.media;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.media.MediaDrmResetException;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;

public abstract class m_2 {
    public static void s(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    /**
     * Throws ClassCastException when the object is not an AudioDeviceInfo.
     */
    public static AudioDeviceInfo c(Object obj) {
        return (AudioDeviceInfo) obj;
    }

    public static Uri j(MediaDescription mediaDescription) {
        return mediaDescription.getMediaUri();
    }

    public static void r(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    /**
     * Lays out the text from index 0 up to index i, so i must not exceed the text length, wrapped
     * at width i2.
     */
    public static StaticLayout.Builder k(CharSequence charSequence, int i, TextPaint textPaint, int i2) {
        return StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, i2);
    }

    public static void x(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }

    public static void w(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void v(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void u(StaticLayout.Builder builder, int i) {
        builder.setMaxLines(i);
    }

    /**
     * f is the extra spacing added to each line and f2 the multiplier on line height.
     */
    public static void t(StaticLayout.Builder builder, float f, float f2) {
        builder.setLineSpacing(f, f2);
    }

    public static StaticLayout l(StaticLayout.Builder builder) {
        return builder.build();
    }

    public static int a(AudioDeviceInfo audioDeviceInfo) {
        return audioDeviceInfo.getType();
    }

    /**
     * The flag 2 asks for output devices only.
     */
    public static AudioDeviceInfo[] A(AudioManager audioManager) {
        return audioManager.getDevices(2);
    }

    public static void q(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void p(AudioManager audioManager, AudioDeviceCallback audioDeviceCallback, Handler handler) {
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }

    public static void o(AudioManager audioManager, AudioDeviceCallback audioDeviceCallback) {
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
    }

    public static AudioTrack.Builder d() {
        return new AudioTrack.Builder();
    }

    /**
     * Transfer mode 1 is streaming, where audio is written to the track piece by piece while it
     * plays.
     */
    public static AudioTrack.Builder e(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static AudioTrack.Builder f(AudioTrack.Builder builder, int i) {
        return builder.setBufferSizeInBytes(i);
    }

    public static AudioTrack.Builder g(AudioTrack.Builder builder, AudioAttributes audioAttributes) {
        return builder.setAudioAttributes(audioAttributes);
    }

    public static AudioTrack.Builder h(AudioTrack.Builder builder, AudioFormat audioFormat) {
        return builder.setAudioFormat(audioFormat);
    }

    /**
     * Ties the track to an existing audio session id.
     */
    public static AudioTrack.Builder C(AudioTrack.Builder builder, int i) {
        return builder.setSessionId(i);
    }

    public static AudioTrack i(AudioTrack.Builder builder) {
        return builder.build();
    }

    public static boolean y(BatteryManager batteryManager) {
        return batteryManager.isCharging();
    }

    public static void D(StaticLayout.Builder builder, int i) {
        builder.setHyphenationFrequency(i);
    }

    public static Display.Mode m(Display display) {
        return display.getMode();
    }

    /**
     * B and b return the physical height and width in pixels of the display's current mode.
     */
    public static int B(Display.Mode mode) {
        return mode.getPhysicalHeight();
    }

    public static int b(Display.Mode mode) {
        return mode.getPhysicalWidth();
    }

    /**
     * True only for a MediaDrmResetException, letting callers single out a DRM reset from other
     * errors.
     */
    public static boolean z(Throwable th) {
        return th instanceof MediaDrmResetException;
    }

    /**
     * Request code 12345 comes back with the user's answer in the activity's permission result
     * callback, where it tells this request apart.
     */
    public static void n(Activity activity, String[] strArr) {
        activity.requestPermissions(strArr, 12345);
    }
}
