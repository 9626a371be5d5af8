package mediasource;

/** A media source that holds something open while a player uses it. */
public interface SourceBinding {
    void attach();

    void detach();
}
