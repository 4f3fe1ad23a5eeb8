package com.elteVia.logic.client.okhttp.callback;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import okhttp3.Response;

public abstract class BitmapCallback extends NetCallback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        // Decodes straight from the response stream, without first reading the body into a string.
        return NBSBitmapFactoryInstrumentation.decodeStream(response.body().byteStream());
    }
}
