/*
 * Holds the IM library's single OkHttpClient, runs built requests on it and posts every result to
 * the main thread. A caller takes a builder from get, head, postString, put, patch or delete,
 * builds it into a RequestCall and passes that to execute with a NetCallback. execute enqueues the
 * call, checks cancellation and status, and lets the callback parse the body on OkHttp's thread.
 * It then posts onResponse or onError, each followed by onAfter. getInstance falls back to a
 * default client when initClient has not run.
 */
package io.bravitra.starfish.logic.client.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import io.bravitra.starfish.logic.client.okhttp.builder.GetBuilder;
import io.bravitra.starfish.logic.client.okhttp.builder.HeadBuilder;
import io.bravitra.starfish.logic.client.okhttp.builder.OtherRequestBuilder;
import io.bravitra.starfish.logic.client.okhttp.builder.PostStringBuilder;
import io.bravitra.starfish.logic.client.okhttp.callback.NetCallback;
import io.bravitra.starfish.logic.client.okhttp.request.RequestCall;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry to the IM library's HTTP requests: one OkHttpClient (set by IMOkHttpClient through
 * initClient), builders per method, and delivery of results to the main thread.
 */
public class OkHttpUtils {

    public static final long DEFAULT_MILLISECONDS = 10_000L;

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so both send methods deliver on the UI thread whichever thread
     * calls them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client falls back to a default OkHttpClient, which keeps no cookies.
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces any existing instance outright, while getInstance creates one only when
            // none exists; anyone who kept the earlier instance keeps its client.
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static HeadBuilder head() {
        return new HeadBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder patch() {
        return new OtherRequestBuilder("PATCH");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    /** Runs the call on OkHttp's threads; the callback hears the result on the main thread. */
    public void execute(final RequestCall requestCall, NetCallback callback) {
        // A null callback is swapped for CALLBACK_DEFAULT, whose parse returns null and whose
        // handlers do nothing, so the paths below need no null checks.
        final NetCallback finalCallback = callback != null ? callback : NetCallback.CALLBACK_DEFAULT;
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Set before any check, so onError can also see the status of non-2xx or
                    // cancelled responses; it is written on OkHttp's thread and read later on the
                    // main thread.
                    finalCallback.respondCode = response.code();
                    // A call cancelled through cancelTag after its response arrived is reported as
                    // an error and never parsed.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // With the default validateReponse, a 404 ends here as an IOException naming
                    // the code, and parseNetworkResponse never runs.
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's thread, so the UI thread never waits on it; any
                    // exception the parser throws is sent to onError by the catch below.
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // The body is closed after parsing in every case, so a parser must read all it
                    // needs before returning: a stream it hands on would already be closed.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void sendFailResultCallback(final Call call, final Exception e, final NetCallback callback, final int id) {
        // onError and onAfter run in the same posted Runnable, so onAfter always comes right after
        // the error on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    public void sendSuccessResultCallback(final Object object, final NetCallback callback, final int id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * Cancels both waiting and running calls whose request tag equals the given tag; the tag must
     * not be null, because equals is called on it.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
