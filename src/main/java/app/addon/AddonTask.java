package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import org.jlua.LuaException;

/**
 * Represents a task to be run by an add-on on a background thread. Additional add-on tasks may be specified by
 * inheriting this class.
 */
public abstract class AddonTask implements Runnable {

  /// The state of the task: {@code true} – the task has been cancelled.
  public boolean cancelled;

  /// The state of the task: {@code true} – the task has finished.
  public boolean finished;

  /// The state of the task: {@code true} – the task has started.
  public boolean started;

  /// The add-on associated with this instance.
  public final Addon addon;

  /// The thread upon which the task is being executed, or {@code null} if the task is not running.
  public Thread thread;

  /// The expected type of the result, or {@code null} if not applicable.
  public final Class expectedType;

  /// The expected types of the result, any of which is accepted, or {@code null} if not applicable.
  public final List expectedTypes;

  /**
   * Instantiates a new {@code AddonTask}.
   *
   * @param addon The add-on associated with this instance.
   */
  public AddonTask(Addon addon) {
    Intrinsics.checkNotNullParameter(addon, "addon");
    this.addon = addon;
    this.expectedTypes = null;
    this.expectedType = null;
  }

  /**
   * Instantiates a new {@code AddonTask} that expects an {@link AddonSettingsScreen} result.
   *
   * @param addon The add-on associated with this instance.
   */
  public AddonTask(Addon addon, int type) {
    // The int argument is ignored, and addon is not checked here.
    this.addon = addon;
    this.expectedTypes = null;
    this.expectedType = AddonSettingsScreen.class;
  }

  /**
   * Instantiates a new {@code AddonTask}.
   *
   * @param addon The add-on associated with this instance.
   * @param expectedTypes The expected types of the result.
   */
  public AddonTask(Addon addon, List expectedTypes) {
    this.addon = addon;
    this.expectedTypes = expectedTypes;
    this.expectedType = null;
  }

  /**
   * Cancels a task.
   */
  public final void cancel() {
    synchronized (this) {
      cancelled = true;

      addon.cancel(this);
      // runNext is called only for a started task, because start() itself calls it when the task
      // was cancelled first.
      if (started) {
        addon.runNext();
      }

      if (thread != null && thread.isAlive()) {
        Thread thread = this.thread;
        if (thread != null) {
          thread.interrupt();
        }
      }
    }
  }

  /**
   * Executes the task, which occurs on a background thread.
   */
  public abstract Object execute() throws ClassNotFoundException, LuaException;

  /**
   * {@code true} if cancel() was invoked.
   */
  public final boolean isCancelled() {
    boolean z;
    synchronized (this) {
      z = cancelled;
    }
    return z;
  }

  /**
   * Returns whether the task is finished.
   */
  public final boolean isFinished() {
    boolean z;
    synchronized (this) {
      z = finished;
    }
    return z;
  }

  /**
   * Returns whether the task is started.
   */
  public final boolean isStarted() {
    boolean z;
    synchronized (this) {
      z = started;
    }
    return z;
  }

  /**
   * Logs an add-on error together with the last Lua stack trace.
   *
   * @param e The exception to log.
   */
  public final void reportError(Throwable e) {
    Addon addon = this.addon;
    String str = "";

    if (addon.lua.getLastExceptionStackTrace() != null) {
      // The Lua trace is appended directly after the exception's text, then cleared so the next
      // report does not repeat it.
      str = addon.lua.getLastExceptionStackTrace();
      Intrinsics.checkNotNullExpressionValue(str, "addon.lua.lastExceptionStackTrace");
    }

    Log.e(addon.props.id, e + str);
    addon.lua.clearLastExceptionStackTrace();
  }

  /**
   * An event that is run after the task has finished processing.
   *
   * @param obj The task result.
   */
  public void onResult(Object obj) {}

  /**
   * Starts the task on a new thread.
   */
  public final void start() {
    synchronized (this) {
      if (!cancelled) {
        // run() takes the same lock first, so the worker cannot pass its cancelled check before
        // thread is assigned.
        started = true;
        // The thread is named after the add-on id, or "addonTask" when the id is null.
        Thread thread = new Thread(this, addon.props.id == null ? "addonTask" : addon.props.id);
        thread.start();
        this.thread = thread;
      } else {
        addon.runNext();
      }
    }
  }

  /**
   * Executes the task on a background thread and reports errors to the log.
   */
  @Override
  public final void run() {
    synchronized (this) {
      if (cancelled) {
        return;
      }
    }

    Object result = null;
    Throwable err = null;
    boolean completed = false;

    try {
      // execute() runs outside the lock, so cancel() can proceed and interrupt the thread
      // meanwhile.
      result = execute();
      completed = true;
    } catch (UndeclaredThrowableException e) {

      // Attempt to determine the root-cause exception.
      if (e.getCause() != null) {
        // The wrapped cause is reported instead of the wrapper.
        err = e.getCause();
      }
    } catch (Throwable e) {
      err = e;
    }

    if (err != null) {
      reportError(err);
      result = null;
    } else if (!completed) {
      // A wrapped exception without a cause is dropped without a report.
      result = null;
    } else if (this.cancelled) {
      return;
    } else {
      Class expectType = this.expectedType;
      boolean success = true;
      String type;

      if (expectType != null) {
        // isInstance is false for null, so a null result fails an expected type.
        success = expectType.isInstance(result);
        type = this.expectedType.toString();
        Intrinsics.checkNotNullExpressionValue(type, "expectedResultType.toString()");
      } else if(this.expectedTypes != null) {
        type = "";
        // An empty list matches nothing, so every result is rejected.
        success = false;
        for (int i = 0, size = this.expectedTypes.size(); i < size; i++) {
          // The loop keeps going after a match so that the message lists every type, for example
          // "class java.lang.String or class java.lang.Integer".
          if (success || ((Class)this.expectedTypes.get(i)).isInstance(result)) {
            success = true;
          } else {
            success = false;
          }

          type += this.expectedTypes.get(i);
          if (i < this.expectedTypes.size() - 1) {
            type += " or ";
          }
        }
      } else {
        type = "";
      }

      if (!success) {
        // The mismatched result is logged and replaced by null, which onResult still receives.
        Log.e(addon.props.id, "Expected " + type + ", got " + (result != null ? result.getClass().toString() : null) + ".");
        result = null;
      }
    }

    synchronized (this) {
      // finished, runNext and onResult all happen under the lock, so a concurrent cancel() waits
      // until onResult returns.
      if (!cancelled) {
        this.finished = true;
        this.addon.runNext();
        onResult(result);
      }
    }
    this.thread = null;
  }
}
