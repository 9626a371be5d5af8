/*
 * Sends a string array to a remote cast service in one parcel, with the remote call and the
 * callback mode both picked by kind. call wraps the result as a ConsentController in a
 * BundleCallbackStub, gets the service proxy from the client, takes a parcel from R3, hands parcel
 * and stub to x_2.d, writes the array after that, then passes the parcel to x5 with a code.
 */
package app.tasks2;

import android.os.Parcel;

import client.EventSink;

import remote.ArrayWriter;

import tasks.ConsentController;

public final class StringArrayWriter implements ArrayWriter {
   public final int kind;
   public final String[] values;

   public StringArrayWriter(CastApi api, String[] values, int kind) {
      this.kind = kind;
      this.values = values;
   }

   @Override
   public final void call(EventSink client, Object result) {
      // kind 0 pairs stub mode 1 with code 6, kind 1 pairs mode 0 with code 5, and every other
      // value uses mode 2 with code 7.
      switch (this.kind) {
         case 0: {
            BundleCallbackStub stub = new BundleCallbackStub((ConsentController)result, 1);
            CastServiceProxy service = (CastServiceProxy)((CastClient)client).getService();
            Parcel parcel = service.R3();
            com.google.android.gms.internal.cast.x_2.d(parcel, stub);
            parcel.writeStringArray(this.values);
            service.x5(parcel, 6);
            break;
         }
         case 1: {
            BundleCallbackStub stub = new BundleCallbackStub((ConsentController)result, 0);
            CastServiceProxy service = (CastServiceProxy)((CastClient)client).getService();
            Parcel parcel = service.R3();
            com.google.android.gms.internal.cast.x_2.d(parcel, stub);
            parcel.writeStringArray(this.values);
            service.x5(parcel, 5);
            break;
         }
         default: {
            BundleCallbackStub stub = new BundleCallbackStub((ConsentController)result, 2);
            CastServiceProxy service = (CastServiceProxy)((CastClient)client).getService();
            Parcel parcel = service.R3();
            com.google.android.gms.internal.cast.x_2.d(parcel, stub);
            parcel.writeStringArray(this.values);
            service.x5(parcel, 7);
         }
      }
   }
}
