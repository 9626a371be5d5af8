package com.rentevan.gui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.gui.player.mediainfo.MediaInfoDialog;
import com.rentevan.gui.player.torrentinfo.TorrentInfoDialog;
import com.rentevan.playback.PlaybackService;
import com.rentevan.playback.TorrentPlaybackService;
import com.rentevan.recentvideos.RecentVideo;
import com.rentevan.recentvideos.RecentVideosProvider;
import com.rentevan.torrent.TorrentStreamer;

import org.videolan.libvlc.Media;

public class HomeFragment extends Fragment implements
        RecentVideoBottomDialogFragment.MenuCallback,
        RecentVideoAdapter.RecentVideoAdapterCallback,
        RecentVideosProvider.RecentVideosCallback {

    private RecentVideoAdapter recentVideoAdapter;
    private RecyclerView recentVideosList;
    private View nothingLayout;

    private MainActivity activity;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Navigation and service lookups need MainActivity. Under any other host no view is built,
        // the adapter stays null, and every provider callback returns early.
        if (!(getActivity() instanceof MainActivity)) {
            return null;
        }

        activity = (MainActivity)this.getActivity();

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // The adapter reads the list returned by getRecentVideos(). The index-based notify calls
        // in the provider callbacks are correct only if that list is the one the provider changes.
        recentVideoAdapter = new RecentVideoAdapter(
                this,
                RecentVideosProvider.getInstance().getRecentVideos()
        );

        // A recyclerView that will display the recent videos
        recentVideosList = (RecyclerView) rootView.findViewById(R.id.list_recent_videos);
        recentVideosList.setHasFixedSize(true);
        recentVideosList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recentVideosList.setAdapter(recentVideoAdapter);
        // Change animations are turned off so notifyItemChanged rebinds a row in place without a
        // cross-fade. The change duration is zeroed as well, for animators that are not a
        // SimpleItemAnimator.
        if (recentVideosList.getItemAnimator() != null) {
            recentVideosList.getItemAnimator().setChangeDuration(0);
            RecyclerView.ItemAnimator itemAnimator = recentVideosList.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        }

        nothingLayout = rootView.findViewById(R.id.nothing_layout);

        // Set up navigation buttons
        rootView.findViewById(R.id.button_browse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigate("browse");
            }
        });
        rootView.findViewById(R.id.button_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigate("url");
            }
        });
        rootView.findViewById(R.id.button_addons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigate("addons");
            }
        });
        rootView.findViewById(R.id.button_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigate("settings");
            }
        });
        rootView.findViewById(R.id.button_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.navigate("about");
            }
        });

        // Sets list and placeholder visibility from the current size before any provider callback
        // arrives.
        refreshRecentVideos();

        return rootView;
    }

    @Override
    public void onResume() {
        // The callback is registered here and unregistered in onPause, so the provider only calls
        // in while the fragment is resumed. The refresh that follows catches up on changes made
        // while paused.
        super.onResume();

        // Register for get the recent videos list updates now
        RecentVideosProvider.getInstance().registerCallback(this);

        // Refresh the recent videos list
        RecentVideosProvider.getInstance().refresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister from recent videos list updates
        RecentVideosProvider.getInstance().unregisterCallback(this);
    }

    /**
     * Called when someone clicks on a recent video item
     * @param recentVideo the recent video element picked by the user
     */
    @Override
    public void onRecentVideoClick(RecentVideo recentVideo) {
        if (activity == null)
            return;

        // The check compares object identity. Only the exact RecentVideo instance the service is
        // playing reopens the service's URI. Any other entry, even one for the same file, opens by
        // its file URI.
        if (activity.getService() != null && recentVideo == activity.getService().getRecentVideo()) {
            // Open existing playback
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("uri", activity.getService().getUri());
            startActivity(intent);
        }
        else {
            // Open file
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("uri", recentVideo.getFile().toURI().toString());
            startActivity(intent);
        }
    }

    /**
     * Called when someone clicks on the context menu of a recent video item
     * @param recentVideo The video that has been clicked
     */
    @Override
    public void onItemMoreClick(RecentVideo recentVideo) {

        if(getActivity() == null) {
            return;
        }

        RecentVideoBottomDialogFragment f = new RecentVideoBottomDialogFragment(recentVideo, this);
        f.show(getActivity().getSupportFragmentManager(), "recent_video_dialog_fragment");
    }

    /**
     * Called when someone clicked on a context menu option
     * @param recentVideo The video that has been clicked
     * @param action The index of the option actually selected by the user
     */
    @Override
    public void onContextMenuClick(RecentVideo recentVideo, int action) {

        if (getActivity() == null) {
            return;
        }

        // service may be null. Every branch checks it before use, except ACTION_PLAY, which goes
        // through onRecentVideoClick and checks it there.
        PlaybackService service = activity.getService();

        // action is the row position picked in the bottom sheet, matching the ACTION_* constants.
        // Any other value does nothing.
        switch (action) {

            // Play this video
            case RecentVideoBottomDialogFragment.ACTION_PLAY:
                onRecentVideoClick(recentVideo);
                break;

            // Torrent info
            case RecentVideoBottomDialogFragment.ACTION_TORRENT:
                // Torrent info is shown only for an entry still downloading while the service is a
                // TorrentPlaybackService with a streamer. In every other case the click does
                // nothing.
                if (service instanceof TorrentPlaybackService && recentVideo.isDownloading()) {
                    TorrentStreamer torrentStreamer = ((TorrentPlaybackService)service).getStreamer();
                    if (torrentStreamer != null) {
                        TorrentInfoDialog dialogFragment = new TorrentInfoDialog(0);
                        dialogFragment.setStreamer(torrentStreamer);
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "TorrentInfoDialogFragment");
                    }
                }
                break;

            // Media Info
            case RecentVideoBottomDialogFragment.ACTION_INFO:
                // A downloading entry shows info from the service's live Media, and nothing is
                // shown if the service has no media yet. Other entries are described from their
                // file.
                if (recentVideo.isDownloading() && service != null) {
                    Media media = service.getMedia();
                    if (media != null) {
                        MediaInfoDialog dialogFragment = new MediaInfoDialog(0);
                        dialogFragment.setService(service);
                        dialogFragment.setMedia(media);
                        dialogFragment.setTimestamp(recentVideo.getTimestamp());
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "MediaInfoDialogFragment");
                    }
                }
                else {
                    MediaInfoDialog dialogFragment = new MediaInfoDialog(0);
                    dialogFragment.setFile(recentVideo.getFile());
                    dialogFragment.setTimestamp(recentVideo.getTimestamp());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "MediaInfoDialogFragment");
                }
                break;


            // Remove this recent video
            case RecentVideoBottomDialogFragment.ACTION_REMOVE:
                // A downloading entry is not removed here. Playback is stopped instead, and the
                // list is left to the provider's own callbacks. Only entries that are not
                // downloading are removed directly.
                if (recentVideo.isDownloading() && service != null) {
                    service.stopPlayback();
                }
                else {
                    RecentVideosProvider.getInstance().removeVideo(recentVideo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Refreshes UI elements to reflect the new recent video entries.
     */
    private void refreshRecentVideos() {
        // An empty list hides the RecyclerView and shows the placeholder instead.
        if (RecentVideosProvider.getInstance().getRecentVideos().size() == 0) {
            recentVideosList.setVisibility(View.GONE);
            nothingLayout.setVisibility(View.VISIBLE);
        }
        else {
            recentVideosList.setVisibility(View.VISIBLE);
            nothingLayout.setVisibility(View.GONE);
        }
    }

    /********************************************************************************
     * RecentVideosProvider.RecentVideosCallback methods implementation
     ********************************************************************************/

    /**
     * Called when the recent videos list has been updated
     */
    @Override
    public void RecentVideosListUpdated() {
        // This ignores updates that arrive when no view was built.
        if (recentVideoAdapter == null)
            return;

        recentVideoAdapter.notifyDataSetChanged();

        refreshRecentVideos();
    }

    /**
     * Called when a recent video have been added to the list
     * @param i Index of the newly added element
     * @param recentVideo The recent video entry that have been added
     */
    @Override
    public void RecentVideoAdded(final int i, final RecentVideo recentVideo) {
        if (recentVideoAdapter == null)
            return;

        // A negative index skips the item notification, but placeholder visibility is still
        // updated.
        if (i >= 0)
            recentVideoAdapter.notifyItemInserted(i);

        refreshRecentVideos();
    }


    /**
     * Called when a recent video have been removed from the list
     * @param i Index of the removed element
     * @param recentVideo The recent video that have been removed
     */
    @Override
    public void RecentVideoRemoved(final int i, final RecentVideo recentVideo) {
        if (recentVideoAdapter == null)
            return;

        if (i >= 0)
            recentVideoAdapter.notifyItemRemoved(i);

        refreshRecentVideos();
    }

    /**
     * Called when a recent video have been modified
     * @param i Index of the modified item
     * @param recentVideo The recent video entry that have been modified
     */
    @Override
    public void RecentVideoUpdated(final int i, final RecentVideo recentVideo) {
        if (recentVideoAdapter == null)
            return;

        if (i >= 0)
            recentVideoAdapter.notifyItemChanged(i);

        refreshRecentVideos();
    }
}
