/*
 * Holds four text labels as plain public fields and nothing else.
 */
package app.torrentinfo;

import android.widget.TextView;

public final class TorrentInfoViews {
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
}
