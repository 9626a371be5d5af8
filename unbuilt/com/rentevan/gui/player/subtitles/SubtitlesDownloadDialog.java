/*
 * Shows a full-screen dialog that searches every subtitles addon for subtitles to the media the
 * playback service has open, then downloads the one the user taps and adds it as a subtitles
 * track. onCreateDialog wires the views and starts a search. Each addon reports through
 * subtitlesResults, which stores its outcome in a shared map under that map's lock and posts a
 * message. The handler then redraws the list for the selected provider only. A finished download
 * goes through subtitlesSelected, which posts either a failure message or a dismiss. onDismiss
 * cancels all addon work, unblocks playback, and clears the service and handler so later callbacks
 * do nothing.
 */
package com.rentevan.gui.player.subtitles;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;

import com.rentevan.R;
import com.rentevan.addons.Addon;
import com.rentevan.addons.AddonManager;
import com.rentevan.addons.AddonProperties;
import com.rentevan.addons.SubtitlesAddon;
import com.rentevan.datatypes.VideoInfo;
import com.rentevan.datatypes.subtitles.SubtitlesError;
import com.rentevan.datatypes.subtitles.SubtitlesList;
import com.rentevan.datatypes.subtitles.SubtitlesResult;
import com.rentevan.playback.PlaybackService;
import com.rentevan.util.WeakHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A dialog used for showing and downloading subtitles from the net
 */
