package com.elteVia.common.util.imageloader;

import android.graphics.drawable.Drawable;

/**
 * onSuccess receives the loaded Drawable under Glide, but null under Universal Image Loader.
 */
public interface ImageLoadingListener {
	void onSuccess(Drawable drawable);

	void onError();
}
