/*
 * Installs an addon zip as a coroutine body returning a Boolean. It first reads addon.xml from the
 * archive into an AddonManifest and compares it with any installed addon of the same id, unloading
 * and delisting the older copy. It then extracts every entry whose path stays inside the addon's
 * directory, reparses the manifest from that directory, adds it to AddonManager.allAddons and
 * loads it. Any exception is printed and yields false.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import app.addon.AddonManager;
import app.addon.AddonManifest;

public final class AddonInstaller extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File addonFile;

    public AddonInstaller(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.addonFile = file;
    }

    /**
     * Each coroutine start gets a fresh instance carrying the same file, as suspend lambdas
     * require.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new AddonInstaller(this.addonFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a new instance and runs it straight away; the scope argument is not used.
        return ((AddonInstaller) this.create(scope, ((kotlin.coroutines.Continuation)continuation))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any file work begins.
        kotlin.ResultKt.throwOnFailure(result);
        File addon_file = this.addonFile;
        try {
            ZipFile zipFile = new ZipFile(addon_file);
            // The archive is opened twice: here with ZipFile for random access to addon.xml, later
            // with ZipInputStream for sequential extraction.
            InputStream inputStream = zipFile.getInputStream(zipFile.getEntry("addon.xml"));
            AddonManifest manifest;
            try {
                Intrinsics.checkNotNullExpressionValue(inputStream, "inputStream");
                manifest = new AddonManifest(inputStream);
            }
            catch(Throwable error) {
                // Closes the stream and the zip with the parse error recorded as suppressed, then
                // rethrows so the outer catch returns false.
                try {
                    throw error;
                }
                catch(Throwable rethrown) {
                    kotlin.io.CloseableKt.closeFinally(inputStream, error);
                    kotlin.io.CloseableKt.closeFinally(zipFile, error);
                    throw rethrown;
                }
            }
            kotlin.io.CloseableKt.closeFinally(inputStream, null);
            zipFile.close();
            String myAddonID = manifest.id;
            AddonManifest installedAddon;
            if(myAddonID != null) {
                installedAddon = AddonManager.findAddon(myAddonID);
            }
            else {
                installedAddon = null;
            }
            // An installed addon is only replaced by one of the same or a newer version
            if(installedAddon != null && installedAddon.version.compareTo(manifest.version) <= 0) {
                if(myAddonID != null) {
                    // From here on the old copy is unloaded and delisted even if a later step
                    // returns false; its files are not deleted, and new entries overwrite them in
                    // place.
                    AddonManager.unloadAddon(myAddonID);
                }
                // An installed copy that is not loaded keeps its manifest listed until here.
                AddonManager.allAddons.remove(installedAddon);
            }
            else if(installedAddon != null) {
                return Boolean.valueOf(false);
            }
            File addons_directory = AddonManager.addons;
            // Only the top-level directory is created; mkdir fails if its parent is missing, and
            // the later steps then throw into the outer catch.
            if(!addons_directory.isDirectory()) {
                addons_directory.mkdir();
            }
            // This check comes after the directory is created, so an addon without id still leaves
            // an existing addons directory behind.
            if(myAddonID == null) {
                return Boolean.valueOf(false);
            }

            File addon_directory = new File(addons_directory, myAddonID);
            // The addon directory has to stay inside the addons directory
            String addons_root = addons_directory.getCanonicalPath();
            // Compares canonical paths so that an id such as ../x, which resolves beside rather
            // than under the addons root, is rejected before anything is written.
            if(!addon_directory.getCanonicalPath().startsWith(addons_root + File.separator)) {
                return Boolean.valueOf(false);
            }
            if(!addon_directory.exists()) {
                addon_directory.mkdir();
            }
            // Reading with a fresh stream goes through every entry in archive order, including
            // addon.xml.
            ZipInputStream  zipInputStream =  new ZipInputStream(new FileInputStream(addon_file));
            try {
                ZipEntry zipEntry;
                while((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String entryName = zipEntry.getName();
                    File entryFile = new File(addon_directory, entryName);
                    String entryPath = entryFile.getCanonicalPath();
                    Intrinsics.checkNotNullExpressionValue(entryPath, "canonicalPath");
                    // Recomputed per entry; it is the same path each time since the directory does
                    // not change.
                    String addonPath = addon_directory.getCanonicalPath();
                    Intrinsics.checkNotNullExpressionValue(addonPath, "destDirectory.canonicalPath");
                    // Skip entries that would be extracted outside the addon directory
                    if(entryPath.startsWith(addonPath + File.separator)) {
                        if(zipEntry.isDirectory()) {
                            // A file entry whose parent folder has no directory entry of its own
                            // is not given one here, so opening its FileOutputStream throws and
                            // the install returns false.
                            entryFile.mkdir();
                        }
                        else {
                            BufferedOutputStream file_output_stream = new BufferedOutputStream(new FileOutputStream(entryFile));
                            // 16 KiB chunks; read returns -1 at the end of the current entry, not
                            // of the archive.
                            byte[] buffer = new byte[16384];
                            try {
                                while(true) {
                                    int size = zipInputStream.read(buffer);
                                    if(size == -1) {
                                        break;
                                    }

                                    file_output_stream.write(buffer, 0, size);
                                }
                            }
                            catch(Throwable writeError) {
                                kotlin.io.CloseableKt.closeFinally(file_output_stream, writeError);
                                // A partly written file is removed before rethrowing, so a failed
                                // copy leaves no truncated entry file.
                                entryFile.delete();
                                throw writeError;
                            }

                            file_output_stream.close();
                        }
                    }

                    // Runs for skipped entries too, moving the stream to the next entry.
                    zipInputStream.closeEntry();
                }
            }
            catch(Throwable error) {
                try {
                    throw error;
                }
                catch(Throwable rethrown) {
                    kotlin.io.CloseableKt.closeFinally(zipInputStream, error);
                    throw rethrown;
                }
            }
            kotlin.io.CloseableKt.closeFinally(zipInputStream, null);
            // The manifest is reparsed from the extracted directory so the registered copy refers
            // to the installed files rather than the zip.
            AddonManifest extractedManifest = new AddonManifest(addon_directory,2);
            AddonManager.allAddons.add(extractedManifest);
            AddonManager.loadAddon(extractedManifest);
            return true;
        }
        catch(Exception exception) {
            exception.printStackTrace();
            // Files already extracted stay on disk when a later step throws.
            return false;
        }
    }
}
