/*
 * Defines the hooks OkHttpUtils.execute drives for one request. validateReponse decides whether a
 * response is parsed, and parseNetworkResponse turns it into T on OkHttp's thread. onResponse or
 * onError then runs on the main thread, followed by onAfter. onBefore and inProgress do nothing by
 * default, and execute never calls them.
 */
package io.bravitra.starfish.logic.client.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request hears: the parsed response, or the error. respondCode is the HTTP status of the
 * response (0 when none came), for onError to tell timeouts and refusals apart.
 */
public abstract class NetCallback<T> {

    /**
     * Stays 0 when a request fails before any response, since execute sets it only on its response
     * path.
     */
    public int respondCode = 0;

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /** Only 2xx responses are parsed; others go to onError. */
    public boolean validateReponse(Response response, int id) {
        // Overriding this lets a callback send, say, 304 responses on to parseNetworkResponse.
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Used by OkHttpUtils.execute in place of a null callback; it parses nothing and ignores both
     * outcomes, so the body is never read.
     */
    public static NetCallback CALLBACK_DEFAULT = new NetCallback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
