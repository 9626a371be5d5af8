/*
 * Suspendable block whose body saves the torrent session by calling TorrentManager.saveSession on
 * the shared TorrentManager.instance. invoke builds a fresh instance through create, runs its body
 * once with Unit and returns Unit; the body first rethrows any failure carried in its incoming
 * result.
 */
package app.torrent.stream;

import com.rentevan.torrent.TorrentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ClearTorrentsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public ClearTorrentsCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        // The receiver argument is not used; each call gets a new instance with arity 2.
        return new ClearTorrentsCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        ClearTorrentsCoroutine coroutine = (ClearTorrentsCoroutine) create(p1, completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TorrentManager.saveSession(TorrentManager.instance);
        return Unit.INSTANCE;
    }
}
