/* Stand-in for AndroidX LinearLayoutManager: the RecyclerView stand-in always lays items out vertically. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public LinearLayoutManager(android.content.Context context, int orientation, boolean reverseLayout) {
    }

    public LinearLayoutManager(android.content.Context context) {
    }
}
