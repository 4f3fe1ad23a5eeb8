package com.zenletix.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import com.zenletix.module.voicehelper.VoiceSettingActivity
import com.zenletix.common.eventbus.EventVoiceSearch
import com.zenletix.module.enterpriseKnowledge.activity.KnowledgeSearchActivity
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.popwindow.PopWindow
import com.zalterix.popwindow.viewinterface.IPopDismissListener
import com.zalterix.record.recognization.CommonRecogParams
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

    var mPopView: View? = null

    var myRecognizer: MyRecognizer? = null

    var apiParams: CommonRecogParams? = null

    var mContext: Activity? = null

    var st: Int = 2;

    var voiceLine: LottieAnimationView? = null
    var voiceTiao: LottieAnimationView? = null
    var shibiejieguo: SkinCompatTextView? = null
    var isFinish: Boolean = false
    var empty_voice: AutoRelativeLayout? = null
    var res: String = ""
    var handler: Handler? = null
    var voice_now: SkinCompatImageView? = null


    init {
        mPopView = LayoutInflater.from(context).inflate(R.layout.xiaole_popup_window_new, null);
        mContext = context

        handler = Handler { msg ->
            if (msg.obj != null && msg.obj.toString().contains("临时识别结果")) {
                // indexOf > 0 also treats a space at index 0 as "no space", so the text then runs
                // to the end of the message.
                if (msg.obj.toString().indexOf(" ") > 0) {
                    shibiejieguo?.let {
                        // The partial text starts 6 characters after the "临时识别结果" label, which is
                        // the label's length plus one more character, and runs up to the first
                        // space. This only works when that space comes after the label. If it
                        // comes before, substring's start would be greater than its end and it
                        // would throw.
                        it.text = msg.obj.toString().substring(msg.obj.toString().indexOf("临时识别结果") + 6, msg.obj.toString().indexOf(" "))
                    }
                } else {
                    shibiejieguo?.let {
                        it.text = msg.obj.toString().substring(msg.obj.toString().indexOf("临时识别结果") + 6)
                    }
                }
            }
            // Only what 6 with arg2 == 1 is handled. In that case the message either carries a
            // final result or reports that nothing matched.
            when (msg.what) {
                MessageStatusRecogListener.STATUS_FINISHED -> {
                    msg.arg2.let {
                        if (it == 1) {
                            com.zalterix.log.Log.w(msg.obj.toString())
                            if (msg.obj.toString().contains("#$%")) {
                                // isFinish set here stops onDismiss() from cancelling or releasing
                                // again, since the recognizer is released just below.
                                isFinish = true
                                // Everything after the "#$%" marker, trimmed of spaces and control
                                // characters, is the final text. It is stored in res because
                                // getDaShuJu() reads it from there, so it must be set before that
                                // call.
                                res = msg.obj.toString().substring(msg.obj.toString().indexOf("#$%") + 3).trim { it <= ' ' }
                                Log.w("识别结果:$res")
                                shibiejieguo?.let {
                                    it.text = res
                                }
                                // st 3 means a final result is being searched. Neither click
                                // handler reacts to it, so taps are ignored until the request
                                // finishes and the popup closes.
                                st = 3
                                myRecognizer?.release()
                                getDaShuJu()
                            } else if (msg.obj.toString().contains("没有匹配的识别结果")) {
                                shibiejieguo?.let {
                                    it.text = "没有听清，试试这样说"
                                }
                                empty_voice?.visibility = View.VISIBLE
                                voiceLine?.visibility = View.GONE
                                voiceTiao?.visibility = View.GONE
                                // st goes back to 2 so the next tap starts a new session with the
                                // same recognizer.
                                st = 2;
                            }
                        }
                    }
                }
            }
            false
        }

        voiceLine = mPopView?.findViewById(R.id.voice_line_new_animation);
        voiceTiao = mPopView?.findViewById(R.id.voice_shutiao_new_animation);
        shibiejieguo = mPopView?.findViewById(R.id.voice_text_new);
        empty_voice = mPopView?.findViewById(R.id.empty_voice_new);
        voice_now = mPopView?.findViewById(R.id.voice_now)
        voice_now?.setOnClickListener {
            // st is the session state. 1 means listening, so a tap stops the recognizer. 2 means
            // idle, so a tap restarts it with freshly fetched params and switches from the empty
            // hint back to the animations.
            if (st == 1) {
                myRecognizer?.stop()
                LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_STOP)
            } else if (st == 2) {
                empty_voice?.visibility = View.GONE
                voiceLine?.visibility = View.VISIBLE
                voiceTiao?.visibility = View.VISIBLE
                val sp = PreferenceManager.getDefaultSharedPreferences(mContext)
                val params = apiParams?.fetch(sp)
                myRecognizer?.start(params)
                st = 1;
                shibiejieguo?.let {
                    it.setText(mContext?.resources?.getString(R.string.common_label_voice_info))
                }
                LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_START)
            }
        }

        // Same tap behaviour as voice_now, so either view toggles the session.
        mPopView?.findViewById<AutoRelativeLayout>(R.id.voice_quan)?.setOnClickListener {
            if (st == 1) {
                myRecognizer?.stop()
                LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_STOP)
            } else if (st == 2) {
                empty_voice?.visibility = View.GONE
                voiceLine?.visibility = View.VISIBLE
                voiceTiao?.visibility = View.VISIBLE
                val sp = PreferenceManager.getDefaultSharedPreferences(mContext)
                val params = apiParams?.fetch(sp)
                myRecognizer?.start(params)
                st = 1;
                shibiejieguo?.let {
                    it.setText(mContext?.resources?.getString(R.string.common_label_voice_info))
                }
                LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_START)
            }
        }
        mPopView?.findViewById<AutoRelativeLayout>(R.id.voice_layout_root_new)?.setOnClickListener {
            dismiss()
        }
        mPopView?.findViewById<ImageView>(R.id.voice_close_new)?.setOnClickListener {
            dismiss()
        }

        mPopView?.findViewById<ImageView>(R.id.voice_setting_new)?.setOnClickListener {
            val intent = Intent(mContext, VoiceSettingActivity::class.java)
            mContext?.startActivity(intent)
            dismiss()
        }
        setDismissListener(object : IPopDismissListener {
            override fun popDismiss() {
                this@XiaoLePopupWindowNew.onDismiss()
            }

        })
        setView(mPopView)
    }


    @SuppressLint("RestrictedApi")
    fun showAtLocation(parent: View?) {
        isFinish = false
        shibiejieguo?.let {
            it.setText(mContext?.resources?.getString(R.string.common_label_voice_info))
        }
        empty_voice?.visibility = View.GONE
        // A new recognizer and new params are created on every show, because the previous
        // recognizer is released on finish or dismiss.
        myRecognizer = MyRecognizer(mContext, MessageStatusRecogListener(handler))
        apiParams = OnlineRecogParams(mContext)
        val sp = PreferenceManager.getDefaultSharedPreferences(mContext)
        val params = apiParams?.fetch(sp)
        voiceLine?.visibility = View.VISIBLE
        voiceTiao?.visibility = View.VISIBLE
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XIAOLE_VOICE)
        voiceLine?.setAnimation("lottie_json/voice_lang.json")
        voiceLine?.repeatCount = LottieDrawable.INFINITE
        voiceLine?.progress = 0f;
        val filter: SimpleColorFilter = SimpleColorFilter(SkinCompatResources.getColor(mContext, R.color.skin_main_color))
        // tint every layer of the animation with the skin's main color
        voiceLine?.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            object : SimpleLottieValueCallback<ColorFilter> {
                // One filter instance is returned for every frame, so the tint stays the same and
                // nothing is allocated per frame.
                override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter? {
                    return filter
                }
            });
        voiceTiao?.setAnimation("lottie_json/voice_shutiao.json")
        voiceTiao?.repeatCount = LottieDrawable.INFINITE
        voiceTiao?.progress = 0f;
        show(parent);
        // st is set to 1 just before start, so a tap after showing stops the session.
        st = 1;
        myRecognizer?.start(params)
        voiceLine?.playAnimation()
    }

    fun onDismiss() {
        // Only an unfinished session is cancelled and released. A finished one was already
        // released in the final-result branch.
        if (!isFinish) {
            myRecognizer?.cancel();
            myRecognizer?.release()
        }
    }

    fun setVoice(d: Double) {
        // The level is mapped onto animation progress by dividing by 750. For example, 375 gives
        // 0.5, and levels above 750 give progress above 1.
        voiceTiao?.setProgress((d / 750).toFloat())
    }

    fun getDaShuJu() {
        // The body is a one-element array such as [{"query": "<res>"}].
        HttpUtil.post("https://nlp.example/search_entity/v1/ner/", JSONArray().put(JSONObject().put("query", res)).toString(), object : JsonHttpHandler() {
            override fun onSuccessJSONArray(statusCode: Int, response: JSONArray?) {
                super.onSuccessJSONArray(statusCode, response)
                // An empty array does no search. onFinish still dismisses the popup.
                if(response!!.length() > 0){
                    LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_KEY_SEARCH,res);
                    // The first element's "entity" is used as the keyword. If it is empty, the
                    // whole recognized text is used instead.
                    var r = response.optJSONObject(0).optString("entity");
                    if(Utils.isEmpty(r)){
                        r = res;
                    }
                    // When already inside KnowledgeSearchActivity, the keyword is posted on the
                    // EventBus instead of opening another copy of the screen.
                    if(mContext is KnowledgeSearchActivity) {
                        EventBus.getDefault().post(EventVoiceSearch(r))
                    }
                    else {
                        val intent = Intent()
                        intent.putExtra("keyword", r)
                        intent.setClass(mContext, KnowledgeSearchActivity::class.java)
                        mContext?.startActivity(intent)
                    }
                }
            }
            override fun onFinish() {
                super.onFinish()
                // isFinish is cleared before dismiss(), so onDismiss() also cancels and releases
                // the recognizer.
                isFinish = false;
                dismiss();
            }
        })
    }

}
