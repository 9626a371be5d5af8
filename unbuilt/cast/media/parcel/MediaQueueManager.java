package cast.media.parcel;

import java.util.HashMap;

import anim.Tracker;
import app.tasks2.Tag;

/**
 * Groups queue bookkeeping: a Tracker, a raw HashMap of entries, and a MediaTracksModifier that
 * points back at this manager.
 */
public final class MediaQueueManager {

   public static final Tag logger = new Tag("MediaQueueManager", (String)null);
   public final MediaTracksModifier tracksModifier;
   public Tracker tracker;
   public final HashMap entries;


   public MediaQueueManager() {
      this.tracker = new Tracker();
      // This is passed out before entries is assigned on the next line, so the modifier's
      // constructor must not touch entries.
      this.tracksModifier = new MediaTracksModifier(this);
      this.entries = new HashMap();
   }
}
