/*
 * Defines the contract for supplying an add-on's settings screen and reacting to changed values.
 */
package com.rentevan.addons.interfaces;

import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;

public interface SettingsBuilder {
    AddonSettingsScreen build();

    void valueChanged(AddonSettingsScreen settings, String key);
}
