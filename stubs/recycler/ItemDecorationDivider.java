/* Stand-in for RecyclerView's DividerItemDecoration under its renamed name. */
package recycler;

public class ItemDecorationDivider {
    public ItemDecorationDivider(android.content.Context context) {
    }
}
