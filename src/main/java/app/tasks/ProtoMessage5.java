package app.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playback.BasePlaybackService;

/**
 * Broadcast receivers of the app, by kind: 5 takes the playback notification's "play_pause" and
 * pauses a playing service or resumes a paused one.
 */
public final class ProtoMessage5 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ProtoMessage5(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 5 && "play_pause".equals(intent.getAction())) {
            BasePlaybackService service = (BasePlaybackService) target;
            if (service.isReady()) {
                service.pausePlayback();
            } else {
                service.resumePlayback();
            }
        }
    }
}
