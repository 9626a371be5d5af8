package app.addon;

/** Receives a subtitles add-on's chosen subtitle file (see AddonSelectTask). */
public interface OutLoopCallback {
}
