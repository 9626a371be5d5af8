/*
 * Binds a list of addon properties to expandable RecyclerView rows, each showing name,
 * description, version and icon above a hidden details panel. Clicking a row passes its details
 * panel to selectItem. The adapter tracks one selected panel, so opening another collapses the
 * previous one, and clicking the open panel again closes it. expand and collapse animate the panel
 * height over 200 ms. Each bound row also wires a settings button, visible only when the manager
 * reports settings for the addon, and a remove button that asks for confirmation, removes the
 * addon through the manager and notifies the adapter.
 */
package com.rentevan.gui.addons;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevan.R;
import com.rentevan.addons.Addon;
import com.rentevan.addons.AddonManager;
import com.rentevan.addons.AddonProperties;
import com.rentevan.util.Strings;

import java.util.List;

/**
 * A list adapter for addons
 */
public class AddonAdapter extends RecyclerView.Adapter<AddonAdapter.AddonHolder> {

	/**
	 * The list of addons
	 */
	private List<AddonProperties> addons;

	/**
	 * Currently selected item, so we can close other opened item if any
	 */
	private View selectedItem = null;

	/**
	 * The list is stored as given and read directly by getItemCount and onBindViewHolder, so any
	 * change to it must be followed by a notify call.
	 */
	public AddonAdapter(List<AddonProperties> addons) {
		this.addons = addons;
	}

	/**
	 * Selects the item on the list, expanding it
	 */
	public void selectItem(View view) {
		// Any open panel is collapsed first, even when it is the clicked one; that is how a second
		// click closes a row.
		if (selectedItem != null)
			collapse(selectedItem);
		if (view != null) {
			if (selectedItem != view)
				expand(view);
		}
		// Toggle rule: clicking the selected panel clears the selection, and any other panel
		// becomes selected. Example: A open, click B collapses A, expands B and selects B; click B
		// again collapses B and leaves nothing selected.
		selectedItem = selectedItem == view ? null : view;
	}

	/**
	 * Expands the item on the list
	 */
	private static void expand(final View v) {
		// Measures the panel's full height, which is the target the animation grows toward.
		v.measure(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		// The height is forced to 1 pixel before the panel becomes visible, so it appears closed
		// and grows from there.
		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// On the last frame the height returns to WRAP_CONTENT so the open panel can
				// follow its content; earlier frames use a fraction of the target, e.g. 300 px at
				// 0.5 gives 150.
				v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(200);

		v.startAnimation(a);
	}

	/**
	 * Collapses the item on the list
	 */
	private static void collapse(final View v) {
		// Starts from the last measured height and subtracts the interpolated share each frame,
		// e.g. 300 px at 0.25 gives 300 - 75 = 225.
		final int initialHeight = v.getMeasuredHeight();

		Animation a = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The last frame hides the panel with GONE rather than setting height 0; expand
				// resets the height to 1 before reopening it.
				if (interpolatedTime == 1)
					v.setVisibility(View.GONE);
				else {
					v.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(200);

		v.startAnimation(a);
	}

	@Override
	public int getItemCount() {
		return addons.size();
	}

	@Override
	public AddonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_addon, parent, false);
		return new AddonHolder(view);
	}

