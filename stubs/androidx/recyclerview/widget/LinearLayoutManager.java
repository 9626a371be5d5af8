/* Stand-in for AndroidX LinearLayoutManager: the RecyclerView stand-in always lays items out vertically. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public LinearLayoutManager(int orientation) {
    }

    public LinearLayoutManager(android.content.Context context) {
    }
}
