package app.resource;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActionRunnable;
import kotlin.jvm.functions.Function0;

/**
 * Work held until the player is ready: tasks wait in pending, and runPending posts one drain of them
 * to the main looper.
 */
public final class HandlerQueue {
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Function0> pending = new ArrayList<>();
    public boolean scheduled;

    public HandlerQueue(int kind) {
        this.kind = kind;
    }

    public void runPending() {
        if (!scheduled) {
            scheduled = true;
            handler.post(new ActionRunnable(16, this));
        }
    }

    public void drain() {
        scheduled = false;
        List<Function0> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Function0 task : tasks) {
            task.invoke();
        }
    }
}
