package app.addon;

/** Receives a subtitles add-on's search result (see AddonCallTask). */
public interface InLoopCallback {
}
