/*
 * Keeps references to one addon row's views for the adapter and click listeners; the constructor
 * only passes the row view to g1_2, and each public field is left for other code to fill in.
 */
package addons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c2.g1_2;

public final class AddonViewHolder extends g1_2 {

    public Button enableButton;

    public ImageView iconView;

    /**
     * The row's expandable action area, which MultiClickListener animates open and closed.
     */
    public LinearLayout actionsLayout;

    public TextView titleText;

    public TextView subtitleText;

    public TextView detailsText;

    public TextView versionText;

    public TextView dateText;

    public TextView sizeText;

    public TextView statusText;

    public TextView authorText;

    public Button removeButton;

    public AddonViewHolder(View view) {
        super(view);
    }

}
