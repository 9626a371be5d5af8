/*
 * Runs one delayed task on a ScheduledExecutorService and pauses or resumes its countdown as
 * app-state events arrive. c schedules the task and records its due time on the elapsed-realtime
 * clock. a(false) pauses through b, which cancels the pending run and keeps the remaining delay in
 * e; a(true) reschedules with that delay. The constructor registers this object with the app-state
 * monitor, so events can arrive as soon as construction finishes.
 */
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import services.Services;

import time.Clock;
import time.TimeProvider;

public final class o00 implements bd {
    // Executor that runs the task
    public final ScheduledExecutorService a;
    // Pending run of the task
    public ScheduledFuture c;
    public final TimeProvider b;
    // Time at which the task is due
    public long d = -1;
    // Delay still left when paused, or -1
    public long e = -1;
    // Task to run
    public Runnable f = null;
    // Whether the schedule is paused
    public boolean g = false;

    public final void c(int i, xo0 task) {
        synchronized (this) {
            this.f = task;
            // d is an absolute time on SystemClock.elapsedRealtime. For example, i = 5000 at time
            // 100000 gives d = 105000.
            this.d = SystemClock.elapsedRealtime() + (long) i;
            this.c = this.a.schedule(this.f, (long) i, TimeUnit.MILLISECONDS);
        }
    }

    @Override // com.google.android.gms.internal.ads.bd
    public final void a(boolean resume) {
        if (resume) {
            synchronized (this) {
                if (this.g) {
                    // Only a positive leftover delay and a pending run cancelled by b lead to a
                    // new schedule. In every other case resuming just clears g.
                    if (this.e > 0) {
                        // For example, pausing at 103000 with d = 105000 left e = 2000, so the
                        // task runs 2000 ms after resume.
                        Future future = this.c;
                        if (future != null && future.isCancelled()) {
                            this.c = this.a.schedule(this.f, this.e, TimeUnit.MILLISECONDS);
                        }
                    }
                    this.g = false;
                }
            }
            return;
        }
        b();
    }

    public final void b() {
        synchronized (this) {
            // A second pause while already paused does nothing, so the first pause's remaining
            // delay is kept.
            if (!this.g) {
                Future future = this.c;
                if (future == null || future.isDone()) {
                    // A missing or finished run has nothing left to resume, so e is set to -1 and
                    // resume will not reschedule.
                    this.e = -1;
                } else {
                    this.c.cancel(true);
                    // This can be 0 or negative if the due time has passed, and resume then skips
                    // rescheduling.
                    this.e = this.d - SystemClock.elapsedRealtime();
                }
                this.g = true;
            }
        }
    }

    public o00(ScheduledExecutorService executor, Clock clock) {
        this.a = executor;
        this.b = clock;
        Services.instance.appStateMonitor.addListener(this);
    }
}
