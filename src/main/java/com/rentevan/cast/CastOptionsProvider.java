/*
 * Assembles the configuration for the cast context. A launch-options object is set to relaunch and
 * given a credential pair made of the device's name and the fixed string "android". A
 * media-options object names the cast framework's media intent receiver class by its string name.
 * Both objects are passed into a newly constructed CastOptions, which is returned. No state is
 * kept between calls, so each call reads the device name again and builds fresh lists and options.
 */
package com.rentevan.cast;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.internal.cast.SessionProvider;

import app.ads.LaunchOptions;
import app.ads.StringPair;

import app.cast.CastOptions;

import app.castmedia.CastMediaOptions;
import app.castmedia.NotificationOptions;

import app.castutil.LocaleTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.resources.ResourceIds;

import app.core.AppContext;

/**
 * Provides the {@link CastOptions} required to configure the cast context.
 */
public final class CastOptionsProvider {

    /**
     * Reads the device name through AppContext's global context; the Context argument is not
     * consulted.
     */
    public CastOptions getCastOptions(Context context) {
        final LaunchOptions options = new LaunchOptions();
        options.relaunchIfRunning = true;
        //get device name
        String deviceName;
        // N_MR1 is API 25, the first release with Settings.Global.DEVICE_NAME; older releases fall
        // back to the "bluetooth_name" entry in secure settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            deviceName = Settings.Global.getString(AppContext.getContext().getContentResolver(), Settings.Global.DEVICE_NAME);

        } else {
            //noinspection deprecation
            deviceName = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "bluetooth_name");
        }
        // Either lookup returns null when the setting is absent, so the name is normalised to an
        // empty string and the credential pair below never holds a null device name.
        if (deviceName == null) deviceName = "";

        // The pair holds the device name first and the literal "android" second; these credentials
        // reach CastOptions only through the launch options passed below.
        options.credentials = new StringPair(deviceName, "android");

        // Notification options are built here but not passed on
        new NotificationOptions(NotificationOptions.DEFAULT_ACTIONS, NotificationOptions.DEFAULT_COMPACT_ACTIONS, 10000L, null,
                ResourceIds.getResourceId("smallIconDrawableResId"),
                ResourceIds.getResourceId("stopLiveStreamDrawableResId"),
                ResourceIds.getResourceId("pauseDrawableResId"),
                ResourceIds.getResourceId("playDrawableResId"),
                ResourceIds.getResourceId("skipNextDrawableResId"),
                ResourceIds.getResourceId("skipPrevDrawableResId"),
                ResourceIds.getResourceId("forwardDrawableResId"),
                ResourceIds.getResourceId("forward10DrawableResId"),
                ResourceIds.getResourceId("forward30DrawableResId"),
                ResourceIds.getResourceId("rewindDrawableResId"),
                ResourceIds.getResourceId("rewind10DrawableResId"),
                ResourceIds.getResourceId("rewind30DrawableResId"),
                ResourceIds.getResourceId("disconnectDrawableResId"),
                ResourceIds.getResourceId("notificationImageSizeDimenResId"),
                ResourceIds.getResourceId("castingToDeviceStringResId"),
                ResourceIds.getResourceId("stopLiveStreamStringResId"),
                ResourceIds.getResourceId("pauseStringResId"),
                ResourceIds.getResourceId("playStringResId"),
                ResourceIds.getResourceId("skipNextStringResId"),
                ResourceIds.getResourceId("skipPrevStringResId"),
                ResourceIds.getResourceId("forwardStringResId"),
                ResourceIds.getResourceId("forward10StringResId"),
                ResourceIds.getResourceId("forward30StringResId"),
                ResourceIds.getResourceId("rewindStringResId"),
                ResourceIds.getResourceId("rewind10StringResId"),
                ResourceIds.getResourceId("rewind30StringResId"),
                ResourceIds.getResourceId("disconnectStringResId"),
                null, false, false);

        // The receiver is named as a fully qualified class string rather than a class reference,
        // so a rename of that framework class would only show up at runtime.
        final CastMediaOptions mediaOptions = new CastMediaOptions(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, null, false, true);

        // A locale tag is built here but not used
        final Locale locale = Locale.getDefault();
        final Pattern tagPattern = LocaleTags.TAG_PATTERN;
        final StringBuilder languageTag = new StringBuilder(20);
        languageTag.append(locale.getLanguage());
        final String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            languageTag.append('-');
            languageTag.append(country);
        }
        final String variant = locale.getVariant();
        if (!TextUtils.isEmpty(variant)) {
            languageTag.append('-').append(variant);
        }

        // Checked before CastOptions is constructed, so a null fallback value fails here with a
        // NullPointerException and the quoted message instead of surfacing later inside the
        // options object.
        if (CastOptions.FALLBACK_VALUE == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }

        // Arguments are positional: the launch options go in the fourth slot and the media options
        // in the sixth, and each call supplies two new empty lists.
        final CastOptions castOptions =
                new CastOptions(
                        "YOUR_CAST_APP_ID",
                        new ArrayList<>(),
                        false,
                        options,
                        true,
                        mediaOptions,
                        true,
                        0.05f,
                        false,
                        false,
                        false,
                        new ArrayList<>(),
                        true,
                        false, CastOptions.DEFAULT_MESSAGE, CastOptions.DEFAULT_LISTENER_CONFIG);

        return castOptions;
    }

    /**
     * Returns null rather than an empty list, so any caller iterating the result must check for
     * null first.
     */
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
