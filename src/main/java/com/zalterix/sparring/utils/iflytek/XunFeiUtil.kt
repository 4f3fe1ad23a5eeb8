package com.zalterix.sparring.utils.iflytek

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.MemoryFile
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvent
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import com.zalterix.sparring.utils.FileUtil
import com.zalterix.sparring.utils.common.log.SparringLog
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.Vector
import kotlin.LazyThreadSafetyMode

/**
 * 描述: 讯飞语音识别、合成封装类
 */
class XunFeiUtil private constructor() {

    private lateinit var mContext: Context
    /**
     * Updated from the synthesizer callback thread.
     */
    @Volatile
    private var mTotalSize: Long = 0 // 缓冲总大小

    private val memFile: MemoryFile by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val ttsPath = Environment.getExternalStorageDirectory().toString() + "/real.pcm"
        MemoryFile(ttsPath, 1920000)
    }

    private val mTtsInitListener: (tts: Int) -> Unit = { tts ->
        if (tts != ErrorCode.SUCCESS) {
            SparringLog.e(
                TAG, "初始化失败，错误码：" + tts + ",请点击网址https://www.xfyun.cn/document/error-" +
                        "code查询解决方案"
            )
        }
    }

    /**
     * 语音合成; made on first use, and again on the first use after stop() destroyed it.
     */
    private var mTtsEngine: SpeechSynthesizer? = null
    private val mTts: SpeechSynthesizer
        @Synchronized get() = mTtsEngine ?: SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener).apply {
            // Clearing the parameters has to come first, or it would wipe the settings below.
            setParameter(SpeechConstant.PARAMS, null)
            setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            setParameter(SpeechConstant.TTS_DATA_NOTIFY, "0")
            setParameter(SpeechConstant.SPEED, "50")
            setParameter(SpeechConstant.PITCH, "50")
            setParameter(SpeechConstant.VOLUME, "50")
            setParameter(SpeechConstant.STREAM_TYPE, "3")
            setParameter(SpeechConstant.AUDIO_FORMAT, "pcm") // 设置合成音频保存路径，为空则不保存
            setParameter(
                SpeechConstant.TTS_AUDIO_PATH,
                Environment.getExternalStorageDirectory().toString() + "/msc/tts.pcm"
            )
        }.also { mTtsEngine = it }

    /**
     * 语音识别; made on first use, and again on the first use after stop() destroyed it.
     */
    private var mIatEngine: SpeechRecognizer? = null
    private val mIat: SpeechRecognizer
        // Shares the synthesizer's init listener, so recognizer init failures log the same
        // message.
        @Synchronized get() = mIatEngine ?: SpeechRecognizer.createRecognizer(mContext, mTtsInitListener).apply {
            setParameter(SpeechConstant.PARAMS, null)// 清空参数
            setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD) // 设置听写引擎
            setParameter(SpeechConstant.RESULT_TYPE, "json") // 设置返回结果格式
            setParameter(SpeechConstant.LANGUAGE, "zh_cn") // 设置语言
            setParameter(SpeechConstant.ACCENT, "mandarin")  //设置语言区域

            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            setParameter(SpeechConstant.VAD_BOS, "10000")
            setParameter(SpeechConstant.VAD_EOS, "10000") // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音

            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            setParameter(SpeechConstant.ASR_PTT, "1")
            setParameter(SpeechConstant.AUDIO_FORMAT, "pcm") // 保存音频格式支持pcm、wav
        }.also { mIatEngine = it }

    /**
     * 初始化讯飞服务，appid 在此设置
     */
    fun init(context: Context) {
        // Must run before the first use of mTts or mIat, because making their engines reads
        // mContext.
        this.mContext = context
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID")
    }

    fun startListening(
        filePath: (filePath: String?) -> Unit,
        ready: () -> Unit,
        endSpeak: () -> Unit,
        error: (error: SpeechError?) -> Unit,
        result: (result: String?) -> Unit,
        finish: () -> Unit
    ): Int {
        val listener = mRecognizerListener(ready, endSpeak, error, result, finish)
        val audioPath = FileUtil.sInstance.PATH_APP_MEDIA +
                File.separator + UUID.randomUUID().toString() + ".pcm"
        // The caller gets the path before listening starts, even if the start then fails.
        filePath(audioPath)
        // A fresh UUID name per session, set before starting, so each recording gets its own file.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, audioPath)
        // Passes the SDK's return code back unchanged.
        return mIat.startListening(listener)
    }

    private fun mRecognizerListener(
        ready: () -> Unit,
        endSpeak: () -> Unit,
        error: (error: SpeechError?) -> Unit,
        result: (result: String?) -> Unit,
        finish: () -> Unit
    ) = object : RecognizerListener {
        override fun onVolumeChanged(p0: Int, p1: ByteArray?) {
        }

        override fun onBeginOfSpeech() {
            SparringLog.d(TAG, "开始说话")
            ready()
        }

        override fun onEndOfSpeech() {
            SparringLog.d(TAG, "结束说话")
            endSpeak()
        }

        override fun onResult(results: RecognizerResult?, isLast: Boolean) {
            SparringLog.d(TAG, results?.resultString.toString())
            result(results?.resultString)
            // finish runs once, on the last result; onError also calls it.
            if (isLast) {
                finish()
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

        override fun onError(speechError: SpeechError?) {
            SparringLog.e(TAG, speechError?.toString())
            error(speechError)
            finish()
        }
    }

    /**
     * 设置发音人
     */
    fun startSpeaking(
        name: String?,
        content: String,
        needDelay: (needDelay: Boolean) -> Unit
    ) {
        mTts.apply {
            // With no voice name nothing is spoken, and the caller gets needDelay(true), the same
            // as on a synthesis error.
            if (name.isNullOrBlank()) {
                needDelay(true)
            } else {
                setParameter(SpeechConstant.VOICE_NAME, name)
                startSpeaking(content, mSynListener(needDelay))
            }
        }
    }

    private fun mSynListener(needDelay: (needDelay: Boolean) -> Unit) =
        object : SynthesizerListener {
            // Holds the audio chunks from onEvent until the session ends; they are written out
            // only on success.
            val container = Vector<ByteArray?>()
            override fun onBufferProgress(p0: Int, p1: Int, p2: Int, p3: String?) {
                SparringLog.d(TAG, "缓冲进度为$p0")
            }

            override fun onSpeakBegin() {
                SparringLog.d(TAG, "开始播放")
            }

            override fun onSpeakProgress(p0: Int, p1: Int, p2: Int) {
                SparringLog.d(TAG, "播放进度为$p0")
            }

            override fun onEvent(p0: Int, p1: Int, p2: Int, p3: Bundle?) {
                if (SpeechEvent.EVENT_SESSION_ID == p0) {
                    val sid = p3?.getString(SpeechEvent.KEY_EVENT_SESSION_ID)
                    SparringLog.d(TAG, "session id =$sid")
                }
                if (SpeechEvent.EVENT_TTS_BUFFER == p0) {
                    val buf = p3?.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER)
                    SparringLog.d(TAG, "buf is =" + buf?.size)
                    // Null chunks are kept here too; writeToFile skips null and empty arrays.
                    container.add(buf)
                }
            }

            override fun onCompleted(p0: SpeechError?) {
                if (p0 == null) {
                    SparringLog.d(TAG, "播放完成,${container.size}")
                    // False only after a successful completion; the error branch passes true.
                    needDelay(false)
                    // Each session is saved on its own, from the start of the memory file.
                    mTotalSize = 0
                    try {
                        for (i in container.indices) {
                            writeToFile(container[i])
                        }
                    } catch (e: IOException) {
                    }
                    // Saves only the first mTotalSize bytes, to the same path the memory file was
                    // named with.
                    com.iflytek.cloud.msc.util.FileUtil.saveFile(
                        memFile,
                        mTotalSize,
                        Environment.getExternalStorageDirectory().toString() + "/real.pcm"
                    )
                } else {
                    needDelay(true)
                    SparringLog.e(TAG, p0.toString())
                }
            }

            override fun onSpeakPaused() {
                SparringLog.d(TAG, "暂停播放")
            }

            override fun onSpeakResumed() {
                SparringLog.d(TAG, "继续播放")
            }
        }

    @Throws(IOException::class)
    private fun writeToFile(data: ByteArray?) {
        try {
            if (data == null || data.isEmpty())
                return
            // Stops the system from reclaiming the memory file's pages before the audio is saved.
            memFile.allowPurging(false)
            val len = data.size
            // Each chunk is written at the current total, so chunks append in order. For example,
            // chunks of 3200 and 1600 bytes land at offsets 0 and 3200, leaving the total at 4800.
            // The total must stay within the 1920000 bytes the memory file was created with.
            memFile.writeBytes(data, 0, mTotalSize.toInt(), len)
            mTotalSize += len.toLong()
        } catch (e: Throwable) {
            throw e
        }
    }

    fun stopListening() {
        // The guard makes this a no-op when idle, but touching mIat still creates the recognizer
        // if it has not been made yet.
        if (mIat.isListening) {
            mIat.stopListening()
        }
    }

    fun stopSpeaking() {
        if (mTts.isSpeaking) {
            mTts.stopSpeaking()
        }
    }

    fun pauseSpeaking() {
        mTts.pauseSpeaking()
    }

    fun resumeSpeaking() {
        mTts.resumeSpeaking()
    }

    /**
     * Listening and speaking are stopped before each engine is cancelled or destroyed; the next
     * use makes new ones.
     */
    fun stop() {
        stopListening()
        mIat.cancel()
        mIat.destroy()
        mIatEngine = null
        stopSpeaking()
        mTts.destroy()
        mTtsEngine = null
    }

    companion object {
        var TAG: String = XunFeiUtil::class.java.simpleName

        @JvmStatic
        val instance: XunFeiUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XunFeiUtil()
        }
    }

}
