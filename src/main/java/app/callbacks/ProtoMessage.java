package app.callbacks;

import android.net.Uri;

import java.io.File;

import app.home.HomeFragment;
import app.playback.BasePlaybackService;
import app.playback.BlockReason;
import app.subtitles.SubtitlesDialogFragment;
import app.torrent.stream.TorrentStreamSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks chosen by kind: 6 plays the file picked on the home screen (its Uri), 7 lets playback go
 * on once the start ad is over, 8 adds the picked subtitle file to the player, 10 gives the piece
 * range of the session's file.
 */
public final class ProtoMessage implements Function0<Object>, Function1<Object, Object> {
    public final int kind;
    public final Object owner;

    public ProtoMessage(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                ((BasePlaybackService) owner).enablePlay(BlockReason.ADS);
                return kotlin.Unit.INSTANCE;
            default: {
                TorrentStreamSession session = (TorrentStreamSession) owner;
                return session.getTorrent().getPieceRangeForFile(session.fileInfo.fileIndex);
            }
        }
    }

    @Override
    public Object invoke(Object picked) {
        Uri uri = (Uri) picked;
        if (kind == 6) {
            HomeFragment.startPlayer((HomeFragment) owner, uri.toString());
        } else {
            BasePlaybackService player = ((SubtitlesDialogFragment) owner).player;
            if (player != null && uri.getPath() != null) {
                player.addSubtitleFile(new File(uri.getPath()));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
