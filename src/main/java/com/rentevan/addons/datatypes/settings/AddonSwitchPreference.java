/*
 * On/off preference whose checked state is a nullable Boolean that stays null until setChecked is
 * called.
 */
package com.rentevan.addons.datatypes.settings;

import kotlin.jvm.internal.Intrinsics;

public final class AddonSwitchPreference extends AddonPreference {
    private Boolean isChecked;

    public AddonSwitchPreference(String key) {
        super(key);
        Intrinsics.checkNotNullParameter(key, "key");
    }

    public final Boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
}
