/*
 * Process-wide registry of addons. On the first getInstance it resolves the include, addons and
 * cache folders and reads each addon folder's properties. It then copies bundled include scripts
 * and addon assets into app storage and creates the addon objects. props mirrors the addon folders
 * on disk, and addons holds the live Addon objects built from it; install and remove update both
 * lists and the disk together. Zip installs read addon.xml first, compare its version with the
 * installed copy, and extract only entries that resolve inside the addon's folder.
 */
package com.rentevan.addons;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rentevan.MyApplication;
import com.rentevan.util.AndroidDevices;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class AddonManager {
    private static AddonManager instance = null;
    private List<AddonProperties> props = null;
    private List<Addon> addons = null;
    private File addonsDir;
    private File addonsCacheDir;
    private File includeDir;
    private static final boolean ASSET_ADDON_DEBUG = false;

    /**
     * instance is set before init runs, so Addon constructors called from init that call
     * getInstance again on the same thread get this object instead of starting a second init; the
     * lock is reentrant.
     */
    public static synchronized AddonManager getInstance() {
        if(instance == null) {
            instance = new AddonManager();
            instance.init();
        }
        return instance;
    }

    /**
     * Properties are read before the asset install so versions can be compared with what is on
     * disk, and loadAddons runs last so it sees the refreshed list.
     */
    private void init() {
        includeDir = new File(MyApplication.getAppContext().getFilesDir(), "include");
        addonsDir = new File(MyApplication.getAppContext().getFilesDir(), "addons");
        addonsCacheDir = new File(MyApplication.getAppContext().getCacheDir(), "addons");
        props = new LinkedList<>();
        addons = new LinkedList<>();

        refreshProperties();
        installLuaInclude();
        installAssetAddons();
        loadAddons();
    }

    /**
     * Like the two getters below, this creates its folder if missing before returning it; mkdir
     * creates only the last path level.
     */
    public File getIncludeDir() {
        if(!includeDir.isDirectory()) includeDir.mkdir();
        return includeDir;
    }

    public File getAddonsDir() {
        if(!addonsDir.isDirectory()) addonsDir.mkdir();
        return addonsDir;
    }

    public File getAddonsCacheDir() {
        if(!addonsCacheDir.isDirectory()) addonsCacheDir.mkdir();
        return addonsCacheDir;
    }

    /**
     * Copies the include assets into the include folder on every start; any failure is printed and
     * ignored, so addons still load.
     */
    private void installLuaInclude() {
        File assetsDir = new File("include");
        AssetManager assetManager = MyApplication.getAppContext().getAssets();

        try {
            AndroidDevices.CopyAsset(assetManager, assetsDir, getIncludeDir());
        } catch (Exception e) {
              e.printStackTrace();
        }
    }

    // Installs the addons packed in the app assets
    private void installAssetAddons() {
        // Bundled addons are installed only when the stored version string differs from the one in
        // code, or the debug flag is set. The new value is stored before copying, so a copy that
        // fails is not retried on the next start.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String appVersion = sp.getString("appVersion", null);
        if ((appVersion == null || !appVersion.equals("0.20 alpha"))
                   || ASSET_ADDON_DEBUG) { // install the "default" addons
            sp.edit().putString("appVersion", "0.20 alpha").apply();
        } else return; // we shouldn't reinstall default addons

        AssetManager mgr = MyApplication.getAppContext().getAssets();
        boolean refresh = false;

        try {
            String files[] = mgr.list("addons");
            if (files == null) return;

            // A bundled addon replaces an installed one with the same id only when its version
            // compares greater. Example: installed 1.2, bundled 1.3 deletes the old folder and
            // copies the assets; bundled 1.2 leaves it alone.
            for(String fileName : files) {
                File assetAddonDir = new File("addons", fileName);
                AddonProperties aProps = new AddonProperties(assetAddonDir, AddonProperties.AddonAccess.FromAssets);

                boolean exists = false;
                for(AddonProperties fProps : props) {
                    if (!fProps.getId().equals(aProps.getId())) continue;
                    exists = true;
                    if(aProps.getVersion().compareTo(fProps.getVersion()) <= 0) continue;
                    // Remove installed version
                    if (fProps.getAddonPath().isDirectory()) FileUtils.deleteDirectory(fProps.getAddonPath());
                    refresh = true; // overwriting older version
                    installAssetAddon(mgr, aProps, assetAddonDir);
                }

                if (!exists) {
                    installAssetAddon(mgr, aProps, assetAddonDir);
                    refresh = true;
                }
            }
        } catch(Exception e) { e.printStackTrace(); }

        // Re-reads the folders so props lists the copied addons before loadAddons runs.
        if(refresh) refreshProperties();
    }

    private void installAssetAddon(AssetManager mgr, AddonProperties aProps, File dir) throws IOException {
        AndroidDevices.CopyAsset(mgr, dir, new File(getAddonsDir(), aProps.getId()));
    }

    public AddonProperties getPropsFromId(String id) {
        for(AddonProperties aProps : props)
            if (aProps.getId().equals(id)) return aProps;

        return null;
    }

    public Addon getAddon(String id) {
        for(Addon addon : addons)
            if (addon.getProperties().getId().equals(id)) return addon;

        return null;
    }

    /**
     * Only ids with a live Addon are found, so an addon that has properties but never loaded is
     * not deleted and gives false. Returns true only when the folder is deleted.
     */
    public boolean removeAddon(String id) {
        Addon addon = null;

        for(Addon fAddon : addons)
            if (fAddon.getProperties().getId().equals(id)) {
                addon = fAddon;
                break;
            }

        if (addon != null) {
            addon.release();
            addons.remove(addon);
            props.remove(addon.getProperties());
            addon.deleteCache();

            try {
                FileUtils.deleteDirectory(addon.getProperties().getAddonPath());
                return true;
            } catch(IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Any exception, from reading the zip, parsing addon.xml or extracting, is printed and turns
     * into false.
     */
    public boolean installAddon(File zip) {
        try {
            ZipFile zipFile = new ZipFile(zip);
            ZipEntry zipProps = zipFile.getEntry("addon.xml");

            InputStream input = null;
            AddonProperties aProps;

            try {
                input = zipFile.getInputStream(zipProps);
                aProps = new AddonProperties(input);
            } finally {
                if (input != null) {
                    input.close();
                }
                zipFile.close();
            }

            File dest = new File(getAddonsDir(), aProps.getId());
            // Example: an id of "../x" or "a/b" resolves to a folder whose parent is not the
            // addons folder, so the install stops before anything is written.
            File destParent = dest.getCanonicalFile().getParentFile();
            if (destParent == null || !destParent.equals(getAddonsDir().getCanonicalFile())) {
                return false; // Addon id must name a folder directly inside the addons folder
            }

            AddonProperties fProps = getPropsFromId(aProps.getId());

            // An incoming version that is the same or newer replaces the installed one.
            // removeAddon drops the live addon and its folder, and the explicit props.remove
            // covers an addon that had no live object. Example: installed 1.0 with zip 1.0 is
            // replaced; installed 2.0 with zip 1.0 returns false.
            if((fProps != null) && (fProps.getVersion().compareTo(aProps.getVersion()) <= 0)) {
                removeAddon(aProps.getId()); // Overwrite installed addon
                props.remove(fProps);
            } else if(fProps != null) {
                return false; // Found newer "installed" version of addon
            }

            if (!dest.exists()) dest.mkdir();

            ZipInputStream z = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;

            try {
                while((entry = z.getNextEntry()) != null) {
                    File fEntry = new File(dest, entry.getName());
                    // Entries whose canonical path falls outside dest, such as ../x, are skipped
                    // without error. The separator suffix keeps a sibling such as <id>2 from
                    // matching the prefix.
                    if (fEntry.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
                        if(!entry.isDirectory() ) {
                            // A file entry whose folder was not made by an earlier directory entry
                            // makes FileOutputStream throw, which ends the install with false.
                            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(fEntry));
                            try {
                                // Copies in reads of up to 0x4000 = 16384 bytes.
                                byte[] buffer = new byte[0x4000];
                                int len;
                                while((len = z.read(buffer)) != -1) out.write(buffer, 0, len);
                            } finally {
                                out.close();
                            }
                        } else {
                            fEntry.mkdir();
                        }
                    }
                    z.closeEntry();
                }
            } finally {
                z.close();
            }

            // Properties are read again from the extracted folder, and the addon is loaded right
            // away without a full refresh.
            AddonProperties newProps = new AddonProperties(dest, AddonProperties.AddonAccess.FromFile);
            props.add(newProps);
            loadAddon(newProps);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rebuilds props from each entry in the addons folder. An entry whose properties fail to load
     * is logged and skipped, so one broken folder does not stop the rest; live addons are not
     * touched.
     */
    public void refreshProperties() {
        props.clear();
        File addonsPath = getAddonsDir();

        String files[] = addonsPath.list();
        if(files == null) return;

        for(String fileName : files) {
            try {
                File addonDir = new File(addonsPath, fileName);
                props.add(new AddonProperties(addonDir, AddonProperties.AddonAccess.FromFile));
            } catch(Exception e) {
                Log.e(getClass().getName(), "Unable to load " + fileName + ": " + e.toString());
            }
        }
    }

    public List<AddonProperties> getProperties() {
        return props;
    }

    /**
     * Only the Subtitles type creates an object; other types stay unloaded. A constructor
     * exception is logged, and that addon is left out of the list.
     */
    public void loadAddon(AddonProperties aProps) {
        try {
            switch(aProps.getType()) {
                case Subtitles:
                    addons.add(new SubtitlesAddon(aProps));
                    break;
            }
        } catch(Exception e) {
            Log.e(aProps.getId(), e.toString());
        }
    }

    /**
     * Releases every live interpreter before rebuilding from props, so old Lua states are closed
     * before their replacements are created.
     */
    public void loadAddons() {
        for(Addon addon : addons)
            addon.release();

        addons.clear();

        for(AddonProperties aProps : props)
            loadAddon(aProps);
    }

    /**
     * Returns a new list, so changes to it do not affect the registry.
     */
    public List<Addon> getAddonOfType(AddonProperties.AddonType type) {
        List<Addon> list = new LinkedList<>();

        for(Addon addon : addons)
            if (addon.getProperties().getType() == type) list.add(addon);

        return list;
    }
}
