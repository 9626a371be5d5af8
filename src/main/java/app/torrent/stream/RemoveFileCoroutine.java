/*
 * Suspendable block that removes one file, by index, from a torrent through remove_file. invoke
 * builds a fresh instance for the same torrent and index, runs its body and returns what the body
 * returns, which is Unit on both paths.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RemoveFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Torrent torrent;
    public final int fileIndex;

    public RemoveFileCoroutine(Torrent torrent, int fileIndex, Continuation completion) {
        super(2, completion);
        this.torrent = torrent;
        this.fileIndex = fileIndex;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new RemoveFileCoroutine(torrent, fileIndex, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        RemoveFileCoroutine coroutine = (RemoveFileCoroutine) create(p1, completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A torrent reporting itself not valid is left alone and remove_file is not called.
        if (torrent.isNotValid()) {
            return Unit.INSTANCE;
        }
        torrent.remove_file(fileIndex);
        return Unit.INSTANCE;
    }
}
