/* Stand-in: RecyclerView.ViewHolder under the renamed name the app extends. */
package app.recycler;

public class BaseHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public BaseHolder(android.view.View itemView) {
        super(itemView);
    }
}
