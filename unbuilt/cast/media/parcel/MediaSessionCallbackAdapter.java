/*
 * Implements q_2 through its method b, which takes two strings, and holds a media session object
 * supplied at construction.
 */
package cast.media.parcel;

public final class MediaSessionCallbackAdapter implements com.google.android.gms.internal.cast_tv.q_2 {
   public final android.support.v4.media.session.u_2 session;


   public MediaSessionCallbackAdapter(android.support.v4.media.session.u_2 session) {
      // The session is stored as given, with no null check.
      this.session = session;
   }

   @Override
   public final void b(String first, String second) {
      // always fails with a NullPointerException
      throw null;
   }
}
