/* Stand-in for RecyclerView.ItemAnimator under its renamed name; the list stand-in does not animate. */
package recycler;

public class ItemAnimatorBase {
    public long addDuration = 120;
    public long changeDuration = 250;
}
