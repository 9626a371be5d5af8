/*
 * Suspendable block that tells each registered TorrentManagerListener that a torrent was added.
 * invoke builds a fresh instance for the same torrent, runs the body once and returns Unit.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;
import com.rentevan.torrent.TorrentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotifyTorrentAddedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Torrent torrent;

    public NotifyTorrentAddedCoroutine(Torrent torrent, Continuation completion) {
        super(2, completion);
        this.torrent = torrent;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new NotifyTorrentAddedCoroutine(torrent, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        NotifyTorrentAddedCoroutine coroutine = (NotifyTorrentAddedCoroutine) create(p1, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // TorrentManager.listeners is iterated as an ArrayList, so listeners are called in list
        // order on the thread running this block; an empty list sends nothing.
        Iterator iterator = ((ArrayList) TorrentManager.listeners).iterator();

        while (iterator.hasNext()) {
            TorrentManagerListener listener = (TorrentManagerListener) iterator.next();
            // Listeners receive only the torrent's hash, not the Torrent object.
            listener.onTorrentAdded(torrent.getHash());
        }

        return Unit.INSTANCE;
    }
}
