/*
 * A subclass of `g_2` that only forwards its `TopicsManager` to the superclass constructor.
 */
package z1;

import android.adservices.topics.TopicsManager;

public final class d_2 extends g_2 {
    public d_2(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
