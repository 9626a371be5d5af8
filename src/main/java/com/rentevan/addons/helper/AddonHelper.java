package com.rentevan.addons.helper;

import app.addon.Addon;

import runtime.Checks;

public final class AddonHelper {
    public final AddonInformation addonInformation;
    public final Logger logger;
    public final Settings settings;
    public final Class<?> subtitles;
    public final Utils utils;

    /**
     * All helpers wrap the same addon. subtitles holds the Subtitles class itself, not an
     * instance.
     */
    public AddonHelper(Addon addon) {
        Checks.checkParameter("addon", addon);
        this.settings = new Settings(addon);
        this.subtitles = Subtitles.class;
        this.logger = new Logger(addon);
        this.utils = new Utils(addon);
        this.addonInformation = new AddonInformation(addon);
    }
}
