/*
 * Adapts the platform measurement API to t8.b_2's methods c, d and e, each of which takes the
 * caller's continuation. The constructor looks up the measurement system service once. Each of the
 * three methods starts one platform call with an executor and a receiver f_2 wrapping an object
 * built from the continuation. c asks for the API status, d registers a source from a URI and an
 * input event, and e registers a trigger URI.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import adservices.MeasurementApi;

import com.google.android.gms.internal.play_billing.t5_2;

import coroutines.g_2;

import k0.f_2;

import q5.i0_2;

import qa.t_2;

import sa.e_2;

public final class MeasurementWrapper extends t8.b_2 {
    /**
     * Fetched once in the constructor and used by every call.
     */
    public final MeasurementManager manager;

    public MeasurementWrapper(Context context) {
        super();
        x7.c_2.f("context", context);
        // Gets the service object for the class MeasurementApi names, then converts it to a
        // MeasurementManager.
        Object service = i0_2.f(context, MeasurementApi.measurementManagerClass());
        x7.c_2.e("context.getSystemService\u2026:class.java\n            )", service);
        MeasurementManager measurementManager = MeasurementApi.toMeasurementManager(service);
        x7.c_2.f("mMeasurementManager", measurementManager);
        manager = measurementManager;
    }

    @Override
    public Object c(e_2 continuation) {
        // The receiver wraps this object. Afterwards s() returns either a value already available
        // or COROUTINE_SUSPENDED, the Kotlin coroutine marker meaning the caller will be resumed
        // later.
        g_2 cancellable = new g_2(1, t5_2.s(continuation));
        cancellable.t();
        o.a_2 executor = new o.a_2(2);
        f_2 receiver = new f_2(cancellable);
        MeasurementApi.getMeasurementApiStatus(manager, executor, receiver);
        Object result = cancellable.s();
        // When the call suspended, t5_2.z runs with the continuation; c returns the raw result in
        // either case.
        if (result == ta.a_2.COROUTINE_SUSPENDED) {
            t5_2.z(continuation);
        }
        return result;
    }

    @Override
    public Object d(Uri uri, InputEvent event, e_2 continuation) {
        g_2 cancellable = new g_2(1, t5_2.s(continuation));
        cancellable.t();
        o.a_2 executor = new o.a_2(6);
        f_2 receiver = new f_2(cancellable);
        MeasurementApi.registerSource(manager, uri, event, executor, receiver);
        Object result = cancellable.s();
        ta.a_2 suspended = ta.a_2.COROUTINE_SUSPENDED;
        if (result == suspended) {
            t5_2.z(continuation);
        }
        // Unlike c, d discards any immediate result: it returns the marker when suspended and
        // t_2.a otherwise.
        if (result == suspended) {
            return result;
        }
        return t_2.a;
    }

    @Override
    public Object e(Uri uri, e_2 continuation) {
        g_2 cancellable = new g_2(1, t5_2.s(continuation));
        cancellable.t();
        o.a_2 executor = new o.a_2(3);
        f_2 receiver = new f_2(cancellable);
        MeasurementApi.registerTrigger(manager, uri, executor, receiver);
        Object result = cancellable.s();
        ta.a_2 suspended = ta.a_2.COROUTINE_SUSPENDED;
        if (result == suspended) {
            t5_2.z(continuation);
        }
        // Same as d: the marker when suspended, t_2.a otherwise.
        if (result == suspended) {
            return result;
        }
        return t_2.a;
    }

    public Object deleteRegistrations(y1.a_2 request, e_2 continuation) {
        new g_2(1, t5_2.s(continuation)).t();
        MeasurementApi.deleteRegistrations();
        throw null;
    }

    public Object registerWebSource(y1.c_2 request, e_2 continuation) {
        new g_2(1, t5_2.s(continuation)).t();
        MeasurementApi.registerWebSource();
        throw null;
    }

    public Object registerWebTrigger(y1.d_2 request, e_2 continuation) {
        new g_2(1, t5_2.s(continuation)).t();
        MeasurementApi.registerWebTrigger();
        throw null;
    }
}
