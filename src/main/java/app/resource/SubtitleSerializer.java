/*
 * Throttles actions on the main thread. Each call first removes everything still queued on its
 * handler, so only the newest delayed action survives. The action then runs at once if more than
 * delayMs has passed since lastRunTime or immediate is true; otherwise it is posted for the rest
 * of the interval.
 */
package app.resource;

import android.os.Handler;
import android.os.Looper;

import app.tasks.DispatchRunnable;
import kotlin.jvm.functions.Function0;



public final class SubtitleSerializer {
    public final int kind;
    public Object payload;
    public long lastRunTime;
    public int delayMs;



    public SubtitleSerializer(int delayMs) {
        kind = 0;
        this.delayMs = 500;
        payload = new Handler(Looper.getMainLooper());
    }


    public final void runThrottled(boolean immediate, Function0 runnable) {
        long runAt = System.currentTimeMillis();
        ((Handler) payload).removeCallbacksAndMessages(null);

        // lastRunTime starts at 0, so the first call runs at once. Later, with delayMs 500 and a
        // last run 200 ms ago, delayed is 200 and the action is posted 300 ms later.
        long delayed = runAt - this.lastRunTime;
        if (delayed > this.delayMs || immediate) {
            runnable.invoke();
            this.lastRunTime = runAt;
        } else {
            ((Handler) payload).postDelayed(new DispatchRunnable(this, 14, runnable), this.delayMs - delayed);
        }
    }
}
