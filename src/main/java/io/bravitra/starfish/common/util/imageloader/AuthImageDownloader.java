/*
 * Overrides only the network path of BaseImageDownloader. The image URL is fetched synchronously,
 * on the loader's own thread, with the client held by OkHttpUtils.getInstance(). The body stream
 * is handed back wrapped together with its declared length. Other URI schemes keep the inherited
 * handling.
 */
package io.bravitra.starfish.common.util.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image downloader of the image loader for pictures that need the signed-in session: http(s)
 * images are fetched with the IM library's OkHttp client, which carries its cookies; other
 * schemes (files, content, assets) go the usual way.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request request = new Request.Builder().url(imageUri).build();
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
        // A failed status or missing body closes the response before throwing, so its connection
        // is released; on success, closing the returned stream releases it.
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("Image request failed with response code " + response.code());
        }
        // contentLength is -1 when the server sends no length.
        return new ContentLengthInputStream(response.body().byteStream(), (int) response.body().contentLength());
    }
}
