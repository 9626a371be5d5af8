/*
 * Holds static add-on state: directory locations under the app's files and cache directories, a
 * list of installed manifests and a list of running add-ons. Loading the class runs the whole
 * start-up. It scans the installed add-ons and copies the bundled include files. When the stored
 * app version differs from the built-in one, it copies bundled add-ons that are missing or newer
 * and rescans if anything was copied. It then releases any running Lua instances and starts
 * add-ons through loadAddon, one call per installed manifest. Lookups by ID walk a list in order
 * and return the first match, and unloadAddon stops an add-on and deletes its files.
 */
package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import actionbar.ActionBarController;

import app.core.AppContext;

import preference.PreferenceHostState;

import types.AddonType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton class responsible for managing add-ons.
 */
public final class AddonManager {
    /**
     * root directory of add-ons 'include' folder.
     */
    public static final File include;
    /**
     * root directory of add-ons.
     */
    public static final File addons;
    /**
     * root directory of the cached add-ons.
     */
    public static final File cacheAddons;
    /**
     * [List] of all installed add-ons in [AddonManager]
     */
    public static final ArrayList allAddons;
    /**
     * [List] of active add-ons in [AddonManager]
     */
    public static final ArrayList activeAddons;

    static {
        include = new File(AppContext.getContext().getFilesDir(), "include");
        addons = new File(AppContext.getContext().getFilesDir(), "addons");
        cacheAddons = new File(AppContext.getContext().getCacheDir(), "addons");
        allAddons = new ArrayList();
        activeAddons = new ArrayList();
        // This first scan lets the bundled-version check below compare against what is already
        // installed.
        reloadAddons();
        // copy the bundled "include" assets
        File includeAssets = new File("include");
        AssetManager assets = AppContext.getContext().getAssets();
        try {
            if (!include.isDirectory()) {
                include.mkdir();
            }
            // Copies the asset folder named include into the files-directory include folder; any
            // failure is printed and start-up goes on.
            ActionBarController.copyAssets(assets, includeAssets, include);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = AppContext.getContext();
        // Mode 0 opens the preferences file in private mode.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceHostState.getSharedPreferencesName(context), 0);

        String appVersionName = sharedPreferences.getString("appVersion", null);
        // Bundled add-ons are synced once per app version; the new version is stored before
        // copying, so a copy that fails partway is not retried until the version changes again.
        if (appVersionName == null || !Intrinsics.areEqual(appVersionName, "1.0.17")) {
            sharedPreferences.edit().putString("appVersion", "1.0.17").apply();
            AssetManager bundledAssets = AppContext.getContext().getAssets();
            boolean updated = false;
            try {
                String[] addonDirs = bundledAssets.list("addons");
                if (addonDirs != null) {
                    for (String dirname : addonDirs) {
                        File file2 = new File("addons", dirname);
                        AddonManifest addonManifest = new AddonManifest(file2, 1);
                        boolean alreadyInstalled = false;
                        // Every installed manifest with the same ID is checked, and any match
                        // marks the bundle as installed even when it is not newer.
                        for (Object obj : allAddons) {
                            AddonManifest addonManifest2 = (AddonManifest) obj;
                            if (!Intrinsics.areEqual(addonManifest2.id, addonManifest.id)) {
                                continue;
                            }
                            // replace the installed add-on with a newer bundled version
                            if (addonManifest.version.compareTo(addonManifest2.version) > 0) {
                                File file3 = addonManifest2.directory;
                                if (file3 != null && file3.isDirectory()) {
                                    // The old add-on folder is deleted first so that no stale
                                    // files stay next to the copied ones.
                                    kotlin.io.FilesKt.deleteRecursively(file3);
                                }
                                if (!addons.isDirectory()) {
                                    addons.mkdir();
                                }
                                String id = addonManifest.id;
                                if (id != null) {
                                    // Copies into a folder named by the bundled ID; a null ID
                                    // skips the copy but still sets updated.
                                    ActionBarController.copyAssets(bundledAssets, file2, new File(addons, id));
                                }
                                updated = true;
                            }
                            alreadyInstalled = true;
                        }
                        if (!alreadyInstalled) {
                            if (!addons.isDirectory()) {
                                addons.mkdir();
                            }
                            String id = addonManifest.id;
                            if (id != null) {
                                ActionBarController.copyAssets(bundledAssets, file2, new File(addons, id));
                            }
                            updated = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rescans only when something was copied, so allAddons sees the new folders before the
            // add-ons are started below.
            if (updated) {
                reloadAddons();
            }
        }

        // Releases the Lua state of any add-on already running before activeAddons is emptied and
        // rebuilt.
        for (Addon addon : (ArrayList<Addon>) activeAddons) {
            addon.lua.release();
        }
        activeAddons.clear();
        // Each installed manifest is tried; loadAddon adds only the ones it manages to start to
        // activeAddons.
        for (AddonManifest addonManifest3 : (ArrayList<AddonManifest>) allAddons) {
            loadAddon(addonManifest3);
        }
    }

    /**
     * Returns the [Addon] associated with the correct add-on ID.
     *
     * @param addonId The ID of add-on to be returned.
     */
    public static Addon findActive(String addonId) {
        Iterator iterator = activeAddons.iterator();
        while (iterator.hasNext()) {
            Addon addon = (Addon) iterator.next();
            // The first match wins; because areEqual accepts nulls, a null addonId matches an
            // add-on whose ID is null.
            if (Intrinsics.areEqual(addon.props.id, addonId)) {
                return addon;
            }
        }
        return null;
    }

    /**
     * Finds add-on in [allAddons] with same ID.
     *
     * @param addonId The ID of the add-on.
     */
    public static AddonManifest findAddon(String addonId) {
        Iterator iterator = allAddons.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object obj = iterator.next();
                AddonManifest addonManifest = (AddonManifest) obj;
                if (Intrinsics.areEqual(addonManifest.id, addonId)) {
                    return (AddonManifest) obj;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Loads add-on which is specified by provided [AddonManifest].
     *
     * @param properties The [AddonManifest] instance of add-on to be loaded.
     */
    public static void loadAddon(AddonManifest properties) {
        try {
            int type = properties.type;
            // Type 0 is never loaded; any other type loads only when AddonType.ordinal maps it to
            // 0, which creates a SubtitlesAddon.
            if (type != 0) {
                if (AddonType.ordinal(type) == 0) {
                    SubtitlesAddon baseAddon = new SubtitlesAddon(properties);
                    // Queues another AddonClickHandler, after the two the Addon constructor has
                    // already queued, before the add-on is listed as active.
                    baseAddon.enqueue(new AddonClickHandler(baseAddon));
                    activeAddons.add(baseAddon);
                }
            }
        } catch (Exception e) {
            // A failure while building or queuing is logged under the add-on's ID, and the add-on
            // stays out of activeAddons.
            Log.e(properties.id, e.toString());
        }
    }

    /**
     * Rebuilds the [allAddons] list.
     */
    public static void reloadAddons() {
        // Clearing first means a manifest that fails to parse simply drops out of the list.
        allAddons.clear();
        if (!addons.isDirectory()) {
            addons.mkdir();
        }
        String[] list = addons.list();
        // File.list returns null on an I/O error, and the list then stays empty.
        if (list == null) {
            return;
        }
        for (String s : list) {
            try {
                // Each folder under addons becomes one manifest; a failure on one folder is logged
                // and the remaining folders still load.
                allAddons.add(new AddonManifest(new File(addons, s), 2));
            } catch (Exception e) {
                Log.e(AddonManager.class.getName(), "Unable to load " + s + ": " + e);
            }
        }
    }

    /**
     * Shuts down the add-on with given ID, removes it from [activeAddons] list and deletes its files.
     *
     * @param addonId The ID of add-on to be unloaded.
     */
    public static void unloadAddon(String addonId) {
        Object obj;
        Iterator iterator = activeAddons.iterator();
        while (true) {
            if (iterator.hasNext()) {
                obj = iterator.next();
                if (Intrinsics.areEqual(((Addon) obj).props.id, addonId)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        // An unknown ID leaves both lists and all files untouched.
        Addon addon = (Addon) obj;
        if (addon != null) {
            // Runs in order: release the Lua state, drop the add-on from both lists, clear its
            // cache folder, then delete its installed folder.
            addon.lua.release();
            activeAddons.remove(addon);
            AddonManifest props = addon.props;
            allAddons.remove(props);
            // prepareAddonDir is reused here to delete the add-on's cache folder.
            addon.prepareAddonDir();
            try {
                File directory = props.directory;
                if (directory != null) {
                    kotlin.io.FilesKt.deleteRecursively(directory);
                }
            } catch (Exception e) {
                // only IOException is handled here, anything else propagates
                if (!(e instanceof IOException)) {
                    throw e;
                }
                e.printStackTrace();
            }
        }
    }
}
