package com.zenletix.module.task.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenletix.R
import com.zenletix.common.utils.QRCodeEncoder
import com.zenletix.module.task.utils.TaskUtils
import com.garriVex.logic.manager.contact.ContactInterfaceManager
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
import com.zalterix.log.Log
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
 *
 * @description 任务日程
 *
 */
class TaskScheduleActivity : BaseActivity() {

    var qrCode: Bitmap? = null
    /**
     * Fixed once per activity instance, so every share from this screen rewrites the same file.
     */
    var savePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png"
    var orgName = ""
    var isInit = false

    /**
     * The handler keeps only a weak reference, so a pending QR message does not keep a finished
     * activity alive.
     */
    var handle = MyHandler(this)

    var shareUrl = ""//分享地址
    var orderIndex = ""//工号
    var depratmentName = ""//部门
    var infomation = ""//参与课程


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_schedule)
        if (!LocalDataTool.getInstance().getBoolean("haveIm")){
            findViewById<ImageView>(R.id.task_schedule_im)?.visibility = View.GONE
        }

        findViewById<ImageView>(R.id.task_schedule_close)?.setOnClickListener (this)
        findViewById<ImageView>(R.id.task_schedule_im)?.setOnClickListener (this)
        findViewById<ImageView>(R.id.task_schedule_pyq)?.setOnClickListener (this)
        findViewById<ImageView>(R.id.task_schedule_weixin)?.setOnClickListener (this)
        findViewById<ImageView>(R.id.task_schedule_qq)?.setOnClickListener (this)

        // The caller is expected to supply all three extras, because these fields are non-null
        // Strings.
        orderIndex = intent.getStringExtra("orderIndex")
        depratmentName = intent.getStringExtra("depratmentName")
        infomation = intent.getStringExtra("infomation")

        // Each value is written to both the visible view and its "_out" twin.
        findViewById<TextView>(R.id.people_no)?.text = orderIndex
        findViewById<TextView>(R.id.people_out_no)?.text = orderIndex

        findViewById<TextView>(R.id.task_schedule_bumen)?.text = depratmentName
        findViewById<TextView>(R.id.task_schedule_bumen_out)?.text = depratmentName

        findViewById<TextView>(R.id.task_schedule_info_edit)?.text = infomation
        findViewById<TextView>(R.id.task_schedule_info_out)?.text = infomation

        initOrgInfo()
    }

    override fun onResume() {
        super.onResume()
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_TASK_SCHEDULE_SHARE)
    }

    fun initOrgInfo() {

        val url = String.format(ApiSuffix.GET_ORGINFO, ZenletixDbUtils.getInstance().orgId)
        HttpUtil.get(url, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)

                val result = response!!.optString("data")

                if (!Utils.isEmpty(result)) {
                    if (result?.contains("|") == true) {
                        orgName = result.split("|")[0]
                        shareUrl = result.split("|")[1]
                    }
                }
                // Defaults are applied on success and failure alike, so the QR code always has a
                // URL to encode.
                if (Utils.isEmpty(orgName)) {
                    orgName = "一家企业就是一所大学"//默认
                }
                if (Utils.isEmpty(shareUrl)){
                    shareUrl = "http://mobile.company.example/lc"//默认
                }
                findViewById<TextView>(R.id.task_schedule_orgname)?.text = orgName

                //生成二维码
                Thread(Runnable {
                    // Encoding runs off the main thread. The result returns through the handler,
                    // which was created on the main thread.
                    qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl, 291)
                    handle.sendEmptyMessageDelayed(0, 10)
                }).start()
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                // The same defaults as on success, so a failed request still produces a shareable
                // image.
                if (Utils.isEmpty(orgName)) {
                    orgName = "一家企业就是一所大学"//默认
                }
                if (Utils.isEmpty(shareUrl)){
                    shareUrl = "http://mobile.company.example/lc"//默认
                }
                findViewById<TextView>(R.id.task_schedule_orgname)?.text = orgName
                //生成二维码
                Thread(Runnable {
                    qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl, 291)
                    handle.sendEmptyMessageDelayed(0, 10)
                }).start()
            }
        })
    }

    class MyHandler(activity: TaskScheduleActivity) : Handler() {
        val activityRef: WeakReference<TaskScheduleActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val handel = activityRef.get()
            if (handel != null) {
                if (msg.what == 0) {
                    // A null bitmap means encoding failed. The image is then neither shown nor
                    // saved, and isInit stays false.
                    if (handel.qrCode != null) {
                        handel.findViewById<ImageView>(R.id.task_schedule_url)?.setImageBitmap(handel.qrCode)
                        handel.saveImg()
                        handel.isInit = true
                    }
                }

            }
        }
    }

    /**
     * This runs on the main thread, from the handler and from onClick, where the view cache
     * toggles through runOnUiThread run at once.
     */
    fun saveImg() {
        runOnUiThread {
            findViewById<AutoRelativeLayout>(R.id.task_schedule_out_root)?.isDrawingCacheEnabled = true
            findViewById<AutoRelativeLayout>(R.id.task_schedule_out_root)?.buildDrawingCache()
        }

        //需要生成图片的布局
        val bitmap = Utils.convertViewToBitmap(findViewById<AutoRelativeLayout>(R.id.task_schedule_out_root)!!)

        val file = File(savePath)
        // 将要保存图片的路径
        if (file.exists()) {
            // The old image is deleted first, so the file always holds the latest render.
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 80 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            Log.e(e.message)
        } catch (e: Exception) {
            Log.e(e.message)
        }

        runOnUiThread { findViewById<AutoRelativeLayout>(R.id.task_schedule_out_root)?.isDrawingCacheEnabled = false }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.task_schedule_close) {
            finish()
        }

        // Until the QR code exists, clicks other than close do nothing. Once it exists, every
        // click re-saves the image, and only the share buttons then use it.
        if (qrCode != null) {
            Alert.getInstance().showDialog()
            findViewById<ImageView>(R.id.task_schedule_url)?.setImageBitmap(qrCode)
            runOnUiThread {
                // The image is saved before dispatching, so the share target reads a complete
                // file.
                saveImg()
                Alert.getInstance().hideDialog()
                runOnUiThread {
                    when (v?.id) {
                        R.id.task_schedule_im -> {
                            val builder = ContactInterfaceManager.Builder()
                                    .setAction("action_img_share")
                                    .setContent(savePath)
                            ContactInterfaceManager.startIntent(this@TaskScheduleActivity, builder)
                            LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_IM)
                        }

                        R.id.task_schedule_pyq -> shareManager(SHARE_TYPE.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        R.id.task_schedule_weixin -> shareManager(SHARE_TYPE.WEIXIN, SHARE_MEDIA.WEIXIN)
                        R.id.task_schedule_qq -> shareManager(SHARE_TYPE.QQ, SHARE_MEDIA.QQ)


                    }
                }
            }


        }
    }

    //分享
    fun shareManager(share_type: SHARE_TYPE, share_media: SHARE_MEDIA) {

        val share_api = UMShareAPI.get(this)
        // If the target app is not installed, a toast is shown and nothing is shared or logged.
        if (!share_api.isInstall(this, share_media)) {
            TaskUtils.shareToast(share_type)//提示不支持分享，不跳转界面
            return
        }
        ShareUtils.share(this, share_type, savePath, "", "", "", null)
        TaskUtils.shareLog(share_type)
    }
}
