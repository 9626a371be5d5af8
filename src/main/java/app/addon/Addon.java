package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.rentevan.addons.helper.AddonHelper;
import com.rentevan.addons.interfaces.SettingsBuilder;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import org.jlua.Lua;
import org.jlua.LuaException;
import org.jlua.SimpleJavaObjectChecker;

/**
 * Base class for all add-ons.
 */
public abstract class Addon {
    /**
     * Passed to SimpleJavaObjectChecker, which the constructor installs on the Lua instance before
     * any globals are registered. The second list is refused though it sits under "java".
     */
    public static final String[] ALLOWED_PACKAGES = {"java", "org.xmlpull", "org.json", "com.rentevan.addons.datatypes", "com.rentevan.addons.helper"};
    public static final String[] ALLOWED_REFLECT_PACKAGES = {"java.lang.reflect", "java.lang.Runtime", "java.lang.Process",
            "java.lang.ProcessBuilder", "java.io.File", "java.io.RandomAccessFile", "java.nio.file"};

    /**
     * Current [Lua] instance.
     */
    public final Lua lua;
    /**
     * The root directory of current [Addon].
     */
    public File addonDir;
    /**
     * Enqueued task for the specified add-on.
     */
    public final LinkedList taskQueue;
    /**
     * The metadata instance of current [Addon].
     */
    public final AddonManifest props;
    /**
     * The current running [AddonTask].
     */
    public AddonTask currentTask;
    /**
     * The [SettingsBuilder] instance of current [Addon].
     */
    public SettingsBuilder settingsBuilder;

    public Addon(AddonManifest props) {
        Intrinsics.checkNotNullParameter(props, "props");
        this.taskQueue = new LinkedList();
        this.props = props;
        AddonHelper helper = new AddonHelper(this);
        // Needs props already assigned, because the directory name comes from props.id.
        prepareAddonDir();
        this.lua = new Lua();
        SimpleJavaObjectChecker checker = new SimpleJavaObjectChecker(ALLOWED_PACKAGES, ALLOWED_REFLECT_PACKAGES);
        this.lua.setJavaObjectChecker(checker);
        File includeDir = AddonManager.include;
        if (!includeDir.isDirectory()) {
            includeDir.mkdir();
        }
        // A module name resolves to include/<name>.lua first, then to include/<name> with no
        // extension.
        this.lua.setPackagePath(includeDir.getPath() + "/?.lua;" + includeDir.getPath() + "/?");
        // Registration failures are only logged, and construction continues without those globals.
        try {
            this.lua.registerGlobal("AddonHelper", helper);
            this.lua.registerMethod("log", helper.logger, "d", Object.class);
        } catch (LuaException e) {
            Log.e(this.props.id, e.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Every subclass must be a SubtitlesAddon, or this cast throws ClassCastException. Only
        // the first of these two tasks starts here; the second waits in the queue.
        SubtitlesAddon subtitlesAddon = (SubtitlesAddon) this;
        subtitlesAddon.enqueue(new AddonClickHandler(subtitlesAddon, 0));
        subtitlesAddon.enqueue(new AddonClickHandler(subtitlesAddon, 1));
    }

    /**
     * Points [addonDir] at the add-on's cache directory and deletes its old contents.
     */
    public final void prepareAddonDir() {
        File file = AddonManager.cacheAddons;
        if (!file.isDirectory()) {
            file.mkdir();
        }
        String id = this.props.id;
        if (id == null) {
            id = "addon";
        }
        // A null id falls back to "addon", so all such add-ons share one cache directory.
        this.addonDir = new File(file, id);
        try {
            if (this.addonDir.isDirectory()) {
                File file2 = this.addonDir;
                if (file2 != null) {
                    kotlin.io.FilesKt.deleteRecursively(file2);
                }
            }
        } catch (Exception e) {
            // only IOException is handled here, anything else propagates
            if (!(e instanceof IOException)) {
                throw e;
            }
            e.printStackTrace();
        }
    }

    /**
     * Enqueues the [AddonTask] into the queue.
     *
     * @param task The task to be enqueued
     */
    public final synchronized void enqueue(AddonTask task) {
        this.taskQueue.add(task);
        // The new task starts immediately only if it is at the head of the queue.
        runNext();
    }

    /**
     * Returns the add-on's cache directory, creating it if needed.
     */
    public final File getAddonDir() {
        File file = AddonManager.cacheAddons;
        if (!file.isDirectory()) {
            file.mkdir();
        }
        String id = this.props.id;
        if (id == null) {
            id = "addon";
        }
        File file2 = new File(file, id);
        if (!file2.isDirectory()) {
            file2.mkdir();
        }
        this.addonDir = file2;
        return file2;
    }

    /**
     * Starts the head if it has not started, or drops a finished or cancelled head and recurses. A
     * head that is still running is left alone, so tasks run one at a time.
     */
    public final synchronized void runNext() {
        AddonTask task = (AddonTask) this.taskQueue.peek();
        if (task != null) {
            if (!task.isStarted()) {
                task.start();
            } else if (task.isFinished() || task.isCancelled()) {
                this.taskQueue.remove();
                runNext();
            }
        }
    }

    public final synchronized void cancel(AddonTask addonTask) {
        Intrinsics.checkNotNullParameter(addonTask, "task");
        // Removes the task from the queue only. A started task is not stopped, and runNext is not
        // called.
        this.taskQueue.remove(addonTask);
    }

    @Override
    public final String toString() {
        String id = this.props.id;
        return id == null ? "addon" : id;
    }
}
