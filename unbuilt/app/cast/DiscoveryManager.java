/*
 * Holds a ChannelProxy session and a log tag named DiscoveryManager that is shared across the
 * class, and adds no behaviour of its own.
 */
package app.cast;

import app.tasks2.Tag;

public final class DiscoveryManager {

    public static final Tag LOGGER = new Tag("DiscoveryManager", null);

    public final ChannelProxy session;

    public DiscoveryManager(ChannelProxy session) {
        this.session = session;
    }
}
