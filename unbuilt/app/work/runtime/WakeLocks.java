package app.work.runtime;

import android.content.Context;
import android.os.PowerManager;

import coroutines.MathUtils;

import java.util.WeakHashMap;

import work.Logger;

/**
 * Static utility methods for creating tracked {@link PowerManager.WakeLock}s.
 */
public abstract class WakeLocks {

	/**
	 * Weak keys let a wake lock that is no longer referenced drop out; the value is the full tag.
	 * Every access synchronizes on the map itself.
	 */
	public static final WeakHashMap WAKE_LOCKS = new WeakHashMap();

	public static final String TAG = Logger.tagWithPrefix("WakeLocks");

	/**
	 * Creates a partial wake lock tagged {@code "WorkManager: " + tag} and
	 * records it in {@link #WAKE_LOCKS}. The lock is not acquired here.
	 *
	 * @param context The context.
	 * @param tag     the suffix of the wake lock tag
	 * @return the new wake lock
	 */
	public static PowerManager.WakeLock acquireWakeLock(
			Context context,
			String tag) {

		String lockAppName = MathUtils.concat("WorkManager: ", tag);
		PowerManager powerManager =
				(PowerManager) context.getApplicationContext()
						.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen may turn off.
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, lockAppName);
		WeakHashMap wakeLocks =
				WAKE_LOCKS;
		synchronized (wakeLocks) {
			wakeLocks.put(wakeLock, lockAppName);
		}
		return wakeLock;
	}
}
