package com.rentevan.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler that references a class using a weak reference
 */
public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<>(owner);
    }

    /**
     * Returns null once the owner has been garbage collected, so callers must check.
     */
    public T	getOwner()
    {
        return mOwner.get();
    }
}
