package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.player2.PlaybackListener;

/**
 * Main-thread handlers of the app, by kind: 8 tells a player's listener the buffering percent that
 * message 0 carries in arg1.
 */
public final class w_2 extends Handler {
    public final Object owner;
    public final int kind;

    public w_2(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && owner != null) {
            ((PlaybackListener) owner).onProgress(msg.arg1);
        }
    }
}
