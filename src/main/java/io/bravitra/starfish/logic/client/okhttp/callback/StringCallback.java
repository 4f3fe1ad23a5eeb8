/*
 * Reads the whole body into a string on OkHttp's thread, using the Content-Type charset or UTF-8,
 * before execute closes the body.
 */
package io.bravitra.starfish.logic.client.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the response body over as a string.
 */
public abstract class StringCallback extends NetCallback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
