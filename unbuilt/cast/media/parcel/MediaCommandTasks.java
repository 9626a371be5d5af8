/*
 * Turns an AdRequest into a Task by wrapping it, together with the constant 5, in an
 * IndexedCallable and passing that to t5_2.e with TaskExecutors.DIRECT.
 */
package cast.media.parcel;

import com.google.android.gms.internal.play_billing.t5_2;

import ads.AdRequest;
import concurrent.IndexedCallable;
import app.tasks2.Tag;
import tasks.Task;
import tasks.TaskExecutors;

public final class MediaCommandTasks {

   public static final Tag logger = new Tag("MediaCommandCb", (String)null);


   public static Task toTask(AdRequest request) {
      return t5_2.e(new IndexedCallable(5, request), TaskExecutors.DIRECT);
   }
}
