package io.bravitra.starfish.logic.client.okhttp.callback;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.Response;

@NBSInstrumented
public abstract class BitmapCallback extends NetCallback<Bitmap> {
    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        // Returns null when the stream does not decode as an image.
        return NBSBitmapFactoryInstrumentation.decodeStream(response.body().byteStream());
    }
}
