/*
 * Builds a GmsClient whose kind is set by the clientType given at construction; each case makes a
 * different client from the same context, looper, adapter and connection callbacks. Types 2 and 3
 * take device, display id and extras from SessionInfo options, and type 8 fills a sign-in Bundle
 * from the adapter. Types 5 and 6 are handled in a nested switch, and a type matched by neither
 * switch throws UnsupportedOperationException.
 */
package app.tasks2;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.z0_2;

import api.ApiOptions;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import app.ads.SessionInfo;
import background.BackgroundClient;
import clients.ClientFactory;
import common.AddonsAdapter;
import common.ClientOptions;
import common.GmsClient;
import coroutines.MathUtils;
import sdk.SdkClient;
import signin.AddonClickHandler;
import util.ParcelReader;

public final class CastClientFactory extends ClientFactory {
    /**
     * Set once at construction and read on every buildClient call; CastApiClient passes 0.
     */
    public final int clientType;

    public CastClientFactory(int clientType) {
        this.clientType = clientType;
    }

    @Override
    public final GmsClient buildClient(Context context, Looper looper, AddonsAdapter addonsAdapter, ApiOptions apiOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        switch(this.clientType) {
            case 0:
                // Type 0 gives a CastClient with service id 161.
                return new CastClient(context, looper, 161, addonsAdapter, connectionCallbacks, connectionFailedListener);
            case 1:
                return new g0_2(context, looper, 83, addonsAdapter, connectionCallbacks, connectionFailedListener);
            case 2:
                // An options object that is not a SessionInfo fails this cast with
                // ClassCastException before the null check runs.
                SessionInfo sessionInfo = (SessionInfo) apiOptions;
                ParcelReader.checkNotNull(sessionInfo, "Setting the API options is required.");
                return new ProtoMessage2(context, looper, addonsAdapter, sessionInfo.device, sessionInfo.displayId, sessionInfo.extras, sessionInfo.uniqueId, connectionCallbacks, connectionFailedListener);
            case 3:
                SessionInfo sessionOptions = (SessionInfo) apiOptions;
                ParcelReader.checkNotNull(sessionOptions, "Setting the API options is required.");
                // Unlike type 2, type 3 also passes sessionOptions.config and does not pass
                // uniqueId.
                return new ProtoMessage(context, looper, addonsAdapter, sessionOptions.device, sessionOptions.displayId, sessionOptions.config, sessionOptions.extras, connectionCallbacks, connectionFailedListener);
            case 4:
                MathUtils.check(apiOptions);
                new Bundle();
                throw null;
            case 7:
                return new z0_2(context, looper, addonsAdapter, connectionCallbacks, connectionFailedListener);
            case 8:
                // Because the session id is boxed, the sessionId key is written only when the
                // adapter supplies one, while the account entry is put in the bundle every time,
                // even when it is null.
                Integer sessionId = addonsAdapter.sessionId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", addonsAdapter.account);
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId.intValue());
                }
                // The remaining sign-in options take fixed values: offline access, id token,
                // forced refresh-token code and access-token wait are off, prompt mode is on, and
                // server client id, hosted domain and log session id are null.
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new AddonClickHandler(context, looper, addonsAdapter, bundle, connectionCallbacks, connectionFailedListener);
            case 9:
                MathUtils.check(apiOptions);
                throw null;
            default:
                GmsClient gmsClient;
                // Types 5 and 6 are matched here, after the outer switch falls through to its
                // default.
                switch (this.clientType) {
                    case 5:
                        // Type 5 casts the options to ClientOptions and passes them on, while type
                        // 6 ignores the options.
                        gmsClient = new SdkClient(context, looper, addonsAdapter, (ClientOptions) apiOptions, connectionCallbacks, connectionFailedListener);
                        break;
                    case 6:
                        gmsClient = new BackgroundClient(context, looper, 300, addonsAdapter, connectionCallbacks, connectionFailedListener);
                        break;
                    default:
                        // Any remaining type, negative ones included, ends up here.
                        throw new UnsupportedOperationException("buildClient must be implemented");
                }
                return gmsClient;
        }
    }
}
