/*
 * One adapter serves three row kinds, chosen by the constructor through mode. In mode 0, plain
 * text rows use the base adapter's text1 binding, with positions as stable ids. In mode 1, media
 * info rows show a track's title and info. In mode 2, peer rows are bound through a view holder
 * kept in the row's tag. getView dispatches on mode, and every other method defers to the base
 * adapter except in mode 0.
 */
package app.tasks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.resource.StreamHashing
import app.torrent.stream.PeerEndpoint
import app.torrentinfo.TorrentInfoViews
import com.rentevan.R
import player.dto.MediaInfoTrackInfo

class TrackAndPeerAdapter : ArrayAdapter<Any> {
    /**
     * Set once per constructor: 0 text, 1 media info, 2 peers.
     */
    private val mode: Int

    constructor(context: Context, mediaList: Array<MediaInfoTrackInfo>) : super(context, 0, mediaList) {
        this.mode = 1
    }

    constructor(context: Context, resource: Int, trackList: Array<CharSequence>) : super(context, resource, android.R.id.text1, trackList) {
        this.mode = 0
    }

    constructor(context: Context, peerList: MutableList<Any>) : super(context, R.layout.item_peer, peerList) {
        this.mode = 2
    }

    /**
     * Only mode 0 claims stable ids, and its id equals the row position.
     */
    override fun hasStableIds(): Boolean = if (mode == 0) true else super.hasStableIds()

    override fun getItemId(position: Int): Long = if (mode == 0) position.toLong() else super.getItemId(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (mode) {
            1 -> {
                var view = convertView
                if (view == null) {
                    // A recycled view is reused; a new row is inflated only when none is given.
                    view = LayoutInflater.from(context).inflate(R.layout.item_mediainfo, parent, false)
                }
                val item = getItem(position) as MediaInfoTrackInfo?
                if (item != null) {
                    val title = view!!.findViewById<TextView>(R.id.itmName)
                    val value = view.findViewById<TextView>(R.id.itmVal)
                    title.text = item.title
                    value.text = item.info
                }
                view
            }
            2 -> {
                val view: View
                val holder: TorrentInfoViews
                // New rows cache their four labels in the tag, so recycled rows skip the lookups;
                // this requires recycled views to come from this mode.
                if (convertView == null) {
                    holder = TorrentInfoViews()
                    view = LayoutInflater.from(context).inflate(R.layout.item_peer, parent, false)
                    holder.firstLabel = view.findViewById(R.id.peerAddress)
                    holder.secondLabel = view.findViewById(R.id.peerSpeed)
                    holder.thirdLabel = view.findViewById(R.id.peerPiece)
                    holder.fourthLabel = view.findViewById(R.id.peerStatus)
                    view.tag = holder
                } else {
                    view = convertView
                    holder = convertView.tag as TorrentInfoViews
                }
                // Items are read only for positions below the current count.
                if (position < count) {
                    val peer = getItem(position) as PeerEndpoint?
                    if (peer != null) {
                        holder.firstLabel?.text = peer.endPoint
                        // Speed text is formatted from the peer's score with "/s" appended.
                        holder.secondLabel?.text = StreamHashing.formatSpeed(peer.score) + "/s"
                        val pieces = peer.failCount
                        var text = context.resources.getString(R.string.peer_piece)
                        // A failCount of -1 is shown as "--"; otherwise the number, such as 3,
                        // fills the peer_piece format.
                        text = String.format(text, if (pieces == -1) "--" else pieces.toString())
                        holder.thirdLabel?.text = text
                        // Disconnected peers get an empty string, which clears text left over from
                        // a recycled row.
                        holder.fourthLabel?.text = if (peer.connected) context.resources.getString(R.string.peer_fast) else ""
                    }
                }
                view
            }
            else -> super.getView(position, convertView, parent)
        }
    }
}
