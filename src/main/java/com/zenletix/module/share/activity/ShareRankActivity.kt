package com.zenletix.module.share.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.garriVex.logic.manager.contact.ContactInterfaceManager
import com.zenletix.R
import com.zenletix.common.utils.QRCodeEncoder
import com.zenletix.module.share.bean.UserRankBean
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.constants.ConstantsData
import com.zalterix.base.frame.utils.LanguageUtils
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.LocalDataTool
import com.zalterix.base.frame.utils.ThreadUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.log.alert.Alert
import com.zalterix.sdk.share.ShareUtils
import com.zalterix.sdk.share.global.SHARE_TYPE
import com.zhy.autolayout.AutoRelativeLayout

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * Rank card for the kind selected by "type": "0" study score, "1" points, "2" study time, "3"
 * share count. The card is rendered to a PNG at savePath and handed to QQ, WeChat, WeChat Moments
 * or IM.
 */
class ShareRankActivity : BaseActivity(), View.OnClickListener {
    var type = "0"
    var subType = "0"
    var qrCode: Bitmap? = null
    /**
     * This is computed once per instance, so every share from this screen rewrites the same file.
     */
    var savePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png"
    var userRankBean: UserRankBean? = null
    var orgName: String = ""
    var shareUrl: String = ""
    var context: Context? = null
    /**
     * The handler holds the activity only weakly, so a pending message does not keep a finished
     * activity alive.
     */
    var handle = MyHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_rank)
        context = this
        intent?.apply {
            type = this.getStringExtra("type")
            subType = this.getStringExtra("subType")
            // Callers must pass "userRankBean", because initView and initView1 dereference it with
            // !!.
            userRankBean = this.getSerializableExtra("userRankBean") as UserRankBean?
        }
        // These defaults are set before the request, so the card has a name and a QR target even
        // if the request fails.
        orgName = "一家企业就是一所大学"
        shareUrl = "http://mobile.example/lc"
        initView()
        initOrgInfo()
    }

    fun initOrgInfo() {
        HttpUtil.get(String.format(ApiSuffix.GET_ORGINFO, ZenletixDbUtils.getInstance().getOrgId()), object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                //data 格式为 "机构名|分享地址"
                val data = response!!.optString("data")
                if (!Utils.isEmpty(data) && data!!.contains("|")) {
                    orgName = data.split("|")[0]
                    shareUrl = data.split("|")[1]
                }
                if (Utils.isEmpty(orgName)) {
                    orgName = "一家企业就是一所大学"
                }
                if (Utils.isEmpty(shareUrl)) {
                    shareUrl = "http://mobile.example/lc"
                }
                findViewById<TextView>(R.id.rand_share_orgname).text = orgName
                // The QR code is encoded off the main thread. Message 0 then hands it to MyHandler
                // on the main thread, which draws it and pre-renders the share image.
                ThreadUtils.run {
                    qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl, 186)
                    handle.sendEmptyMessageDelayed(0, 10)
                }
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                if (Utils.isEmpty(orgName)) {
                    orgName = "一家企业就是一所大学"
                }
                if (Utils.isEmpty(shareUrl)) {
                    shareUrl = "http://mobile.example/lc"
                }
                findViewById<TextView>(R.id.rand_share_orgname).text = orgName
                // As on success, message 0 hands the QR code to MyHandler once it is built.
                ThreadUtils.run {
                    qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl, 186)
                    handle.sendEmptyMessageDelayed(0, 10)
                }
            }
        })
    }

    fun initView() {
        // Without IM the IM share icon is hidden, so shareIm cannot be reached from the UI.
        if (!LocalDataTool.getInstance()!!.getBoolean("haveIm")) {
            //如果没有im icon无效化处理
            findViewById<ImageView>(R.id.ph_share_im).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.show_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.ph_share_im).setOnClickListener(this)
        findViewById<ImageView>(R.id.ph_share_pyq).setOnClickListener(this)
        findViewById<ImageView>(R.id.ph_share_weixin).setOnClickListener(this)
        findViewById<ImageView>(R.id.ph_share_qq).setOnClickListener(this)

        findViewById<AutoRelativeLayout>(R.id.click_close).setOnClickListener(this)
        findViewById<AutoRelativeLayout>(R.id.share_show_jifen_root).setOnClickListener(this)
        // The edit box starts non-focusable, so the first tap reaches its click listener. That
        // listener enables focus and opens the keyboard.
        findViewById<EditText>(R.id.share_text_edit).isFocusable = false
        findViewById<EditText>(R.id.share_text_edit).isFocusableInTouchMode = false

        Utils.loadImg(this, ZenletixDbUtils.getInstance().getUser().headPictureUrl, findViewById(R.id.show_user_head), true)
        Utils.loadImg(this, ZenletixDbUtils.getInstance().getUser().headPictureUrl, findViewById(R.id.share_user_head), true)
        findViewById<TextView>(R.id.share_user_name).text = ZenletixDbUtils.getInstance().getUser().fullName
        findViewById<TextView>(R.id.show_user_name).text = ZenletixDbUtils.getInstance().getUser().fullName
        initShowView()
        findViewById<TextView>(R.id.show_rank).text = userRankBean?.my?.orderIndex.toString()
        findViewById<TextView>(R.id.share_rank).text = userRankBean?.my?.orderIndex.toString()
        // An empty stored language falls back to the app's current language. contains("en") also
        // matches regional tags such as "en-US".
        val currentLanguage = if ("" != LocalDataTool.getInstance()!!.getLanguage()) LocalDataTool.getInstance()!!.getLanguage() else LanguageUtils.getAppCurrentLanguage(true)
        if (currentLanguage.contains("en")) {
            findViewById<TextView>(R.id.share_show_ming).visibility = View.GONE
            findViewById<TextView>(R.id.share_show_ming_0).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.share_show_ming).visibility = View.VISIBLE
            findViewById<TextView>(R.id.share_show_ming_0).visibility = View.VISIBLE
        }

        initEvent()
        initViewText()
        // Podium slots without an entry are hidden. With 0 entries r1 to r3 are hidden, with 1
        // entry r2 and r3, and with 2 entries only r3. Three or more show all slots.
        if (userRankBean!!.datas.size == 0) {
            findViewById<AutoRelativeLayout>(R.id.r1).visibility = View.INVISIBLE
            findViewById<AutoRelativeLayout>(R.id.r2).visibility = View.INVISIBLE
            findViewById<AutoRelativeLayout>(R.id.r3).visibility = View.INVISIBLE
        } else if (userRankBean!!.datas.size == 1) {
            findViewById<AutoRelativeLayout>(R.id.r2).visibility = View.INVISIBLE
            findViewById<AutoRelativeLayout>(R.id.r3).visibility = View.INVISIBLE
        } else if (userRankBean!!.datas.size == 2) {
            findViewById<AutoRelativeLayout>(R.id.r3).visibility = View.INVISIBLE
        }
        initView1()
    }

    private fun initView1() {
        var image: ImageView?
        var name: TextView?
        var dep: TextView?
        var jifen: TextView?
        //只展示前三名
        for (key in userRankBean?.datas!!.indices) {
            when (key) {
                0 -> {
                    image = findViewById(R.id.share_userHead_one)
                    name = findViewById(R.id.rand_user_name_one)
                    dep = findViewById(R.id.rand_user_bm_one)
                    jifen = findViewById(R.id.rand_user_jifen_one)
                }
                1 -> {
                    image = findViewById(R.id.share_userHead_two)
                    name = findViewById(R.id.rand_user_name_two)
                    dep = findViewById(R.id.rand_user_bm_two)
                    jifen = findViewById(R.id.rand_user_jifen_two)
                }
                2 -> {
                    image = findViewById(R.id.share_userHead_three)
                    name = findViewById(R.id.rand_user_name_three)
                    dep = findViewById(R.id.rand_user_bm_three)
                    jifen = findViewById(R.id.rand_user_jifen_three)
                }
                else -> {
                    image = null
                    name = null
                    dep = null
                    jifen = null
                }
            }
            // Only indexes 0 to 2 have views. The loop breaks here before the null views from the
            // else branch are dereferenced.
            if (key >= 3) {
                break
            }
            Utils.loadImg(this, userRankBean!!.datas[key].headPictureUrl, image, true)
            name!!.text = userRankBean!!.datas[key].cnname
            dep!!.text = userRankBean!!.datas[key].departmentName
            // The score column follows type. For any other type the value text keeps its layout
            // default.
            when (type) {
                "0" -> {
                    jifen!!.text = userRankBean!!.datas[key].studyScore.toString()
                }
                "1" -> {
                    jifen!!.text = userRankBean!!.datas[key].userPoint.toString()
                }
                "2" -> {
                    jifen!!.text = userRankBean!!.datas[key].studyHour.toString()
                }
                "3" -> {
                    jifen!!.text = userRankBean!!.datas[key].shareCount.toString()
                }
            }
        }
    }

    private fun initViewText() {
        when (type) {
            "0" -> {
                initText0()
            }
            "1" -> {
                initText1()
            }
            "2" -> {
                initText2()
            }
            "3" -> {
                initText3()
            }
            else -> {
                Log.w(type)
            }
        }
    }

    private fun initText3() {
        findViewById<TextView>(R.id.rank_share_title).text = resources.getString(R.string.rank_show_share)
        findViewById<TextView>(R.id.rank_benyue).text = resources.getString(R.string.rank_share_number)//本月分享数
        findViewById<TextView>(R.id.rank_yuepaihang).text = resources.getString(R.string.rank_share_ranking)//本月排行
        findViewById<TextView>(R.id.rank_yuejifen).text = resources.getString(R.string.rank_share_individual)
        findViewById<TextView>(R.id.share_benyue).text = resources.getString(R.string.rank_share_number)
        findViewById<TextView>(R.id.share_yuepaihang).text = resources.getString(R.string.rank_share_ranking)
        findViewById<TextView>(R.id.share_yuejifen).text = resources.getString(R.string.rank_share_individual)
    }

    private fun initText1() {
        findViewById<TextView>(R.id.rank_share_title).text = resources.getString(R.string.rank_show_point)
        // subType "0" selects the available-points labels, and any other value the points-level
        // labels.
        findViewById<TextView>(R.id.rank_benyue).text = if (subType == "0")
            resources.getString(R.string.mine_available_points) else resources.getString(R.string.rank_points_level)
        findViewById<TextView>(R.id.rank_yuepaihang).text = if (subType == "0")
            resources.getString(R.string.rank_point_ranking) else resources.getString(R.string.rank_total_pointrank)
        findViewById<TextView>(R.id.rank_yuejifen).text = resources.getString(R.string.common_points)
        findViewById<TextView>(R.id.share_benyue).text = if (subType == "0")
            resources.getString(R.string.mine_available_points) else resources.getString(R.string.rank_points_level)
        findViewById<TextView>(R.id.share_yuepaihang).text = if (subType == "0")
            resources.getString(R.string.rank_point_ranking) else resources.getString(R.string.rank_total_pointrank)
        findViewById<TextView>(R.id.share_yuejifen).text = resources.getString(R.string.common_points)
    }

    private fun initText2() {
        findViewById<TextView>(R.id.rank_share_title).text = resources.getString(R.string.rank_show_period)//学习时长
        // subType "0" selects weekly labels, "1" monthly, and any other value the total labels.
        findViewById<TextView>(R.id.rank_benyue).text = if (subType == "0") resources.getString(R.string.rank_week_obtainperiod) else if (subType == "1") resources.getString(R.string.rank_month_obtainperiod) else resources.getString(R.string.rank_total_period)
        findViewById<TextView>(R.id.rank_yuepaihang).text = if (subType == "0") resources.getString(R.string.rank_week_obtainperiodrank) else if (subType == "1") resources.getString(R.string.rank_month_obtainperiodrank) else resources.getString(R.string.rank_period_ranking)
        findViewById<TextView>(R.id.rank_yuejifen).text = resources.getString(R.string.common_hour)
        findViewById<TextView>(R.id.share_benyue).text =  if (subType == "0") resources.getString(R.string.rank_week_obtainperiod) else if (subType == "1") resources.getString(R.string.rank_month_obtainperiod) else resources.getString(R.string.rank_total_period)
        findViewById<TextView>(R.id.share_yuepaihang).text = if (subType == "0") resources.getString(R.string.rank_week_obtainperiodrank) else if (subType == "1") resources.getString(R.string.rank_month_obtainperiodrank) else resources.getString(R.string.rank_period_ranking)
        findViewById<TextView>(R.id.share_yuejifen).text = resources.getString(R.string.common_hour)
    }

    private fun initText0() {
        findViewById<TextView>(R.id.rank_share_title).text = resources.getString(R.string.rank_show_credit)//学习积分
        findViewById<TextView>(R.id.rank_benyue).text = if (subType == "0") resources.getString(R.string.rank_week_obtaincredits) else if (subType == "1") resources.getString(R.string.rank_month_obtaincredits) else resources.getString(R.string.rank_total_credit)
        findViewById<TextView>(R.id.rank_yuepaihang).text = if (subType == "0") resources.getString(R.string.rank_week_obtaincreditsrank) else if (subType == "1") resources.getString(R.string.rank_month_obtaincreditsrank) else resources.getString(R.string.rank_ranking)
        findViewById<TextView>(R.id.rank_yuejifen).text = resources.getString(R.string.common_credits)
        findViewById<TextView>(R.id.share_benyue).text = if (subType == "0") resources.getString(R.string.rank_week_obtaincredits) else if (subType == "1") resources.getString(R.string.rank_month_obtaincredits) else resources.getString(R.string.common_total_credit)
        findViewById<TextView>(R.id.share_yuepaihang).text = if (subType == "0") resources.getString(R.string.rank_week_obtaincreditsrank) else if (subType == "1") resources.getString(R.string.rank_month_obtaincreditsrank) else resources.getString(R.string.rank_ranking)
        findViewById<TextView>(R.id.share_yuejifen).text = resources.getString(R.string.common_credits)
    }

    private fun initEvent() {
        // Returning false leaves the touch unconsumed. Touching the card closes editing and copies
        // the preview text back into the edit box.
        findViewById<AutoRelativeLayout>(R.id.share_show_jifen_root).setOnTouchListener { _, _ ->
            findViewById<EditText>(R.id.share_text_edit).isFocusable = false
            findViewById<EditText>(R.id.share_text_edit).isFocusableInTouchMode = false
            Utils.hideSystemKeyBoard(context, findViewById(R.id.share_text_edit))
            findViewById<EditText>(R.id.share_text_edit).setText(findViewById<TextView>(R.id.share_text_view).text)
            false
        }
        findViewById<EditText>(R.id.share_text_edit).setOnClickListener {
            findViewById<EditText>(R.id.share_text_edit).isFocusable = true
            findViewById<EditText>(R.id.share_text_edit).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.share_text_edit).requestFocus()
            Utils.showSystemKeyBoard(context, findViewById(R.id.share_text_edit))
        }
        //拦截回车键
        findViewById<EditText>(R.id.share_text_edit).setOnEditorActionListener { _, _, event ->
            KeyEvent.KEYCODE_ENTER == event?.keyCode
        }
        findViewById<EditText>(R.id.share_text_edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editMessage = s?.trim()
                var editTextStr: String
                //超过10个字且没有换行时，在第10个字后换行
                editTextStr = editMessage!!.length.let {
                    // A trimmed text longer than 10 characters with no newline is split after the
                    // 10th character. For example, "abcdefghijkl" becomes "abcdefghij\nkl".
                    // Otherwise the untrimmed text is used as typed.
                    if (it > 10 && !editMessage.contains("\n")) {
                        editMessage.subSequence(0, 10).toString() + "\n" +
                                editMessage.subSequence(10, editMessage.length).toString()
                    } else {
                        s.toString()
                    }
                }
                // If the text is empty once newlines are removed, the preview falls back to the
                // default share message, so the rendered card never has a blank caption.
                if (Utils.isEmpty(editTextStr.replace("\n", ""))) {
                    editTextStr = resources.getString(R.string.rank_sharemessage)
                }
                findViewById<TextView>(R.id.share_text_view).text = editTextStr
            }
        })
    }

    private fun initShowView() {
        when (type) {
            "0" -> {
                showView0()
            }
            "1" -> {
                showView1()
            }
            "2" -> {
                showView2()
            }
            "3" -> {
                showView3()
            }
            else -> {
                Log.w(type)
            }
        }
    }

    private fun showView3() {
        // Null shows "0", and 100000 or more is capped at "99999". Any other count is shown as a
        // plain integer.
        var share: String = userRankBean?.my?.shareCount?.let {
            if (it >= 100000) {
                "99999"
            } else {
                if ((userRankBean?.my?.shareCount
                            ?: 0) >= 1000) {
                    String.format("%d", userRankBean?.my?.shareCount)
                } else {
                    (userRankBean?.my?.shareCount
                            ?: 0).toString()
                }
            }
        } ?: "0"
        findViewById<TextView>(R.id.show_m_jifen).text = share
        findViewById<TextView>(R.id.share_m_jifen).text = share
        // Each show method logs one access event for its rank kind while the screen is built.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SHARE_RANK)
    }

    private fun showView1() {
        // Null points show "0". At 100000 or more the value is capped at "99999". From 1000 up,
        // "%.0f" rounds away decimals, so 1234.6 shows as "1235". Below 1000, Double.toString
        // keeps one decimal or more, so 12.0 shows as "12.0".
        var jifen: String = userRankBean?.my?.userPoint?.let {
            if (it >= 100000) {
                "99999"
            } else {
                if ((userRankBean?.my?.userPoint
                            ?: 0.0) >= 1000)
                    String.format("%.0f", userRankBean?.my?.userPoint)
                else
                    (userRankBean?.my?.userPoint ?: 0.0).toString()
            }
        } ?: "0"
        findViewById<TextView>(R.id.show_m_jifen).text = jifen
        findViewById<TextView>(R.id.share_m_jifen).text = jifen
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_JIFEN_RANK)
    }

    private fun showView2() {
        //学习时长按分钟返回，换算为小时
        val jf = userRankBean?.my?.let { it.studyHour / 60.0 }
        val jifen = if ((jf ?: 0.0) > 1) {
            val tmp = (jf ?: 0.0).toInt()
            if (tmp >= 100000) "99999" else "" + tmp
        } else if ((jf ?: 0.0) == 0.0) {
            (jf ?: 0.0).toString()
        } else {
            String.format("%.2f", (jf ?: 0.0).toFloat())
        }
        findViewById<TextView>(R.id.show_m_jifen).text = jifen
        findViewById<TextView>(R.id.share_m_jifen).text = jifen
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_TIME_RANK)
    }

    private fun showView0() {
        // Same display rule as showView1, applied to studyScore: null shows "0", 100000 or more
        // shows "99999", and from 1000 up decimals are dropped.
        var _jifen = userRankBean?.my?.studyScore?.let {
            if (it >= 100000) {
                "99999"
            } else {
                if ((userRankBean?.my?.studyScore
                            ?: 0.0) >= 1000)
                    String.format("%.0f", userRankBean?.my?.studyScore ?: 0.0)
                else
                    (userRankBean?.my?.studyScore ?: 0.0).toString()
            }
        } ?: "0"
        findViewById<TextView>(R.id.show_m_jifen).text = _jifen
        findViewById<TextView>(R.id.share_m_jifen).text = _jifen
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCORE_RANK)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.share_show_jifen_lin) {
            return
        }
        if (v?.id == R.id.show_close) {
            finish()
        }
        if (v?.id == R.id.click_close) {
            finish()
        }
        // Share clicks do nothing until the QR code exists, because the saved image has to contain
        // it.
        if (qrCode == null) {
            return
        }
        Alert.getInstance().showDialog()
        findViewById<EditText>(R.id.share_text_edit).isFocusable = false
        findViewById<EditText>(R.id.share_text_edit).isFocusableInTouchMode = false
        Utils.hideSystemKeyBoard(context, findViewById(R.id.share_text_edit))
        // The QR bitmap is set before rendering so it appears in the saved image, even when no
        // handler message drew it earlier.
        findViewById<ImageView>(R.id.rank_share_url).setImageBitmap(qrCode)
        //在主线程生成分享图片后再分享
        runOnUiThread {
            saveImg()
            Alert.getInstance().hideDialog()
            // The share call runs on the UI thread, only after saveImg has finished drawing the
            // card and writing savePath there.
            runOnUiThread {
                when (v?.id) {
                    R.id.ph_share_im -> shareIm()
                    R.id.ph_share_pyq -> sharePYQ()
                    R.id.ph_share_weixin -> shareWeixin()
                    R.id.ph_share_qq -> shareQQ()
                }
            }
        }
    }

    /**
     * The install check runs first, so nothing is logged when QQ is missing. Only the image path
     * is shared, and the title, text and URL are empty.
     */
    private fun shareQQ() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            Alert.getInstance().showToast(resources.getString(R.string.common_qquninstall))
            return
        }
        when(type){
            "0"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_QQ)
            }
            "1" ->{
                LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_QQ)
            }
            "2"->{
                LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_QQ)
            }
            "3"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_QQ)
            }
        }
        ShareUtils.share(this, SHARE_TYPE.QQ, savePath, "", "", "", null)
    }

    private fun shareWeixin() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            Alert.getInstance().showToast(resources.getString(R.string.common_weixinuninstall))
            return
        }
        when(type){
            "0"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_WEIXIN)
            }
            "1" ->{
                LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_WEIXIN)
            }
            "2"->{
                LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_WEIXIN)
            }
            "3"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_WEIXIN)
            }
        }
        ShareUtils.share(this@ShareRankActivity, SHARE_TYPE.WEIXIN, savePath, "", "", "", null)
    }

    private fun sharePYQ() {
        // Moments is published through the WeChat app, so it shares WeChat's install check and
        // message.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            Alert.getInstance().showToast(resources.getString(R.string.common_weixinuninstall))
            return
        }
        when(type){
            "0"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_CARCLE)
            }
            "1" ->{
                LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_CARCLE)
            }
            "2"->{
                LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_CARCLE)
            }
            "3"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_CARCLE)
            }
        }
        ShareUtils.share(this@ShareRankActivity, SHARE_TYPE.WEIXIN_CIRCLE, savePath, "", "", "", null)
    }

    /**
     * There is no install check here. initView hides this button when "haveIm" is false.
     */
    private fun shareIm() {
        ContactInterfaceManager.startIntent(this, ContactInterfaceManager.Builder()
                .setAction("action_img_share").setContent(savePath))
        when(type){
            "0"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_IM)
            }
            "1" ->{
                LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_IM)
            }
            "2"->{
                LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_IM)
            }
            "3"->{
                LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_IM)
            }
        }
    }

    /**
     * Renders share_rank_root into the PNG at savePath. Bitmap.compress ignores the quality value
     * 80 for lossless PNG. Write failures are only logged, and the share still goes ahead with
     * whatever is at savePath.
     */
    fun saveImg() {
        findViewById<AutoRelativeLayout>(R.id.share_rank_root).apply {
            isDrawingCacheEnabled = true
            buildDrawingCache()
        }
        val bitmap = Utils.convertViewToBitmap(findViewById(R.id.share_rank_root))
        val file = File(savePath)
        // The previous render is removed before writing the new one.
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            Log.e(e.message)
        } catch (e: Exception) {
            Log.e(e.message)
        }
        // The drawing cache is switched off again once the bitmap has been taken.
        findViewById<AutoRelativeLayout>(R.id.share_rank_root).isDrawingCacheEnabled = false
    }

    /**
     * The keyboard is hidden before the activity leaves the foreground.
     */
    override fun onPause() {
        Utils.hideSystemKeyBoard(context, findViewById(R.id.share_text_edit))
        super.onPause()
    }

    /**
     * Handler() binds to the looper of the constructing thread, which is the main thread because
     * the activity is built there. That lets handleMessage touch views.
     */
    class MyHandler(activity: ShareRankActivity) : Handler() {
        val activityRef: WeakReference<ShareRankActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 0 is handled. It is ignored if the activity is gone or the QR code is
            // not built.
            if (msg.what == 0) {
                val activity = activityRef.get()
                if (activity != null) {
                    if (activity.qrCode != null) {
                        activity.findViewById<ImageView>(R.id.rank_share_url).setImageBitmap(activity.qrCode)
                        activity.saveImg()
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int,
                           event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
