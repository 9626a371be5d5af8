package cast.media.parcel;

import java.util.TreeSet;

import common.ParcelReader;

public final class MediaTracksModifier {

   public final TreeSet pendingTrackIds;
   public final TreeSet activeTrackIds;
   public final MediaQueueManager manager;

   static {
      // Runs once when the class loads; the tag literal must stay non-empty.
      ParcelReader.requireNonEmpty("MediaTracksModifier", "The log tag cannot be null or empty.");
   }


   public MediaTracksModifier(MediaQueueManager manager) {
      this.manager = manager;
      // TreeSets keep ids sorted, so elements need a natural ordering.
      this.activeTrackIds = new TreeSet();
      this.pendingTrackIds = new TreeSet();
   }
}
