package com.rentevan.gui.navigation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevan.R;
import com.rentevan.recentvideos.RecentVideo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A dialog that display the contextual actions menu allowed on a recent video
 */
public class RecentVideoBottomDialogFragment extends BottomSheetDialogFragment {

    /** Play this video */
    public static final int ACTION_PLAY = 0;
    /** Show torrent info */
    public static final int ACTION_TORRENT = 1;
    /** Show the media info */
    public static final int ACTION_INFO = 2;
    /** Remove this video from recent videos list */
    public static final int ACTION_REMOVE = 3;

    /** Actually selected recent video */
    private RecentVideo recentVideo;
    /**
     * This is called once with the chosen option before the sheet dismisses itself.
     */
    private RecentVideoBottomDialogFragment.MenuCallback menuCallback;

    /**
     * Standard constructor
     * @param recentVideo The recent video entry actually selected
     * @param menuCallback A callback to notify user action to parent
     */
    public RecentVideoBottomDialogFragment(final RecentVideo recentVideo, final MenuCallback menuCallback) {
        this.recentVideo = recentVideo;
        this.menuCallback = menuCallback;
    }

    /**
     * The constructor the framework uses when it recreates the sheet (after a rotation or a
     * process restore). The video and the callback are not kept, so such a sheet closes itself.
     */
    public RecentVideoBottomDialogFragment() {
    }

    /**
     * Construct the dialog and ensure it will be fully expanded when created
     * @param savedInstanceState Saved initial state of the dialog
     * @return The created dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A Material bottom sheet starts at its peek height. Expanding it on show makes every
        // option visible without dragging.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Create the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contextual_sheet, container, false);
        if (recentVideo == null) {
            dismissAllowingStateLoss();
            return view;
        }

        ((TextView) view.findViewById(R.id.ctx_title)).setText(recentVideo.getName());

        final RecyclerView menu = (RecyclerView) view.findViewById(R.id.ctx_list);

        final View.OnClickListener itemClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int option;

                // The option index is the child's layout position. It equals an ACTION_* constant
                // only because position i is always bound to action i with no reordering.
                option = menu.getChildLayoutPosition(v);
                menuCallback.onContextMenuClick(recentVideo, option);
                // The sheet closes after any choice. Allowing state loss keeps the dismiss from
                // throwing if the host's state was already saved.
                dismissAllowingStateLoss();
            }
        };

        RecyclerView.Adapter<MenuItemHolder> adapter = new RecyclerView.Adapter<MenuItemHolder>() {
            @NonNull
            @Override
            public MenuItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.context_item, viewGroup, false);
                MenuItemHolder holder = new MenuItemHolder(view);
                view.setOnClickListener(itemClicked);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull MenuItemHolder holder, int i) {
                // The position doubles as the action id. Reordering these cases changes what
                // onContextMenuClick receives.
                switch (i) {
                    case ACTION_PLAY:
                        holder.textView.setText(R.string.recent_video_menu_play);
                        holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_arrow, 0, 0, 0);
                        break;

                    case ACTION_TORRENT:
                        // The torrent row is hidden rather than removed, so positions 0 to 3 stay
                        // fixed and still map to the ACTION_* values. Visibility is set in both
                        // branches because row views are reused.
                        if (recentVideo.isDownloading()) {
                            holder.itemView.setVisibility(View.VISIBLE);
                            holder.textView.setVisibility(View.VISIBLE);
                            holder.textView.setText(R.string.recent_video_menu_torrent);
                            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_waves, 0, 0, 0);
                        }
                        else {
                            holder.itemView.setVisibility(View.GONE);
                            holder.textView.setVisibility(View.GONE);
                        }
                        break;

                    case ACTION_INFO:
                        holder.textView.setText(R.string.recent_video_menu_info);
                        holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_outline, 0, 0, 0);
                        break;

                    case ACTION_REMOVE:
                        holder.textView.setText(R.string.recent_video_menu_remove);
                        holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
                        break;

                    default:
                        break;
                }
            }


            @Override
            public int getItemCount() {
                // There are always four rows, one per ACTION_* constant from 0 to 3, including a
                // hidden torrent row.
                return 4;
            }
        };
        menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        menu.setAdapter(adapter);
        // Focus goes to the option list so key navigation starts on the menu entries.
        menu.requestFocus();

        return view;
    }

    /**
     * Holders for a menu item entry
     */
    public static class MenuItemHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public MenuItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.context_option_title);
        }
    }

    /**
     * A callback in order to notify the parent of the clicks on the menu options
     */
    public interface MenuCallback {
        void onContextMenuClick(RecentVideo recentVideo, int option);
    }

}
