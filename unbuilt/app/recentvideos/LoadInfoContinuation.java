package app.recentvideos;

/**
 * Holds the state of a suspended loadInfo call on owner.
 */
public final class LoadInfoContinuation extends ua.c_2 {
    public ListenerRemote entry;
    public Object result;
    public int label;
    public final ListenerRemote owner;

    public LoadInfoContinuation(ListenerRemote owner, sa.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object o) {
        this.result = o;
        // The high bit of label is set before loadInfo is entered again with this state.
        this.label |= Integer.MIN_VALUE;
        return owner.loadInfo(this);
    }
}
