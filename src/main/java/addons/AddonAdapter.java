/*
 * Shows a list of addon manifests as rows. a returns the list size, f inflates item_addon and
 * caches its child views on an AddonViewHolder, and e fills a holder from the manifest at a
 * position. Binding wires up to three listeners per row: a MultiClickListener on the whole row,
 * one on the settings button shown only for active addons that have settings, and a
 * RemoveAddonClickListener. expandedView and emptyView are public state that no code in this class
 * reads.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.addon.Addon;
import app.addon.AddonManager;
import app.addon.AddonManifest;
import app.addon.Constants;
import c2.g1_2;
import c2.h0_2;

import com.rentevan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import types.AddonType;

public final class AddonAdapter extends h0_2 {
    /** The actions layout of the row that is open, if any. */
    public View expandedView;

    /**
     * Public slot for a view to show when the list is empty; set and used by code outside this
     * class.
     */
    public View emptyView;
    /**
     * Held as passed in, so a and e see later changes to the caller's list; position i in e must
     * be below its current size.
     */
    public final List<AddonManifest> addons;

    public AddonAdapter(ArrayList<AddonManifest> addons) {
        Intrinsics.checkNotNullParameter(addons, "addons");
        this.addons = addons;
    }

    @Override
    public final int a() {
        return this.addons.size();
    }

    @Override
    public final void e(g1_2 holder, int i) {
        // The cast holds because f only ever creates AddonViewHolder instances.
        AddonViewHolder viewHolder = (AddonViewHolder)holder;
        Button removeButton = viewHolder.removeButton;
        AddonManifest myAddonProperties = this.addons.get(i);
        View parent = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(parent, "holder.itemView");
        // Set on every bind because holders are recycled and each row needs a listener bound to
        // its own holder.
        parent.setOnClickListener(new MultiClickListener(this, 0, viewHolder));
        String title = myAddonProperties.name;
        viewHolder.titleText.setText(title);
        String subtitle = myAddonProperties.description;
        viewHolder.subtitleText.setText(subtitle);
        String version_text = myAddonProperties.version.name;
        viewHolder.versionText.setText(version_text);
        Resources res = parent.getContext().getResources();
        File icon = myAddonProperties.icon;
        Bitmap bitmap = null;
        ImageView imageView = viewHolder.iconView;
        // Falls back to the bundled puzzle drawable when the manifest has no icon or the file is
        // gone, so a recycled row never keeps the previous addon's image.
        if(icon == null || !icon.exists()) {
            bitmap = BitmapFactory.decodeResource(res, R.drawable.puzzle);
            imageView.setImageBitmap(bitmap);
        }
        else {
            // The icon is decoded on the main thread at full size on every bind.
            bitmap = BitmapFactory.decodeFile(icon.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        }
        String typeFormat = res.getString(R.string.addon_type);
        Intrinsics.checkNotNullExpressionValue(typeFormat, "res.getString(R.string.addon_type)");
        String addon_type = null;
        // The type line reads Subtitles only when type is nonzero and Constants.flags at
        // AddonType.ordinal(type) equals 1; in every other case null is passed as the format
        // argument.
        int type = myAddonProperties.type;
        if(type != 0 && Constants.flags[AddonType.ordinal(type)] == 1){
                addon_type = "Subtitles";
        }
        // Arrays.copyOf reproduces a one-element varargs array; the result is the same as
        // String.format(typeFormat, addon_type).
        String format = String.format(typeFormat, Arrays.copyOf(new Object[]{addon_type}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        viewHolder.detailsText.setText(format);
        String licenseFormat = res.getString(R.string.addon_license);
        Intrinsics.checkNotNullExpressionValue(licenseFormat, "res.getString(R.string.addon_license)");
        String license = String.format(licenseFormat, Arrays.copyOf(new Object[]{myAddonProperties.license}, 1));
        Intrinsics.checkNotNullExpressionValue(license, "format(format, *args)");
        Spanned spanned;
        // From API 24 the two-argument fromHtml is used with flag 0, the legacy mode; older
        // versions only have the one-argument form, which behaves the same.
        if(Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(license, 0);
            Intrinsics.checkNotNullExpressionValue(spanned, "{\n            Html.fromH\u2026ML_MODE_LEGACY)\n        }");
        }
        else {
            spanned = Html.fromHtml(license);
            Intrinsics.checkNotNullExpressionValue(spanned, "{\n            Html.fromHtml(html)\n        }");
        }
        // Despite the name, sizeText is the addon_license view (see f), so this sets the license
        // line rendered as HTML.
        viewHolder.sizeText.setText(spanned);
        String disclaimerFormat = res.getString(R.string.addon_disclaimer);
        Intrinsics.checkNotNullExpressionValue(disclaimerFormat, "res.getString(R.string.addon_disclaimer)");
        String disclaimer = String.format(disclaimerFormat, Arrays.copyOf(new Object[]{myAddonProperties.disclaimer}, 1));
        Intrinsics.checkNotNullExpressionValue(disclaimer, "format(format, *args)");
        Spanned spanned1;
        if(Build.VERSION.SDK_INT >= 24) {
            spanned1 = Html.fromHtml(disclaimer, 0);
            Intrinsics.checkNotNullExpressionValue(spanned1, "{\n            Html.fromH\u2026ML_MODE_LEGACY)\n        }");
        }
        else {
            spanned1 = Html.fromHtml(disclaimer);
            Intrinsics.checkNotNullExpressionValue(spanned1, "{\n            Html.fromHtml(html)\n        }");
        }
        // dateText is the addon_disclaimer view, so the disclaimer is rendered as HTML too.
        viewHolder.dateText.setText(spanned1);
        String websiteFormat = res.getString(R.string.addon_website);
        Intrinsics.checkNotNullExpressionValue(websiteFormat, "res.getString(R.string.addon_website)");
        String website = String.format(websiteFormat, Arrays.copyOf(new Object[]{myAddonProperties.website}, 1));
        Intrinsics.checkNotNullExpressionValue(website, "format(format, *args)");
        // Website and email are set as plain formatted strings, not HTML, so they get no link
        // handling below.
        viewHolder.authorText.setText(website);
        String emailFormat = res.getString(R.string.addon_email);
        Intrinsics.checkNotNullExpressionValue(emailFormat, "res.getString(R.string.addon_email)");
        String email = String.format(emailFormat, Arrays.copyOf(new Object[]{myAddonProperties.email}, 1));
        Intrinsics.checkNotNullExpressionValue(email, "format(format, *args)");
        viewHolder.statusText.setText(email);
        TextView dateText = viewHolder.sizeText;
        // LinkMovementMethod makes the links in the license and disclaimer spans clickable;
        // without it those TextViews would show them as inert text.
        dateText.setMovementMethod(LinkMovementMethod.getInstance());
        TextView dateText1 = viewHolder.dateText;
        dateText1.setMovementMethod(LinkMovementMethod.getInstance());
        String addonId = myAddonProperties.id;
        // Only an addon that is currently loaded can offer settings; a manifest without id skips
        // the lookup and gets no settings button.
        Addon loadedAddon = addonId == null ? null : AddonManager.findActive(addonId);
        final Button enableButton = viewHolder.enableButton;
        // Visibility is set in both branches because a recycled holder may carry the state of
        // another addon.
        if(loadedAddon != null && loadedAddon.settingsBuilder != null) {
            enableButton.setVisibility(View.VISIBLE);
            enableButton.setOnClickListener(new MultiClickListener(parent, 1, myAddonProperties));
        }
        else {
            enableButton.setVisibility(View.GONE);
        }
        // Addons bundled in the assets cannot be removed
        try {
            // The names under the addons asset folder are compared with the manifest id, so a
            // bundled addon's folder name must equal its id for the remove button to hide.
            String[] addon_list = parent.getContext().getAssets().list("addons");
            // A null listing disables the comparison and leaves the remove button visible.
            String[] addon_array = addon_list == null ? null : addon_list;

            if (addon_array != null && kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(addon_array, addon_array.length)).contains(myAddonProperties.id)) {

                removeButton.setVisibility(View.GONE);

            } else {

                removeButton.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {

            // If listing the assets throws, the remove button keeps whatever visibility the holder
            // had from its last binding.
            e.printStackTrace();

        }
        // The position i is captured at bind time, so the listener holds the index the row had
        // when last bound.
        removeButton.setOnClickListener(new RemoveAddonClickListener(parent,res,myAddonProperties,this,i));
    }

    @Override
    public final g1_2 f(RecyclerView recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so layout parameters from item_addon apply.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_addon, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "v");
        AddonViewHolder viewHolder = new AddonViewHolder(itemView);
        View nameView = itemView.findViewById(R.id.addon_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.addon_name)");
        viewHolder.titleText = ((TextView)nameView);
        View descriptionView = itemView.findViewById(R.id.addon_description);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "itemView.findViewById(R.id.addon_description)");
        viewHolder.subtitleText = ((TextView)descriptionView);
        View versionView = itemView.findViewById(R.id.addon_version);
        Intrinsics.checkNotNullExpressionValue(versionView, "itemView.findViewById(R.id.addon_version)");
        viewHolder.versionText = ((TextView)versionView);
        View iconView = itemView.findViewById(R.id.addon_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.addon_icon)");
        viewHolder.iconView = ((ImageView)iconView);
        View detailsView = itemView.findViewById(R.id.addon_details);
        Intrinsics.checkNotNullExpressionValue(detailsView, "itemView.findViewById(R.id.addon_details)");
        // The addon_details layout is stored as actionsLayout on the holder.
        viewHolder.actionsLayout = ((LinearLayout)detailsView);
        View typeView = itemView.findViewById(R.id.addon_type);
        Intrinsics.checkNotNullExpressionValue(typeView, "itemView.findViewById(R.id.addon_type)");
        viewHolder.detailsText = ((TextView)typeView);
        View licenseView = itemView.findViewById(R.id.addon_license);
        Intrinsics.checkNotNullExpressionValue(licenseView, "itemView.findViewById(R.id.addon_license)");
        // The holder field names do not match the layout ids: sizeText holds addon_license,
        // dateText addon_disclaimer, authorText addon_website and statusText addon_email, and e
        // relies on this mapping.
        viewHolder.sizeText = ((TextView)licenseView);
        View disclaimerView = itemView.findViewById(R.id.addon_disclaimer);
        Intrinsics.checkNotNullExpressionValue(disclaimerView, "itemView.findViewById(R.id.addon_disclaimer)");
        viewHolder.dateText = ((TextView)disclaimerView);
        View websiteView = itemView.findViewById(R.id.addon_website);
        Intrinsics.checkNotNullExpressionValue(websiteView, "itemView.findViewById(R.id.addon_website)");
        viewHolder.authorText = ((TextView)websiteView);
        View emailView = itemView.findViewById(R.id.addon_email);
        Intrinsics.checkNotNullExpressionValue(emailView, "itemView.findViewById(R.id.addon_email)");
        viewHolder.statusText = ((TextView)emailView);
        View settingsView = itemView.findViewById(R.id.addon_settings);
        Intrinsics.checkNotNullExpressionValue(settingsView, "itemView.findViewById(R.id.addon_settings)");
        // enableButton is the addon_settings button; e shows it only for loaded addons with a
        // settings builder.
        viewHolder.enableButton = ((Button)settingsView);
        View removeView = itemView.findViewById(R.id.addon_remove);
        Intrinsics.checkNotNullExpressionValue(removeView, "itemView.findViewById(R.id.addon_remove)");
        viewHolder.removeButton = ((Button)removeView);
        return viewHolder;

    }
}