	@Override
	public void onBindViewHolder(final AddonHolder holder, final int position) {
		final AddonProperties addonProps = addons.get(position);

		final View v = holder.itemView;

		// The click listener is attached before the null check, so a row with null properties can
		// still toggle its details panel.
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				selectItem(holder.addonDetails);
			}
		});

		// For a null entry binding stops here, so the row's text, icon and buttons are not
		// updated.
		if (addonProps == null)
			return;

		holder.addonName.setText(addonProps.getName());
		holder.addonDescription.setText(addonProps.getDescription());
		holder.addonVersion.setText(addonProps.getVersion().get());

		Resources res = v.getContext().getResources();

		// Uses the addon's icon file when it exists on disk, otherwise the bundled puzzle
		// drawable.
		if (addonProps.getIcon() != null && addonProps.getIcon().exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(addonProps.getIcon()
					.getAbsolutePath());
			holder.addonIcon.setImageBitmap(bitmap);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(res,
					R.drawable.puzzle);
			holder.addonIcon.setImageBitmap(bitmap);
		}

		holder.addonType.setText(String.format(
				res.getString(R.string.addon_type),
				addonProps.getTypeAsString()));
		holder.addonLicense.setText(Strings.fromHtml(String.format(
				res.getString(R.string.addon_license),
				addonProps.getLicense())));
		holder.addonDisclaimer.setText(Strings.fromHtml(String.format(
				res.getString(R.string.addon_disclaimer),
				addonProps.getDisclaimer())));
		holder.addonWebsite.setText(String.format(
				res.getString(R.string.addon_website),
				addonProps.getWebsite()));
		holder.addonEmail.setText(String.format(
				res.getString(R.string.addon_email),
				addonProps.getEmail()));

		// Makes links in the HTML-converted license and disclaimer text clickable.
		holder.addonLicense.setMovementMethod(LinkMovementMethod.getInstance());
		holder.addonDisclaimer
				.setMovementMethod(LinkMovementMethod.getInstance());

		// A null result from the manager is handled the same as an addon without settings.
		Addon addon = AddonManager.getInstance().getAddon(addonProps.getId());

		// Both branches set visibility explicitly because holders are recycled and may carry the
		// previous row's state.
		if (addon == null || !addon.haveSettings()) {
			holder.addonSettings.setVisibility(View.GONE);
		} else {
			holder.addonSettings.setVisibility(View.VISIBLE);
			holder.addonSettings.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Intent intent = new Intent(v.getContext(),
							AddonSettingsActivity.class);
					// The settings activity receives the addon id under the key "addon_id".
					intent.putExtra("addon_id",
							addonProps.getId());
					v.getContext().startActivity(intent);
				}
			});
		}

		holder.removeAddon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						v.getContext());
				builder.setMessage(R.string.addon_remove_message);
				builder.setTitle(String.format(
						res.getString(R.string.addon_remove_title),
						addonProps.getName()));
				builder.setPositiveButton(R.string.addon_remove_yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AddonManager.getInstance().removeAddon(
										addonProps.getId());
								// Cleared because the selected panel may belong to the row being
								// removed.
								selectedItem = null;
								// The position is read when the removal is confirmed, not the one
								// captured at bind time, since rows may have shifted in between.
								notifyItemRemoved(holder.getAdapterPosition());
							}
						});
				builder.setNegativeButton(R.string.addon_remove_no, null);

				builder.create().show();
			}
		});
	}
	
	/**
	 * Holds the row's child views, looked up once when the row is inflated and reused on every
	 * bind.
	 */
	public static class AddonHolder extends RecyclerView.ViewHolder {

		public TextView addonName;
		public TextView addonDescription;
		public TextView addonVersion;
		public ImageView addonIcon;
		public LinearLayout addonDetails;
		public TextView addonType;
		public TextView addonLicense;
		public TextView addonDisclaimer;
		public TextView addonWebsite;
		public TextView addonEmail;
		public Button addonSettings;
		public Button removeAddon;
		
		public AddonHolder(View view) {

			super(view);
			addonName = (TextView) view.findViewById(R.id.addon_name);
			addonDescription = (TextView) view.findViewById(R.id.addon_description);
			addonVersion = (TextView) view.findViewById(R.id.addon_version);
			addonIcon = (ImageView) view.findViewById(R.id.addon_icon);
			addonDetails = (LinearLayout) view.findViewById(R.id.addon_details);
			addonType = (TextView) view.findViewById(R.id.addon_type);
			addonLicense = (TextView) view.findViewById(R.id.addon_license);
			addonDisclaimer = (TextView) view.findViewById(R.id.addon_disclaimer);
			addonWebsite = (TextView) view.findViewById(R.id.addon_website);
			addonEmail = (TextView) view.findViewById(R.id.addon_email);
			addonSettings = (Button) view.findViewById(R.id.addon_settings);
			removeAddon = (Button) view.findViewById(R.id.addon_remove);
		}
	}
}
