/*
 * Holds one public static array of five integer attribute identifiers.
 */
package app.billing2;

import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.vj0;
import com.google.android.gms.internal.cast.b2_2;
import com.google.android.gms.internal.cast.e1_2;
import com.google.android.gms.internal.cast.z1_2;
import com.google.android.gms.internal.play_billing.k1_2;

import app.billing.AdHost;
import app.billing.BillingResults;
import app.billing.ProtoMessage8;
import app.callbacks.Registration;
import app.cast.AddonInstallListener;
import app.cast.CastManager;
import app.cast.ListenerDispatcher;
import app.errors.ErrorDetails;
import app.handlers.LooperHandler;
import app.listeners.TaskListener;
import app.logging.Logger;
import app.overlay.OverlayException;
import app.privacy.AddonClickHandler;
import app.results.CastSession;
import app.tasks.CallbackProxy;
import app.util.ParcelReader;

import consent.ConsentContext;
import consent.ConsentInfo;
import consent.ConsentItem;
import consent.ConsentPolicy;
import consent.ConsentPrefs;
import consent.ExecutorProvider;
import consent.FormException;
import consent.ProtoMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import app.network.NetworkParam;

public class ErrorInfo implements TaskListener {
    /**
     * Tag chosen by the constructor, from 0 to 7; only toString branches on it, so the other
     * methods rely on the caller having built the right kind.
     */
    public int kind;

    /**
     * Numeric slot: the error code for kind 2, the child index for kind 3, the acquisition count
     * for kind 4, the listener mode for kind 6, and the mapped consent status for kind 7.
     */
    public int code;
    public Object extra;   // Meaning depends on kind
    public Object value;   // Meaning depends on kind
    public Object cause;   // Meaning depends on kind

