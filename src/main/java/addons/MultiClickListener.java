/*
 * One click listener class serves several screens. The int given at construction picks a branch in
 * onClick, and the target and argument objects are cast to whatever that branch expects, so a
 * mismatched pairing throws a ClassCastException on click. The branches expand or collapse addon
 * rows, open addon settings, store a dialog result on the addons fragment, step through onboarding
 * pages, start playback of a chosen torrent file, and choose an audio or subtitle track.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.addon.AddonManifest;

import c2.g1_2;

import com.rentevan.gui.addons.AddonSettingsActivity;
import com.rentevan.gui.onboarding.OnBoardingActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.google.android.gms.internal.ads.io0;


import slides.OnBoardingAdapter;

import app.player.FileSelectionAdapter;
import app.player.PlayerSetupParams;

import app.torrent.stream.FileInfo;

import app.subtitles.TrackListAdapter;
import app.subtitles.TrackListener;
import app.subtitles.TrackSelectListener;
import app.subtitles.TrackViewHolder;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: values 0 to 5 have behaviour, and any other value does nothing.
     */
    public final int type;
    /**
     * The object acted on by the chosen branch, such as the adapter, activity, fragment or row
     * view.
     */
    public final Object target;
    /**
     * Per-branch extra data, such as the tapped row's holder, the addon manifest, the pager or the
     * file to play.
     */
    public final Object argument;

    public MultiClickListener(Object target, int i, Object argument) {
        this.type = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Accordion toggle: the open row, if any, collapses, and the tapped row expands only
            // if it was not already the open one. Tapping row A with nothing open expands A;
            // tapping A again collapses it; tapping B while A is open collapses A and expands B.
            case 0:
                AddonAdapter addonAdapter = (AddonAdapter) target;
                AddonViewHolder holder = (AddonViewHolder) argument;
                Intrinsics.checkNotNullParameter(addonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                View collapsing = addonAdapter.expandedView;
                if (collapsing != null) {
                    // The collapse starts from the open row's current measured height and shrinks
                    // it over 200 ms.
                    int measuredHeight = collapsing.getMeasuredHeight();
                    HeightAnimation collapseAnimation = new HeightAnimation(collapsing, measuredHeight, 0);
                    collapseAnimation.setDuration(200L);
                    collapsing.startAnimation(collapseAnimation);
                }
                View expanding = holder.actionsLayout;
                if (expanding != null && addonAdapter.expandedView != expanding) {
                    // The row is measured before it is shown, so the animation knows the full
                    // height it must grow to.
                    expanding.measure(-1, -2);
                    int expandedHeight = expanding.getMeasuredHeight();
                    // A height of 1 set before VISIBLE makes the row appear closed on its first
                    // frame, instead of showing at full size before the animation grows it.
                    expanding.getLayoutParams().height = 1;
                    expanding.setVisibility(View.VISIBLE);
                    HeightAnimation expandAnimation = new HeightAnimation(expanding, expandedHeight, 1);
                    expandAnimation.setDuration(200L);
                    expanding.startAnimation(expandAnimation);
                }
                // Stores the newly opened row, or null when the tapped row was the one already
                // open. Without the null, the next tap on that row would collapse it again instead
                // of expanding it.
                if (addonAdapter.expandedView != expanding) {
                    collapsing = expanding;
                } else {
                    collapsing = null;
                }
                addonAdapter.expandedView = collapsing;
                return;
            // Opens the addon's settings screen and passes only its id, under the "addon_id"
            // extra. The context comes from the row view captured at construction, not from the
            // view the click reports.
            case 1:
                View clickedView = (View) target;
                AddonManifest addonManifest = (AddonManifest) argument;
                Intrinsics.checkNotNullParameter(clickedView, "$v");
                Intrinsics.checkNotNullParameter(addonManifest, "$addonProps");
                Intent intent = new Intent(clickedView.getContext(), AddonSettingsActivity.class);
                intent.putExtra("addon_id", addonManifest.id);
                clickedView.getContext().startActivity(intent);
                return;
            case 2:
                int fragmentMarker = AddonsFragment.defaultMode;
                AddonsFragment addonsFragment = (AddonsFragment) target;
                io0 builder = (io0) argument;
                Intrinsics.checkNotNullParameter(addonsFragment, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                // Whatever builder.v() returns is kept on the fragment as dialogHost.
                addonsFragment.dialogHost = builder.v();
                return;
            // Moves the onboarding pager one page forward, or closes the activity on the last
            // page. With 3 items, page 1 moves to page 2; on page 2, 2 + 1 < 3 fails and the
            // activity finishes. Nothing happens while the adapter is unset.
            case 3:
                int onBoardingMarker = OnBoardingActivity.startPosition;
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) target;
                ViewPager2 viewPager2 = (ViewPager2) argument;
                Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
                OnBoardingAdapter onBoardingAdapter = onBoardingActivity.onboardingAdapter;
                if (onBoardingAdapter != null) {
                    int pageCount = onBoardingAdapter.items.size();
                    if (viewPager2.getCurrentItem() + 1 < pageCount) {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    } else {
                        onBoardingActivity.finish();
                    }
                }
                return;
            // Starts playback of the chosen file. What params.owner() returns is dismissed first,
            // and then params.activity() starts the torrent download with the file's index and
            // params.keys().
            case 4:
                int dialogMarker = FileSelectionAdapter.initMarker;
                FileSelectionAdapter playerSetupDialog = (FileSelectionAdapter) target;
                FileInfo fileInfo = (FileInfo) argument;
                Intrinsics.checkNotNullParameter(playerSetupDialog, "this$0");
                Intrinsics.checkNotNullParameter(fileInfo, "$file");
                PlayerSetupParams playerSetupParams = playerSetupDialog.params;
                playerSetupParams.getClass();
                playerSetupParams.owner().dismiss();
                Integer fileIndex = fileInfo.fileIndex;
                int playerMarker = PlayerActivity.initMarker;
                playerSetupParams.activity().startTorrentDownload(fileIndex, playerSetupParams.keys());
                return;
            // Selects a track row. The holder's adapter position is checked against the track list
            // first, because it can be -1 or out of range while the list changes; such clicks are
            // ignored.
            case 5:
                TrackListAdapter trackListAdapter = (TrackListAdapter) target;
                TrackViewHolder trackViewHolder = (TrackViewHolder) argument;
                Intrinsics.checkNotNullParameter(trackListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(trackViewHolder, "$holder");
                int size = trackListAdapter.tracks.size();
                int adapterPosition = trackViewHolder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < size) {
                    int previous = trackListAdapter.selectedIndex;
                    trackListAdapter.selectedIndex = trackViewHolder.getAdapterPosition();
                    // Called for the previous index and then the new one; tapping the
                    // already-selected row passes the same index twice.
                    trackListAdapter.a.c(previous, null, 1);
                    trackListAdapter.a.c(trackListAdapter.selectedIndex, null, 1);
                    TrackListener trackListener = trackListAdapter.listener;
                    if (trackListener != null) {
                        int selected = trackListAdapter.selectedIndex;
                        TrackSelectListener selectListener = (TrackSelectListener) trackListener;
                        // The listener's kind decides the track type: 0 sets the audio track and
                        // any other value sets the subtitle track, both by the row's index.
                        switch (selectListener.kind) {
                            case 0:
                                selectListener.player.setAudioTrack(selected);
                                break;
                            default:
                                selectListener.player.setSubtitleTrack(selected);
                                break;
                        }
                    }
                    return;
                }
                return;
            default:
                // Kinds beyond 5 (a file list's row selection) are in MultiClickListener.unused.java.
                return;
        }
    }
}
