package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.decoder.AVCodecAudioDecoder;
import com.ksyun.media.streamer.decoder.AVCodecVideoDecoder;
import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.encoder.AVCodecAudioEncoder;
import com.ksyun.media.streamer.encoder.AVCodecVideoEncoder;
import com.ksyun.media.streamer.encoder.AudioEncodeFormat;
import com.ksyun.media.streamer.encoder.VideoEncodeFormat;
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter;
import com.ksyun.media.streamer.filter.imgbuf.ImgBufScaleFilter;
import com.ksyun.media.streamer.filter.imgbuf.ImgPreProcessWrap;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;

public class KSYTranscodeKit implements AVDemuxerCapture.OnMuxerFormatDetected {

    private static final String TAG = "KSYTranscodeKit";

    public static final float DEFAULT_IFRAME_INTERVAL = 1.0f;

    private float iframeInterval = DEFAULT_IFRAME_INTERVAL;

    private int videoCodecId = 1;
    private int videoEncodeProfile = 2;
    private int audioEncodeProfile = 1;
    private int videoEncodeMethod = 3;
    private float videoFps = 15;
    private int videoBitrate = 0; //单位bps
    private int audioBitrate = 0; //单位bps
    private int targetWidth = 0;
    private int targetHeight = 0;
    private int audioSampleRate = 0;
    protected int audioChannels = 0;
    private int crf = 24;

    public final static int INFO_STARTED = 1;
    public final static int INFO_COMPLETED = 2;
    public final static int INFO_ABORTED = 3;

    public interface OnInfoListener {
        /**
         * 客户端需要实现的信息回调接口
         * @param transcodeKit
         * @param info
         * @param url
         */
        void onInfo(KSYTranscodeKit transcodeKit, int info, String url);
    }
    public interface OnErrorListener {
        /**
         * 错误回调接口
         * @param transcodeKit
         * @param what
         * @param extra
         */
        void onError(KSYTranscodeKit transcodeKit, int what, long extra);
    }

    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        public void onInfo(int type, long msg1) {
            switch (type) {
                case 4:
                    // stopRequested tells a user stop apart from a natural end. After stop(), the
                    // type 4 completion event is reported as INFO_ABORTED and the partial output
                    // is deleted. The flag is then cleared, so the next run reports INFO_COMPLETED
                    // normally.
                    if (!stopRequested) {
                        postInfo(INFO_COMPLETED, desUrl);
                    } else {
                        stopRequested = false;
                        postInfo(INFO_ABORTED, null);
                        FileUtils.deleteFile(desUrl);
                    }
                    break;
                case 1:
                    postInfo(INFO_STARTED, null);
                    break;
                default:
                    break;
            }
        }