    /**
     * Throws any Throwable, checked or not, without declaring it: the unchecked cast to T is
     * erased, so the compiler treats the throw as unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // Constructor: (String path, NetworkParam[] params)
    public ErrorInfo(String logPath, NetworkParam[] params) {
        this.kind = 0;
        // Kind 0 with code 0 means the request is described by a path, and cause stays null.
        this.extra = logPath;
        this.value = params;
        this.cause = null;
        this.code = 0;
    }

    // Constructor: (byte[] bytes, NetworkParam[] params)
    public ErrorInfo(byte[] responseBytes, NetworkParam[] params) {
        this.kind = 0;
        // Fails here with NullPointerException on null bytes; code 1 marks the byte-based form.
        this.cause = Objects.requireNonNull(responseBytes);
        this.extra = null;
        this.value = params;
        this.code = 1;
    }

    public ErrorInfo() {
        this.kind = 4;
        this.extra = null;
        this.value = null;
        // The fresh Object is used only as the monitor for acquireLooper, and the count starts at
        // zero with no thread yet.
        this.cause = new Object();
        this.code = 0;
    }

    public ErrorInfo(ProtoMessage8 client, int code, AdHost adHost, android.support.v4.media.f_2 billingService) {
        this.kind = 1;
        this.code = code;
        this.value = adHost;
        this.extra = billingService;
        this.cause = client;
    }

    // 3-arg diag constructor: (int, String, String)
    public ErrorInfo(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    // 4-arg diag constructor: (int, String, String, ErrorInfo)
    public ErrorInfo(int code, String message, String domain, ErrorInfo cause) {
        // Kind 2 forms a linked chain through cause, which toJson walks recursively.
        this.kind = 2;
        this.code = code;
        this.extra = message;
        this.value = domain;
        this.cause = cause;
    }

    // Cast constructor: (CastDevice device, ListenerDispatcher listener)
    public ErrorInfo(CastDevice device, ListenerDispatcher listener) {
        this.kind = 5;
        this.value = device;
        this.extra = listener;
        this.code = 0;
    }

    // Overlay constructor: (rw webView)
    public ErrorInfo(rw webView) throws OverlayException {
        // Kind 3 records the layout params, the parent and the child index so the view's original
        // position is known after it is removed.
        this.kind = 3;
        this.value = webView.getLayoutParams();
        android.view.ViewParent parent = webView.getParent();
        this.cause = webView.B0();

        if (parent != null && parent instanceof android.view.ViewGroup) {
            this.extra = parent;
            // The index must be read before the view is removed; after removal indexOfChild would
            // return -1.
            this.code = ((android.view.ViewGroup) parent).indexOfChild(webView.M());
            ((android.view.ViewGroup) this.extra).removeView(webView.M());
            webView.Z0(true);
        } else {
            // Without a ViewGroup parent there is nothing to detach from, so construction fails
            // and no fields beyond value and cause are set.
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
    }

    public ErrorInfo(e1_2 manager, String tag, int mode, android.content.SharedPreferences prefs) {
        this.kind = 6;
        this.value = manager;
        this.extra = tag;
        this.code = mode;
        this.cause = prefs;
    }

    public ErrorInfo(ConsentContext context, ProtoMessage response) {
        this.kind = 7;
        this.value = context;
        this.extra = response;
        this.code = 0;
        this.cause = AddonClickHandler.UNKNOWN;
    }

    // toString() override using the diag info
    @Override
    public String toString() {
        switch (kind) {
            case 2:
                String errorText = "Error forming toString output."; // Default message
                try {
                    // Indents the JSON by two spaces; if building it throws JSONException, the
                    // fixed fallback text is returned instead.
                    errorText = toJson().toString(2);
                } catch (org.json.JSONException e) {
                    // fallback if conversion fails
                }
                return errorText;
            default:
                return super.toString();
        }
    }

    public final ErrorDetails toErrorInfo() {
        ErrorInfo cause = (ErrorInfo) this.cause;
        // Only one level of cause is copied: the cause's own cause is dropped, because null is
        // passed in its place.
        ErrorDetails causeInfo = cause == null ? null : new ErrorDetails(
                cause.code, (String) cause.extra, (String) cause.value, null, null);
        return new ErrorDetails(
                this.code, (String) this.extra, (String) this.value, causeInfo, null);
    }

    public org.json.JSONObject toJson() throws org.json.JSONException {
        org.json.JSONObject json = new org.json.JSONObject();
        json.put("Code", code);
        json.put("Message", (String) extra);
        json.put("Domain", (String) value);
        // A missing cause is written as the string "null" rather than JSON null; otherwise the
        // whole chain is nested one object per level.
        json.put("Cause", this.cause == null ? "null" : ((ErrorInfo) this.cause).toJson());
        return json;
    }

    public final void handleOverrideFailure(Throwable throwable) {
        String message;
        // Timeouts and all other failures are logged under different codes (114 and 107), both
        // with the same code 28 and error result, and then the Runnable in extra runs in either
        // case.
        if (throwable instanceof TimeoutException) {
            message = "Asynchronous call to Billing Override Service timed out.";
            ((ProtoMessage8) this.cause).logFailure(114, 28, BillingResults.errorResult);
        } else {
            message = "An error occurred while retrieving billing override.";
            ((ProtoMessage8) this.cause).logFailure(107, 28, BillingResults.errorResult);
        }

        k1_2.g(
                "BillingClientTesting",
                message,
                throwable);
        ((Runnable) this.extra).run();
    }

    /**
     * Reference-counted: the first acquisition starts a HandlerThread named LooperProvider and
     * wraps its looper in a handler stored in extra, and each call adds one to code, all under the
     * lock held in cause.
     */
    public final Looper acquireLooper() {
        synchronized (this.cause) {
            // When the count is zero but a thread already exists, the existing thread is kept and
            // any thread waiting on the lock is woken instead of starting a new one.
            if (this.code == 0) {
                if (((android.os.HandlerThread) this.value) == null) {
                    Logger.log("Starting the looper thread.");
                    this.value = new android.os.HandlerThread("LooperProvider");
                    ((android.os.HandlerThread) this.value).start();
                    this.extra = new LooperHandler(((android.os.HandlerThread) this.value).getLooper(), 1);
                    Logger.log("Looper thread started.");
                } else {
                    Logger.log("Resuming the looper thread");
                    this.cause.notifyAll();
                }
            } else {
                // A positive count requires that the thread already exists, so that check fails
                // rather than returning a looper from a null thread.
                ParcelReader.checkState(
                        (android.os.HandlerThread) this.value,
                        "Invalid state: handlerThread should already been initialized.");
            }
            // The increment happens on every path, so for example three calls leave code at 3 and
            // all three return the same looper.
            this.code++;
            return ((android.os.HandlerThread) this.value).getLooper();
        }
    }

