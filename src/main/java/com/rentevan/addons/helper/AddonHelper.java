/*
 * Bundles the per-addon helpers. Settings, logger, utilities and addon information are each built
 * from the same addon, while subtitles is exposed as a class reference rather than an instance.
 */
package com.rentevan.addons.helper;

import kotlin.jvm.internal.Intrinsics;
import app.addon.Addon;

public final class AddonHelper {
    public final AddonInformation addonInformation;
    public final Logger logger;
    public final Settings settings;
    public final Class<?> subtitles;
    public final Utils utils;

    public AddonHelper(Addon addon) {
        Intrinsics.checkNotNullParameter(addon, "addon");
        this.settings = new Settings(addon);
        this.subtitles = Subtitles.class;
        this.logger = new Logger(addon);
        this.utils = new Utils(addon);
        this.addonInformation = new AddonInformation(addon);
    }
}
