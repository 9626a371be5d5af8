/*
 * Lists the subtitles addons, with each addon's name and its icon, falling back to a built-in
 * drawable when the icon file is absent. One position, kept here, is highlighted. Callers change
 * it with setSelected and must then call notifyDataSetChanged to repaint.
 */
package com.rentevan.gui.player.subtitles;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevan.R;
import com.rentevan.addons.Addon;
import com.rentevan.addons.AddonProperties;

import java.util.List;

public class SubtitlesProviderAdapter extends ArrayAdapter<Addon>
{
	// Private members
	private int selected = 0; // Which position is selected?

	public SubtitlesProviderAdapter(Context context, List<Addon> addons)
	{
		// Passes 0 as the layout resource because getView inflates its own row layout.
		super(context, 0, addons);
	}

	public int getSelected()
	{
		return selected;
	}

	public void setSelected(int selected)
	{
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView =
					LayoutInflater.from(getContext()).inflate(
							R.layout.item_subtitles_provider,
							parent, false);
		}
		// Both branches set a background, because a recycled row may still carry the highlight
		// from another position.
		if (position == selected)
		{
			convertView.setBackgroundColor(
					getContext().getResources().getColor(R.color.purple_dark));
		}
		else
		{
			convertView.setBackgroundColor(
					getContext().getResources().getColor(android.R.color.transparent));
		}
		Addon addon = getItem(position);
		if (addon == null)
			return convertView;
		AddonProperties addonProps = addon.getProperties();
		TextView name = convertView.findViewById(R.id.addon_name);
		ImageView icon = convertView.findViewById(R.id.addon_icon);
		name.setText(addonProps.getName());
		// Uses the addon's icon file only when it exists on disk; otherwise the puzzle drawable is
		// decoded.
		if (addonProps.getIcon() != null &&
			addonProps.getIcon().exists())
		{
			icon.setImageBitmap(BitmapFactory.decodeFile(
					addonProps.getIcon().getAbsolutePath()));
		}
		else
		{
			icon.setImageBitmap(
					BitmapFactory.decodeResource(getContext().getResources(),
							R.drawable.puzzle));
		}
		// Sets the name view's selected state to match the highlighted row.
		if (position == selected)
			name.setSelected(true);
		else
			name.setSelected(false);
		return convertView;
	}
}
