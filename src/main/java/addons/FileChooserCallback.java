/*
 * Holds a kind code and an ActivityIntentData owner as a FileChooserListener; AddonAction creates
 * it with kind 0 and the addons fragment.
 */
package addons;

import app.fileload.FileChooserListener;

public final class FileChooserCallback implements FileChooserListener {
    public final int kind;
    public final fragments.ActivityIntentData owner;

    public FileChooserCallback(int kind, fragments.ActivityIntentData host) {
        this.kind=kind;
        this.owner = host;
    }

}
