/*
 * Listener contract: an implementer receives each q_2 event through onEvent.
 */
package app.callback;

import g9.q_2;

public interface Callback {
    void onEvent(q_2 event);
}
