/*
 * Runs one OtherRequest through the shared OkHttp client. Each execute builds a new Request and
 * Call via buildCall, stores them, and then either hands the call to OkHttpUtils with a callback
 * or runs it synchronously. cancel acts on whichever Call was built last.
 */
package io.bravitra.starfish.logic.client.okhttp.request;

import java.io.IOException;

import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import io.bravitra.starfish.logic.client.okhttp.callback.NetCallback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, run with execute(callback) on OkHttp's threads or execute() on this one.
 */
public class RequestCall {
    private final OtherRequest okHttpRequest;
    /**
     * Overwritten by every buildCall, so it always reflects the latest run.
     */
    private Request request;
    /**
     * Null until the first buildCall; cancel checks this.
     */
    private Call call;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    public OtherRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    /**
     * Generates the Request first, so onBefore sees the exact request that will be sent before any
     * Call exists for it.
     */
    public Call buildCall(NetCallback callback) {
        request = okHttpRequest.generateRequest();
        if (callback != null) {
            callback.onBefore(request, okHttpRequest.getId());
        }
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call;
    }

    public Call getCall() {
        return call;
    }

    public void execute(NetCallback callback) {
        // The Call must exist before OkHttpUtils runs it, so it is built here first.
        buildCall(callback);
        OkHttpUtils.getInstance().execute(this, callback);
    }

    /**
     * Blocks the calling thread until the response arrives and throws IOException on network
     * failure; the caller must close the Response.
     */
    public Response execute() throws IOException {
        buildCall(null);
        return call.execute();
    }

    public void cancel() {
        // Cancelling before any execute does nothing, because no Call has been built yet.
        if (call != null) {
            call.cancel();
        }
    }
}
