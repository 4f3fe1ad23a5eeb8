/*
 * Offers two ways to get a picture. preDownloadFileOnly warms Glide's cache for a list of urls.
 * downloadFileAndShow loads one url into the view its listener supplies and reports success or
 * failure back to that listener. calculateGifViewSize supplies the width and height used as the
 * override size, either at once or after the next layout. Both loaders do nothing for a null or
 * finishing activity.
 */
package com.zalterix.sparring.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalterix.sparring.utils.common.log.SparringLog;

/**
 * Loads the node pictures (gifs) of the sparring screen with Glide: fetches them ahead into the
 * cache, and shows one in the view the listener names, sized to the gif view.
 */
public class GifLoadUtil {
    public static final String TAG = "GifLoadUtil";

    public interface CalculateGifViewSizeListener {
        void getWHFromGlobalLayout(int[] wh);
    }

    public interface PicLoadListener {
        void success(String url);

        void failed(String url);

        ImageView getTargetShowView();
    }

    /**
     * Returns the view's size now ({0, 0} before layout) and reports it again after the next
     * layout pass.
     */
    public static int[] calculateGifViewSize(final ImageView view, final CalculateGifViewSizeListener listener) {
        // Read before layout, so this can be {0, 0}, in which case downloadFileAndShow lets Glide
        // choose the size.
        final int[] wh = {view.getWidth(), view.getHeight()};
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call means it reports only one layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (listener != null) {
                    listener.getWHFromGlobalLayout(new int[]{view.getWidth(), view.getHeight()});
                }
            }
        });
        return wh;
    }

    /** Fetches the pictures into Glide's disk cache, showing nothing. */
    public static void preDownloadFileOnly(Activity activity, String... urls) {
        if (activity == null || activity.isFinishing()) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            // downloadOnly stores the original file, so a later load with DiskCacheStrategy.DATA
            // can be served from disk.
            Glide.with(activity).downloadOnly().load(url).preload();
        }
    }

    public static void downloadFileAndShow(Activity activity, int[] wh, final String url, final PicLoadListener listener) {
        if (activity == null || activity.isFinishing() || listener == null) return;
        ImageView target = listener.getTargetShowView();
        // An empty url or a missing view is reported as failed at once, without any request.
        if (TextUtils.isEmpty(url) || target == null) {
            listener.failed(url);
            return;
        }
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // The size is applied only when both sides are positive; a null array or {0, 0} leaves
        // Glide to size the picture from the target view.
        if (wh != null && wh.length == 2 && wh[0] > 0 && wh[1] > 0) {
            request = request.override(wh[0], wh[1]);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                SparringLog.e(TAG, "load failed " + url);
                listener.failed(url);
                // Returning false lets Glide go on to its normal handling of the target, such as
                // showing the picture or the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                listener.success(url);
                return false;
            }
        }).into(target);
    }
}
