/*
 * Suspendable block that hands a torrent's file list to one TorrentListener. invoke creates a
 * fresh instance carrying the same torrent and listener, runs its body once and returns Unit; the
 * body rethrows a failed result before anything else.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NotifyFilesReadyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Torrent torrent;
    public final TorrentListener listener;

    public NotifyFilesReadyCoroutine(Torrent torrent, TorrentListener listener, Continuation completion) {
        super(2, completion);
        this.torrent = torrent;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new NotifyFilesReadyCoroutine(torrent, listener, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        NotifyFilesReadyCoroutine coroutine = (NotifyFilesReadyCoroutine) create(p1, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Torrent torrent = this.torrent;
        // Nothing is sent while the torrent does not yet report its files, or when no listener was
        // supplied, which the constructor allows.
        if (torrent.getGotFilesAlready() && listener != null) {
            listener.onFilesReady(torrent, torrent.getFiles());
        }

        return Unit.INSTANCE;
    }
}
