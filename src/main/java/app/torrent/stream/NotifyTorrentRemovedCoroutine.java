/*
 * Suspendable block that tells each registered TorrentManagerListener, in list order, that the
 * torrent with a given hash was removed. invoke builds a fresh instance for the same hash, runs
 * the body once and returns Unit; a failed incoming result is rethrown first.
 */
package app.torrent.stream;

import com.rentevan.torrent.TorrentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotifyTorrentRemovedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only the hash is carried, matching the String that onTorrentRemoved takes.
     */
    public final String hash;

    public NotifyTorrentRemovedCoroutine(String hash, Continuation completion) {
        super(2, completion);
        this.hash = hash;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new NotifyTorrentRemovedCoroutine(hash, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        NotifyTorrentRemovedCoroutine coroutine = (NotifyTorrentRemovedCoroutine) create(p1, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // With no registered listeners the block does nothing.
        Iterator iterator = ((ArrayList) TorrentManager.listeners).iterator();

        while (iterator.hasNext()) {
            TorrentManagerListener listener = (TorrentManagerListener) iterator.next();
            listener.onTorrentRemoved(hash);
        }

        return Unit.INSTANCE;
    }
}
