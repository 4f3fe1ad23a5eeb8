/*
 * Sends every request through one shared OkHttpClient. get and postJson build the request, send
 * adds a snapshot of the global header map, calls onStart and queues the call, and the OkHttp
 * callback moves the result to the main thread through one Handler. The header map is static and
 * guarded by the class lock, so a header set from any thread applies to every later request.
 */
package com.zalterix.sdk.live.lib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The live server's HTTP client: common headers (Source, useragent, zhiboToken, ...) set once and
 * sent with every request; answers are handed to an AsyncCallback on the main thread.
 */
public class LiveHttpClient {
    private static final Map<String, String> HEADERS = new LinkedHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The status given to onFailure when no answer came (no network, refused). */
    public static final int NO_ANSWER = -1000;

    private LiveHttpClient() {
    }

    /** Sets (or replaces) one header; a null value removes it. */
    public static synchronized void setHttpHeader(String name, String value) {
        if (value == null) {
            HEADERS.remove(name);
        } else {
            HEADERS.put(name, value);
        }
    }

    public static synchronized Map<String, String> getHttpHeaders() {
        // Returns a copy, so send can loop over it without holding the lock while another thread
        // changes the headers.
        return new LinkedHashMap<>(HEADERS);
    }

    /** GET url with the query parameters (null values left out). */
    public static void get(String url, Map<String, String> params, final AsyncCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // An unparsable url never reaches the network: all three callbacks run at once on the
        // caller's thread, with status 0 rather than NO_ANSWER.
        if (parsed == null) {
            callback.onStart();
            callback.onFailure(0, "bad url: " + url);
            callback.onFinish();
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Entries with a null value are skipped, so params {a=1, b=null} give ?a=1; the
                // builder encodes names and values.
                if (param.getValue() != null) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        send(new Request.Builder().url(urlBuilder.build()), callback);
    }

    /** POST url with a JSON body. */
    public static void postJson(String url, String json, final AsyncCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callback.onStart();
            callback.onFailure(0, "bad url: " + url);
            callback.onFinish();
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        send(new Request.Builder().url(parsed).post(body), callback);
    }

    private static void send(Request.Builder request, final AsyncCallback callback) {
        for (Map.Entry<String, String> header : getHttpHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // onStart runs on the calling thread, before the call is queued.
        callback.onStart();
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    // A null exception message reaches onFailure as the text "null".
                    callback.onFailure(NO_ANSWER, String.valueOf(e.getMessage()));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body is read here on OkHttp's thread because it can be read only once.
                    // The close in finally frees the connection even when reading fails.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A body that fails to read is reported as no answer, with NO_ANSWER, even
                    // though a status code arrived.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                MAIN.post(() -> {
                    // Any 2xx counts as success: 204 goes to onSuccess, while 304 or 500 goes to
                    // onFailure with that code.
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(code, body);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
