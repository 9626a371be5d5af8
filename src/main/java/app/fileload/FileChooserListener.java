package app.fileload;

/** What a file chooser hands its chosen file to (see addons.FileChooserCallback). */
public interface FileChooserListener {
}
