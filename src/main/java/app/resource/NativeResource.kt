package app.resource

import annotation.UsedByNative
import java.util.concurrent.atomic.AtomicBoolean

abstract class NativeResource {
    @field:UsedByNative
    private var fqPointer: Long = 0L
    private val _destroying = AtomicBoolean(false)

    companion object {
        init {
            // The app's own JNI library (src/main/cpp) holds the native halves of these classes.
            System.loadLibrary("rentevan")
        }
    }

    open fun afterRelease() {}

    abstract fun freeAlloc()

    val destroying: Boolean
        get() = _destroying.get()

    val valid: Boolean
        get() = fqPointer != 0L

    fun release(afterReleaseCb: () -> Unit = {}) {
        if (destroying)
            return

        _destroying.set(true)

        // With no pointer set, destroying still becomes true but neither callback runs.
        if (fqPointer != 0L) {
            // The native allocation is freed on a separate thread
            Thread {
                freeAlloc()
                // Zeroed only after freeAlloc returns, so valid stays true while freeing.
                fqPointer = 0L
                afterRelease()
                afterReleaseCb()
            }.start()
        }
    }
}
