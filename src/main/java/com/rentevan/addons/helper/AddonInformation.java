/*
 * Read-only view of an addon's properties, where each getter reads the addon's props when it is
 * called. Text values pass through as stored and may be null. The two file-backed getters turn a
 * missing file or path into an empty string instead.
 */
package com.rentevan.addons.helper;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

import app.addon.Addon;
import app.addon.SessionRemote;

public final class AddonInformation {
    private final Addon addon;

    public AddonInformation(Addon addon) {
        Intrinsics.checkNotNullParameter(addon, "addon");
        this.addon = addon;
    }

    /**
     * Returns the path of getAddonDir(); a null path throws from the Kotlin null check instead of
     * being returned.
     */
    public final String getCacheDir() {
        String path = this.addon.getAddonDir().getPath();
        Intrinsics.checkNotNullExpressionValue(path, "addon.getCacheDir().path");
        return path;
    }

    public final String getDescription() {
        return this.addon.props.description;
    }

    public final String getDisclaimer() {
        return this.addon.props.disclaimer;
    }

    public final String getEmail() {
        return this.addon.props.email;
    }

    /**
     * A null directory, or a null path from it, gives an empty string rather than null; getIcon
     * below applies the same rule to the icon file.
     */
    public final String getFilesDir() {
        File file = this.addon.props.directory;
        String path = file != null ? file.getPath() : null;
        return path == null ? "" : path;
    }

    public final String getIcon() {
        File file = this.addon.props.icon;
        String path = file != null ? file.getPath() : null;
        return path == null ? "" : path;
    }

    public final String getId() {
        return this.addon.props.id;
    }

    public final String getLicense() {
        return this.addon.props.license;
    }

    public final String getName() {
        return this.addon.props.name;
    }

    public final SessionRemote getVersion() {
        return this.addon.props.version;
    }

    public final String getWebsite() {
        return this.addon.props.website;
    }
}
