/*
 * One class serves several unrelated roles, picked by the int kind and backed by the single Object
 * field target: a consent-status map, session timing over a MeasurementContext, a field writer
 * over an x5_2 output, storage path lookup, binder and connection callbacks, and result handlers.
 * Each method casts target to the type its role needs, so calling a method whose role does not
 * match the target throws ClassCastException. Besides the first constructor, only toString and
 * handleResult read kind. startSession, checkForegroundStart and onSessionTick share session state
 * through the context's prefs, and the startNewSession flag carries a pending start from one call
 * to the next.
 */
package app.session;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.cast.tv.internal.CastTvHostService;
import com.google.android.gms.internal.ads.dt0;
import com.google.android.gms.internal.cast.r0_2;
import com.google.android.gms.internal.cast.t_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.gms.internal.cast.u_2;
import com.google.android.gms.internal.cast.x0_2;
import com.google.android.gms.internal.cast_tv.b1_2;
import com.google.android.gms.internal.cast_tv.p_2;
import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.n5_2;
import com.google.android.gms.internal.measurement.v5_2;
import com.google.android.gms.internal.measurement.x5_2;
import com.google.android.gms.internal.measurement.z6_2;
import com.google.android.gms.internal.play_billing.t5_2;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ads.ResultListener;

import app.analytics.ConsentStatus;
import app.analytics.ConsentType;
import app.analytics.MeasurementContext;
import app.analytics.SessionConfig;
import app.analytics.SessionPrefs;

import app.api.ChannelClient;
import app.cast.ClientCallback;
import app.client.BaseClient;
import app.client.ConnectionFailedListener;
import app.client.ServiceBindingListener;
import app.filestore.FileLocations;
import app.futures.Completer;
import app.libraries.TaggedWrapper;
import app.modules.ModuleCodeProvider;
import app.parcel.ConnectionResult;
import app.report.SessionInfo;
import app.storage.StorageLayout;
import app.tasks.ConsentController;
import app.tasks.ResultCallbackBw;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks2.Tag;
import app.time.Clock;
import app.util.Checks;

import java.io.File;
import java.nio.charset.Charset;
import java.util.EnumMap;

public final class MultiHandler implements p_2, ServiceBindingListener, ConnectionFailedListener, SuccessListener, ModuleCodeProvider, ResultCallbackBw, FileLocations {

    /**
     * Selects the role. The constructors set 6 for the output writer, 7 for a copied consent map
     * and 9 for a toggle group. handleResult treats 3 and 4 specially and every other value as its
     * default case.
     */
    public int kind;

    /**
     * Role object used by every method. It is left null when the single-int constructor gets kind
     * 13, and the map methods then throw NullPointerException.
     */
    public Object target;

