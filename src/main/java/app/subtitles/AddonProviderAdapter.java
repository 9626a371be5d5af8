/*
 * Renders one row per Addon in the subtitle provider list, showing the manifest name and an icon.
 * The row at selectedPosition gets a purple_dark background and its name view is marked selected;
 * the other rows are transparent. The icon is decoded from the manifest's icon file when that file
 * exists, and from the bundled puzzle drawable otherwise.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.addon.Addon;
import app.addon.AddonManifest;

import com.rentevan.R;

import java.io.File;
import java.util.List;

public final class AddonProviderAdapter extends ArrayAdapter<Addon> {
    /**
     * Row index drawn as highlighted. It is read only inside getView, so a change shows only when
     * rows are bound again.
     */
    public int selectedPosition;

    public AddonProviderAdapter(Context context, int resource, List<Addon> list) {
        super(context, resource, list);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Addon item;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Reuses a recycled row when the list passes one and inflates a new one otherwise.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_subtitles_provider, viewGroup, false);
        }
        view.setBackgroundColor(position == this.selectedPosition ?
                getContext().getResources().getColor(R.color.purple_dark) :
                getContext().getResources().getColor(android.R.color.transparent));
        item = (Addon) getItem(position);
        // A null item still gets its highlight, but it keeps whatever name and icon the recycled
        // view already had.
        if (item == null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return view;
        }
        TextView textView = (TextView) view.findViewById(R.id.addon_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.addon_icon);
        AddonManifest addonManifest = item.props;
        textView.setText(addonManifest.name);
        File file = addonManifest.icon;
        // An icon path whose file is missing on disk falls through to the puzzle drawable below.
        if (file != null && file.exists()) {
            File iconFile = addonManifest.icon;
            if (iconFile != null) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(iconFile.getAbsolutePath()));
            }
            textView.setSelected(position == this.selectedPosition);
            return view;
        }
        imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.puzzle));
        textView.setSelected(position == this.selectedPosition);
        return view;
    }
}
