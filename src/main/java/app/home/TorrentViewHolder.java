/*
 * Holds one torrent row: the required callback and the name text view, looked up once at
 * construction; checkNotNullExpressionValue throws if the layout has no torrent_name view.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import c2.g1_2;

import com.rentevan.R;

public final class TorrentViewHolder extends g1_2 {
    public final ItemCallback callback;
    public final TextView nameView;

    public TorrentViewHolder(View itemView, ItemCallback itemCallback) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemCallback, "callback");
        this.callback = itemCallback;
        View viewFindViewById = itemView.findViewById(R.id.torrent_name);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.torrent_name)");
        this.nameView = (TextView) viewFindViewById;
    }
}
