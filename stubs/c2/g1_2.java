/* Stand-in: RecyclerView.ViewHolder under the renamed name the app extends. */
package c2;

public class g1_2 extends app.recycler.ItemViewHolder {
    public g1_2(android.view.View itemView) {
        super(itemView);
    }
}
