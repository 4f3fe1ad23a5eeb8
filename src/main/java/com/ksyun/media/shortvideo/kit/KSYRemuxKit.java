package com.ksyun.media.shortvideo.kit;

import android.text.TextUtils;

import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;

/**
 * Copies the streams of srcUrl into desUrl without re-encoding. The demuxer's audio and video pins
 * feed the file publisher directly.
 */
public class KSYRemuxKit implements AVDemuxerCapture.OnMuxerFormatDetected{

    public final static int INFO_STARTED = 1;
    public final static int INFO_COMPLETED = 2;
    public final static int INFO_ABORTED = 3;

    public interface OnInfoListener {
        /**
         * 客户端需要实现的信息回调接口
         * @param remuxKit
         * @param info
         * @param url
         */
        void onInfo(KSYRemuxKit remuxKit, int info, String url);
    }

    public interface OnErrorListener {
        /**
         * 错误回调接口
         * @param remuxKit
         * @param what
         * @param extra
         */
        void onError(KSYRemuxKit remuxKit, int what, long extra);
    }

    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        // Publisher events call the listener directly on the thread that raised them; nothing is
        // posted to a Handler.
        public void onInfo(int type, long msg1) {
            // 4: 文件写入完成
            if (type == 4 && infoListener != null) {
                infoListener.onInfo(KSYRemuxKit.this, INFO_COMPLETED, null);
            }
        }

        public void onError(int errno, long msg1) {
            // Any publisher error, whatever its errno, reaches the info listener as INFO_ABORTED
            // with a null url.
            if (infoListener != null) {
                infoListener.onInfo(KSYRemuxKit.this, INFO_ABORTED, null);
            }
            if (errorListener != null) {
                errorListener.onError(KSYRemuxKit.this, errno, msg1);
            }
        }
    };

    private AVDemuxerCapture demuxer;
    private FilePublisher publisher;

    private String srcUrl,desUrl;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    /**
     * KSYRemuxKit 初始化
     */
    public KSYRemuxKit() {
        demuxer = new AVDemuxerCapture();
        publisher = new FilePublisher();
        publisher.setPubListener(mFilePublisherListener);

        demuxer.setOnMuxerFormatListener(this);
        demuxer.getAudioSrcPin().connect(publisher.getAudioSink());
        demuxer.getVideoSrcPin().connect(publisher.getVideoSink());

        this.srcUrl = null;
        this.desUrl = null;
    }

    public void setOnInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 设置输入文件路径
     * @param url
     */
    public void setSrcUrl(String url) {this.srcUrl = url; }

    /**
     * 设置输出文件路径
     * @param url
     */
    public void setDesUrl(String url) {this.desUrl = url; }

    /**
     * 获取进度
     */
    public  float getProgress() {
        // The demuxer's progress is multiplied by 100, so 0.25 is returned as 25.
        return (demuxer.getProgress() * 100);
    }
    /**
     * 开始重封装
     */
    public void start() {
        // The output URL is set before the demuxer starts, so packets have a destination. An empty
        // desUrl leaves the publisher's URL as it was. An empty srcUrl starts nothing and fires no
        // callback.
        if (!TextUtils.isEmpty(desUrl)) {
            publisher.setUrl(desUrl);
        }
        if (!TextUtils.isEmpty(srcUrl)) {
            demuxer.start(srcUrl);
        }
    }

    /**
     * 输入srcUrl、desUrl，开始重封装
     * @param srcUrl  输入文件路径
     * @param desUrl  设置输出文件路径
     */
    public void start(String srcUrl, String desUrl) {
        this.srcUrl = srcUrl;
        this.desUrl = desUrl;
        if (!TextUtils.isEmpty(this.desUrl)) {
            publisher.setUrl(this.desUrl);
        }
        if (!TextUtils.isEmpty(this.srcUrl)) {
            demuxer.start(this.srcUrl);
        }
    }

    /**
     * 停止重封装
     */
    public void stop() { demuxer.stop(); }

    /**
     * 释放重封装推流类
     */
    public void release() {
        demuxer.release();
        publisher.release();
    }
    @Override
    public void onAudioFormatDetected(int codecId, int sampleRate, int bitrate,
                                      int channels, long formatPtr) {
        // Streams are copied as they are, so only the bitrate is passed on. Codec, sample rate,
        // channels and formatPtr go unused here.
        publisher.setAudioBitrate(bitrate);
    }

    @Override
    public void onVideoFormatDetected(int width, int height, int bitrate, int framerate,
                                      long formatPtr) {
        publisher.setVideoBitrate(bitrate);
        publisher.setFramerate(framerate);
    }

}
