/*
 * Flattens a list of video groups into one RecyclerView list, where each group adds a header row
 * (view type 0) followed by its child rows (view type 1). resolvePosition and getFlatPosition
 * convert between flat positions and (group, child) pairs, using getChildCount from the subclass.
 * The class casts itself to RecentVideoListsAdapter to reach recentVideosLists and callback, so it
 * only works as that subclass. Binding a header shows a torrent name or a fallback title. Binding
 * a child shows the file name, download state, progress and thumbnail, and starts coroutines to
 * refresh the status or load the thumbnail.
 */
package app.fileload;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.IndexedAction;
import kotlin.Pair;
import app.core.AppContext;
import app.home.FunctionClickListener;
import app.home.RecentVideoClickListener;
import app.home.RecentVideoListsAdapter;
import app.home.RecentVideoLongClickListener;
import app.home.RecentVideoViewHolder;
import app.home.RecentVideoJobsKt;
import app.home.TorrentViewHolder;
import app.home.ItemCallback;
import app.recentvideos.CheckingState;
import app.recentvideos.DownloadingState;
import app.recentvideos.PendingState;
import app.recentvideos.QueuedState;
import app.recentvideos.RecentVideo;
import app.recentvideos.MediaStorageImpl;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.VideoListSource;
import app.recycler.ItemAdapter;
import app.recycler.ItemViewHolder;
import app.state.DownloadState;
import app.torrent.stream.FileInfo;

