/*
 * Turns a list of recent videos into RecyclerView rows, each showing a name, a thumbnail, and
 * either download progress or a description. Each row view gets its click, long-click and
 * more-button listeners once, when it is created. Those listeners read the row's current position
 * at click time and pass the matching entry to the callback. Binding fills the row and, for
 * entries that are not downloading, asks the entry for a thumbnail. The holder itself receives
 * that thumbnail result later.
 */
package com.rentevan.gui.navigation;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevan.MyApplication;
import com.rentevan.R;
import com.rentevan.recentvideos.RecentVideo;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A recycler view adapter to handle the recent video element available in the home page
 */
public class RecentVideoAdapter extends RecyclerView.Adapter<RecentVideoAdapter.RecentVideoHolder> {

    private RecentVideoAdapterCallback callback;
    /**
     * Kept as the same list object that was passed in, not a copy. Every lookup and the item count
     * read it directly, so the owner must notify the adapter after changing it.
     */
    private List<RecentVideo> recentVideos;

    /**
     * Constructor
     * @param callback a callback to notify user actions to the parent
     * @param recentVideos list of the elements to display in the view
     */
    public RecentVideoAdapter(final RecentVideoAdapterCallback callback, List<RecentVideo> recentVideos) {
        this.callback = callback;
        this.recentVideos = recentVideos;
    }

    @NonNull
    @Override
    public RecentVideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_video, viewGroup, false);
        final RecentVideoHolder recentVideoHolder = new RecentVideoHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The position is read when the click happens rather than at creation, because a
                // holder is reused for different rows. The range check drops clicks on a row being
                // removed (negative position) or past the current end of the list.
                int position = recentVideoHolder.getLayoutPosition();
                if (position >= 0 && position < recentVideos.size()) {
                    callback.onRecentVideoClick(recentVideos.get(position));
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false for an out-of-range position leaves the long click unconsumed.
                // An in-range long click opens the same menu as the more button and returns true.
                if (recentVideoHolder.getAdapterPosition() < 0 || recentVideoHolder.getAdapterPosition() >= recentVideos.size()) {
                    return false;
                }
                callback.onItemMoreClick(recentVideos.get(recentVideoHolder.getAdapterPosition()));
                return true;
            }
        });

        recentVideoHolder.moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (recentVideoHolder.getAdapterPosition() < 0 || recentVideoHolder.getAdapterPosition() >= recentVideos.size()) {
                    return;
                }
                callback.onItemMoreClick(recentVideos.get(recentVideoHolder.getAdapterPosition()));
            }
        });

        return recentVideoHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentVideoHolder recentVideoHolder, int i) {

        // The entry may be null. In that case the row is blanked and binding stops there, so a
        // reused view never keeps the previous row's text, image or progress bar.
        final RecentVideo recentVideo = recentVideos.get(i);

        // Stored before the thumbnail is requested, so that ThumbnailResult can check that a late
        // result still belongs to this holder's current entry.
        recentVideoHolder.setRecentVideo(recentVideo);

        if (recentVideo == null) {
            recentVideoHolder.nameTextView.setText(null);
            recentVideoHolder.descriptionTextView.setText(null);
            recentVideoHolder.thumbnailImageView.setImageBitmap(null);
            recentVideoHolder.progressBar.setVisibility(View.GONE);
            return;
        }

        recentVideoHolder.nameTextView.setText(recentVideo.getName());

        // Setup empty thumbnail bitmap
        recentVideoHolder.thumbnailImageView.setImageBitmap(null);

        // Request the thumbnail
        if (!recentVideo.isDownloading()) {
            // Only entries that are not downloading get a thumbnail. The holder is passed as the
            // receiver of the result.
            recentVideo.requestThumbnail(recentVideoHolder);
        }
        else {
            recentVideoHolder.thumbnailImageView.setImageBitmap(null);
        }

        if (recentVideo.isDownloading()) {

            // Update progress bar state
            if (recentVideoHolder.progressBar.getVisibility() != View.VISIBLE) {
                recentVideoHolder.progressBar.setVisibility(View.VISIBLE);
            }
            recentVideoHolder.progressBar.setProgress(recentVideo.getDownloadingPercent());
            // The percent is inserted into the format string from the app resources, so an entry
            // at 42 percent shows 42 both in the bar and in the text.
            String downloadingStr = String.format(
                    MyApplication.getAppContext().getResources().getString(R.string.recent_video_downloading_percent),
                    recentVideo.getDownloadingPercent()
            );
            recentVideoHolder.descriptionTextView.setText(downloadingStr);
        }
        else {
            if (recentVideoHolder.progressBar.getVisibility() != View.GONE) {
                recentVideoHolder.progressBar.setVisibility(View.GONE);
            }
            recentVideoHolder.descriptionTextView.setText(recentVideo.getDescription());
        }
    }

    @Override
    public int getItemCount() {
        return recentVideos.size();
    }

    public static class RecentVideoHolder extends RecyclerView.ViewHolder implements RecentVideo.ThumbnailResultInterface {

        public TextView nameTextView;
        public TextView descriptionTextView;
        public ImageView thumbnailImageView;
        public ProgressBar progressBar;
        public ImageButton moreButton;

        private RecentVideo recentVideo;

        public RecentVideoHolder(View itemView) {
            super(itemView);

            nameTextView = (TextView)itemView.findViewById(R.id.recent_video_name);
            descriptionTextView = (TextView)itemView.findViewById(R.id.recent_video_description);
            thumbnailImageView = (ImageView)itemView.findViewById(R.id.recent_video_thumbnail);
            progressBar = (ProgressBar)itemView.findViewById(R.id.recent_video_progress);
            moreButton = itemView.findViewById(R.id.recent_video_more);
        }

        public void setRecentVideo(RecentVideo recentVideo) {
            this.recentVideo = recentVideo;
        }

        /********************************************************************************
         * Callback for thumbnail result
         ********************************************************************************/

        @Override
        public void ThumbnailResult(Bitmap thumbnail, File file) {
            try {
                // A result may arrive after the holder has been rebound to another row. The bitmap
                // is applied only when the file's canonical path equals that of the holder's
                // current entry, so a stale thumbnail is dropped. If resolving either path throws
                // IOException, the image is left unchanged.
                if (thumbnailImageView == null || recentVideo == null || !file.getCanonicalPath().equals(recentVideo.getFile().getCanonicalPath())) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            thumbnailImageView.setImageBitmap(thumbnail);
        }
    }

    /**
     * Implemented by the owner of the list. It receives the entry under a tap, or under a long
     * press or more-button press, whose range check has already passed.
     */
    public interface RecentVideoAdapterCallback {
        void onRecentVideoClick(RecentVideo recentVideo);
        void onItemMoreClick(RecentVideo recentVideo);
    }
}
