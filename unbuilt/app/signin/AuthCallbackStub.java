/*
 * Binder stub for sign-in callback transactions that checks the interface descriptor and reads
 * each call's typed parcel arguments. Only transaction 8 leads to further work: its request
 * envelope is posted as a DispatchTask to the handler of the ServiceBinder this stub must be.
 * Codes 3, 4, 6, 7 and 9 are read and checked, then answered with an empty reply.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.ads.DispatchTask;
import app.api.ServiceBinder;
import app.binder.ParcelReader;
import app.parcel.ConnectionResult;

public abstract class AuthCallbackStub extends Binder
    implements AuthCallback, IInterface
{

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException
    {
        return dispatchTransaction(i, parcel, parcel1, j);
    }

    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException
    {
        boolean flag = true;
        // Codes up to 0xffffff are application calls and must carry this interface's descriptor.
        // Higher codes go to Binder's own handling first; if that declines, they reach the switch
        // and return false.
        if (i <= 0xffffff)
        {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else
        {
            if (super.onTransact(i, parcel, parcel1, j))
            {
                return true;
            }
        }
        switch (i)
        {
        // Unknown codes return false without writing a reply.
        default:
            return false;

        case 3:
        {
            ConnectionResult connectionResult = (ConnectionResult)ParcelReader.readTyped(parcel, ConnectionResult.CREATOR);
            AuthResponse response = (AuthResponse)ParcelReader.readTyped(parcel, AuthResponse.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            break;
        }

        case 4:
        {
            Status status = (Status)ParcelReader.readTyped(parcel, Status.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            break;
        }

        case 7:
        {
            Status status = (Status)ParcelReader.readTyped(parcel, Status.CREATOR);
            GoogleSignInAccount account = (GoogleSignInAccount)ParcelReader.readTyped(parcel, GoogleSignInAccount.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            break;
        }

        case 6:
        {
            Status status = (Status)ParcelReader.readTyped(parcel, Status.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            break;
        }

        case 8:
        {
            RequestEnvelope requestenvelope = (RequestEnvelope)ParcelReader.readTyped(parcel, RequestEnvelope.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            // Assumes this stub is a ServiceBinder, so any other subclass fails here with
            // ClassCastException. The work is posted to binder.handler rather than run during the
            // transaction.
            ServiceBinder binder = (ServiceBinder)this;
            DispatchTask task = new DispatchTask(binder, requestenvelope, 3);
            binder.handler.post(task);
            break;
        }

        case 9:
        {
            ScopeResult scopeResult = (ScopeResult)ParcelReader.readTyped(parcel, ScopeResult.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            break;
        }
        }
        // Every handled code sends an empty success reply and returns true.
        parcel1.writeNoException();
        return flag;
    }
}
