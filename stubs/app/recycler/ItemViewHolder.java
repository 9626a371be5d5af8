/* Stand-in: RecyclerView.ViewHolder under the renamed name the app uses. */
package app.recycler;

public class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder(android.view.View itemView) {
        super(itemView);
    }
}
