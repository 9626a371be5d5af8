/* Stand-in: RecyclerView.Adapter under the renamed name the app types its fields with. */
package recycler;

public abstract class AdapterBase<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder>
        extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {
}
