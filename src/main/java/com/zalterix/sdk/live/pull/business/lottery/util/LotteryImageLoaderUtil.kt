package com.zalterix.sdk.live.pull.business.lottery.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.pull.LivePullManager
import com.zalterix.sdk.live.pull.business.lottery.IDownloadListener

import java.io.File

/**
 * 加载图片（居中裁剪，使用磁盘缓存）
 * @param imageView show image view
 * @param url image path real
 * @param defaultPic default picture
 */
fun displayCircleImage(imageView: ImageView, url: Any, defaultPic: Int) {
    // Placeholder and error share defaultPic, so a failed load leaves the default picture shown;
    // DiskCacheStrategy.ALL caches both the source and the cropped result.
    val options = RequestOptions().centerCrop()
            .placeholder(defaultPic)
            .error(defaultPic)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)

    // The request is bound to the context from LivePullManager, not to imageView's screen.
    Glide.with(LivePullManager.getContext())
            .load(url)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    LiveLog.d("cached", "onLoadFailed url $url ${e?.message}")
                    // Returning false lets Glide go on to show the error drawable.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    LiveLog.d("cached", "onResourceReady url $url : $dataSource")
                    // Returning false lets Glide set the drawable into imageView itself.
                    return false
                }
            })
            .into(imageView)
}

/**
 * 图片预加载下载
 * @param url 图片网络地址
 * @param listener 下载完成回调
 */
fun downloadImage(url: String, listener: IDownloadListener?) {
    // downloadOnly stores the file in Glide's disk cache without decoding it, so a later display
    // can read from cache.
    Glide.with(LivePullManager.getContext()).downloadOnly().load(url).into(object : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            LiveLog.d("data", "into: onResourceReady: $url ")
            //下载完成
            listener?.onDownloadFinished(url)
        }

        // Failure is only logged; listener is never called, so callers get no signal that the
        // download failed.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            LiveLog.d("data", "into: onLoadFailed: $url ")
        }
    })
}
