/*
 * Prepares every subclass activity in onCreate: it sets a light or dark theme when enabled, then
 * checks a remotely configured minimum version code and then asks for notification permission. The
 * minimum is looked up first in the activated config snapshot, then in the defaults snapshot, and
 * otherwise falls back to 0 with a warning. A value above this build's code brings up an upgrade
 * dialog. The permission launcher is registered in the constructor, so it exists before onCreate
 * can launch it.
 */
package app.ui2;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.rentevan.R;
import com.google.android.gms.internal.ads.io0;

import app.tasks.ActivityBase;
import app.tasks.ThemeDelegate;

import app.view.Callback;

import config.RemoteConfigs;

import contracts.ResultContract;

import permissions.PermissionChecks;

import remoteconfig.ConfigCache;
import remoteconfig.ConfigSnapshot;
import remoteconfig.ParameterReader;

import results.ResultLauncher;

import org.json.JSONException;

/// Base activity that applies the app theme and prompts the
/// user to upgrade on the Play Store when a newer version is required.
public abstract class UpdateCheckActivity extends ActivityBase
{
    public static final int DEFAULT_FLAG = 0;
    /**
     * When false, onCreate leaves the theme as declared and goes straight to the version check.
     */
    public final boolean themeEnabled;
    /**
     * Last theme set by onCreate; null until the first call, and used to skip repeated setTheme
     * calls.
     */
    public Integer currentTheme;
    public final ResultLauncher permissionLauncher;
    
    public UpdateCheckActivity(final boolean themeEnabled) {
        this.themeEnabled = themeEnabled;
        final ResultContract contract = new ResultContract(0);
        this.permissionLauncher = registerForResult(new Callback(7), contract);
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.themeEnabled) {
            final int mode = ThemeDelegate.nightMode;
            int dark;
            // -1 follows the system: 0x30 masks the night bits of uiMode and 0x20 means night, so
            // a uiMode of 0x21 selects dark.
            if (mode == -1) {
                dark = (((this.getResources().getConfiguration().uiMode & 0x30) == 0x20) ? 1 : 0);
            }
            else if (mode != 1 && mode == 2) {
                dark = 1;
            }
            else {
                dark = 0;
            }
            final int lightTheme = R.style.Theme_Purple;
            int theme = lightTheme;
            if (dark != 0) {
                theme = R.style.Theme_Purple_Dark;
            }
            final Integer currentTheme = this.currentTheme;
            if (currentTheme == null || theme != currentTheme) {
                this.currentTheme = theme;
                this.setTheme(theme);
            }
        }
        final ParameterReader reader = RemoteConfigs.getInstance().parameterReader;
        final ConfigCache activatedCache = reader.activatedCache;
        final ConfigSnapshot activated = activatedCache.getCurrent();
        Long activatedValue;
        if (activated != null) {
            try {
                // getLong throws JSONException when the key is missing or not numeric, which is
                // treated the same as no snapshot.
                activatedValue = activated.values.getLong("min_version_code");
            }
            catch (JSONException ex) {
                activatedValue = null;
            }
        }
        else {
            activatedValue = null;
        }
        long longValue;
        if (activatedValue != null) {
            // Only a value taken from the activated snapshot is reported to onValueRead; defaults
            // and the fallback are not.
            reader.onValueRead(activatedCache.getCurrent(), "min_version_code");
            longValue = activatedValue;
        }
        else {
            final ConfigSnapshot defaults = reader.defaultsCache.getCurrent();
            Long defaultValue;
            if (defaults != null) {
                try {
                    defaultValue = defaults.values.getLong("min_version_code");
                }
                catch (JSONException ex2) {
                    defaultValue = null;
                }
            }
            else {
                defaultValue = null;
            }
            if (defaultValue != null) {
                longValue = defaultValue;
            }
            else {
                Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "min_version_code"));
                // A value of 0 fails the longValue > 0 test below, so no upgrade dialog is shown.
                longValue = 0L;
            }
        }
        // 9010017 is the version code of this build
        if (longValue > 0L && 9010017 < longValue) {
            // Example: a remote minimum of 9010018 shows the dialog, while 9010017 or the 0
            // fallback does not.
            final io0 io = new io0(this);
            io.t(R.string.newer_version_available);
            io.p(R.string.newer_version_available_description);
            io.o(false);
            // The listener paired with the close label kills the process, and the one paired with
            // the upgrade label opens the store first and then kills it, so either button ends the
            // app.
            io.q(R.string.close, new ProcessKillListener(0));
            io.s(R.string.newer_version_available_upgrade, new ActionClickListener(0, this));
            io.v();
        }
        // A checkPermission result of 0 means granted; any other value launches the request, and
        // only on API 33 or later.
        if (Build.VERSION.SDK_INT >= 33 && PermissionChecks.checkPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }
}
