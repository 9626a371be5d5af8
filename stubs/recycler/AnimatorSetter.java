/* Stand-in for RecyclerView's SimpleItemAnimator under its renamed name. */
package recycler;

public class AnimatorSetter extends ItemAnimatorBase {
    public boolean supportsChangeAnimations = true;
}
