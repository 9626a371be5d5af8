/*
 * Wraps one Lua-scripted addon: the constructor clears its cache and builds a Lua interpreter
 * limited by a class checker. It points module lookup at the shared include folder, exposes the
 * helper and a log function, then queues one task that runs the addon script and a second that
 * binds the settings builder proxy. All script work goes through a FIFO queue in which only the
 * head task is started; a later task waits until the head has ended or been canceled and
 * refreshTaskQueue is called again. Settings builds and value-change notices use the same queue
 * and report back through LoadSettingsCallback in each task's onResult.
 */
package com.rentevan.addons;

import android.util.Log;

import com.rentevan.addons.helper.AddonHelper;
import com.rentevan.datatypes.settings.AddonSettingsScreen;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import org.apache.commons.io.FileUtils;
import org.jlua.Lua;
import org.jlua.LuaException;
import org.jlua.SimpleJavaObjectChecker;

public class Addon {
    /**
     * Gets the screen built by a queued settings task, and is told of a changed key only after the
     * script's builder has handled it.
     */
    public interface LoadSettingsCallback {
        void onLoadSettings(AddonSettingsScreen screen);
        void valueChanged(AddonSettingsScreen screen, String key);
    }

    /**
     * Implemented by a Lua class through lua.createProxy; the class name comes from the addon
     * properties' "SettingsBuilder" object entry.
     */
    public interface SettingsBuilder {
        AddonSettingsScreen build();
        void valueChanged(AddonSettingsScreen screen, String key);
    }

    /**
     * These package names go to the checker as the allowed list. Reflection, runtime, process and
     * file classes are listed apart as disallowed even though they sit under "java".
     */
    private static final String allowedClasses[] = new String[]
    {
        "java",
        "org.xmlpull",
        "org.json",
        "com.rentevan.datatypes",
        "com.rentevan.addons.helper",
    };

    private static final String disallowedClasses[] = new String[]
    {
        "java.lang.reflect",
        "java.lang.Runtime",
        "java.lang.Process",
        "java.lang.ProcessBuilder",
        "java.io.File",
        "java.io.RandomAccessFile",
        "java.nio.file",
    };

    private AddonProperties props;
    protected Lua lua = null;
    private AddonHelper helper;
    private SettingsBuilder settingsBuilder;
    private File cacheDir;
    /**
     * Non-null while a settings build is pending; loadSettings ignores new requests until onResult
     * clears it.
     */
    private AddonTask settingsBuild = null;
    /**
     * The head is the task that is running or about to start; every method that touches the queue
     * is synchronized.
     */
    private Queue<AddonTask> taskQueue = new LinkedList<AddonTask>();

    /**
     * The script task is queued before the proxy task, so the class named in the properties is
     * defined by the time createProxy runs. A LuaException from the interpreter setup propagates
     * out of the constructor.
     */
    public Addon(AddonProperties props)  throws LuaException, ClassNotFoundException {
        settingsBuilder = null;
        this.props = props;
        this.helper = new AddonHelper(this);
        deleteCache();

        lua = new Lua();
        lua.setJavaObjectChecker(new SimpleJavaObjectChecker(allowedClasses, disallowedClasses));

        String libPath = AddonManager.getInstance().getIncludeDir().getPath();
        // Each '?' is replaced by the module name, so require("foo") looks for <include>/foo.lua,
        // then <include>/foo.
        lua.setPackagePath(libPath + "/?.lua;" + libPath + "/?");

        registerLuaComponents();

        execute(new AddonTask(this) {
            @Override
            public Object protectedRun() throws Throwable {
                lua.doFile(getProperties().getScriptPath());
                return null;
            }
        });

        execute(new AddonTask(this) {
            @Override
            public Object protectedRun() throws Throwable {
                String className = getProperties().getObjects().get("SettingsBuilder");
                if (className != null) {
                    settingsBuilder = (SettingsBuilder)lua.createProxy(className, SettingsBuilder.class.getName());
                }
                return null;
            }
        });
    }

    public void release() {
        lua.release();
    }

    public  String toString() {
        return props.getId();
    }

    public AddonProperties getProperties() {
        return props;
    }

    /**
     * Failures here are only logged, so construction goes on even if the script cannot reach
     * AddonHelper or log.
     */
    private void registerLuaComponents() {
        try {
            lua.registerGlobal("AddonHelper", helper);
            lua.registerMethod("log", this, "log", Object.class);
        } catch(LuaException e) {
            Log.e(props.getId(), e.toString());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the cache folder from the id and removes it with its contents; a missing folder
     * is left alone and an IOException is only printed.
     */
    public void deleteCache() {
        cacheDir = new File(AddonManager.getInstance().getAddonsCacheDir(), props.getId());
        try {
            if (cacheDir.isDirectory()) FileUtils.deleteDirectory(cacheDir);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public File getCacheDir() {
        cacheDir = new File(AddonManager.getInstance().getAddonsCacheDir(), props.getId());
        if (!cacheDir.isDirectory()) cacheDir.mkdir();
        return cacheDir;
    }

    public void log(Object obj) {
        helper.logger.d(obj);
    }

    public Lua getLua() {
        return lua;
    }

    public boolean haveSettings() {
        return settingsBuilder != null;
    }

    public void loadSettings(final LoadSettingsCallback callback) {
        // Goes on only when no build is pending and a callback was given; a second call made while
        // the first is in flight is dropped, not queued.
        if (!(settingsBuild == null && callback != null)) return;
        settingsBuild = new AddonTask(this, AddonSettingsScreen.class) {
            @Override
            public Object protectedRun() throws Throwable {
                // An addon without a builder yields null, which onResult passes on to the
                // callback.
                if (settingsBuilder == null) return null;
                return settingsBuilder.build();
            }

            @Override
            public void onResult(Object obj) {
                callback.onLoadSettings((AddonSettingsScreen) obj);
                // Clearing the pending build here lets the next loadSettings call start a new one.
                settingsBuild = null;
            }
        };
        execute(settingsBuild);
    }

    public void cancelSettingsLoad() {
        if (settingsBuild != null) settingsBuild.cancel();
    }

    /**
     * A running head leaves the queue as it is. Example: for the queue [A ended, B new], A is
     * removed and the recursive call starts B.
     */
    public synchronized void refreshTaskQueue() {
        AddonTask task = taskQueue.peek();
        if (task == null) return;
        if (!task.isStarted()) { // Start task
            task.start();
            return;
        }
        if (task.isEnded() || task.isCanceled()) { // Go to next task
            taskQueue.remove();
            refreshTaskQueue();
        }
    }

    public synchronized void execute(AddonTask task) {
        taskQueue.add(task);
        refreshTaskQueue();
    }

    /**
     * Removes the task wherever it sits without starting the next one; a later refreshTaskQueue
     * does that.
     */
    public synchronized void removeTask(AddonTask task) {
        taskQueue.remove(task);
    }

    public synchronized boolean isIdle() {
        return taskQueue.isEmpty();
    }

    /**
     * The callback hears of the change only in onResult, after the script's valueChanged has run
     * on the queue.
     */
    public void callValueChanged(final AddonSettingsScreen screen, final String key, final LoadSettingsCallback callback) {
        execute(new AddonTask(this) {
            @Override
            public Object protectedRun() throws Throwable {
                if (settingsBuilder != null) settingsBuilder.valueChanged(screen, key);
                return null;
            }

            @Override
            public void onResult(Object obj) {
                callback.valueChanged(screen, key);
            }
        });
    }
}
