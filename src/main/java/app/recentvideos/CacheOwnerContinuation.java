/*
 * Keeps the suspended state of VideoInfoCompanion.loadVideoInfo between suspensions. invokeSuspend
 * stores the resumed value in result, sets the sign bit of label and calls loadVideoInfo again
 * with this object and a null first argument.
 */
package app.recentvideos;

public final class CacheOwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final VideoInfoCompanion owner;
    public Object entry;
    public Object result;
    public int label;

    public CacheOwnerContinuation(VideoInfoCompanion videoInfoCompanion, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = videoInfoCompanion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadVideoInfo(null, this);
    }
}
