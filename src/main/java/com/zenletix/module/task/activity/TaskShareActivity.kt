package com.zenletix.module.task.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garriVex.logic.manager.contact.ContactInterfaceManager
import com.zenletix.R
import com.zenletix.common.utils.QRCodeEncoder
import com.zenletix.common.widget.TaskProgressView
import com.zenletix.module.task.utils.TaskUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.constants.ConstantsData
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.LocalDataTool
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.alert.Alert
import com.zalterix.sdk.share.ShareUtils
import com.zalterix.sdk.share.global.SHARE_TYPE
import com.zhy.autolayout.AutoRelativeLayout
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * 计划详情分享页面
 */
class TaskShareActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    var isInit: Boolean = false
    var qrCode: Bitmap? = null
    /**
     * Fixed once per activity instance using the creation time, so repeated saves reuse one file.
     */
    var savePath: String = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png"

    var orgName = ""
    var handle = MyHandler(this)
    var shareUrl = ""
    var editInfo = ""

    var planName = ""
    var plannedStartDate = ""
    var plannedEndDate = ""
    var createUserName = ""
    var progress = ""
    var planFinishedCount = ""  //完成计划的人数
    var planExcutorCount = ""   //计划总人数

    /**
     * Holds the activity weakly so a pending message does not keep a finished activity alive; when
     * the reference is cleared the message is ignored.
     */
    class MyHandler(activity: TaskShareActivity) : Handler() {
        val activityRef: WeakReference<TaskShareActivity>
        
        init {
            activityRef = WeakReference(activity)
        }

        
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (activity != null) {
                // Message 0 is sent once the QR bitmap is encoded; it shows the code, writes the
                // share image and marks the page initialised.
                if (msg.what == 0) {
                    if (activity.qrCode != null) {
                        activity.findViewById<ImageView>(R.id.task_share_url).setImageBitmap(activity.qrCode)
                        activity.saveImg()
                        activity.isInit = true
                    }
                }
            }
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this::class.java.name);
        
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_share)
        showToolbar()
        showBackImg()
        setToolbarTitle("学习计划")
        initView()
        initOrgInfo()
        NBSAppInstrumentation.activityCreateEndIns();
    }

    
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name);
        
        super.onResume()
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_TASK_SHARE)
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private fun initView() {
        // The IM share button is hidden unless the "haveIm" flag is set.
        if (!LocalDataTool.getInstance()!!.getBoolean("haveIm")) {
            val imV = findViewById(R.id.task_share_im) as ImageView
            imV.visibility = View.GONE
        }

        planName = intent.getStringExtra("planName")
        plannedStartDate = intent.getStringExtra("plannedStartDate")
        plannedEndDate = intent.getStringExtra("plannedEndDate")
        createUserName = intent.getStringExtra("createUserName")
        progress = intent.getStringExtra("progress")
        planFinishedCount = intent.getStringExtra("planFinishedCount")  //完成计划的人数
        planExcutorCount = intent.getStringExtra("planExcutorCount")

        editInfo = ("用十年时间影响一百万人对待财富的关键创造财富的勇气管理财富的方法. 编辑")
        // Everything from the last "." onward is dropped before formatting as "MM.dd", so each
        // date extra is expected to contain a dot.
        plannedStartDate = plannedStartDate.substring(0, plannedStartDate.lastIndexOf("."))
        plannedEndDate = plannedEndDate.substring(0, plannedEndDate.lastIndexOf("."))
        val planTime = Utils.formatDataCustom(plannedStartDate, "MM.dd") + "-" + Utils.formatDataCustom(plannedEndDate, "MM.dd")

        (findViewById(R.id.task_name) as TextView).text = planName
        (findViewById(R.id.task_name_out) as TextView).text = planName

        (findViewById(R.id.task_time) as TextView).text = planTime
        (findViewById(R.id.task_time_out) as TextView).text = planTime

        (findViewById(R.id.task_admin_user) as TextView).text = createUserName
        (findViewById(R.id.task_admin_user_out) as TextView).text = createUserName

        (findViewById(R.id.progressbar) as TaskProgressView).setTotalAndCurrentCount(100, progress.toDouble())
        (findViewById(R.id.progressbar_out) as TaskProgressView).setTotalAndCurrentCount(100, progress.toDouble())


        (findViewById(R.id.progressbar_info) as TextView).text = progress.toDouble().toInt().toString() + "%"
        (findViewById(R.id.progressbar_info_out) as TextView).text = progress.toDouble().toInt().toString() + "%"

        (findViewById(R.id.join_people) as TextView).text = String.format(resources.getString(R.string.task_share_tipcompletepeople), planFinishedCount)
        (findViewById(R.id.join_people_out) as TextView).text = String.format(resources.getString(R.string.task_share_tipcompletepeople), planFinishedCount)

        val infoEdit = findViewById(R.id.info_edit) as EditText
        // A transparent highlight keeps the tapped span from showing a selection colour.
        infoEdit.setHighlightColor(resources.getColor(android.R.color.transparent))
        var com = findViewById(R.id.task_share_im) as ImageView
        com.setOnClickListener(this)
        findViewById<View>(R.id.task_share_pyq).setOnClickListener(this)
        findViewById<View>(R.id.task_share_weixin).setOnClickListener(this)
        findViewById<View>(R.id.task_share_qq).setOnClickListener(this)


        val spanableInfo = SpannableString(editInfo)
        // The span covers only the last two characters, so editInfo must end with "编辑"; that tail
        // is the tappable link, and every copy shown on the snapshot drops it.
        spanableInfo.setSpan(Clickable(clickListener), editInfo.length - 2, editInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (findViewById(R.id.info_edit) as EditText).setText(spanableInfo)
        (findViewById(R.id.info_edit) as EditText).movementMethod = LinkMovementMethod.getInstance()

        (findViewById(R.id.info_edit_out) as TextView).text = (editInfo.substring(0, editInfo.length - 2))

        val shoReL = findViewById(R.id.task_show_root) as AutoRelativeLayout
        // Tapping the page takes focus away from the editor and hides the keyboard. Returning
        // false leaves the touch to normal handling.
        shoReL.setOnTouchListener {
            _, _ ->
            (findViewById(R.id.info_edit) as EditText).isFocusable = false
            (findViewById(R.id.info_edit) as EditText).isFocusableInTouchMode = false
            Utils.hideSystemKeyBoard(getMbContext(), findViewById(R.id.info_edit) as EditText)

            (findViewById(R.id.info_edit) as EditText).text = (findViewById(R.id.info_edit) as EditText).text

            false
        }
        (findViewById(R.id.info_edit) as EditText).setOnClickListener {
            (findViewById(R.id.info_edit) as EditText).isFocusable = true
            (findViewById(R.id.info_edit) as EditText).isFocusableInTouchMode = true
            (findViewById(R.id.info_edit) as EditText).requestFocus()
            Utils.showSystemKeyBoard(getMbContext(), findViewById(R.id.info_edit) as EditText)

        }
        (findViewById(R.id.info_edit) as EditText).setOnEditorActionListener {
            // An Enter key event is consumed so the editor action goes no further.
            _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            }
            false
        }
        (findViewById(R.id.info_edit) as EditText).addTextChangedListener(object : TextWatcher {
            
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            
            // Whitespace- or newline-only input falls back to editInfo, and " 编辑" is added when
            // missing, so dropping the last two characters for info_edit_out always removes that
            // marker. For example, "abc" becomes "abc 编辑" and the snapshot shows "abc ".
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                var info = charSequence?.trim().toString()

                if (Utils.isEmpty(info.replace("\n", ""))) {
                    info = editInfo
                }
                if (!info.endsWith("编辑")) {
                    info += " 编辑"
                }
                val spanableInfo = SpannableString(info)
                spanableInfo.setSpan(Clickable(clickListener), info.length - 2, info.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (findViewById(R.id.info_edit_out) as TextView).text = (info.substring(0, info.length - 2))
            }

            
            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { _ ->
    }

    inner class Clickable(private val mListener: View.OnClickListener) : ClickableSpan() {
        
        override fun onClick(v: View) {
            mListener.onClick(v)
        }

        
        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.c_1a81d1)
        }
    }


    fun initOrgInfo() {
        HttpUtil.get(ApiSuffix.GET_ORGINFO.format(ZenletixDbUtils.getInstance().orgId), object : JsonHttpHandler() {
            
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                val res = response!!.optString("data")
                // The data field is expected as "orgName|shareUrl"; for "Org|u" orgName becomes
                // "Org" and shareUrl "u". Without a "|", both keep their previous values.
                if (!Utils.isEmpty(res) && res.contains("|")) {
                    orgName = res.split("|")[0]
                    shareUrl = res.split("|")[1]
                }
                if (Utils.isEmpty(orgName)) {
                    orgName = "一家企业就是一所大学"
                }
                if (Utils.isEmpty(shareUrl)) {
                    shareUrl = "http://mobile.sharehost.example/lc"
                }
                val org = findViewById(R.id.task_share_orgname) as TextView
                org.text = orgName

                // Encoding runs off the main thread at size 291; the result is handed back through
                // the handler, which is created during construction and so delivers on the main
                // thread.
                Thread {
                    qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl, 291)
                    handle.sendEmptyMessageDelayed(0, 10)
                }.start()
            }


            
            // On failure, any earlier values are kept and only empty fields get the defaults, so a
            // QR code is still produced.
            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                if (Utils.isEmpty(orgName)) {
                    orgName = "一家企业就是一所大学"
                }
                if (Utils.isEmpty(shareUrl)) {
                    shareUrl = "http://mobile.sharehost.example/lc"
                }
                val org = findViewById(R.id.task_share_orgname) as TextView
                org.text = orgName

                Thread {
                    qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl, 291)
                    handle.sendEmptyMessageDelayed(0, 10)
                }.start()
            }
        })
    }

    /**
     * Called on the UI thread, from the handler and from onClick, where the drawing-cache toggles
     * through runOnUiThread run at once, before and after the bitmap is taken.
     */
    fun saveImg() {
        runOnUiThread {
            (findViewById(R.id.task_share_root) as AutoRelativeLayout).isDrawingCacheEnabled = true
            (findViewById(R.id.task_share_root) as AutoRelativeLayout).buildDrawingCache()
        }

        val bitmap = Utils.convertViewToBitmap(findViewById(R.id.task_share_root) as AutoRelativeLayout)
        val file = File(savePath)
        // Each save overwrites the same savePath, so the share targets always read the latest
        // snapshot.
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 80 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            com.zalterix.log.Log.e(e.message)
        } catch (e: Exception) {
            com.zalterix.log.Log.e(e.message)
        }

        runOnUiThread { (findViewById(R.id.task_share_root) as AutoRelativeLayout).isDrawingCacheEnabled = false }

    }

    
    override fun onPause() {
        // The keyboard is hidden before leaving so it does not stay over the next screen.
        Utils.hideSystemKeyBoard(getMbContext(), findViewById(R.id.info_edit) as EditText)
        super.onPause()
    }

    
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v)
        // finish() does not return early; the share logic below still runs for this click.
        if (v?.id == R.id.imgbtn_back || v?.id == R.id.back_btn) {
            finish()
        }
        // Sharing is ignored until the QR code exists. The editor loses focus first so the
        // keyboard and cursor stay out of the snapshot.
        if (qrCode != null) {
            Alert.getInstance().showDialog()

            (findViewById(R.id.info_edit) as EditText).isFocusable = false
            (findViewById(R.id.info_edit) as EditText).isFocusableInTouchMode = false
            Utils.hideSystemKeyBoard(getMbContext(), findViewById(R.id.info_edit) as EditText)

            (findViewById(R.id.task_share_url) as ImageView).setImageBitmap(qrCode)
            // The image must be fully written before a share target reads savePath, so saving and
            // dispatching run in this order on the UI thread.
            runOnUiThread {
                saveImg()
                Alert.getInstance().hideDialog()
                runOnUiThread {
                    when (v?.id) {
                        R.id.task_share_im -> {
                            val builder1 = ContactInterfaceManager.Builder().setAction("action_img_share").setContent(savePath)
                            ContactInterfaceManager.startIntent(this, builder1)
                            LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_IM)
                        }
                        R.id.task_share_pyq -> shareManager(SHARE_TYPE.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        R.id.task_share_qq -> shareManager(SHARE_TYPE.QQ, SHARE_MEDIA.QQ)
                        R.id.task_share_weixin -> shareManager(SHARE_TYPE.WEIXIN, SHARE_MEDIA.WEIXIN)
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    internal fun shareManager(shareType: SHARE_TYPE, mediaType: SHARE_MEDIA) {
        // If the target app is not installed, only a toast is shown, and nothing is shared or
        // logged.
        if (!UMShareAPI.get(this).isInstall(this, mediaType)) {
            TaskUtils.shareToast(shareType)
            return
        }
        ShareUtils.share(this, shareType, savePath, "", "", "", null)
        TaskUtils.shareLog(shareType)
    }

    
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this::class.java.name);
        return super.onKeyDown(keyCode, event)
    }

    
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name);
        super.onStop()
    }
}
