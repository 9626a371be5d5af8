/*
 * Stand-in for AndroidX RecyclerView (served as an AAR, but the code calls it under renamed members): a vertical list that really binds its adapter.
 * It creates and binds a holder for every item (no recycling) and binds again when the adapter tells
 * of a change, once the main looper comes to it (the real one lays out on the next frame, after the
 * code that changed the data). Only the members the app calls are here.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import recycler.AnimatorSetter;
import recycler.ItemAnimatorBase;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private final ItemAnimatorBase itemAnimator = new AnimatorSetter();
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean rebindPending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setHasFixedSize(boolean fixedSize) {
    }

    public ItemAnimatorBase getItemAnimator() {
        return itemAnimator;
    }

    /** addItemDecoration: a divider is drawn by the row layouts themselves here. */
    public void i(Object decoration) {
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebind();
    }

    void scheduleRebind() {
        if (rebindPending) return;
        rebindPending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            rebindPending = false;
            rebind();
        });
    }

    @SuppressWarnings("unchecked")
    void rebind() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            holder.viewType = adapter.getItemViewType(position);
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int viewType;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();
        /** The adapter's observers under the renamed name the app reaches them by; every change rebinds. */
        public final Observable a = new Observable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.scheduleRebind();
            }
        }

        public final class Observable {
            public void b() { notifyDataSetChanged(); }
            public void c(int position, int count) { notifyDataSetChanged(); }
            public void c(int position, Object payload, int count) { notifyDataSetChanged(); }
            public void d(int position, int count) { notifyDataSetChanged(); }
            public void e(int position, int count) { notifyDataSetChanged(); }
            public void f(int position, int count) { notifyDataSetChanged(); }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        /** notifyDataSetChanged under the name the app calls it by. */
        public final void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
