/* Stand-in: RecyclerView.Adapter under the renamed name the app extends. */
package app.recycler;

public abstract class BaseListAdapter extends recycler.AdapterBase<BaseHolder> {
}
