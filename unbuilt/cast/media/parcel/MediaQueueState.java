package cast.media.parcel;

import java.util.ArrayList;

import ads.QueueData;
import app.tasks2.Tag;

/**
 * Mutable snapshot of one session's queue: item ids and items, queue data, an optional index
 * range, and a revision counter.
 */
public final class MediaQueueState {

   public static final Tag logger = new Tag("MediaQueueManager", (String)null);
   public final com.google.android.gms.internal.cast_tv.c_2 session;
   /**
    * Starts at 1 rather than 0.
    */
   public int revision = 1;
   public ArrayList itemIds;
   public ArrayList itemList;
   public QueueData queue;
   public Integer startIndex;
   public Integer endIndex;


   public MediaQueueState(com.google.android.gms.internal.cast_tv.c_2 session) {
      this.session = session;
   }
}