import com.rentevan.R;
import com.rentevan.torrent.Torrent;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class RecentVideosAdapter extends ItemAdapter {
    /**
     * Returns the number of child rows in the group, not counting its header; every position
     * calculation here depends on it.
     */
    public abstract int getChildCount(int groupIndex);

    @Override
    public final int getItemCount() {
        List recentVideosLists = ((RecentVideoListsAdapter) this).recentVideosLists;
        int size = recentVideosLists.size();
        int childCount = 0;
        // Each group adds its children here, and size adds one header per group; for example,
        // groups with 2 and 3 children give 2 + 3 + 2 = 7 rows.
        Iterator iterator = kotlin.ranges.RangesKt.until(0, recentVideosLists.size()).iterator();
        while (iterator.hasNext()) {
            childCount += getChildCount(((IntIterator) iterator).nextInt());
        }
        return childCount + size;
    }

    @Override
    public final int getItemViewType(int position) {
        int childIndex = ((Number) resolvePosition(position).getSecond()).intValue();

        // Headers resolve to child -1, so they get type 0 and every other row gets type 1.
        return childIndex < 0 ? 0 : 1;
    }

    /**
     * Walks the groups, adding up each header-plus-children span until the running total passes
     * position. With child counts 2 and 3, position 4 passes group 0 (span 3, offset 3), then
     * stops in group 1 because 3 + 4 > 4, which gives (1, 4 - 3 - 1 = 0). Precondition: position
     * is below getItemCount, because the loop only stops inside a group.
     */
    public final Pair resolvePosition(int position) {
        // This class combines all sub-lists and their items into one flat list;
        // a child index of -1 stands for the header of a group
        int offset = 0;
        int groupSize = getChildCount(0) + 1;
        int groupIndex = 0;
        while (true) {
            int nextOffset = groupSize + offset;
            if (nextOffset > position) {
                break;
            }
            groupIndex++;
            groupSize = getChildCount(groupIndex) + 1;
            offset = nextOffset;
        }
        Integer group = groupIndex;
        // Subtracting the header slot maps the header to -1 and the first child to 0.
        Integer child = position - offset - 1;
        return new Pair(group, child);
    }

    /**
     * Inverse of resolvePosition: sums the spans of earlier groups, then skips this group's
     * header. With child counts 2 and 3, (1, 0) gives 3 + 0 + 1 = 4, and childIndex -1 gives that
     * header's position, 3.
     */
    public final int getFlatPosition(int groupIndex, int childIndex) {
        // layout: header, items, header, items, ...
        int position = 0;
        Iterator iterator = kotlin.ranges.RangesKt.until(0, groupIndex).iterator();
        while (iterator.hasNext()) {
            position += getChildCount(((IntIterator) iterator).nextInt()) + 1; // header + its items
        }

        // header for the current group, then the child position
        return position + childIndex + 1;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        Pair resolved = resolvePosition(position);
        int groupIndex = ((Number) resolved.getFirst()).intValue();
        int childIndex = ((Number) resolved.getSecond()).intValue();
        int viewType = holder.viewType;

        // Dispatches on the holder's own view type; any type other than 0 or 1 is rejected.
        if (viewType != 0) {
            if (viewType != 1) {
                throw new IllegalStateException("unknown viewType".toString());
            }
            RecentVideoListsAdapter adapter = (RecentVideoListsAdapter) this;
            RecentVideoViewHolder viewHolder = (RecentVideoViewHolder) holder;
            VideoListSource list = (VideoListSource) adapter.recentVideosLists.get(groupIndex);
            RecentVideo recentVideo = (RecentVideo) list.getVideos().get(childIndex);

            RecentVideoClickListener clickListener = new RecentVideoClickListener(viewHolder, list, recentVideo, 0);
            View itemView = viewHolder.itemView;
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(new RecentVideoLongClickListener(viewHolder, list, recentVideo));
            RecentVideoClickListener menuClickListener = new RecentVideoClickListener(viewHolder, list, recentVideo, 1);
            viewHolder.moreButton.setOnClickListener(menuClickListener);

            // Every RecentVideo in these lists is cast to MediaStorageImpl; any other
            // implementation throws ClassCastException here.
            MediaStorageImpl entry = (MediaStorageImpl) recentVideo;
            FileInfo fileInfo = entry.fileInfo;
            viewHolder.nameView.setText(fileInfo.fileName);

            DownloadState state = entry.state;
            TextView progressText = viewHolder.progressPercentView;
            ProgressBar progressBar = viewHolder.progressBar;
            TextView statusText = viewHolder.descriptionView;
            // These four states show their own status views; any other state hides them all.
            if (state instanceof CheckingState) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("...");
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                // Each bind of a checking row starts a new job in a fresh main-dispatcher scope,
                // running updateStatus for this holder and video.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> RecentVideoJobsKt.updateStatus(viewHolder, recentVideo, (kotlin.coroutines.Continuation) c));
            } else if (state instanceof QueuedState) {
                statusText.setVisibility(View.VISIBLE);
                String format = AppContext.getContext().getResources().getString(R.string.recent_video_queued);
                // The queue position fills the single format argument of recent_video_queued.
                String text = String.format(format,
                        Arrays.copyOf(new Object[]{Integer.valueOf(((QueuedState) state).position)}, 1));
                statusText.setText(text);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            } else if (state instanceof DownloadingState) {
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                DownloadingState downloading = (DownloadingState) state;
                // The same percent drives both the bar and the formatted label.
                progressBar.setProgress(downloading.percent);
                String format = AppContext.getContext().getResources()
                        .getString(R.string.recent_video_downloading_percent);
                String text = String.format(format,
                        Arrays.copyOf(new Object[]{Integer.valueOf(downloading.percent)}, 1));
                progressText.setText(text);
            } else if (state instanceof PendingState) {
                statusText.setVisibility(View.VISIBLE);
                String text = AppContext.getContext().getResources().getString(R.string.recent_video_pending);
                statusText.setText(text);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            } else {
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }

            Bitmap thumbnail = entry.thumbnail;
            viewHolder.thumbnailView.setImageBitmap(thumbnail);
            // The status image stands in for the thumbnail until one exists, and INVISIBLE keeps
            // its space in the layout.
            viewHolder.statusImageView.setVisibility(thumbnail != null ? View.INVISIBLE : View.VISIBLE);

            // Load the thumbnail once enough of the video is available
            if (thumbnail == null && entry.getDownloadPercent() >= 20) {
                // A finished download skips the piece check and loads the thumbnail straight away.
                if (entry.getDownloadPercent() != 100) {
                    TorrentRecentVideos torrentList;
                    if (list instanceof TorrentRecentVideos) {
                        torrentList = (TorrentRecentVideos) list;
                    } else {
                        torrentList = null;
                    }
                    if (torrentList != null) {
                        Torrent torrent = torrentList.torrent;
                        if (torrent != null) {
                            // Asks for the pieces that cover the first 20% of the file's bytes;
                            // for example, a 50,000,000-byte file gives bytes 0 to 10,000,000.
                            IntRange pieceRange = torrent.getPieceRangeForBlock(fileInfo.fileIndex, 0L,
                                    20 * fileInfo.fileSize / 100);
                            if (pieceRange == null
                                    || torrent.getPercentPiecesRange(pieceRange.getFirst(), pieceRange.getLast()) < 100) {
                                // The needed pieces are missing or incomplete, so binding ends
                                // without loading, and a later bind checks again. Non-torrent
                                // lists and lists without a torrent skip this check.
                                return;
                            }
                        }
                    }
                }
                // Reached when the thumbnail is missing, at least 20% is downloaded, and either
                // the download is complete or the first 20% of pieces is present.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> RecentVideoJobsKt.loadThumbnail(viewHolder, recentVideo, (kotlin.coroutines.Continuation) c));
            }
        } else {
            RecentVideoListsAdapter adapter = (RecentVideoListsAdapter) this;
            TorrentViewHolder viewHolder = (TorrentViewHolder) holder;
            VideoListSource list = (VideoListSource) adapter.recentVideosLists.get(groupIndex);

            IndexedAction action = new IndexedAction(viewHolder, 1, list);
            FunctionClickListener clickListener = new FunctionClickListener(0, action);
            View itemView = viewHolder.itemView;
            itemView.setOnClickListener(clickListener);
            FunctionClickListener titleClickListener = new FunctionClickListener(1, action);
            TextView titleView = viewHolder.nameView;
            titleView.setOnClickListener(titleClickListener);

            TorrentRecentVideos torrentList = null;
            if (list instanceof TorrentRecentVideos) {
                torrentList = (TorrentRecentVideos) list;
            }
            Torrent torrent;
            CharSequence name;
            // Falls back to the other_videos label when the group is not a torrent list, has no
            // torrent, or its torrent has no name.
            if (torrentList == null || (torrent = torrentList.torrent) == null || (name = torrent.getName()) == null) {
                name = itemView.getContext().getText(R.string.other_videos);
            }
            titleView.setText(name);
        }
    }

    /**
     * Inflates item_torrent for headers and item_recent_video for video rows, and passes the
     * subclass's callback to each holder.
     */
    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ItemViewHolder holder;
        if (viewType != 0) {
            if (viewType != 1) {
                throw new IllegalStateException("unknown viewType".toString());
            }
            RecentVideoListsAdapter adapter = (RecentVideoListsAdapter) this;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recent_video, parent, false);
            ItemCallback callback = adapter.callback;
            holder = new RecentVideoViewHolder(view, callback);
        } else {
            RecentVideoListsAdapter adapter = (RecentVideoListsAdapter) this;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_torrent, parent, false);
            ItemCallback callback = adapter.callback;
            holder = new TorrentViewHolder(view, callback);
        }
        return holder;
    }
}
