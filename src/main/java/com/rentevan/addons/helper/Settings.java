/*
 * Exposes an addon's settings support: a SharedAddonPreferences store built for that addon with
 * the application context. It also holds Class references to the settings screen and the four
 * preference types. All fields are public and final and are set once in the constructor.
 */
package com.rentevan.addons.helper;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.addons.datatypes.settings.AddonEditTextPreference;
import com.rentevan.addons.datatypes.settings.AddonListPreference;
import com.rentevan.addons.datatypes.settings.AddonPreference;
import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;
import com.rentevan.addons.datatypes.settings.AddonSwitchPreference;

import app.addon.Addon;
import app.addon.SharedAddonPreferences;

import app.core.AppContext;

public final class Settings {
    public final Class<?> AddonEditTextPreference;
    public final Class<?> AddonListPreference;
    public final Class<?> AddonPreference;
    public final Class<?> AddonSettingsScreen;
    public final Class<?> AddonSwitchPreference;
    public final SharedAddonPreferences preferences;

    /**
     * The preference store is created eagerly, so AppContext.getContext() is called once for every
     * Settings object constructed.
     */
    public Settings(Addon addon) {
        Intrinsics.checkNotNullParameter(addon, "addon");
        this.preferences = new SharedAddonPreferences(AppContext.getContext(), addon);
        this.AddonSettingsScreen = AddonSettingsScreen.class;
        this.AddonPreference = AddonPreference.class;
        this.AddonEditTextPreference = AddonEditTextPreference.class;
        this.AddonSwitchPreference = AddonSwitchPreference.class;
        this.AddonListPreference = AddonListPreference.class;
    }
}
