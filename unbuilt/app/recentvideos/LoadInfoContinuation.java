/*
 * Holds the suspended state of ListenerRemote.loadInfo between suspensions. invokeSuspend stores
 * the resumed value in result, sets the sign bit of label and calls loadInfo again with this same
 * object.
 */
package app.recentvideos;

public final class LoadInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ListenerRemote entry;
    public Object result;
    public int label;
    public final ListenerRemote owner;

    public LoadInfoContinuation(ListenerRemote owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.loadInfo(this);
    }
}
