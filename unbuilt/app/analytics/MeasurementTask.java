/*
 * Runnable that fills a shared AtomicReference with a value read for the current app, with the
 * kind of value chosen by an integer type. Every type except 0 reads a flag from the app service's
 * store while holding the reference's monitor, then calls notify in a finally block so a thread
 * waiting on the reference wakes up. Type 0 reads the stored event parameters and posts a
 * TaskRunnable to the executor, handing it the reference.
 */
package app.analytics;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

import jobs.TaskRunnable;

public final class MeasurementTask implements Runnable {
    /**
     * Selects the branch in run: 0 posts work, 1 reads a string, 2 a long, 3 a boolean, 4 a
     * double, and any other value reads the default flag.
     */
    public final int type;
    /**
     * Serves as both the result slot and the monitor; each read branch sets it and calls notify
     * while synchronized on it.
     */
    public final AtomicReference reference;
    public final AppService appService;

    public MeasurementTask(AppService appService, AtomicReference atomicReference, int type) {
        this.type = type;
        this.appService = appService;
        this.reference = atomicReference;
    }

    private final void getStringResult() {
        synchronized (this.reference) {
            try {
                AtomicReference atomicReference = this.reference;
                MeasurementStore measurementStore = appService.getStore();
                String app_id = appService.getIdentity().getAppId();
                // Calling getClass() on a null store throws NullPointerException here, before
                // readString is reached.
                measurementStore.getClass();
                atomicReference.set(measurementStore.readString(app_id, Flags.STRING_FLAG));
            } finally {
                // notify sits in finally, so a waiting thread wakes even when the read throws; in
                // that case the reference keeps its previous value.
                this.reference.notify();
            }
        }
    }

    private final void getLongResult() {
        synchronized (this.reference) {
            try {
                AtomicReference atomicReference = this.reference;
                MeasurementStore measurementStore = appService.getStore();
                String app_id = appService.getIdentity().getAppId();
                measurementStore.getClass();
                atomicReference.set(measurementStore.readLong(app_id, Flags.LONG_FLAG));
            } finally {
                this.reference.notify();
            }
        }
    }

    private final void getBooleanResult() {
        synchronized (this.reference) {
            try {
                AtomicReference atomicReference = this.reference;
                MeasurementStore measurementStore = appService.getStore();
                String app_id = appService.getIdentity().getAppId();
                atomicReference.set(measurementStore.readBoolean(app_id, Flags.BOOLEAN_FLAG));
            } finally {
                this.reference.notify();
            }
        }
    }

    private final void getDoubleResult() {
        synchronized (this.reference) {
            try {
                AtomicReference atomicReference = this.reference;
                MeasurementStore measurementStore = appService.getStore();
                String app_id = appService.getIdentity().getAppId();
                atomicReference.set(measurementStore.readDouble(app_id, Flags.DOUBLE_FLAG));
            } finally {
                this.reference.notify();
            }
        }
    }

    @Override
    public final void run() {
        TaskExecutor taskExecutor;
        switch (this.type) {
            case 0: {
                AtomicReference atomicReference = this.reference;
                AppService appService = this.appService;

                Bundle bundle = appService.getSettings().eventParams.read();
                taskExecutor = appService.getExecutor();
                // The executor must pass both the readiness and the connection check before media
                // info is requested and the task is posted.
                taskExecutor.checkReady();
                taskExecutor.checkConnected();
                MediaInfo2 mediaInfo = taskExecutor.getMediaInfo(false);
                // This branch does not notify; the posted TaskRunnable receives the reference and
                // runs later on the executor.
                taskExecutor.post(new TaskRunnable(taskExecutor, atomicReference, mediaInfo, bundle, 11));
                return;
            }
            case 1:
                getStringResult();
                return;
            case 2:
                getLongResult();
                return;
            case 3:
                getBooleanResult();
                return;
            case 4:
                getDoubleResult();
                return;
            default:
                synchronized (this.reference) {
                    try {
                        AtomicReference atomicReference = this.reference;
                        MeasurementStore measurementStore = appService.getStore();
                        String app_id = appService.getIdentity().getAppId();
                        atomicReference.set(measurementStore.readFlag(app_id, Flags.DEFAULT_FLAG));
                    } finally {
                        this.reference.notify();
                    }
                }
        }
    }
}
