package com.zenletix.common.widget

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.zenletix.R
import com.zenletix.common.eventbus.EventVoiceSearch
import com.zenletix.module.search.GlobalSearchManager
import com.zenletix.module.search.activity.GlobalSearchActivity
import com.zenletix.module.voicehelper.VoiceSettingActivity
import com.zalterix.sdk.xuanke.utils.guideView.Guide
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.LocalDataTool
import com.zalterix.http.ApiSuffix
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
import com.zalterix.record.utils.VoiceLineView
import com.zhy.autolayout.AutoRelativeLayout

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class XiaoLePopupWindow(context: Activity) :
    PopWindow(context) {
    var mContext: Activity? = null
    var mPopView: View? = null
    var voiceLine: VoiceLineView? = null
    var shibiejieguo: TextView? = null
    public var empty_voice: AutoRelativeLayout? = null
    public var open_vioce: AutoRelativeLayout? = null
    var voice_help: AutoRelativeLayout? = null

    var st = 2  //1识别中。2未开始识别。3已完成识别
    var guide: Guide? = null

    var myRecognizer: MyRecognizer? = null
    var apiParams: CommonRecogParams? = null
    var isFinish = false
    var res = ""
    var handler: Handler? = null
    init {
        this.mContext = context

        val inflater = LayoutInflater.from(context)
        handler = Handler(Handler.Callback { msg ->

            if (null != msg.obj && msg.obj.toString().contains("临时识别结果") && null != shibiejieguo) {

                val str = msg.obj.toString()
                // The partial text starts right after the 6-character marker and runs up to the
                // first space in the message.
                val lastIndex = str.indexOf("临时识别结果") + 6
                val s = str.indexOf(" ").let { if (it < 0) str.length else it }
                str.substring(lastIndex, s).run {
                    shibiejieguo?.text = this
                }
            }

            // Final text and no-match outcomes are checked only on messages with what 6 and arg2
            // 1; partial text is checked on any message.
            if (msg.what == MessageStatusRecogListener.STATUS_FINISHED && msg.arg2 == 1) {
                Log.w(msg.obj.toString())
                if (msg.obj.toString().contains("#\$%")) {
                    // Setting isFinish here stops onDismiss from cancelling and releasing the
                    // recognizer a second time.
                    isFinish = true
                    // The final text is whatever follows the 3-character "#$%" marker, with
                    // leading and trailing characters up to space trimmed.
                    res = msg.obj.toString().substring(
                        msg.obj.toString().indexOf("#\$%") + 3
                    ).trim { it <= ' ' }
                    Log.w("识别结果:$res")
                    shibiejieguo?.text = res
                    mPopView?.findViewById<TextView?>(R.id.voice_show_text)?.text = mContext?.resources?.getString(R.string.search_audiorecognizing)
                    st = 3

                    myRecognizer?.release()
                    getDaShuJu()
                } else if (msg.obj.toString().contains("没有匹配的识别结果")) {

                    mPopView?.findViewById<TextView?>(R.id.voice_show_text)?.text = mContext?.resources?.getString(R.string.search_holddownandtalk)

                    shibiejieguo?.text = mContext?.resources?.getString(R.string.search_failedandtry)
                    empty_voice?.visibility = View.VISIBLE
                    voiceLine?.visibility = View.GONE

                    // Back to state 2, so the next stop-button tap starts recognition again with
                    // the same recognizer.
                    st = 2
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            false
        })
        mPopView = inflater.inflate(R.layout.xiaole_popup_window, null)
        voiceLine = mPopView?.findViewById(R.id.voiceLine)
        shibiejieguo = mPopView?.findViewById(R.id.voice_text)
        empty_voice = mPopView?.findViewById(R.id.empty_voice)
        open_vioce = mPopView?.findViewById(R.id.open_vioce)
        voice_help = mPopView?.findViewById(R.id.voice_help)

        mPopView?.findViewById<AutoRelativeLayout>(R.id.voice_layout_root)?.setOnClickListener {
            dismiss()
        }

        mPopView?.findViewById<AutoRelativeLayout>(R.id.voice_stop_btn)?.setOnClickListener {
            // In state 3 a tap does nothing, since the result has already been sent for lookup.
            if (st == 1) {
                myRecognizer?.stop()
                LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_STOP)

            } else if (st == 2) {
                empty_voice?.visibility = View.GONE
                voiceLine?.visibility = View.VISIBLE
                open_vioce?.visibility = View.GONE

                val dp = PreferenceManager.getDefaultSharedPreferences(mContext)
                val map = apiParams?.fetch(dp)
                myRecognizer?.start(map)
                st = 1
                mPopView?.findViewById<TextView?>(R.id.voice_show_text)?.text = mContext?.resources?.getString(R.string.search_xiaolestop)
                LogSubmit.getInstance().setLogBody(LogEnum.XIAOLE_VOICE_START)
            }
        }
        mPopView?.findViewById<ImageView?>(R.id.voice_close)?.setOnClickListener {
            dismiss()
        }

        mPopView?.findViewById<ImageView?>(R.id.voice_setting)?.setOnClickListener {
            val intent = Intent(mContext, VoiceSettingActivity::class.java)
            mContext?.startActivity(intent)
            dismiss()
        }

        mPopView?.findViewById<Button?>(R.id.voice_setting_again)?.setOnClickListener {
            val intent = Intent(mContext, VoiceSettingActivity::class.java)
            mContext?.startActivity(intent)
            dismiss()
        }

        setDismissListener(object : IPopDismissListener {
            override fun popDismiss() {
                onDismiss()
            }
        })
        view = mPopView
    }

    /**
     * Every show builds a fresh recognizer and parameters and starts listening immediately in
     * state 1.
     */
    public fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        isFinish = false
        shibiejieguo?.text = mContext?.resources?.getString(R.string.search_speakwhatyouwant)
        empty_voice?.visibility = View.GONE

        val listener = MessageStatusRecogListener(handler)
        myRecognizer = MyRecognizer(mContext, listener)
        apiParams = OnlineRecogParams(mContext)
        val dp = PreferenceManager.getDefaultSharedPreferences(mContext)
        val map = apiParams?.fetch(dp)
        open_vioce?.visibility = View.GONE
        voiceLine?.visibility = View.VISIBLE
        myRecognizer?.start(map)
        st = 1

        mPopView?.findViewById<TextView?>(R.id.voice_show_text)?.text = mContext?.resources?.getString(R.string.search_xiaolestop)

        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XIAOLE_VOICE)

        voice_help?.setOnClickListener {
            voice_help?.visibility = View.GONE
            LocalDataTool.getInstance().putBoolean("guide_voice_main" + ZenletixDbUtils.getInstance().userId, true)
        }

        // The help guide is shown once per user. Its flag is set when the guide is tapped or when
        // the popup closes while the guide is visible.
        if (!LocalDataTool.getInstance().getBoolean("guide_voice_main" + ZenletixDbUtils.getInstance().userId)) {
            voice_help?.visibility = View.VISIBLE
        } else {
            voice_help?.visibility = View.GONE
        }

        show(parent)
    }

    /**
     * Runs through the dismiss listener registered in init.
     */
    fun onDismiss() {
        // Recognition still running: cancel and release the recognizer
        if (!isFinish) {
            myRecognizer?.cancel()
            myRecognizer?.release()
        }

        if (null != voice_help && voice_help?.visibility == View.VISIBLE) {

            voice_help?.visibility = View.GONE
            LocalDataTool.getInstance().putBoolean("guide_voice_main" + ZenletixDbUtils.getInstance().userId, true)
        }
    }

    fun setVoice(d: Double) {
        // Volume is scaled down by integer division, e.g. 100.9 becomes 100 and then 12.
        voiceLine?.volume = d.toInt() / 8
    }

    /**
     * Sends the recognized text as the only query and dismisses at once without waiting for the
     * reply. Because isFinish is already true, the dismiss does not touch the recognizer.
     */
    fun getDaShuJu() {
        HttpUtil.post(
            ApiSuffix.SEARCH_ENTITY,
            JSONArray().put(JSONObject().put("query", res)).toString(),
            object : JsonHttpHandler() {
                override fun onSuccessJSONArray(statusCode: Int, response: JSONArray?) {
                    super.onSuccessJSONArray(statusCode, response)

                    // An empty result array opens nothing.
                    if (response?.length()!! > 0) {
                        val sb = response?.optJSONObject(0)?.optString("entity")!!
                        // Inside the global search screen, the entity is handed over by event
                        // instead of opening another search view.
                        if (mContext is GlobalSearchActivity) {
                            EventBus.getDefault().post(EventVoiceSearch(sb))
                        } else {
                            GlobalSearchManager.openSearchView(mContext, defaultKeyword = sb)
                        }
                    }
                }
            })

        dismiss()
    }
}