public class SubtitlesDownloadDialog extends DialogFragment implements SubtitlesAddon.SubtitlesSearchCallback,
		SubtitlesAddon.SubtitlesSelectCallback
{
	// Private members

	// SubtitlesHandler message ID's:
	/// Check for video info before searching
	private static final int CHECK_MEDIA_INFO = 1;

	/// Tell this dialog to process the search results from all addons
	private static final int SEARCH_COMPLETED = 2;

	/// Something (probably an error) occurred while downloading subtitles
	private static final int DOWNLAOD_FAILED = 3;

	/// Dismiss the entire dialog
	private static final int DISMISS_DIALOG = 4;

	private ListView subtitlesProviders = null;                                      // List of search providers
	/**
	 * Rebuilt on each showLoading call and removed by hideLoading; it is null until the first
	 * spinner is shown.
	 */
	private FrameLayout progress = null;                                             // Progress spinner
	private ViewGroup subtitlesResultsContainer = null;                              // The view in which the progress
	                                                                                 //   spinner and search
	                                                                                 //   results are placed
	private ListView subtitlesResults = null;                                        // The search results
	private TextView subtitlesErrorView = null;                                      // Display error messages
	/**
	 * Every entry is cast to SubtitlesAddon wherever it is used, so the manager must return only
	 * such addons for the Subtitles type. The results map below holds one entry per addon that has
	 * answered, either a SubtitlesError or a SubtitlesList; an addon with no entry is still
	 * searching.
	 */
	private List<Addon> providers = null;                                            // Addons that provide subtitles
	                                                                                 //   searching
	private final Map<Addon, Object> results = new HashMap<>();                      // Search results for each provider
	private SubtitlesProviderAdapter providerAdapter = null;                         // Adapter for displaying the
	                                                                                 //   subtitles provider list
	private SubtitlesResultAdapter resultAdapter = null;                             // Adapter for displaying search
	                                                                                 //   results
	private PlaybackService playbackService = null;
	/**
	 * Guards showLoading and hideLoading so that repeated calls neither add a second spinner nor
	 * remove one that is not there.
	 */
	private boolean showingLoading = false;                                          // Is the loading spinner visible?
	/**
	 * Also serves as a liveness flag: onDismiss nulls it, and subtitlesSelected then returns
	 * without posting.
	 */
	private SubtitlesDownloadHandler handler = null;                                 // Handler for asynchronous UI
	                                                                                 //   actions

	public PlaybackService getPlaybackService()
	{
		return playbackService;
	}

	public void setPlaybackService(PlaybackService playbackService)
	{
		this.playbackService = playbackService;
	}

	/**
	 * Builds the view, selects the first provider, hooks up the list, toolbar and search
	 * listeners, and ends by starting a search for the open media with no text query.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// A dialog that the system recreates (after a rotation or a process restore) has no
		// service, as setPlaybackService was not called on it: it closes without a dialog.
		if (playbackService == null)
		{
			setShowsDialog(false);
			dismissAllowingStateLoss();
			return super.onCreateDialog(savedInstanceState);
		}
		// Playback is blocked while the dialog is open, and onDismiss unblocks it.
		playbackService.setCanPlay(false);

		AlertDialog.Builder builder =
				new AlertDialog.Builder(getActivity(), R.style.Theme_Purple_Dialog_Dark);
		final View view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_subtitles_download, null);
		builder.setView(view);
		handler = new SubtitlesDownloadHandler(this);
		Toolbar toolbar = view.findViewById(R.id.toolbar);
		toolbar.inflateMenu(R.menu.download_subtitles_menu);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(
				toolbar.getMenu().findItem(R.id.action_search));
		subtitlesProviders = view.findViewById(R.id.subtitles_providers);
		subtitlesResultsContainer = view.findViewById(R.id.subtitles_results_container);
		subtitlesResults = view.findViewById(R.id.subtitles_results);
		subtitlesErrorView = view.findViewById(R.id.subtitles_error);

		providers = AddonManager.getInstance().getAddonOfType(AddonProperties.AddonType.Subtitles);

		providerAdapter = new SubtitlesProviderAdapter(getContext(), providers);
		// With no providers, nothing is selected, and the selection index stays at the adapter's
		// default of 0.
		if (providers.size() > 0)
			providerAdapter.setSelected(0);
		subtitlesProviders.setAdapter(providerAdapter);

		subtitlesProviders.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Switching providers cancels any download still running on the provider left
				// behind, because its row status would no longer be visible.
				SubtitlesAddon prevAddon =
						(SubtitlesAddon) providerAdapter.getItem(providerAdapter.getSelected());
				if (prevAddon != null)
					prevAddon.cancelSelect();

				providerAdapter.setSelected(position);
				providerAdapter.notifyDataSetChanged();

				// Setup the results adapter for this addon
				SubtitlesAddon addon = (SubtitlesAddon) providerAdapter.getItem(position);
				// The results may already be in the map, or the spinner is shown until
				// SEARCH_COMPLETED arrives for this provider.
				showResults(addon);
			}
		});

		subtitlesResults.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (resultAdapter == null)
					return;
				SubtitlesAddon addon =
						(SubtitlesAddon) providerAdapter.getItem(providerAdapter.getSelected());
				if (addon == null)
					return;

				// Only one download per provider runs at a time, so tapping another row stops the
				// previous download first.
				addon.cancelSelect();

				// setSelectedItem resets the status to none, so the downloading status has to be
				// set after it.
				resultAdapter.setSelectedItem(position);
				resultAdapter.setSelectedStatus(SubtitlesResultAdapter.STATUS_DOWNLOADING);
				resultAdapter.notifyDataSetChanged();
				addon.selectSubtitles((SubtitlesResult) resultAdapter.getItem(position),
						SubtitlesDownloadDialog.this);
			}
		});

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				hideKeyboard();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Returning false leaves typing to the SearchView's default handling; a search
				// runs only on submit.
				return false;
			}
		});

		// A null query makes search build a VideoInfo from the playback service, and it may retry
		// until the file is open.
		search(null);

		return builder.create();
	}

	/**
	 * Hides the soft keyboard only when a view in the dialog has focus, then clears that focus.
	 */
	private void hideKeyboard()
	{
		View view = getDialog().getCurrentFocus();
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			view.clearFocus();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Make the dialog fill the screen
		Dialog dialog = getDialog();
		if (dialog != null && dialog.getWindow() != null)
		{
			// Applied in onStart because the dialog window exists only after the dialog has been
			// created.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Reverses the setCanPlay(false) from onCreateDialog, then cancels every addon's search
		// and download.
		playbackService.setCanPlay(true);
		for (Addon iAddon : providers)
		{
			SubtitlesAddon addon = (SubtitlesAddon) iAddon;
			addon.cancelSearch();
			addon.cancelSelect();
		}
		// After these are nulled, subtitlesResults, subtitlesSelected and search all return early,
		// so late addon callbacks cannot touch a closed dialog.
		playbackService = null;
		handler = null;
		super.onDismiss(dialog);
	}

	/**
	 * Returns null for a null set and an empty string for an empty set; otherwise it gives the
	 * items in the set's iteration order, for example {"eng","fre"} with "," gives "eng,fre".
	 */
	public static String join(Set<String> s, String delimiter)
	{
		if (s != null)
		{
			StringBuilder builder = new StringBuilder();
			Iterator<String> iterator = s.iterator();
			if (iterator.hasNext())
				builder.append(iterator.next());

			while (iterator.hasNext())
				builder.append(delimiter).append(iterator.next());

			return builder.toString();
		}
		return null;
	}

	/**
	 * Send a search request to the providers
	 */
	private void search(String query)
	{
		// Does nothing once the dialog has been dismissed or was never given a service.
		if (playbackService == null)
			return;
		// Drops any pending media-info retry, so a typed query is not followed later by a search
		// with no query.
		handler.removeMessages(CHECK_MEDIA_INFO);
		synchronized (results)
		{
			for (Addon addon : providers)
				((SubtitlesAddon) addon).cancelSearch();
			// Running searches are cancelled and their old answers cleared under the map's lock,
			// so a reply that arrives during the clear cannot be mixed into the new search.
			results.clear();
		}
		subtitlesResults.setAdapter(null);
		showLoading();

		// Get the media hash for the search
		VideoInfo videoInfo = null;
		if (query == null)
		{
			// Check if the player has opened the file
			String hash = playbackService.getHash();
			// Reads as (canHaveHash && hash == null) || length < 0. While the hash is expected but
			// not ready, or the length is still negative, it checks again after 1000 ms through
			// CHECK_MEDIA_INFO; the spinner stays up meanwhile.
			if (playbackService.canHaveHash() && hash == null || playbackService.getLength() < 0)
			{
				/* Player is still opening the file; Wait for it to
				     finish and check again */
				handler.sendEmptyMessageDelayed(CHECK_MEDIA_INFO, 1000);
				return;
			}
			videoInfo = new VideoInfo(
					playbackService.getTitle(),
					playbackService.getFilePath(),
					hash, playbackService
					.getFileSize(),
					playbackService.getLength()
			);
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		Set<String> langs_ =
				prefs.getStringSet("subtitles_download_languages", null);
		// Without a saved language set, or with an empty one, the search asks for "eng". Two saved
		// codes are sent as one comma-joined string.
		String languages = "eng"; // default to english
		if (langs_ != null && langs_.size() > 0)
			languages = join(langs_, ",");
		// Start the search
		for (Addon addon : providers)
			((SubtitlesAddon) addon).searchSubtitles(query, videoInfo, languages, this);
	}

	@Override
	public void subtitlesResults(SubtitlesAddon sender, String searchQuery,
	                             VideoInfo videoInfo, String languageCode,
	                             SubtitlesList subtitles, SubtitlesError error)
	{
		if (playbackService == null)
			return;
		// The stored value holds one of two types: an error whenever one is given, and the list
		// otherwise. showResults picks its branch from that type.
		Object o = (error != null ? error : subtitles);
		synchronized (results)
		{
			// The put happens under the lock, and the message is posted so the list is redrawn on
			// the handler's thread rather than on the addon's.
			results.put(sender, o);
			handler.sendEmptyMessage(SEARCH_COMPLETED);
		}
	}

	@Override
	public void subtitlesSelected(SubtitlesAddon sender, SubtitlesResult selected, String path,
	                              SubtitlesError error)
	{
		// Copies the fields first, because onDismiss can null them between the check and their
		// use.
		SubtitlesDownloadHandler h = handler;
		PlaybackService service = playbackService;
		if (h == null || service == null)
			return;
		// A null path counts as failure; the failure message carries the error text only when an
		// error object was given.
		if (path == null)
		{
			// Error
			Message msg = h.obtainMessage(DOWNLAOD_FAILED);
			if (error != null)
				msg.obj = error.getErrorMsg();

			h.sendMessage(msg);
			return;
		}
		File file = new File(path);
		service.addSubtitlesTrack(file);

		// Dismissal goes through the handler, which uses dismissAllowingStateLoss, so it still
		// works after the activity has saved its state.
		h.sendEmptyMessage(DISMISS_DIALOG);
	}

	/**
	 * Chooses one of three views from the map entry: no entry shows the spinner, an error shows
	 * its text, and a list gets a new SubtitlesResultAdapter.
	 */
	private void showResults(SubtitlesAddon addon)
	{
		synchronized (results)
		{
			// Setup the adapter and show results if available.
			if (results.get(addon) == null)
			{
				// Still loading; Don't show this provider's results
				subtitlesResults.setAdapter(null);
				subtitlesResults.setVisibility(View.INVISIBLE);
				subtitlesErrorView.setVisibility(View.INVISIBLE);
				showLoading();
			}
			else if (results.get(addon) instanceof SubtitlesError)
			{
				subtitlesResults.setAdapter(null);
				// The error text is parsed as HTML; on API 24 and later this uses the legacy mode
				// flag, and older versions use the one-argument form.
				String err = ((SubtitlesError) results.get(addon)).getErrorMsg();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					subtitlesErrorView.setText(Html.fromHtml(err, Html.FROM_HTML_MODE_LEGACY));
				else
					subtitlesErrorView.setText(Html.fromHtml(err));
				subtitlesResults.setVisibility(View.INVISIBLE);
				subtitlesErrorView.setVisibility(View.VISIBLE);
				hideLoading();
			}
			else if (results.get(addon) instanceof SubtitlesList)
			{
				subtitlesResults.setVisibility(View.VISIBLE);
				subtitlesErrorView.setVisibility(View.INVISIBLE);
				// A fresh adapter is built on each redraw, so any row selection or status from an
				// earlier adapter is not carried over.
				resultAdapter = new SubtitlesResultAdapter(getContext(),
						(SubtitlesList) results.get(addon));
				subtitlesResults.setAdapter(resultAdapter);
				hideLoading();
			}
		}
	}

	private void hideLoading()
	{
		if (!showingLoading) // Already hidden
			return;
		// progress is null only if no spinner was ever created, and the showingLoading flag
		// already rules that case out here.
		if (subtitlesResultsContainer != null && progress != null)
			subtitlesResultsContainer.removeView(progress);
		showingLoading = false;
		subtitlesResults.setVisibility(View.VISIBLE);
	}

	private void showLoading()
	{
		if (showingLoading) // Already showing
			return;
		showingLoading = true;
		// The spinner sits in a full-size FrameLayout placed over the results container, with the
		// ProgressBar centred in it.
		progress = new FrameLayout(subtitlesResultsContainer.getContext());
		FrameLayout.LayoutParams params =
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT
				);
		params.gravity = Gravity.CENTER;
		progress.addView(new ProgressBar(subtitlesResultsContainer.getContext()), params);
		subtitlesResultsContainer.addView(progress,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
		subtitlesResults.setVisibility(View.INVISIBLE);
	}

	/**
	 * Turns posted messages into UI actions on the dialog; a message is ignored when getOwner
	 * returns no dialog.
	 */
	private static class SubtitlesDownloadHandler
			extends WeakHandler<SubtitlesDownloadDialog>
	{
		public SubtitlesDownloadHandler(SubtitlesDownloadDialog owner)
		{
			super(owner);
		}

		@Override
		public void handleMessage(Message msg)
		{
			SubtitlesDownloadDialog me = getOwner();
			if (me == null)
				return;
			switch (msg.what)
			{
				case DISMISS_DIALOG:
				{
					me.dismissAllowingStateLoss();
				}
				break;
				// Any provider's answer triggers a redraw, but only the selected provider's entry
				// is shown; other answers wait in the map until that provider is tapped.
				case SEARCH_COMPLETED:
				{
					SubtitlesAddon addon =
							(SubtitlesAddon) me.providerAdapter
									.getItem(me.providerAdapter.getSelected());
					me.showResults(addon);
				}
				break;
				case DOWNLAOD_FAILED:
				{
					// The alert appears only when subtitlesSelected attached an error message; the
					// row is marked as failed either way.
					if (msg.obj != null && msg.obj instanceof String)
					{
						new AlertDialog.Builder(me.getContext(),
								R.style.Theme_Purple_Dialog_Dark)
								.setTitle(R.string.err_title)
								.setMessage((String) msg.obj)
								.setCancelable(true)
								.setPositiveButton(R.string.ok, null)
								.show();
					}
					// resultAdapter is set when a result row was tapped, and only such a tap
					// starts a download.
					me.resultAdapter.setSelectedStatus(SubtitlesResultAdapter.STATUS_DOWNLOAD_FAILED);
					me.resultAdapter.notifyDataSetChanged();
				}
				break;
				// A retry scheduled by search while the player was still opening the file.
				case CHECK_MEDIA_INFO:
				{
					me.search(null);
				}
				break;
			}
		}
	}
}
