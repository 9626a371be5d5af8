package app.addon;

import com.rentevan.addons.interfaces.SubtitlesService;

/**
 * An implementation of {@link Addon} specifically for add-ons of type {@code Subtitles}.
 */
public final class SubtitlesAddon extends Addon {

  public SubtitlesService service;
  public AddonTask searchTask;
  public AddonTask downloadTask;

  public InLoopCallback searchListener;
  public OutLoopCallback downloadListener;

  /**
   * Instantiates a new {@code SubtitlesAddon} with a given {@code manifest}.
   *
   * @param manifest The manifest corresponding to the add-on.
   */
  public SubtitlesAddon(AddonManifest manifest) {
    // All setup is left to Addon; the service and task fields start null.
    super(manifest);
  }
}
