package com.zenletix.common.widget

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.ColorFilter
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.zenletix.R
import com.zenletix.common.eventbus.EventVoiceSearch
import com.zenletix.module.search.GlobalSearchManager
import com.zenletix.module.search.activity.GlobalSearchActivity
import com.zenletix.module.voicehelper.VoiceSettingActivity
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.popwindow.PopWindow
import com.zalterix.popwindow.viewinterface.IPopDismissListener
import com.zalterix.record.recognization.CommonRecogParams
import com.zalterix.record.recognization.IRecogListener
import com.zalterix.record.recognization.MessageStatusRecogListener
import com.zalterix.record.recognization.online.OnlineRecogParams
import com.zalterix.record.utils.MyRecognizer
import com.zhy.autolayout.AutoRelativeLayout

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

class XiaoLePopupWindowNew(context: Activity?) : PopWindow(context) {
    var myRecognizer: MyRecognizer? = null
    var handler: Handler? = null
    var mPopView: View? = null
    var mContext: Activity? = null

    /**
     * 中间的动态效果
     */
    var voiceLine: LottieAnimationView? = null

    /**
     * 下面的动态效果
     */
    var voiceTiao: LottieAnimationView? = null

    /**
     * 识别结果的展示
     */
    var shibiejieguo: SkinCompatTextView? = null

    /**
     * 语音识别失败，没有声音会展示的界面
     */
    var empty_voice: AutoRelativeLayout? = null

    /**
     * 状态切换的按钮
     */
    var voice_now: SkinCompatImageView? = null

    //识别状态 1：识别中，2：未识别，3：识别结果，
    var st = 2

    var res: String = ""
    var isFinish = false

    var apiParams: CommonRecogParams? = null

    private val DISTINGUISH_RESULT = "临时识别结果"

