/*
 * Shows search results with a title and a language name for each row, plus a status text on the
 * one selected row. The dialog sets the selected row and its status, then calls
 * notifyDataSetChanged. Every other row shows an empty status.
 */
package com.rentevan.gui.player.subtitles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentevan.R;
import com.rentevan.datatypes.subtitles.SubtitlesResult;
import com.rentevan.util.Languages;

import java.util.List;

public class SubtitlesResultAdapter extends ArrayAdapter<SubtitlesResult>
{
	/**
	 * Only these three values are handled in getView; any other status leaves the status text
	 * unchanged.
	 */
	public static final int STATUS_NONE = 0; // Nothing happening / no errors
	public static final int STATUS_DOWNLOADING = 1; // Subtitles are being downloaded
	public static final int STATUS_DOWNLOAD_FAILED = 2; // Error occurred during download

	/**
	 * getView reads rows from this reference rather than through getItem.
	 */
	private List<SubtitlesResult> list = null;
	/**
	 * -1 matches no position, so no row shows a status until a row is selected.
	 */
	private int selectedItem = -1; // Selected item at the moment, if any
	private int selectedStatus = STATUS_NONE;

	public SubtitlesResultAdapter(Context context, List<SubtitlesResult> list)
	{
		super(context, 0, list);
		this.list = list;
	}

	/**
	 * Sets the selected item. Resets selected item status
	 */
	public void setSelectedItem(int item)
	{
		selectedItem = item;
		selectedStatus = STATUS_NONE;
	}

	public void setSelectedStatus(int status)
	{
		selectedStatus = status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView =
					LayoutInflater.from(getContext())
							.inflate(R.layout.item_subtitles_result,
									parent, false);
		}
		TextView title = convertView.findViewById(R.id.result_name);
		TextView langName = convertView.findViewById(R.id.result_lang);
		TextView status = convertView.findViewById(R.id.result_status);
		SubtitlesResult result = list.get(position);
		// A code with no known name is shown as the raw code, for example "xyz" stays "xyz".
		String lang = Languages.getLanguageNameFromCode(result.getLanguage());
		if (lang == null) // fallback
			lang = result.getLanguage();
		title.setText(result.getTitle());
		langName.setText(lang);

		// The status is cleared for every row except the selected one, so a recycled view does not
		// keep another row's downloading or failed text.
		if (position != selectedItem ||
			selectedStatus == STATUS_NONE)
		{
			status.setText("");
		}
		else if (selectedStatus == STATUS_DOWNLOADING)
		{
			status.setText(R.string.subtitles_downloading);
		}
		else if (selectedStatus == STATUS_DOWNLOAD_FAILED)
		{
			status.setText(R.string.subtitles_download_failed);
		}
		return convertView;
	}
}
