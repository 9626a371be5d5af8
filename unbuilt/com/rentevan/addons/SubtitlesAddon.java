/*
 * Lets callers search for subtitles and select one through a service the addon implements in Lua.
 * The constructor queues a task that reads the service id from the addon's objects and builds a
 * proxy for it, and search and select then run as tasks that call that proxy. Each kind of request
 * keeps at most one task and one callback. Starting a new request cancels the previous one. The
 * result is split into a list, a path or an error before the callback fires once and is cleared.
 */
package com.rentevan.addons;

import com.rentevan.datatypes.VideoInfo;
import com.rentevan.datatypes.subtitles.SubtitlesError;
import com.rentevan.datatypes.subtitles.SubtitlesList;
import com.rentevan.datatypes.subtitles.SubtitlesResult;

import java.util.Arrays;

import org.jlua.LuaException;

public class SubtitlesAddon extends Addon
{
	/**
	 * Set by the constructor's task. It is null before that task runs or when no service id is
	 * configured, and in either case request tasks return null.
	 */
	private SubtitlesService subtitlesService = null;
	
	private AddonTask subtitlesSearch = null;
	private AddonTask subtitlesSelect = null;
	private SubtitlesSearchCallback searchCallback = null;
	private SubtitlesSelectCallback selectCallback = null;
	
	public interface SubtitlesService
	{
		public Object search(String languages, Object videoInfo, String userAgent);
		public Object select(SubtitlesResult selectedSubtitles);
	}
	
	public interface SubtitlesSearchCallback
	{
		void subtitlesResults(SubtitlesAddon subtitlesAddon, String languages, VideoInfo videoInfo, String userAgent, SubtitlesList list, SubtitlesError error);
	}
	
	public interface SubtitlesSelectCallback
	{
		void subtitlesSelected(SubtitlesAddon subtitlesAddon, SubtitlesResult selectedSubtitles, String path, SubtitlesError error);
	}
	
	public SubtitlesAddon(AddonProperties props) throws LuaException, ClassNotFoundException 
	{
		super(props);

		execute(new AddonTask(this)
		{
			public Object protectedRun() throws Throwable
			{
				String serviceId = (String)SubtitlesAddon.this.getProperties().getObjects().get("SubtitlesService");
				if (serviceId != null) subtitlesService = (SubtitlesService)lua.createProxy(serviceId, SubtitlesService.class.getName());
				return null;
			}
		});
	}
	
	public SubtitlesService getSubtitlesService()
	{
		return subtitlesService;
	}
	
	public void searchSubtitles(final String languages, final VideoInfo videoInfo, final String userAgent, SubtitlesSearchCallback sc)
	{
		// Only one search is kept: the older task is canceled and its callback is replaced, so it
		// never fires.
		if (subtitlesSearch != null) subtitlesSearch.cancel();			
		searchCallback = sc;
		subtitlesSearch = new AddonTask(this, Arrays.asList(new Class[] { SubtitlesList.class, SubtitlesError.class }))
		{
			public Object protectedRun() throws Throwable
			{
				// A null result matches neither expected type, so the base task logs it and the
				// callback receives null for both the list and the error.
				if (subtitlesService == null) return null;
				return subtitlesService.search(languages, videoInfo, userAgent);
			}
			
			public void onResult(Object result)
			{
				subtitlesSearch = null;
				if (searchCallback == null) return;
				SubtitlesError e = null;
				SubtitlesList l = null;
				if (result instanceof SubtitlesError) e = (SubtitlesError)result;
				else if (result instanceof SubtitlesList) l = (SubtitlesList)result;
				searchCallback.subtitlesResults(SubtitlesAddon.this, languages, videoInfo, userAgent, l, e);
				// Cleared after the call so that one callback fires at most once.
				searchCallback = null;
			}
		};			
		execute(subtitlesSearch);
	}
	
	public void cancelSearch()
	{
		if (subtitlesSearch != null) subtitlesSearch.cancel();			
		subtitlesSearch = null;
		searchCallback = null;
	}
	
	public void selectSubtitles(final SubtitlesResult item, SubtitlesSelectCallback sc)
	{
		if (subtitlesSelect != null) subtitlesSelect.cancel();			
		selectCallback = sc;
		subtitlesSelect = new AddonTask(this, Arrays.asList(new Class[] { String.class, SubtitlesError.class }))
		{
			public Object protectedRun() throws Throwable
			{
				if (subtitlesService == null) return null;
				// A returned String is passed to the callback as the subtitles path.
				return subtitlesService.select(item);
			}
			
			public void onResult(Object result)
			{
				subtitlesSelect = null;
				if (selectCallback == null) return;
				SubtitlesError e = null;
				String p = null;
				if (result instanceof SubtitlesError) e = (SubtitlesError)result;
				else if (result instanceof String) p = (String)result;
				selectCallback.subtitlesSelected(SubtitlesAddon.this, item, p, e);
				selectCallback = null;
			}
		};			
		execute(subtitlesSelect);
	}
	
	public void cancelSelect()
	{
		if (subtitlesSelect != null) subtitlesSelect.cancel();			
		subtitlesSelect = null;
		selectCallback = null;
	}
}
