/*
 * Multipurpose holder whose three untyped fields, value, label and extra, mean something different
 * for each mode, which is set by the constructor used. The instance methods read those fields as
 * the types their own mode's constructor stored, so calling a method on an object built for
 * another mode can fail with ClassCastException. The roles include a launch call on a device
 * session, a header-and-query HTTPS GET (mode 15) and settings-JSON parsing (mode 16), a two-way
 * string registry, a message encoder, a chunked byte reader, a media-session result handler, and
 * builders for consent and token results.
 */
package app.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.internal.ads.l60;
import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.cast_tv.o4_2;

import consent.ConsentChecker;
import consent.ConsentOptions;
import consent.ConsentSettings;
import consent.ConsentSettingsProvider;
import consent.ConsentStore;
import consent.Delegate;
import consent.Provider;
import consent.ResultFactory;

import coroutines.MathUtils;

import app.analytics.ContextHolder;
import app.analytics.FlagReader;

import app.tasks2.CastApiClient;
import app.tasks2.CastClientFactory;
import app.tasks2.CastLogger;
import app.tasks2.CastService;

import cast.media.parcel.MediaErrorException;
import cast.media.parcel.MediaSessionRequestData;
import cast.media.parcel.SessionConfig;

import callbacks.Dispatch;
import client.ApiClient;
import client.BaseClient;
import common.ParcelReader;
import crashlytics.InstallationIdProvider;
import crashlytics.ResourceLookup;
import defaults.Defaults;
import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoding.EncoderContext;
import futures.Completer;
import futures.Resolver;
import installations.ResponseCode;
import installations.TokenResult;
import listeners.DelegateListener;
import logging.Logger;
import media.MediaItem;
import proto.EncodableMessage;
import remote.RemoteCall;
import runnables.MultiRunnable;
import settings.AppRequestData;
import streams.ChunkReader;
import streams.Source;
import streams.SourceOwner;
import strings.StringUtils;
import tasks.ConsentController;
import tasks.Continuation;
import tasks.Task;
import text.ValueHolder;
import threading.ThreadKind;
import threading.WorkerCheck;
import threading.Workers;
import ui.FragmentHost;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class SettingsRequest
        implements RemoteCall, Resolver, Continuation,
        ResultFactory, ChunkReader {
    /**
     * mode fixes the field layout set by the constructor and selects the branches taken in clone
     * and toString.
     */
    public int mode;
    public Object value;
    public Object label;
    public Object extra;

    // generic constructor
    public SettingsRequest(int mode) {
        this.mode = mode;

        // Mode 7 starts with two empty c_2 objects and an empty list, mode 11 takes
        // Defaults.create(), modes 10, 18 and 19 leave all three fields null, and any other mode
        // gets three empty HashMaps, which is the layout that register, lookupValue and putHeader
        // expect.
        switch (mode) {
            case 7:
                value = new com.google.android.gms.internal.measurement.c_2("", 0L, null);
                label = new com.google.android.gms.internal.measurement.c_2("", 0L, null);
                extra = new ArrayList();
                break;

            case 10:
                break;

            case 11:
                value = Defaults.create();
                break;

            case 18:
                break;

            case 19:
                break;

            default:
                value = new HashMap();
                label = new HashMap();
                extra = new HashMap();
                break;
        }
    }

    public SettingsRequest(Object value, Object label, Object extra,
                           int mode) {
        this.mode = mode;
        this.value = value;
        this.label = label;
        this.extra = extra;
    }

    // mode 2
    public SettingsRequest(String cloudConfig,
                           CastClientFactory castClientFactory,
                           FragmentHost fragmentManager) {
        this.mode = 2;
        label = cloudConfig;
        value = castClientFactory;
        extra = fragmentManager;
    }

    // mode 5
    public SettingsRequest(com.google.android.gms.internal.cast_tv.b_2 mediaManager,
                           SessionConfig sessionConfig, String type) {
        this.mode = 5;
        value = mediaManager;
        extra = sessionConfig;
        label = type;
    }

    // mode 7
    public SettingsRequest(
            com.google.android.gms.internal.measurement.c_2 callable) {
        this.mode = 7;
        value = callable;
        // label keeps its own clone of the callable next to the original in value, and extra
        // starts as an empty list of c_2 items.
        com.google.android.gms.internal.measurement.c_2 clone =
                (com.google.android.gms.internal.measurement.c_2) callable.clone();
        label = clone;
        extra = new ArrayList();
    }

    // mode 8
    public SettingsRequest(String name) {
        this.mode = 8;
        ValueHolder builder = new ValueHolder((MathUtils) null);
        // value and extra share the same ValueHolder head, and the mode 8 toString lists the chain
        // that follows it, with the name from label.
        this.value = builder;
        this.extra = builder;
        this.label = name;
    }

    // mode 12
    public SettingsRequest(Delegate delegate, ContextHolder holder) {
        this.mode = 12;
        this.value = holder;
        this.label = delegate;

        // The listener is kept in extra and is registered on the delegate inside the constructor.
        DelegateListener listener = new DelegateListener(1, this);
        this.extra = listener;

        delegate.registerListener(listener);
    }

    // mode 13
    public SettingsRequest(ContextHolder crashlytics) {
        mode = 13;
        this.extra = crashlytics;

        int unityEditorResId = ResourceLookup.getResourceId(((Context) crashlytics.context),
                "com.google.firebase.crashlytics.unity_version", "string");

        // A non-zero resource id means the string resource exists; its text becomes value, and
        // label gets a platform name.
        if (unityEditorResId != 0) {
            label = "Unity";
            value = ((Context) crashlytics.context).getResources()
                    .getString(unityEditorResId);
            String msg = "Unity Editor version is: " + (String) value;
            // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is
            // enabled for the FirebaseCrashlytics tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", msg, null);
            }
        } else {
            AssetManager assets = ((Context) crashlytics.context).getAssets();
            if (assets != null) {
                try {
                    // Opening the asset only tests that it exists: the stream is closed at once,
                    // and a missing asset throws IOException, which leaves label and value null.
                    InputStream stream = assets.open("flutter_assets/NOTICES.Z");
                    if (stream != null) {
                        stream.close();
                    }
                    label = "Flutter";
                    value = null;
                    String msg = "Development platform is: Flutter";
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", msg, null);
                    }
                } catch (IOException ignored) {
                    label = null;
                    value = null;
                }
            } else {
                label = null;
                value = null;
            }
        }
    }

    public static void putHeader(SettingsRequest request, String key, String value) {
        // A null value adds no entry, so optional headers are skipped; extra must be a Map, as in
        // the default layout or in mode 15.
        if (value != null) {
            ((Map<String, String>) request.extra).put(key, value);
        }
    }

    // mode 15
    public SettingsRequest(String url, HashMap bodyParams) {
        this.mode = 15;
        // label is the base URL, value holds the query parameters, and extra is an empty header
        // map that putHeader fills; this is the layout performGetRequest reads.
        this.label = url;
        this.value = bodyParams;
        this.extra = new HashMap();
    }

    // mode 13
    public SettingsRequest(ContextHolder crashlytics,
                           int n) {
        this(crashlytics);
    }

    // mode 16
    public SettingsRequest(String url, FlagReader customUrl) {
        this(url, customUrl, 0);
    }

    // mode 16
    public SettingsRequest(String url, FlagReader customUrl, int n) {
        this.mode = 16;
        Logger logger = Logger.instance;
        // A null url throws IllegalArgumentException; otherwise extra holds the shared Logger
        // instance and label the url, the layout that parseSettingsResponse reads.
        if (url != null) {
            this.extra = logger;
            this.value = customUrl;
            this.label = url;
        } else {
            throw new IllegalArgumentException("url must not be null.");
        }
    }

    // mode 14
    public SettingsRequest(SourceOwner owner, byte[] buffer, int[] offset) {
        this.mode = 14;
        // value is the buffer that readInto fills, and label is a one-element array holding the
        // next write position, so each read lands after the previous one.
        this.extra = owner;
        this.value = buffer;
        this.label = offset;
    }

    public final void encodeTo(EncodableMessage msg,
                               ByteArrayOutputStream outputStream) throws IOException {
        // value maps classes to encoders and must hold one for EncodableMessage, or
        // EncodingException is thrown; label's map and the ObjectEncoder in extra go into the
        // EncoderContext with the stream.
        Map encoders = (Map) this.value;
        EncoderContext context = new EncoderContext(outputStream, encoders, (Map) this.label,
                (ObjectEncoder) this.extra);
        Encoder encoder = (ObjectEncoder) encoders.get(EncodableMessage.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + EncodableMessage.class);
        }
        encoder.encode(msg, context);
    }

    public final l60 performGetRequest()
            throws IOException {
        WorkerCheck blocking = Workers.blocking;
        // WorkerCheck.check is called with ThreadKind.BACKGROUND before any connection is opened.
        WorkerCheck.check(new Dispatch(3, blocking), ThreadKind.BACKGROUND);
        String body = null;
        HttpsURLConnection connection = null;
        InputStream responseStream = null;
        try {
            // buildUrl appends value's parameters to the base URL in label, and each entry of
            // extra is added below as a request header.
            String queryString = buildUrl((String) this.label,
                    (Map) this.value);
            String msg = "GET Request URL: " + queryString;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", msg, null);
            }
            connection = (HttpsURLConnection) new URL(queryString).openConnection();
            // The read and connect timeouts are both 10000 ms, that is ten seconds each.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> entry :
                    ((Map<String, String>) this.extra).entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();

            int responseCode = connection.getResponseCode();
            // For an error status, HttpURLConnection.getInputStream throws IOException, so such
            // responses leave through the finally block instead of returning an l60.
            responseStream = connection.getInputStream();

            if (responseStream != null) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(responseStream, "UTF-8"));
                // The body is decoded as UTF-8 and gathered 8192 chars at a time until read
                // returns -1; body stays null when no stream was returned.
                char[] buf = new char[8192];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = reader.read(buf);
                    if (read == -1) {
                        break;
                    }
                    builder.append(buf, 0, read);
                }
                body = builder.toString();
            }
            return new l60(responseCode, body);
        } finally {
            // The stream is closed and the connection disconnected on the normal return and on any
            // exception.
            if (responseStream != null) {
                responseStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static HashMap buildAppInfoParams(AppRequestData appData) {
        HashMap buildVersion = new HashMap();
        buildVersion.put("build_version", appData.buildVersion);
        buildVersion.put("display_version", appData.displayVersion);
        // source is stored as its decimal string, and instance is added only when instanceId is
        // non-empty.
        buildVersion.put("source", Integer.toString(appData.source));

        String instanceId = appData.instanceId;
        if (!TextUtils.isEmpty(instanceId)) {
            buildVersion.put("instance", instanceId);
        }

        return buildVersion;
    }

    public final JSONObject parseSettingsResponse(l60 response) {
        int statusCode = response.y;
        String logMsg = "Settings response code was: " + statusCode;
        ((Logger) this.extra).verbose(logMsg);

        JSONObject result;

        // Only status codes 200 to 203 are parsed; any other code logs an error naming label's URL
        // and returns null.
        if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
            String body = response.z;
            try {
                JSONObject json = new JSONObject(body);
                result = json;
            } catch (Exception ex) {
                String errorMsg1 = "Failed to parse settings JSON from " + (String) this.label;
                ((Logger) this.extra).warn(errorMsg1, ex);
                String errorMsg2 = "Settings response " + body;
                ((Logger) this.extra).warn(errorMsg2, null);

                result = null;
            }
        } else {
            result = null;
            ((Logger) this.extra).error("Settings request failed; (status: " +
                    statusCode + ") from " + (String) this.label, null);
        }

        return result;
    }

    /**
     * Keeps three maps in step: value maps string to string2, label holds the reverse, and extra
     * maps string to i. Registering a key again overwrites its entries, but the old reverse entry
     * stays in label.
     */
    public final void register(int i, String string, String string2) {
        ((Map) value).put(string, string2);
        ((Map) label).put(string2, string);
        ((Map) extra).put(string, Integer.valueOf(i));
    }

    public final int lookupValue(String string) {
        // An unregistered key yields 0: after register(5, a, b), lookupValue(a) is 5 and
        // lookupValue(b) is 0, because only the first string is a key in extra.
        Integer num = ((Map<String, Integer>) extra).get(string);
        return num != null ? num : 0;
    }

    // mode 5
    @Override
    public final Object handleSessionResult(Task task) {
        try {
            com.google.android.gms.internal.cast_tv.b_2 mediaManager = (com.google.android.gms.internal.cast_tv.b_2) this.value;
            String string = (String) this.label;
            // A failed task's exception is rethrown as it is; checkNotNull guards against a failed
            // task that has no exception.
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                ParcelReader.checkNotNull(exception);
                throw exception;
            }
            MediaSessionRequestData mediaSessionRequestData = (MediaSessionRequestData) task.getResult();
            if (mediaSessionRequestData != null) {
                // The request id from the stored SessionConfig is copied into the result before
                // the result is passed to p4 with label's type string.
                long requestId = ((SessionConfig) this.extra).data.requestId;
                mediaSessionRequestData.data.requestId = requestId;
                try {
                    o4_2 service = mediaManager.y.a;
                    // With no service nothing is sent, and a RemoteException from p4 is dropped;
                    // either way the method returns null.
                    if (service != null) {
                        service.p4(string, mediaSessionRequestData);
                    }
                } catch (RemoteException ignored) {
                }
                return null;
            }
            CastLogger logger = com.google.android.gms.internal.cast_tv.c_2.g;
            Object[] objArr = new Object[0];
            Log.e(logger.tag, logger.format(
                    "onStoreSession failed. The Task should not be resolved with null",
                    objArr));
            // A null result logs an error and throws MediaErrorException carrying a MediaError
            // with code 999.
            Integer code = 999;
            throw new MediaErrorException(
                    new MediaError("ERROR", 0L, code, null, null));
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions leave this method without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object createResult() {
        // The three providers are asked for their results in order, and the ConsentChecker is
        // built from the store and the settings.
        ConsentStore store = (ConsentStore) ((Provider) value).createResult();
        ConsentSettings settings = ((ConsentSettingsProvider) label).createResult();
        ConsentOptions options = (ConsentOptions) ((Provider) extra).createResult();
        return new ConsentChecker(store, settings);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.mode) {
            case 7: {
                // Deep copy for mode 7: the constructor clones the clone of value again into
                // label, and each list item is cloned into the copy's list, so the copy shares no
                // c_2 with the original.
                SettingsRequest copy = new SettingsRequest(
                        (com.google.android.gms.internal.measurement.c_2)
                                ((com.google.android.gms.internal.measurement.c_2) this.value).clone());
                for (com.google.android.gms.internal.measurement.c_2 item :
                        (List<com.google.android.gms.internal.measurement.c_2>) this.extra) {
                    ((List) copy.extra).add((com.google.android.gms.internal.measurement.c_2) item.clone());
                }
                return copy;
            }
            default:
                // Every other mode falls back to Object.clone.
                return super.clone();
        }
    }

    public final TokenResult buildTokenResult() {
        String missing;
        // value must be a non-null Long expiration timestamp; otherwise an IllegalStateException
        // is thrown whose message ends with Missing required properties: tokenExpirationTimestamp.
        if ((Long) value == null) {
            missing = " tokenExpirationTimestamp";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TokenResult((String) label, (Long) value, (ResponseCode) extra);
    }

    // mode 8
    @Override
    public final String toString() {
        Object obj = this.label;
        String str;
        StringBuilder sb2;
        switch (this.mode) {
            case 8:
                sb2 = new StringBuilder(32);
                sb2.append((String) obj);
                sb2.append('{');
                // Listing starts after the head held in value and follows the next links until
                // null, putting a comma and a space between items.
                ValueHolder holder = (ValueHolder) ((ValueHolder) this.value).next;
                str = "";
                while (holder != null) {
                    Object item = holder.value;
                    sb2.append(str);
                    if (item == null || !item.getClass().isArray()) {
                        sb2.append(item);
                    } else {
                        // An array is wrapped and passed to deepToString, and the outer brackets
                        // are then cut off: an int array of 1 and 2 gives [[1, 2]] and is appended
                        // as [1, 2], so a name n with that one item prints n{[1, 2]}.
                        String arrayString = Arrays.deepToString(new Object[]{item});
                        sb2.append(arrayString, 1, arrayString.length() - 1);
                    }
                    holder = (ValueHolder) holder.next;
                    str = ", ";
                }
                sb2.append('}');
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * paramsMap needs at least one entry, because the first it.next() is not guarded and throws
     * NoSuchElementException on an empty map.
     */
    public static String buildUrl(String paramsObject, Map paramsMap)
            throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();

        Iterator<Map.Entry<String, String>> it = paramsMap.entrySet().iterator();
        Map.Entry<String, String> entry = it.next();

        // key=value pairs joined by '&'; a null value is written as an empty string
        sb.append(entry.getKey());
        sb.append("=");
        // Values are form-encoded with URLEncoder in UTF-8, so a space becomes +; keys are
        // appended without encoding.
        sb.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            entry = it.next();
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        String queryString = sb.toString();
        if (queryString.isEmpty()) {
            return paramsObject;
        } else if (paramsObject.contains("?")) {
            if (!paramsObject.endsWith("&")) {
                queryString = "&".concat(queryString);
            }
            return StringUtils.concat(paramsObject, queryString);
        } else {
            return MathUtils.join(paramsObject, "?", queryString);
        }
    }

    @Override
    public final Object scheduleOn(Completer completer) {
        // The q_2 owner, both MediaItems and the completer are packed into one MultiRunnable that
        // is posted to owner.b, and the result of that post call is returned.
        com.google.android.gms.internal.cast.q_2 owner = (com.google.android.gms.internal.cast.q_2) this.value;
        MediaItem first = (MediaItem) this.label;
        MediaItem second = (MediaItem) this.extra;
        return owner.b.post(new MultiRunnable(owner, first, second, completer, 8, 0));
    }

    @Override
    public final void readInto(Source source,
                               int i) throws IOException {
        try {
            // Reads i bytes into value's buffer at the current position and then advances it: with
            // position 0 and i of 4, the bytes land at 0 to 3 and the next read starts at 4. The
            // source is closed even when read throws.
            source.read((byte[]) this.value, ((int[]) this.label)[0], i);
            ((int[]) this.label)[0] += i;
        } finally {
            source.close();
        }
    }

    @Override
    public final void execute(ApiClient apiClient,
                              Object o) {
        CastDeviceClient session = (CastDeviceClient) this.value;
        String name = (String) this.label;
        LaunchOptions launchOptions = (LaunchOptions) this.extra;
        BaseClient client = (CastApiClient) apiClient;
        ConsentController taskCompletionSource = (ConsentController) o;

        // The connection check runs before the parcel is built; the name and the LaunchOptions are
        // then written and handed to x5 with code 13.
        ParcelReader.checkState("Not connected to device", session.isConnected());

        nc service = (CastService) client.getService();
        Parcel parcel = service.R3();
        parcel.writeString(name);
        com.google.android.gms.internal.cast.x_2.c(parcel, launchOptions);
        service.x5(parcel, 13);
        // As in the other session calls, a task that is still pending is failed through
        // failPendingTask(2477) under session.lock before this controller replaces it.
        synchronized (session.lock) {
            if (session.pendingTask != null) {
                session.failPendingTask(2477);
            }
            session.pendingTask = taskCompletionSource;
        }
    }

    /**
     * The unchecked cast to a type parameter is erased to Throwable, so any throwable, checked or
     * not, is thrown unwrapped; the RuntimeException return type only lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public SettingsRequest() {
        // Mode 10 leaves value, label and extra null.
        this(10);
    }

    public static void addAppHeaders(SettingsRequest request,
                                     AppRequestData appData) {
        // Each header goes through putHeader, so null app fields add nothing; the installation id
        // is fetched from the provider on each call.
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.googleAppId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion);
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID",
                ((InstallationIdProvider) appData.installIdProvider).getInstallationId().id);
    }
}
