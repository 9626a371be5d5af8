/*
 * Shows a file browser built on FileChooser, listing torrent and video files only, or every file
 * when the "show_unsupported_files" preference is on. Choosing a file starts PlayerActivity with
 * that file's URI. The Back key moves the chooser up one directory. The preference is read again
 * each time the fragment resumes.
 */
package com.rentevan.gui.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.gui.utils.FileChooser;

import java.io.File;

public class BrowseFragment extends Fragment implements FileChooser.FileChooserCallback {
    /**
     * Stays null until onCreateView runs, which lets onResume tell whether the view exists yet.
     */
    private FileChooser fileChooser = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_browse, container, false);
        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getContext());
        final ListView listView = (ListView)view.findViewById(R.id.fileListView);
        final TextView nameView = (TextView)view.findViewById(R.id.fileTextView);

        fileChooser = new FileChooser(listView, nameView, this, getContext());
        // A regular-expression alternation, where each branch such as ".*mkv" matches names ending
        // in that text, for example "movie.mkv".
        fileChooser.setFilter(
                ".*torrent|" +
                ".*3g2|.*3gp|.*3gp2|.*3gpp|.*amv|.*asf|.*avi|.*divx|.*drc|.*dv|.*f4v|.*flv|.*gvi" +
                "|.*gxf|.*ismv|.*iso|.*m1v|.*m2v|.*m2t|.*m2ts|.*m4v|.*mkv|.*mov|.*mp2|.*mp2v" +
                "|.*mp4|.*mp4v|.*mpe|.*mpeg|.*mpeg1|.*mpeg2|.*mpeg4|.*mpg|.*mpv2|.*mts|.*mtv|" +
                ".*mxf|.*mxg|.*nsv|.*nut|.*nuv|.*ogm|.*ogv|.*ogx|.*ps|.*rec|.*rm|.*rmvb|.*tod" +
                "|.*ts|.*tts|.*vob|.*vro|.*webm|.*wm|.*wmv|.*wtv|.*xesc");
        fileChooser.setShowAllFiles(prefs.getBoolean("show_unsupported_files", false));
        fileChooser.show();

        // The view must be focusable and hold focus to receive the key events handled below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on the key release handles each Back press once. The event
                    // counts as handled only when up() returns true; otherwise the Back press
                    // falls through.
                    if(keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        return fileChooser.up();
                    }
                }

                // Other keys, and Back's key-down event, are left to default handling.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(fileChooser == null) { //View not yet created
            return;
        }

        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getContext());

        // Picks up a change to the preference made while this fragment was paused.
        fileChooser.setShowAllFiles(prefs.getBoolean("show_unsupported_files", false));
        fileChooser.show();
    }

    @Override
    public void onFileSelected(File file) {
        final Intent intent = new Intent(getActivity(), PlayerActivity.class);
        // The player receives the file as a URI string under the key "uri".
        intent.putExtra("uri", file.toURI().toString());
        startActivity(intent);
    }

    /**
     * A change of directory needs no action here.
     */
    @Override
    public void onPathChanged(File file) {
    }
}
