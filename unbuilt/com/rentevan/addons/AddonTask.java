/*
 * Runs one unit of addon work on its own thread, checks the type of the object it returns, and
 * passes that object to onResult unless the task was canceled. Calling start spawns a thread,
 * named after the addon id, that runs run; run calls the subclass's protectedRun, and any
 * exception or wrongly typed result is logged and becomes null. cancel can arrive at any point: it
 * flags the task, removes it from the addon and interrupts the thread. run checks that flag before
 * the work, after protectedRun and again under the lock before delivering. The addon's task queue
 * is refreshed when a started task ends or is canceled.
 */
package com.rentevan.addons;

import android.util.Log;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public abstract class AddonTask implements Runnable
{
	private Addon addon;
	private List<Class> expectedResultTypes;
	private Class expectedResultType;
	private boolean isStarted = false;
	private boolean isEnded = false;
	private boolean isCanceled = false;
	private Thread thread = null;
	
	public AddonTask(Addon addon)
	{
		this.addon = addon;
		expectedResultTypes = null;
		expectedResultType = null;
	}
	
	public AddonTask(Addon addon, Class expectedResultType)
	{
		this.addon = addon;
		expectedResultTypes = null;
		this.expectedResultType = expectedResultType;
	}
	
	public AddonTask(Addon addon, List<Class> expectedResultTypes)
	{
		this.addon = addon;
		this.expectedResultTypes = expectedResultTypes;
		expectedResultType = null;
	}
	
	synchronized public boolean isStarted()
	{
		return isStarted;
	}
	
	synchronized public boolean isEnded()
	{
		return isEnded;
	}
	
	synchronized public boolean isCanceled()
	{
		return isCanceled;
	}
	
	synchronized public void start()
	{
		// A task canceled before it starts still asks the addon to refresh its queue, but no
		// thread is created.
		if (isCanceled)
		{
			addon.refreshTaskQueue();
			return;
		}
		isStarted = true;
		thread = new Thread(this, addon.getProperties().getId());
		thread.start();
	}
	
	synchronized public void cancel()
	{
		isCanceled = true;
		addon.removeTask(this);
		if (isStarted) addon.refreshTaskQueue();
		if (thread != null && thread.isAlive()) thread.interrupt();
	}
	private void logException(Throwable e)
	{
		String st = "";
		// The Lua side's last stack trace is appended to the message and then cleared, so it is
		// not logged again with a later exception.
		if (addon.getLua().getLastExceptionStackTrace() != null) st = addon.getLua().getLastExceptionStackTrace();
		Log.e(addon.getProperties().getId(), e.toString() + st);
		addon.getLua().clearLastExceptionStackTrace();		
	}
	
	public void run()
	{
		synchronized(this)
		{
			if (isCanceled) return;
		}
		
		Object result = null;
		
		try
		{
			result = protectedRun();
			if (isCanceled) return;
			boolean resultTypeOK = true;
			String printResultTypes = "";
			if (expectedResultType != null)
			{
				resultTypeOK = expectedResultType.isInstance(result);
				printResultTypes = expectedResultType.toString();
			}
			else if (expectedResultTypes != null)
			{
				// Any match wins, because once resultTypeOK is true it stays true. With
				// SubtitlesList and SubtitlesError expected and a SubtitlesError result, the first
				// pass gives false and the second gives true. An empty list rejects every result.
				resultTypeOK = false;
				for(int i = 0; i < expectedResultTypes.size(); i++)
				{
					if (resultTypeOK || expectedResultTypes.get(i).isInstance(result)) resultTypeOK = true;
					else resultTypeOK = false;
					printResultTypes = printResultTypes + expectedResultTypes.get(i).toString();
					if (i < expectedResultTypes.size() - 1) printResultTypes = printResultTypes + " or "; 
				}
			}

			if (!resultTypeOK)
			{
				String printResults = "";
				if (result != null) printResults = result.getClass().toString();
				else printResults = "null";
				Log.e(addon.getProperties().getId(), "Expected " + printResultTypes + ", got " + printResults + ".");
				result = null;
			}
		}
		catch (UndeclaredThrowableException e)
		{
			// The wrapped cause is logged rather than the wrapper; a wrapper with no cause is
			// dropped without a log entry.
			if (e.getCause() != null) logException(e.getCause());
			result = null;
		}
		catch(Throwable e)
		{
			logException(e);
			result = null;
		}
		
		synchronized(this)
		{
			// onResult runs on the task thread while holding this task's lock, so a concurrent
			// cancel waits until delivery finishes.
			if (!isCanceled)
			{
				isEnded = true;
				addon.refreshTaskQueue();
				onResult(result);
			}
		}
		thread = null;
	}

	public void onResult(Object result) {}
	
	public abstract Object protectedRun() throws Throwable;
}
