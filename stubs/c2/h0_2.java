/*
 * Stand-in: RecyclerView.Adapter under the renamed name the app extends, with the renamed members
 * a() = getItemCount, e() = onBindViewHolder and f() = onCreateViewHolder.
 */
package c2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class h0_2 extends recycler.AdapterBase<g1_2> {
    public abstract int a();

    public abstract void e(g1_2 holder, int position);

    public abstract g1_2 f(RecyclerView parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(g1_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final g1_2 onCreateViewHolder(RecyclerView parent, int viewType) {
        return f(parent, viewType);
    }
}
