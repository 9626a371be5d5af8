package app.cast2;

/**
 * Where a cast stream comes from: DefaultMode (this device's server) or a RemoteServer's uri.
 */
public abstract class StreamMode {
}