    // Registers the session listeners selected by mode
    @Override
    public final void onResult(Object result) {
        // Reads the kind 6 fields: value is the manager, extra the tag, code the mode and cause
        // the preferences; the result must be a Bundle.
        e1_2 manager =
                (e1_2) this.value;
        String tag = (String) this.extra;
        int mode = this.code;
        android.content.SharedPreferences prefs =
                (android.content.SharedPreferences) this.cause;
        android.os.Bundle bundle = (android.os.Bundle) result;

        AddonInstallListener dispatcher =
                manager.a;
        ParcelReader.requireNonNull(dispatcher);
        com.google.android.gms.internal.cast.t_2 callback =
                manager.b;

        // Mode 2 registers both listener groups, mode 3 only this one, mode 1 only the next one,
        // and any other mode registers nothing.
        if (mode == 2 || mode == 3) {
            Registration parser =
                    new Registration();

            parser.owner = manager;
            parser.client = manager.c;
            parser.tag = tag;
            // The proxy is built with the Registration itself, so the callback refers back to the
            // object that owns it.
            parser.callback = new CallbackProxy(parser, 28);

            // Each listener is added to the dispatcher under CastManager.class, then added to
            // callback.b as well when manager.b is non-null.
            dispatcher.addListener(
                    new vj0(
                            3,
                            parser),
                    CastManager.class);

            if (callback != null) {
                z1_2 NTask =
                        new z1_2(1, parser);

                Object[] objArr = {NTask};
                com.google.android.gms.internal.cast.t_2.i.a("register callback = %s", objArr);

                // The list in callback.b is changed only after ParcelReader.checkMainThread with
                // this message.
                ParcelReader.checkMainThread("Must be called from the main thread.");
                callback.b.add(NTask);
            }
        }

        // This group receives the preferences and the Bundle, so only modes 1 and 2 use them.
        if (mode == 1 || mode == 2) {
            com.google.android.gms.internal.cast.d_2 client = manager.c;

            b2_2 task =
                    new b2_2(
                            prefs, manager, client, bundle, tag);

            dispatcher.addListener(
                    new vj0(
                            2,
                            task),
                    CastManager.class);

            if (callback != null) {
                z1_2 NTask =
                        new z1_2(0, task);

                Object[] objArr = {NTask};
                com.google.android.gms.internal.cast.t_2.i.a("register callback = %s", objArr);

                ParcelReader.checkMainThread("Must be called from the main thread.");
                callback.b.add(NTask);
            }
        }
    }

    /**
     * Maps the kind 7 response in extra to a CastSession: status becomes code, requirement becomes
     * cause, and the optional info becomes the location, while stored info and item actions are
     * written to storage along the way.
     */
    public final CastSession parseResponse() {
        try {
            ProtoMessage response = (ProtoMessage) extra;

            // The flag is written before the status is validated, so it is saved even when the
            // switch below throws; it is true only for status 8.
            boolean isPubMisconfigured = response.status == 8;
            ((ConsentContext) value).prefs.preferences.edit().putBoolean("is_pub_misconfigured", isPubMisconfigured).apply();
            // With status shifted down by one, statuses 2 to 4 give code 3, status 5 gives 2 and
            // status 6 gives 1; for example, status 6 minus 1 is 5, so code becomes 1.
            switch (response.status - 1) {
                case 1:
                case 2:
                case 3:
                    code = 3;
                    break;
                case 4:
                    code = 2;
                    break;
                case 5:
                    code = 1;
                    break;
                case 6:
                    throw new FormException(
                            1, "Invalid response from server: " + (String) response.errorMessage);
                case 7:
                    throw new FormException(
                            3, "Publisher misconfiguration: " + (String) response.errorMessage);
                default:
                    throw new FormException(1, "Invalid response from server.");
            }

            // Requirement 2 maps to REQUIRED and 3 to NOT_REQUIRED; any other value throws, so
            // cause ends up as one of these two or parsing fails.
            switch (response.requirement - 1) {
                default:
                    throw new FormException(1, "Invalid response from server.");
                case 1:
                    cause = AddonClickHandler.REQUIRED;
                    break;
                case 2:
                    cause = AddonClickHandler.NOT_REQUIRED;
                    break;
            }

            // A location is built only when infoValue is present; otherwise the session gets null.
            ConsentInfo location = response.infoValue != null
                    ? new ConsentInfo((String) response.infoName, response.infoValue)
                    : null;

            ConsentPrefs prefs = ((ConsentContext) value).prefs;
            // The whole stored set is replaced with the response's list, and duplicates collapse
            // in the HashSet.
            HashSet restoredSet = new HashSet<>((List) response.storedInfo);
            prefs.preferences.edit().putStringSet("stored_info", restoredSet).apply();

            for (ConsentItem item : (List<ConsentItem>) response.items) {
                String operation = null;
                // Action 2 means write and action 3 means clear; other actions are skipped and
                // schedule nothing.
                switch (item.action - 1) {
                    case 1:
                        operation = "write";
                        break;
                    case 2:
                        operation = "clear";
                        break;
                    default:
                        break;
                }

                // Each accepted item runs as a separate task on the context's executor, with the
                // context policy as its only policy, and is not awaited here.
                if (operation != null) {
                    ConsentContext consentContext = ((ConsentContext) value);
                    ExecutorProvider executorProvider = consentContext.executor;
                    ConsentPolicy[] policies = new ConsentPolicy[]{consentContext.policy};
                    android.support.v4.media.f_2 storageTask =
                            new android.support.v4.media.f_2(operation, item.key, policies, 23, 0);
                    executorProvider.executor.execute(storageTask);
                }
            }

            return new CastSession(this.code, (AddonClickHandler) this.cause, location);
        } catch (Throwable t) {
            // The catch passes FormException and any other failure on unchanged through rethrow,
            // so the method needs no throws clause.
            throw rethrow(t);
        }
    }
}
