/*
 * API client tied to a shared SettingsRequest named CastApi.API, whose factory of type 0 builds a
 * CastClient. requestWithStrings wraps the given strings in a call object, marks the request with
 * the request feature, turns auto-resolve off, sets a fixed method id, and passes the built
 * request to execute with code 0.
 */
package app.tasks2;

import android.content.Context;

import api.ApiClientBase;
import api.ApiOptions;
import api.NoOptions;
import app.ads.CastFeatures;
import app.ads.SettingsRequest;
import callbacks.CastCallbacks;
import features.Feature;
import requests.RequestBuilder;
import tasks.Task;

public final class CastApiClient extends ApiClientBase {
    public static final SettingsRequest API;

    static {
        CastCallbacks castCallbacks = new CastCallbacks();
        API = new SettingsRequest("CastApi.API", new CastClientFactory(0),castCallbacks);
    }

    public CastApiClient(Context context) {
        super(context, API, ApiOptions.NONE, NoOptions.DEFAULT);
    }

    public final Task requestWithStrings(String[] strings) {
        RequestBuilder rb = RequestBuilder.builder();
        rb.call = new ProtoMessage8(this, strings,1);
        rb.features = new Feature[]{CastFeatures.REQUEST_FEATURE};
        rb.autoResolve = false;
        rb.methodId = 8425;
        return execute(0, rb.build());
    }
}