        public void onError(int errno, long msg1) {
            // A non-zero errno calls stop(), which sets stopRequested, so a later type 4 event
            // also deletes the output. Errno 0 is still posted as an error. Codes outside
            // -4000..-4004 are reported as -4000, and msg1 passes through an int cast, so only its
            // low 32 bits reach the listener.
            if (errno != 0) {
                // 出错时停止转码
                stop();
            }

            if (errorListener != null) {
                int errorType = 0;
                switch (errno) {
                    case -4000:
                        errorType = -4000;
                        break;
                    case -4001:
                        errorType = -4001;
                        break;
                    case -4002:
                        errorType = -4002;
                        break;
                    case -4003:
                        errorType = -4003;
                        break;
                    case -4004:
                        errorType = -4004;
                        break;
                    default:
                        errorType = -4000;
                        break;
                }
                postError(errorType, (int) msg1);
            }
        }
    };

    private boolean stopRequested;

    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private AVDemuxerCapture demuxer;
    private AVCodecAudioDecoder audioDecoder;
    private AVCodecVideoDecoder videoDecoder;
    private AVCodecAudioEncoder audioEncoder;
    private AVCodecVideoEncoder videoEncoder;
    private AudioResampleFilter audioResampler;
    private ImgPreProcessWrap preProcessor;
    private ImgBufScaleFilter scaleFilter;
    private FilePublisher publisher;

    private String srcUrl, desUrl;

    //Sdk鉴权
    private AuthInfoManager.CheckAuthResultListener authListener = new AuthInfoManager.CheckAuthResultListener() {
        @Override
        public void onAuthResult(int state) {
            // The auth listener is one-shot: it is removed first, so only a later start() can
            // trigger demuxing again.
            AuthInfoManager.getInstance().removeAuthResultListener(authListener);
            if (AuthInfoManager.getInstance().getAuthState()) {
                //鉴权通过后，启动转码引擎，开始转码
                Log.d(TAG, "auth success start transcode:" + srcUrl);
                // The URL is set before the demuxer starts, so the publisher has a destination
                // before the first packet.
                publisher.setUrl(desUrl);
                demuxer.start(srcUrl);
            } else {
                //鉴权失败
                Log.e(TAG, "auth failed");
                // When auth fails, error -1 with extra 0 is posted and no demuxing starts.
                postError(-1, 0);
            }
        }
    };

    private Handler handler;
    /**
     * KSYTranscodeKit 初始化
     */
    public KSYTranscodeKit() {
        // A main-looper Handler means info and error callbacks always run on the main thread,
        // whichever thread the publisher or auth result comes from.
        handler = new Handler(Looper.getMainLooper());
        preProcessor = new ImgPreProcessWrap();
        scaleFilter = new ImgBufScaleFilter(preProcessor);
        audioResampler = new AudioResampleFilter();
        demuxer = new AVDemuxerCapture();
        audioDecoder = new AVCodecAudioDecoder();
        audioDecoder.setAutoWork(true);
        videoDecoder = new AVCodecVideoDecoder();
        videoDecoder.setAutoWork(true);
        audioEncoder = new AVCodecAudioEncoder();
        audioEncoder.setAutoWork(true);
        audioEncoder.setUseSyncMode(true);
        videoEncoder = new AVCodecVideoEncoder();
        videoEncoder.setAutoWork(true);
        videoEncoder.setUseSyncMode(true);
        publisher = new FilePublisher();
        publisher.setPubListener(mFilePublisherListener);

        demuxer.setOnMuxerFormatListener(this);
        // Audio path: demuxer, decoder, resampler, encoder, publisher. Video path: demuxer,
        // decoder, scale filter, encoder, publisher.
        demuxer.getAudioSrcPin().connect(audioDecoder.mSinkPin);
        demuxer.getVideoSrcPin().connect(videoDecoder.mSinkPin);
        audioDecoder.mSrcPin.connect(audioResampler.getSinkPin());
        audioResampler.getSrcPin().connect(audioEncoder.mSinkPin);
        videoDecoder.mSrcPin.connect(scaleFilter.getSinkPin());
        scaleFilter.getSrcPin().connect(videoEncoder.mSinkPin);
        audioEncoder.mSrcPin.connect(publisher.getAudioSink());
        videoEncoder.mSrcPin.connect(publisher.getVideoSink());
    }

    /**
     * 重要!!!: 释放所有资源
     * 不再使用KSYTranscodeKit对象后,必须调用此方法
     */
    public void release() {
        // Nulling the handler turns later postInfo and postError calls into no-ops and drops
        // callbacks not yet run.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Removing the listener stops a pending auth result from starting the demuxer after
        // release.
        AuthInfoManager.getInstance().removeAuthResultListener(authListener);
        scaleFilter.release();
        demuxer.release();
        publisher.release();
    }

    /**
     * 启动文件转码，鉴权通过后开始异步转码
     * @param srcUrl  输入文件路径，须为mp4、3gpp或mov文件
     * @param desUrl  设置输出文件路径
     */
    public void start(String srcUrl, String desUrl) {
        // Both checks run before any field changes, so a rejected call keeps the previous URLs.
        if (TextUtils.isEmpty(srcUrl) || TextUtils.isEmpty(desUrl)) {
            throw new IllegalArgumentException("srcUrl or desUrl can not be null");
        }
        if (!FileUtils.isSupportedFile(srcUrl)) {
            throw new IllegalArgumentException("the file must be mp4 or 3gpp or mov");
        }

        this.srcUrl = srcUrl;
        this.desUrl = desUrl;
        stopRequested = false;

        //添加监听器，并开始鉴权
        AuthInfoManager.getInstance().addAuthResultListener(authListener);
        AuthInfoManager.getInstance().checkAuth();
    }

    private void postInfo(final int info, final String url) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(KSYTranscodeKit.this, info, url);
                    }
                }
            });
        }
    }

    private void postError(final int error, final long extra) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(KSYTranscodeKit.this, error, extra);
                    }
                }
            });
        }
    }

    /**
     * 停止文件转码
     */
    public void stop() {
        // The flag is set before demuxer.stop(), so the completion event that follows already sees
        // it.
        stopRequested = true;
        demuxer.stop();
    }

    /**
     * 设置视频帧率
     * 默认值：15，为0时使用源视频帧率
     * @param fps 单位为Hz
     */
    public void setVideoFps(float fps) {
       videoFps = fps;
    }

    /**
     * 获取视频帧率
     * @return 视频帧率，单位为Hz
     */
    public float getVideoFps() {
        return videoFps;
    }

    /**
     * 设置视频编码的码率，单位为bps
     * 默认值：使用源视频码率
     * @param bitrate 视频码率
     */
    public void setVideoBitrate(int bitrate) {
        // 0 is rejected here even though it is the default meaning source bitrate. Once set, the
        // source bitrate cannot be chosen again.
        if (bitrate <= 0) {
            throw new IllegalArgumentException("the VideoBitrate must > 0");
        }
        videoBitrate = bitrate;
    }

    /**
     * 获取视频编码的码率，单位是bps
     *
     * @return 视频码率
     */
    public int getVideoBitrate() {
        return videoBitrate;
    }

    /**
     * 设置视频编码的码率，单位为Kbps
     * 默认值：使用源视频码率
     * @param kbitrate 视频码率
     */
    public void setVideoKBitrate(int kbitrate) {
        // Kbps are multiplied by 1000, so 800 gives 800000 bps.
        setVideoBitrate(kbitrate * 1000);
    }

    /**
     * 设置音频编码的码率，单位为bps，可为0，此时使用源音频的码率
     * 默认值：使用源音频码率
     * @param bitrate 音频码率
     */
    public void setAudioBitrate(int bitrate) {
        // 0 is allowed and means the source audio bitrate is used.
        if (bitrate < 0) {
            throw new IllegalArgumentException("the AudioBitrate must >=0");
        }
        audioBitrate = bitrate;
    }

    /**
     * 获取音频编码的码率，单位是bps
     *
     * @return 音频码率
     */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * 设置音频编码的码率，单位为kbps，可为0，此时使用源音频的码率
     * 默认值：使用源音频码率
     * @param kbitrate 音频码率
     */
    public void setAudioKBitrate(int kbitrate) {
        setAudioBitrate(kbitrate * 1000);
    }

    /**
     * 设置视频编码格式
     * 可选值为1、2、3，默认为1
     * @param codecId 编码格式
     */
    public void setVideoCodecId(int codecId) {
        if (codecId != 1 &&
                codecId != 2 &&
                codecId != 3) {
            throw new IllegalArgumentException("input video codecid error");
        }
        videoCodecId = codecId;
    }

    /**
     * 获取视频编码的格式
     */
    public int getVideoCodecId() {
        return videoCodecId;
    }


    /**
     * 设置通知回调函数
     * @param listener
     */
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * 设置错误回调函数
     * @param listener
     */
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * 设置编码方式
     * 仅接受1、2、3，其他取值抛出IllegalArgumentException
     * @param method 编码方式
     */
    public void setEncodeMethod(int method) {
        if (!isValidEncodeMethod(method)) {
            throw new IllegalArgumentException();
        }
        setVideoEncodeMethod(method);
        validateEncodeMethod(method);
    }

    private boolean isValidEncodeMethod(int method) {
        return (method == 3) ||
                (method == 1) ||
                (method == 2);
    }

    private void validateEncodeMethod(int method) {
        if (!isValidEncodeMethod(method)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 设置视频编码方式
     * 同 setEncodeMethod，仅校验取值
     * @param method 编码方式
     * @see com.ksyun.media.shortvideo.kit.KSYTranscodeKit#setEncodeMethod(int)
     */
    public void setVideoEncodeMethod(int method) {
        if (!isValidEncodeMethod(method)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 获取视频编码方式
     * @see com.ksyun.media.shortvideo.kit.KSYTranscodeKit#setEncodeMethod(int)
     */
    public int getVideoEncodeMethod(){
        return videoEncodeMethod;
    }

    /**
     * 设置视频编码的Profile
     * 默认为 2
     * @param profile 视频编码Profile
     */
    public void setVideoEncodeProfile(int profile) {
        videoEncodeProfile = profile;
    }

    /**
     * 获得视频编码的Profile
     * @return 设置的视频编码Profile
     * @see com.ksyun.media.shortvideo.kit.KSYTranscodeKit#setVideoEncodeProfile(int)
     */
    public int getVideoEncodeProfile(){return videoEncodeProfile;}
    /**
     * 设置音频采样率
     * 默认时使用源文件音频采样率
     * @param sampleRate  音频采样率，比如44100
     */
    public void setAudioSampleRate(int sampleRate) {
        // 0 is accepted and means the source sample rate is used.
        if (sampleRate < 0) {
            throw new IllegalArgumentException("the AudioSampleRate must > 0");
        }
        audioSampleRate = sampleRate;
        updateAudioFormat();
    }
    /**
     * 设置音频通道数
     * 默认时使用源文件通道数
     * @param channels  音频通道 0：默认（使用源文件音频通道），1：单声道，2：双声道
     */
    public void setAudioChannels(int channels) {
        if (channels != 0 &&
                channels != 1 &&
                channels != 2) {
            throw new IllegalArgumentException("the AudioChannels must be mono or stereo");
        }
        audioChannels = channels;
        updateAudioFormat();
    }

    /**
     * 设置目标分辨率
     * 默认时使用源文件视频长宽
     * @param width 视频宽度
     * @param height 视频高度
     */
    public void setTargetResolution(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        // The scale target is applied here only when both dimensions are non-zero.
        if (targetWidth != 0 && targetHeight != 0) {
            scaleFilter.setTargetSize(targetWidth, targetHeight);
        }
    }

    /**
     * 获取进度
     */
    public float getProgress() {
        return (demuxer.getProgress() * 100);
    }

    /**
     * Rounds a up to a multiple of n, which must be positive: alignTo(1080, 16) is 1088, and
     * alignTo(1088, 16) stays 1088.
     */
    private int alignTo(int a, int n) {
        return ((a + n - 1) / n ) * n;
    }

    /*
     * 解复用检测到音频格式后回调，未设置的编码参数取源文件的值
     */
    @Override
    public void onAudioFormatDetected(int avCodecId, int sampleRate, int bitrate,
                                      int channels, long formatPtr) {
        audioDecoder.setFormatPtr(formatPtr);
        // The encode values are taken before the fields are written back below. From then on,
        // audioChannels and audioSampleRate hold the source values and count as set for any later
        // file on this object.
        int encodeBitrate = audioBitrate != 0 ? audioBitrate : bitrate;
        int encodeChnls = audioChannels != 0 ? audioChannels : channels;
        int encodeSampleRate = audioSampleRate != 0 ? audioSampleRate : sampleRate;
        if (audioChannels == 0) {
            this.audioChannels = channels;
        }
        if (audioSampleRate == 0) {
            this.audioSampleRate = sampleRate;
        }
        // Both fields are non-zero at this point, so the resampler's output format is set before
        // the encoder is configured with the same rate and channels.
        updateAudioFormat();
        AudioEncodeFormat encodeFormat = new AudioEncodeFormat(256,
            avCodecId, encodeSampleRate, encodeChnls, encodeBitrate);
        encodeFormat.setProfile(audioEncodeProfile);
        audioEncoder.configure(encodeFormat);
    }

    /*
     * 解复用检测到视频格式后回调，未设置的编码参数取源文件的值
     */
    @Override
    public void onVideoFormatDetected(int width, int height, int bitrate, int framerate,
                                      long formatPtr) {
        videoDecoder.setFormatPtr(formatPtr);
        // A videoFps of 0 takes the source rate. Otherwise the encoder gets the value truncated,
        // so 29.97 becomes 29.
        int encodeFps = this.videoFps != 0 ? (int)this.videoFps : framerate;
        int encodeBitrate = videoBitrate != 0 ? videoBitrate : bitrate;
        int encodeWidth = targetWidth != 0 ? targetWidth : width;
        int encodeHeight = targetHeight != 0 ? targetHeight : height;
        // The scale filter takes the encode size here whenever a target dimension was not set.
        if (targetWidth == 0 || targetHeight == 0) {
            // 未设置目标分辨率时使用源文件分辨率
            scaleFilter.setTargetSize(encodeWidth, encodeHeight);
        }
        VideoEncodeFormat encodeFormat = new VideoEncodeFormat(videoCodecId, encodeWidth,
                encodeHeight, encodeBitrate);
        encodeFormat.setCrf(crf);
        encodeFormat.setFramerate(encodeFps);
        encodeFormat.setIframeinterval(iframeInterval);
        encodeFormat.setLiveStreaming(false);
        encodeFormat.setScene(0);
        encodeFormat.setProfile(videoEncodeProfile);
        videoEncoder.configure(encodeFormat);
        // The publisher gets the videoFps field rather than encodeFps.
        publisher.setFramerate(this.videoFps);
    }

    protected void updateAudioFormat() {
        // The resampler is configured only once both sample rate and channels are known. Until
        // then, onAudioFormatDetected fills the missing one from the source.
        if (audioSampleRate != 0 && audioChannels != 0) {
            audioResampler.setOutFormat(new AudioBufFormat(1,
                    audioSampleRate, audioChannels));
        }
    }
}
