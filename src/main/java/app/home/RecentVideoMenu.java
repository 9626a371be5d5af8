/*
 * Bottom-sheet menu with four actions for one recent video in its list: play, torrent info, media
 * info and remove. getMenuItem builds the entries by position, and onMenuItemClick maps the same
 * positions to actions, working through the HomeFragment passed as callback and its MainActivity's
 * playback service. The no-argument constructor leaves every field null, so isAvailable is false
 * and any click returns at once. Removing the last video of a list also updates the shared
 * TorrentStorage sessions and notifies each pending listener's adapter of the removed rows.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.torrent.Torrent;

import app.mediainfo.MediaInfoDialog;
import player.dto.MediaInfo2;
import menu.MenuEntry;
import app.playback.BasePlaybackService;
import app.playback.BlockReason;
import app.player2.BasePlayer;
import app.player2.MediaInfoReader;
import app.recentvideos.RecentVideosListener;
import app.recentvideos.MediaStorageImpl;
import app.recentvideos.PlaybackIntentAction;
import app.recentvideos.RecentVideo;
import app.recentvideos.RecentVideosList;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.TorrentStorage;
import app.recentvideos.VideoListSource;
import app.resource.BillingUtils;
import app.torrentinfo.TorrentInfoDialog;
import ui.BottomSheetMenu;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class RecentVideoMenu extends BottomSheetMenu {
    public final VideoListSource recentVideosList;
    public final RecentVideo recentVideo;
    public final AddonInstallListener callback;

    /**
     * Only the list is required to be non-null; if the video or callback is null, onMenuItemClick
     * returns without doing anything.
     */
    public RecentVideoMenu(VideoListSource recentVideosList, RecentVideo recentVideo, AddonInstallListener callback) {
        super();
        Intrinsics.checkNotNullParameter(recentVideosList, "recentVideosList");
        this.recentVideosList = recentVideosList;
        this.recentVideo = recentVideo;
        this.callback = callback;
    }

    public RecentVideoMenu() {
        this.recentVideosList = null;
        this.recentVideo = null;
        this.callback = null;
    }

    @Override
    public int getMenuItemCount() {
        // Must match positions 0 to 3, which getMenuItem and onMenuItemClick both handle; any
        // other position gets a null entry.
        return 4;
    }

    @Override
    public MenuEntry getMenuItem(int position) {
        switch (position) {
            case 0: {
                String string = getString(R.string.recent_video_menu_play);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.recent_video_menu_play)");
                return new MenuEntry(R.drawable.ic_play_arrow_white_24dp, string, true);
            }
            case 1: {
                String string2 = getString(R.string.recent_video_menu_torrent);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.recent_video_menu_torrent)");
                RecentVideo recentVideo = this.recentVideo;
                // Torrent info is enabled only when the video's playbackIntentState is a
                // PlaybackIntentAction. A null video yields null here, which instanceof treats as
                // false.
                return new MenuEntry(R.drawable.ic_file_download_white_24dp, string2, (recentVideo != null ? ((MediaStorageImpl) recentVideo).state : null) instanceof PlaybackIntentAction);
            }
            case 2: {
                String string3 = getString(R.string.recent_video_menu_info);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.recent_video_menu_info)");
                return new MenuEntry(R.drawable.ic_info_outline_white_24dp, string3, true);
            }
            case 3: {
                String string4 = getString(R.string.recent_video_menu_remove);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.recent_video_menu_remove)");
                return new MenuEntry(R.drawable.ic_delete_white_24dp, string4, true);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onMenuItemClick(int index) {
        try {
            HomeFragment homeFragment;
            MainActivity mainActivity;
            Torrent torrent;
            AddonInstallListener addonInstallListener = this.callback;
            // Each required value is checked in turn, and a missing one silently cancels the
            // action: no callback, no list, no video, or a fragment with no MainActivity.
            if (addonInstallListener == null) {
                return;
            }
            VideoListSource recentVideosList = this.recentVideosList;
            if (recentVideosList == null) {
                return;
            }
            RecentVideo recentVideo = this.recentVideo;
            if (recentVideo == null || (mainActivity = (homeFragment = (HomeFragment) addonInstallListener).mainActivity) == null) {
                return;
            }
            // The playback service may be null; the media-info and remove branches check for this,
            // and play and torrent info do not use it.
            BasePlaybackService basePlaybackService = mainActivity.playbackService;
            if (index != 0) {
                MediaInfo2 mediaInfo2 = null;
                if (index == 1) {
                    // Torrent info applies only when the list is a TorrentRecentVideos that has a
                    // torrent; for any other list the tap does nothing.
                    TorrentRecentVideos torrentRecentVideos = recentVideosList instanceof TorrentRecentVideos ? (TorrentRecentVideos) recentVideosList : null;
                    if (torrentRecentVideos == null || (torrent = torrentRecentVideos.torrent) == null) {
                        return;
                    }
                    BillingUtils.logAnalyticsEvent(mainActivity, "home_recent_video_torrent_info");
                    TorrentInfoDialog torrentInfoDialog = new TorrentInfoDialog();
                    // Passes this video's file index, whereas the torrent-wide menu passes null.
                    torrentInfoDialog.setTorrent(torrent, ((MediaStorageImpl) recentVideo).fileInfo.fileIndex);
                    torrentInfoDialog.show(homeFragment.requireActivity().getSupportFragmentManager(), "TorrentInfoDialogFragment");
                } else if (index == 2) {
                    BillingUtils.logAnalyticsEvent(mainActivity, "home_recent_video_media_info");
                    MediaStorageImpl mediaStorageImpl = (MediaStorageImpl) recentVideo;
                    // Media info has two sources: the live player when the state is a
                    // PlaybackIntentAction and a service exists, and otherwise a parse of the
                    // video's file.
                    boolean isIntentState = mediaStorageImpl.state instanceof PlaybackIntentAction;
                    kotlin.Lazy lazy = mediaStorageImpl.addedDate;
                    if (isIntentState && basePlaybackService != null) {
                        BasePlayer basePlayer = basePlaybackService.player;
                        if (basePlayer != null) {
                            mediaInfo2 = basePlayer.getInfo();
                        }
                        // If the player or its info is missing, the method ends without showing a
                        // dialog and without falling back to parsing the file.
                        if (mediaInfo2 != null) {
                            MediaInfoDialog mediaInfoDialogFragment = new MediaInfoDialog();
                            mediaInfoDialogFragment.service = basePlaybackService;
                            mediaInfoDialogFragment.mediaInfo = mediaInfo2;
                            // The added date is lazy, so it is computed only when a dialog is
                            // actually shown.
                            mediaInfoDialogFragment.date = (Date) lazy.getValue();
                            mediaInfoDialogFragment.show(homeFragment.requireActivity().getSupportFragmentManager(), "MediaInfoDialog");
                            return;
                        }
                    } else {
                        MediaInfoDialog mediaInfoDialogFragment2 = new MediaInfoDialog();
                        // This path reads the file directly and does not set the dialog's service.
                        mediaInfoDialogFragment2.mediaInfo = MediaInfoReader.parseFile(mediaStorageImpl.getFile());
                        mediaInfoDialogFragment2.date = (Date) lazy.getValue();
                        mediaInfoDialogFragment2.show(homeFragment.requireActivity().getSupportFragmentManager(), "MediaInfoDialog");
                    }
                } else if (index == 3) {
                    BillingUtils.logAnalyticsEvent(mainActivity, "home_recent_video_remove");
                    // If the service holds the video being removed, playback is stopped first; if
                    // enabledReasons contains CAN_PLAY, the whole removal is abandoned instead.
                    if (basePlaybackService != null) {
                        RecentVideo recentVideo2 = basePlaybackService.storage;
                        File file;
                        // The path is null when the service holds no video, so areEqual is false
                        // and playback is left alone.
                        String absolutePath = (recentVideo2 == null || (file = ((MediaStorageImpl) recentVideo2).getFile()) == null) ? null : file.getAbsolutePath();
                        if (Intrinsics.areEqual(absolutePath, ((MediaStorageImpl) recentVideo).getFile().getAbsolutePath())) {
                            if (basePlaybackService.enabledReasons.contains(BlockReason.CAN_PLAY)) {
                                return;
                            }
                            basePlaybackService.stopPlayback();
                        }
                    }
                    TorrentStorage torrentStorage = TorrentStorage.INSTANCE;
                    List videos = recentVideosList.getVideos();
                    Intrinsics.checkNotNullParameter(videos, "<this>");
                    // Only a list holding exactly one video yields that video; any other size
                    // gives null, so the list-wide removal below applies only to a list's last
                    // video.
                    RecentVideo recentVideo3 = (RecentVideo) (videos.size() == 1 ? videos.get(0) : null);
                    File file2;
                    // Canonical paths are compared here, not absolute ones. getCanonicalPath can
                    // throw IOException, which the catch passes on unchanged through rethrow.
                    String str = (recentVideo3 == null || (file2 = ((MediaStorageImpl) recentVideo3).getFile()) == null) ? null : file2.getCanonicalPath();
                    if (!Intrinsics.areEqual(str, ((MediaStorageImpl) recentVideo).getFile().getCanonicalPath())) {
                        // Example: in a list of three videos, the check above gives null, so only
                        // this video leaves the list and the list stays.
                        recentVideosList.removeVideo(recentVideo);
                        return;
                    }
                    if (recentVideosList instanceof TorrentRecentVideos) {
                        // For a torrent list, removing its last video removes the whole torrent
                        // from TorrentStorage instead of removing just the video.
                        TorrentStorage.removeTorrent(((TorrentRecentVideos) recentVideosList).torrent);
                        return;
                    }
                    // A last video in a list that is neither a torrent list nor a RecentVideosList
                    // is not removed at all.
                    if (!(recentVideosList instanceof RecentVideosList)) {
                        return;
                    }
                    recentVideosList.removeVideo(recentVideo);
                    List list = TorrentStorage.sessions;
                    // The list's position in the shared sessions list is used as its group index
                    // in each listener's adapter, so it is looked up before the list is removed.
                    int indexOf = list.indexOf(recentVideosList);
                    // A negative index means the list is not in sessions, and no listener is
                    // notified. Otherwise, once every listener is notified, the list is removed
                    // from sessions and its observers are cleared.
                    if (indexOf >= 0) {
                        Iterator it = TorrentStorage.pendingDirs.iterator();
                        while (it.hasNext()) {
                            // Every pending RecentVideosListener is cast to HomeFragment.
                            HomeFragment homeFragment2 = (HomeFragment) ((RecentVideosListener) it.next());
                            RecentVideoListsAdapter recentVideoListsAdapter = homeFragment2.torrentAdapter;
                            kotlin.Unit unit = kotlin.Unit.INSTANCE;
                            if (recentVideoListsAdapter == null) {
                                unit = null;
                            } else {
                                // The range starts at the flat position of child -1 of the group
                                // and spans getChildCount plus one rows, read after removeVideo
                                // has run. For example, flat position 5 with 0 children left
                                // notifies one row, at 5.
                                recentVideoListsAdapter.notifyItemRangeRemoved(recentVideoListsAdapter.getFlatPosition(indexOf, -1), recentVideoListsAdapter.getChildCount(indexOf) + 1);
                            }
                            // observeConnections runs only for listeners that have an adapter; a
                            // listener without one is skipped.
                            if (unit == null) {
                                continue;
                            } else {
                                homeFragment2.observeConnections();
                            }
                        }
                        ((VideoListSource) list.remove(indexOf)).observers.clear();
                        return;
                    }
                    return;
                }
            } else {
                homeFragment.onRecentVideoClick(recentVideosList, recentVideo);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean isAvailable() {
        // Needs both a video and its list; the callback is not checked here.
        return (this.recentVideo == null || this.recentVideosList == null) ? false : true;
    }

    @Override
    public String getTitle() {
        String name;
        RecentVideo recentVideo = this.recentVideo;
        // The title is the video's file name, or an empty string when there is no video or no
        // name.
        return (recentVideo == null || (name = ((MediaStorageImpl) recentVideo).fileInfo.fileName) == null) ? "" : name;
    }

    // Rethrows checked exceptions (such as from getCanonicalPath) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
