package app.fileload;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.subtitles.SubtitleClickListener;

/**
 * The list of a file chooser: the parent directory, then the directory's folders and files by name.
 * A tap opens a folder or hands a file to the chooser (SubtitleClickListener kind 2).
 */
public final class FileBrowser {
    public final ListView listView;
    public final FileChooserDialog callback;
    public String pattern;
    public File directory;

    public FileBrowser(ListView listView, FileChooserDialog callback, File directory) {
        this.listView = listView;
        this.callback = callback;
        listView.setOnItemClickListener(new SubtitleClickListener(2, this));
        openDirectory(directory);
        refresh();
    }

    public void openDirectory(File directory) {
        this.directory = directory;
    }

    public void refresh() {
        List<File> entries = new ArrayList<>();
        if (directory.getParentFile() != null) {
            entries.add(directory.getParentFile());
        }
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
            entries.addAll(Arrays.asList(files));
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, entries));
    }
}