    /**
     * Every kind except 13 gets a fresh empty consent map, so putConsent and setConsentFromCode
     * work right away.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        if (kind != 13) {
            target = new EnumMap(ConsentType.class);
        }
    }

    /**
     * Stores the role object as is, so the caller must pair kind with a target of the matching
     * type.
     */
    public MultiHandler(int kind, Object target) 
    {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Copies the given entries into a new map, so later putConsent calls leave the caller's map
     * unchanged. Kind 7 makes toString build the consent string.
     */
    public MultiHandler(EnumMap map) 
    {
        kind = 7;
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap) this.target).putAll(map);
    }
    
    /**
     * A null output throws NullPointerException before anything is stored. output.d is then set to
     * this handler, and writeGroup and writeMessage later pass that object to schema.c for nested
     * messages.
     */
    public MultiHandler(x5_2 output)
    {
        kind = 6;
        Charset charset = g6_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.d = this;
    }
    
    /**
     * Uses kind 9 with the toggle group as target.
     */
    public MultiHandler(MaterialButtonToggleGroup group)
    {
        this(9, group);
    }
    
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        ((ChannelClient)target).onConnectionFailed(connectionResult);
    }
    
    @Override
    public final void onServiceBinding(ConnectionResult connectionResult)
    {
        // Status code 0 means the connection succeeded, so the service is fetched with the
        // client's own arguments. Any other code goes to the client's failure listener, and it is
        // dropped when no listener is set.
        if (connectionResult.statusCode == 0) {
            BaseClient client = (BaseClient)target;
            client.fetchService(null, client.getServiceArgs());
            return;
        }
        ConnectionFailedListener listener = ((BaseClient)target).connectionFailedListener;
        if (listener != null) {
            listener.onConnectionFailed(connectionResult);
        }
    }
    
    public final void startSession(long timeMillis) {
        ((MeasurementContext)target).verifyThread();
        // When the config is disabled nothing is written, so a startNewSession flag that is
        // already set stays true and onSessionTick tries again on its next call.
        if ((!((SessionConfig)((MeasurementContext)target).host).isEnabled())) {
            return;
        }
        ((MeasurementContext)target).getPrefs().lastEventTime.set(timeMillis);
        ((Clock)((MeasurementContext)target).getClock()).getClass();
        // getClass() on the clock only throws if the clock is null. The logged value is the
        // elapsed realtime, while timeMillis is what gets stored and sent.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ((MeasurementContext)target).getLog().debug.logValue("Session started, time", Long.valueOf(elapsedRealtime));
        // The session id is the start time in whole seconds, so 5999 ms gives 5. It becomes the
        // _sid user property, is stored in prefs and is sent with the _s event. Clearing
        // startNewSession afterwards stops onSessionTick from starting another session until the
        // flag is raised again.
        long sessionId = (timeMillis / 1000);
        ((MeasurementContext)target).getEvents().setUserProperty("auto", "_sid", Long.valueOf(sessionId), timeMillis);
        ((MeasurementContext)target).getPrefs().sessionId.set(sessionId);
        ((MeasurementContext)target).getPrefs().startNewSession.set(false);
        Bundle params = new Bundle();
        params.putLong("_sid", sessionId);
        ((MeasurementContext)target).getEvents().logEvent(timeMillis, params, "auto", "_s");
        // A stored extra adds a second event, _ssr, that carries it as _ffr. TextUtils.isEmpty
        // treats both null and "" as absent, so either skips that event.
        String extra = ((MeasurementContext)target).getPrefs().sessionExtra.get();
        if ((!TextUtils.isEmpty(extra))) {
            Bundle extraParams = new Bundle();
            extraParams.putString("_ffr", extra);
            ((MeasurementContext)target).getEvents().logEvent(timeMillis, extraParams, "auto", "_ssr");
        }
    }
    
    /**
     * Checks expiry against wall-clock now. An expired session always raises startNewSession but
     * starts at once only when this process is in the foreground; otherwise the flag stays set and
     * the next onSessionTick starts the session.
     */
    public final void checkForegroundStart() {
        ((MeasurementContext)target).verifyThread();
        SessionPrefs prefs = ((MeasurementContext)target).getPrefs();
        ((Clock)((MeasurementContext)target).getClock()).getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            ((MeasurementContext)target).getPrefs().startNewSession.set(true);
            // getMyMemoryState fills the info for the calling process, so the importance checked
            // is this app's own.
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is the foreground importance level
            if(info.importance == 100){
                ((MeasurementContext)target).getLog().debug.logMessage("Detected application was in foreground");
                ((Clock)((MeasurementContext)target).getClock()).getClass();
                this.startSession(System.currentTimeMillis());
            }
        }
    }
    
    /**
     * Expiry is checked against timeMillis before lastEventTime is overwritten with it, and an
     * expired session resets the tracker and raises startNewSession. A session then starts
     * whenever the flag is set, including a flag left set by checkForegroundStart or by a disabled
     * startSession.
     */
    public final void onSessionTick(long timeMillis, boolean flag) {
        ((MeasurementContext)target).verifyThread();
        ((MeasurementContext)target).ensureReady();
        if (((MeasurementContext)target).getPrefs().isSessionExpired(timeMillis)) {
            ((MeasurementContext)target).getPrefs().startNewSession.set(true);
            ((MeasurementContext)target).getTracker().reset();
        }
        ((MeasurementContext)target).getPrefs().lastEventTime.set(timeMillis);
        if (((MeasurementContext)target).getPrefs().startNewSession.get()) {
            this.startSession(timeMillis);
        }
    }

    @Override
    public final void m(com.google.android.gms.internal.cast_tv.r0_2 event)
    {
        // Forwards the cast event to the host service wrapped with tag 29, the same path
        // UmaEventSinkStub.l3 takes. With no callback registered the event is dropped.
        com.google.android.gms.cast.tv.internal.a_2 callback = ((EventOwner)target).callback;
        if (callback != null) {
            ClientCallback clientCallback = (ClientCallback)callback;
            TaggedWrapper operation = new TaggedWrapper(29, event);
            CastTvHostService._$$Nest$mdispatchClientOperation((CastTvHostService)clientCallback.service, operation);
        }
    }

    /**
     * Passes the raw IEEE 754 bits, which keep NaN payloads intact, through the same e call that
     * writeInt64Field uses.
     */
    public final void writeDoubleField(int fieldNumber, double value) {
        x5_2 output = (x5_2)target;
        output.getClass();
        output.e(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Passes the raw float bits through the same d call that the uint32 writers use.
     */
    public final void writeFloatField(int fieldNumber, float value) {
        x5_2 output = (x5_2)target;
        output.getClass();
        output.d(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Brackets the nested message between tags of wire type 3 and 4, the group start and end
     * markers of the protocol buffer encoding. schema.c writes the body through output.d in
     * between.
     */
    public final void writeGroup(int fieldNumber, i7_2 schema, Object value) {
        x5_2 output = (x5_2)target;
        z6_2 message = (z6_2)value;
        output.v(fieldNumber, 3);
        schema.c(output.d, message);
        output.v(fieldNumber, 4);
    }
    
    /**
     * Writes a wire type 2 tag, then the body length from n5_2.a, then the body. The length must
     * come before the body, so it is computed in full before schema.c writes anything.
     */
    public final void writeMessage(int fieldNumber, i7_2 schema, Object value) {
        x5_2 output = (x5_2)target;
        z6_2 message = (z6_2)value;
        output.v(fieldNumber, 2);
        output.u(((n5_2)message).a(schema));
        schema.c(output.d, message);
    }

    public final void writeInt32Field(int fieldNumber, int value) {
        ((x5_2)target).p(fieldNumber, value);
    }
    
    public final void writeInt64Field(int fieldNumber, long value) {
        ((x5_2)target).e(fieldNumber, value);
    }
    
    public final void writeUInt32Field(int fieldNumber, int value) {
        ((x5_2)target).d(fieldNumber, value);
    }
    
    // zigzag encoding
    public final void writeSInt64Field(int fieldNumber, long value) {
        ((x5_2)target).q(fieldNumber, (value >> 63) ^ (value << 1));
    }
    
    /**
     * Writes a wire type 0 tag followed by a single byte: 1 for true, 0 for false.
     */
    public final void writeBoolField(int fieldNumber, boolean value) {
        x5_2 output = (x5_2)target;
        output.v(fieldNumber, 0);
        output.b(value ? (byte)1 : (byte)0);
    }
    
    // zigzag encoding
    public final void writeSInt32Field(int fieldNumber, int value) {
        ((x5_2)target).y(fieldNumber, (value >> 31) ^ (value << 1));
    }
    
    public final void writeFixed64Field(int fieldNumber, long value) {
        ((x5_2)target).q(fieldNumber, value);
    }
    
    public final void writeFixed32Field(int fieldNumber, int value) {
        ((x5_2)target).y(fieldNumber, value);
    }
    
    /**
     * Uses the same q call as writeFixed64Field and the 64-bit zigzag writer, so these three
     * differ only in the value they pass.
     */
    public final void writeUInt64Field(int fieldNumber, long value) {
        ((x5_2)target).q(fieldNumber, value);
    }
    
    /**
     * The Void result is ignored. Every call returns the task from t5_2.o for Boolean.TRUE,
     * whatever the input.
     */
    @Override
    public final Task onResult(Object object) {
        Void ignored = (Void)object;
        return t5_2.o(Boolean.TRUE);
    }
    
    /**
     * Writes a wire type 2 tag, then g writes the bytes value.
     */
    public final void writeBytesField(int fieldNumber, v5_2 bytes) {
        x5_2 output = (x5_2)target;
        output.v(fieldNumber, 2);
        output.g(bytes);
    }

    /**
     * Pairs with writeGroupEnd for the same field number. A group written this way needs both
     * calls, with the body written between them.
     */
    public final void writeGroupStart(int fieldNumber) {
        ((x5_2)target).v(fieldNumber, 3);
    }

    public final void writeGroupEnd(int fieldNumber) {
        ((x5_2)target).v(fieldNumber, 4);
    }

    /**
     * Makes the same p call as writeInt32Field, so the Field and Value variants write the same
     * output; the same holds for the int64 and uint32 pairs below.
     */
    public final void writeInt32Value(int fieldNumber, int value) {
        ((x5_2)target).p(fieldNumber, value);
    }

    public final void writeInt64Value(int fieldNumber, long value) {
        ((x5_2)target).e(fieldNumber, value);
    }

    public final void writeUInt32Value(int fieldNumber, int value) {
        ((x5_2)target).d(fieldNumber, value);
    }
    
    @Override
    public final String toString()
    {
        // Only kind 7 builds the consent string. Every other kind falls back to Object's default
        // toString.
        switch (kind) {
            case 7:
                StringBuilder stringBuilder = new StringBuilder("1");
                // The string is "1" followed by one symbol per ConsentType in declaration order,
                // using UNSET's symbol for types missing from the map. With two types, one of them
                // unset, the result is three characters long.
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus cs = (ConsentStatus) ((EnumMap)target).get(consentType);
                    if (cs == null) {
                        cs = ConsentStatus.UNSET;
                    }
                    stringBuilder.append(cs.symbol);
                }
                return stringBuilder.toString();
        }
        
        return super.toString();
    }
    
    @Override
    public final File getCacheFile()
    {
        return ((StorageLayout)target).cacheFile;
    }
    
    @Override
    public final File getDataFile()
    {
        return ((StorageLayout)target).dataFile;
    }
    
    @Override
    public final SessionInfo getSessionInfo()
    {
        // Returns null when no session files are set, and the stored sessionInfo otherwise;
        // getConfigFile follows the same rule.
        return ((StorageLayout)target).sessionFiles != null ? (SessionInfo) ((StorageLayout)target).sessionFiles.sessionInfo : null;
    }
    
    @Override
    public final File getConfigFile()
    {
        return ((StorageLayout)target).sessionFiles != null ? (File) ((StorageLayout)target).sessionFiles.configFile : null;
    }
    
    @Override
    public final File getLogFile()
    {
        return ((StorageLayout)target).logFile;
    }
    
    @Override
    public final File getBackupFile()
    {
        return ((StorageLayout)target).backupFile;
    }
    
    @Override
    public final File getRootFile()
    {
        return ((StorageLayout)target).rootFile;
    }
    
    /**
     * Maps a code to a status: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST, 30
     * gives INITIALIZATION, and any other value, such as 10, gives UNSET. The result replaces any
     * earlier status for the key.
     */
    public final void setConsentFromCode(ConsentType key, int n)
    {
        ConsentStatus value;
        if (n != -30) {
            if (n != -20) {
                if (n != -10) {
                    if (n != 0) {
                        if (n != 30) {
                            value = ConsentStatus.UNSET;
                        } else {
                            value = ConsentStatus.INITIALIZATION;
                        }
                    } else {
                        value = ConsentStatus.API;
                    }
                } else {
                    value = ConsentStatus.MANIFEST;
                }
            } else {
                value = ConsentStatus.API;
            }
        } else {
            value = ConsentStatus.TCF;
        }
        ((EnumMap)target).put(key, value);
    }
    
    /**
     * Stores the status as given and replaces any earlier one. A null value is kept, and toString
     * then shows UNSET's symbol for that key.
     */
    public final void putConsent(ConsentType key, ConsentStatus value)
    {
        ((EnumMap)target).put(key, value);
    }
    
    @Override
    public final void handleResult(Object result)
    {
        // Any kind other than 3 and 4 treats target as a b1_2, passes it with 2 to dt0.B1, and
        // ignores the Void result.
        switch (kind) {
            default: {
                Void ignored = (Void)result;
                b1_2 sender = (b1_2)target;
                dt0.B1(sender, 2);
            }
            break;
            case 3: {
                t_2 castContext = (t_2)target;
                // The listener is stored before the completer is set, so code waiting on the
                // completer can read h. With no completer the listener is only stored.
                castContext.h = (ResultListener)result;
                Completer completer = castContext.g;
                if (completer != null) {
                    completer.set(null);
                }
            }
            break;
            case 4: {
                // Connected is true only for a non-null response whose state field y equals 1. A
                // null response reports false, and a null state throws from checkNotNull.
                r0_2 response = (r0_2) result;
                Tag tag = u_2.d;
                boolean connected = false;
                if (response != null) {
                    u0_2 state = ((x0_2) response.a).y;
                    Checks.checkNotNull(state);
                    if (state.y == 1) {
                        connected = true;
                    }
                }
                ((ConsentController)target).setResult(connected);
            }
            break;
        }
    }
}