    /**
     * A new recognizer and new params are created on every show. The click handlers below reuse
     * both, so they rely on this having run first.
     */
    fun showAtLocation(parent: View?) {
        isFinish = false
        shibiejieguo?.text = mContext?.resources?.getString(R.string.search_audiolistening)
        empty_voice?.visibility = View.GONE
        val listener: IRecogListener = MessageStatusRecogListener(handler)
        myRecognizer = MyRecognizer(mContext, listener)
        apiParams = OnlineRecogParams(mContext)
        val pm = PreferenceManager.getDefaultSharedPreferences(mContext)
        val params: Map<String, Any>? = apiParams?.fetch(pm)
        voiceLine?.visibility = View.VISIBLE
        voiceTiao?.visibility = View.VISIBLE
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XIAOLE_VOICE)
        voiceLine?.setAnimation("lottie_json/voice_lang.json")
        voiceLine?.setRepeatCount(LottieDrawable.INFINITE)
        voiceLine?.setProgress(0f)
        val colorFilter = SimpleColorFilter(SkinCompatResources.getColor(mContext,R.color.skin_main_color))
        // "**" matches every layer, so the whole animation is tinted with the skin color read at
        // show time.
        val keyPath = KeyPath("**")
        voiceLine?.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, object : SimpleLottieValueCallback<ColorFilter> {
            override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
                return colorFilter
            }
        })
        voiceTiao?.setAnimation("lottie_json/voice_shutiao.json")
        voiceTiao?.setRepeatCount(LottieDrawable.INFINITE)
        voiceTiao?.progress = 0f
        show(parent)
        // State 1 is set before start so that a tap during startup is handled as a stop.
        st = 1
        myRecognizer?.start(params)
        voiceLine?.playAnimation()
    }

    /**
     * When isFinish is true, the recognizer was already released after the final result.
     */
    fun onDismiss() {
        if (!isFinish) {
            myRecognizer?.cancel()
            myRecognizer?.release()
        }
    }

    fun setVoice(d: Double) {
        // Maps the volume onto animation progress, e.g. 375 gives 0.5 and 750 gives 1.0.
        voiceTiao?.progress = (d / 750).toFloat()
    }

    fun getDaShuJu() {
        HttpUtil.post(ApiSuffix.SEARCH_ENTITY, JSONArray().put(JSONObject().put("query", res)).toString(),
            object : JsonHttpHandler() {
                override fun onSuccessJSONArray(statusCode: Int, response: JSONArray?) {
                    super.onSuccessJSONArray(statusCode, response)
                    // Only the first array element is used. An empty array starts no search, but
                    // onFinish still closes the popup.
                    if (response?.length()!! > 0) {
                        LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_KEY_SEARCH, res)
                        var entity = response!!.optJSONObject(0).optString("entity")
                        // An empty entity falls back to the raw recognized text.
                        if (Utils.isEmpty(entity)) {
                            entity = res
                        }
                        // Inside the search screen the keyword is posted as an event instead of
                        // opening another search view.
                        if (mContext is GlobalSearchActivity) {
                            EventBus.getDefault().post(EventVoiceSearch(entity))
                        } else {
                            GlobalSearchManager.openSearchView(mContext, defaultKeyword = entity)
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Resetting the flag means the dismiss below runs cancel and release through
                    // onDismiss once the request ends, whether or not it succeeded.
                    isFinish = false
                    this@XiaoLePopupWindowNew.dismiss()
                }
            })
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        mContext = context
        // 识别过程中的临时结果与最终结果都通过此回调返回
        handler = Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (null != msg.obj && msg.obj.toString().contains(DISTINGUISH_RESULT)) {
                    // The marker is six characters long, so +6 starts just after it. Text is cut
                    // at the first space when one exists, e.g. "临时识别结果你好 x" shows "你好".
                    if (msg.obj.toString().indexOf(" ") > 0) {
                        shibiejieguo?.setText((msg.obj.toString()
                            .substring(msg.obj.toString().indexOf(DISTINGUISH_RESULT) + 6,
                                msg.obj.toString().indexOf(" "))))
                    } else {
                        shibiejieguo?.text = msg.obj.toString()
                            .substring(msg.obj.toString().indexOf(DISTINGUISH_RESULT) + 6)
                    }
                }
                // Only messages with what 6 and arg2 1 can end a session: either a final result,
                // which starts the search, or a no-match, which shows the retry view and returns
                // to state 2.
                if (msg.what == MessageStatusRecogListener.STATUS_FINISHED) {
                    if (msg.arg2 == 1) {
                        Log.w(msg.obj.toString())
                        if (msg.obj.toString().contains("#$%")) {
                            // Set before release so that the dismiss listener does not cancel and
                            // release this recognizer a second time.
                            isFinish = true
                            // +3 skips the three-character "#$%" marker, and trim drops whitespace
                            // and control characters, e.g. "...#$% 你好 " gives "你好".
                            res = msg.obj.toString().substring(msg.obj.toString().indexOf("#$%") + 3).trim { it <= ' ' }
                            Log.w("识别结果:$res")
                            if (null != shibiejieguo) {
                                shibiejieguo!!.text = res
                            }
                            st = 3
                            myRecognizer?.release()
                            getDaShuJu()
                        } else if (msg.obj.toString().contains("没有匹配的识别结果")) {
                            if (null != shibiejieguo) {
                                shibiejieguo!!.text = mContext?.resources?.getString(R.string.search_audiotryagain);
                            }
                            empty_voice?.visibility = View.VISIBLE
                            voiceLine?.visibility = View.GONE
                            voiceTiao?.visibility = View.GONE
                            st = 2
                        }
                    }
                }
                // Returning false lets the message also reach the Handler's own handleMessage.
                return false
            }
        })
        //实例化语音播放布局
        mPopView = layoutInflater.inflate(R.layout.xiaole_popup_window_new, null)
        //这些东西都是为数据展示做准备的
        voiceLine = mPopView?.findViewById(R.id.voice_line_new_animation)
        voiceTiao = mPopView?.findViewById(R.id.voice_shutiao_new_animation)
        shibiejieguo = mPopView?.findViewById(R.id.voice_text_new)
        empty_voice = mPopView?.findViewById(R.id.empty_voice_new)
        voice_now = mPopView?.findViewById(R.id.voice_now)
        // State 1 asks the recognizer to stop, and st changes only when the result message
        // arrives. State 2 restarts listening. State 3 ignores taps.
        voice_now?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (st == 1) {
                    myRecognizer?.stop()
                    LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_STOP)
                } else if (st == 2) {
                    empty_voice?.visibility = View.GONE
                    voiceLine?.visibility = View.VISIBLE
                    voiceTiao?.visibility = View.VISIBLE
                    val pm: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(mContext)
                    val params: Map<String, Any>? = apiParams?.fetch(pm)
                    myRecognizer?.start(params)
                    st = 1
                    shibiejieguo?.text = mContext?.resources?.getString(R.string.search_audiolistening);
                    LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_START)
                }
            }
        })
        //点击语音周围，切换识别状态
        mPopView?.findViewById<AutoRelativeLayout>(R.id.voice_quan)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (st == 1) {
                        myRecognizer?.stop()
                        LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_STOP)
                    } else if (st == 2) {
                        empty_voice?.visibility = View.GONE
                        voiceLine?.visibility = View.VISIBLE
                        voiceTiao?.visibility = View.VISIBLE
                        val pm: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(mContext)
                        val params: Map<String, Any>? = apiParams?.fetch(pm)
                        myRecognizer?.start(params)
                        st = 1
                        shibiejieguo?.text = mContext?.resources?.getString(R.string.search_audiolistening);
                        LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_START)
                    }
                }
            })
        //整个区域点击事件
        mPopView?.findViewById<AutoRelativeLayout>(R.id.voice_layout_root_new)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            }
        )
        //点击关闭
        val close = mPopView?.findViewById<ImageView>(R.id.voice_close_new)
        close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        //点击跳转到设置界面
        val setting = mPopView?.findViewById<ImageView>(R.id.voice_setting_new)
        setting?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, VoiceSettingActivity::class.java)
                mContext?.startActivity(intent)
                dismiss()
            }
        })
        //弹窗消失时的监听
        setDismissListener(object : IPopDismissListener {
            override fun popDismiss() {
                this@XiaoLePopupWindowNew.onDismiss()
            }
        })
        //设置当前要显示的View
        setView(mPopView)
    }
}
