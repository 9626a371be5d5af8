package app.fileload;

import dialogs.BaseDialogFragment;

/**
 * A dialog shown for a session it is given; shown without one it closes at once (see
 * app.subtitles.DialogShowListener).
 */
public class SessionRemote extends BaseDialogFragment {
    public static final int DEFAULT_ID = 0;
    public static final int DEFAULT_FLAGS = 0;
    public Object session;
}
