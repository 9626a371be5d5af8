/*
 * Holds the suspended state of CastConnector.serve: two saved connector references, the incoming
 * result and a label. k stores the result, sets the sign bit of label and calls serve again with
 * this object.
 */
package app.cast2;

public final class ServeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public CastConnector left;
    public CastConnector right;
    public Object result;
    public int label;
    public final CastConnector this$0;

    public ServeContinuation(final CastConnector this$0, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object k(final Object result) {
        this.result = result;
        final int label = this.label;
        this.label = (Integer.MIN_VALUE | label);
        return this.this$0.serve(this);
    }
}
