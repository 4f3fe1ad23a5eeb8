package com.zenletix.module.login.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenletix.R
import com.zenletix.common.utils.TimeUtils
import com.zenletix.common.utils.UtilsMain
import com.zenletix.module.login.bean.NewBindCheckBean
import com.zenletix.module.login.presenter.NewBindPresenter
import com.zenletix.module.login.view.INewBindView
import com.zenletix.module.main.activity.NewMainActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.LocalDataTool
import com.zalterix.base.frame.utils.Utils
import com.zalterix.base.frame.utils.ui.UIUtils
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.AppManager
import com.zalterix.log.alert.Alert
import com.zhy.autolayout.AutoLinearLayout
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatButton
import skin.support.widget.SkinCompatTextView
import skin.support.widget.SkinCompatView
import java.util.regex.Pattern

/**
 * 修改密码 绑定手机 绑定邮箱
 * */
class NewBindActivity : BaseActivity(), INewBindView {
    // 手机正则
    private var phoneRegex = "^[1][0-9]{10}$"
    private var persenter: NewBindPresenter = NewBindPresenter(this, this)
    // 校验依赖
    private var bindBean = NewBindCheckBean()
    // 当前显示步骤
    private var nowNum = 0
    // 需要显示的总数量
    private var allNum = 0
    // 是否可以返回
    private var canGoBack: Int = 0
    // 是否需要隐藏提示
    private var hideTip: Int = 0

    /**
     * needChangeStatusColor is set before super.onCreate. Setting it after would leave it unset
     * while the base class runs its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this::class.java.name)
        needChangeStatusColor = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_bind)
        // initData must run before initView, because initView branches on bindBean and nowNum.
        // initEvent runs after, once the content view is set.
        initData()
        initView()
        initEvent()
        // Once this screen is built, any ConfidentialityActivity is closed.
        AppManager.getAppManager().finishActivity(ConfidentialityActivity::class.java)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        // A non-zero canGoBack hides the back image on every resume.
        if (canGoBack != 0) {
            hideBackImg()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    fun initData() {

        // The screen expects a NewBindCheckBean in the "checkBean" extra.
        if (intent == null || intent.getSerializableExtra("checkBean") == null) {
            finish()
            return
        }
        bindBean = intent.getSerializableExtra("checkBean") as NewBindCheckBean

        // The skip time is stored under "jumpPwd" plus the user id, and jumpClick writes it. Only
        // a result of exactly 0 from Utils.timeDiff changes anything here. That result sets
        // passwordDueTime to -1, which falls outside 0..3, so the soon-to-expire prompt is
        // dropped. The admin, default and overdue cases are not affected. For example, with
        // passwordDueTime 2 and a stored skip that gives 0, the value becomes -1, initView does
        // not show the password panel for that reason, and allNum does not count it.
        val jumPwd = LocalDataTool.getInstance().getString("jumpPwd" + ZenletixDbUtils.getInstance().userId)
        if (!Utils.isEmpty(jumPwd)) {
            val diffMinutes = Utils.timeDiff(LocalDataTool.getInstance().getString("jumpPwd" + ZenletixDbUtils.getInstance().userId))
            if (diffMinutes == 0L) {
                // 表示不显示密码修改
                bindBean.passwordDueTime = -1

            }
        }


        // 是否可以返回, 并且看是否需要隐藏back按钮
        canGoBack = intent.getIntExtra("canGoBack", 0)
        //是否需要隐藏提示
        hideTip = intent.getIntExtra("hideTip", 0)
        // nowNum 1 makes initView pick the first panel from the priority chain.
        nowNum = 1
    }

    fun initView() {
        showToolbar()

        UIUtils.getInstance().setStatusBar(findView(R.id.bind_bar), UIUtils.getInstance().curStatusbarColor2())

        // 1 修改密码 2 绑定手机 3 绑定邮箱
        if (nowNum == 1) {
            //isAdminOverdue 是否为管理员修改密码
            if (bindBean.passwordIsAdminOverdue == 1) {
                // Priority order is admin overdue (type 4), then default password (3), then
                // overdue (0), then expiring within 0..3 days (1), then phone, then email. Only
                // the first match is shown at start. Type 2 is never passed from here.
                showModifyPwd(4, true)
            } else if (bindBean.passwordIsDefault == 1) {
                // 需要修改默认密码
                showModifyPwd(3, true)
            } else if (bindBean.passwordIsOverdue == 1) {
                showModifyPwd(0, true)
            } else if (bindBean.passwordDueTime in 0..3) {
                // This is the only password case that passes hide = false, so jump_change stays
                // visible and the user can skip. passwordDueTime is formatted into the tip, so a
                // value of 3 shows 3.
                showModifyPwd(1, false, bindBean.passwordDueTime)
            } else if (bindBean.isNeedBindMobile == 1) {
                showBindPhone(1, true)
            } else if (bindBean.isNeedBindEmail == 1) {
                showBindEmail(1, true)
            } else {
                // When nothing is required, finish is called. The rest of initView still runs,
                // with allNum 0.
                finish()
            }

        }
        allNum = 0
        // The password step counts once, whatever the reason. Default password plus phone plus
        // email gives allNum = 3, and the step indicator then shows three steps.
        if (bindBean.passwordIsAdminOverdue == 1 || bindBean.passwordIsDefault == 1 || bindBean.passwordIsOverdue == 1 || (bindBean.passwordDueTime in 0..3)) {
            allNum++
        }
        if (bindBean.isNeedBindMobile == 1) {
            allNum++
        }
        if (bindBean.isNeedBindEmail == 1) {
            allNum++
        }

        initShowView()
    }

    //显示布走
    private fun initShowView() {

        // With 0 or 1 steps the indicator is hidden. With 2, bz_3 and its line are hidden. Steps
        // after the first start gray. The click handlers and bindFinish light later steps
        // directly.
        when (allNum) {
            0 -> {
                findViewById<AutoLinearLayout>(R.id.buzou).visibility = View.GONE
            }

            1 -> findViewById<AutoLinearLayout>(R.id.buzou).visibility = View.GONE

            2 -> {
                findViewById<SkinCompatTextView>(R.id.bz_1).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                findViewById<SkinCompatTextView>(R.id.bz_3).visibility = View.GONE
                findViewById<SkinCompatView>(R.id.bz_3_view).visibility = View.GONE
                findViewById<SkinCompatTextView>(R.id.bz_2).background = mbContext.resources.getDrawable(R.drawable.bind_step_solid_bg_gray)
                findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(mbContext.resources.getColor(R.color.color_cccccc))
                findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(mbContext.resources.getColor(R.color.color_EDEDED))
                if (nowNum == 2) {
                    findViewById<SkinCompatTextView>(R.id.bz_2).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                    findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                    findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                }
            }

            3 -> {
                findViewById<SkinCompatTextView>(R.id.bz_1).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                findViewById<SkinCompatTextView>(R.id.bz_2).background = mbContext.resources.getDrawable(R.drawable.bind_step_solid_bg_gray)
                findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(mbContext.resources.getColor(R.color.color_cccccc))
                findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(mbContext.resources.getColor(R.color.color_EDEDED))
                findViewById<SkinCompatTextView>(R.id.bz_3).background = mbContext.resources.getDrawable(R.drawable.bind_step_solid_bg_gray)
                findViewById<SkinCompatTextView>(R.id.bz_3).setTextColor(mbContext.resources.getColor(R.color.color_cccccc))
                findViewById<SkinCompatView>(R.id.bz_3_view).setBackgroundColor(mbContext.resources.getColor(R.color.color_EDEDED))
                if (nowNum == 2) {
                    findViewById<SkinCompatTextView>(R.id.bz_2).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                    findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                    findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))

                    if (nowNum == 3) {
                        findViewById<SkinCompatTextView>(R.id.bz_3).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                        findViewById<SkinCompatTextView>(R.id.bz_3).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                        findViewById<SkinCompatView>(R.id.bz_3_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))

                    }
                }
            }
        }
    }

    // 设置点击事件
    fun initEvent() {

        // 修改密码 点击下一步
        findViewById<SkinCompatButton>(R.id.modify_pwd).setOnClickListener {
            // There are no local checks here. The three raw field values go straight to the
            // presenter.
            persenter.changePwd(findViewById<EditText>(R.id.old_pwd).text.toString(), findViewById<EditText>(R.id.new_pwd).text.toString(), findViewById<EditText>(R.id.new_pwd_repeat).text.toString())
        }

        //暂不修改
        jumpClick()
        // 获得焦点的时候 获取 图片验证码
        findViewById<EditText>(R.id.phone_image_code).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Each time the field gains focus, a new image is requested, but only once the
                // phone number is valid.
                if (hasFocus) {
                    getPhoneImageCodeCheck()
                }
            }
        }

        // 点击刷新验证码
        findViewById<ImageView>(R.id.bing_phone_image_code).setOnClickListener {
            // Clearing first keeps an old entry from being sent with the new image.
            findViewById<EditText>(R.id.phone_image_code).setText("")
            getPhoneImageCodeCheck()
        }

        //验证码发送事件
        bindCodeClick()
        //修改点击事件
        modifyClicl()
        //跳过绑定手机 点击事件
        jumpChangeClick()


        // 获得焦点的时候 获取 邮箱图片验证码
        findViewById<EditText>(R.id.email_image_code).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    getEmailImageCodeCheck()
                }
            }
        }

        // 点击刷新验证码
        findViewById<ImageView>(R.id.bing_email_image_code).setOnClickListener {
            findViewById<EditText>(R.id.email_image_code).setText("")
            getEmailImageCodeCheck()
        }
        // 验证 验证码是否填写 发送邮箱切换验证码

        bindEmailClick()

        //绑定邮箱
        modifyClick()
    }

    // 绑定邮箱确定点击事件
    private fun modifyClick() {
        findViewById<SkinCompatButton>(R.id.modify_email).setOnClickListener {
            val userEmail: String = findViewById<EditText>(R.id.uer_email).text.toString()

            if (Utils.isEmpty(userEmail)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.account_msg_input_email))
                return@setOnClickListener
            }
            // Containing "@" is the only format rule, so "a@" passes.
            if (!userEmail.contains("@")) {
                //邮箱格式校验
                Alert.getInstance().showToast(mbContext.getString(R.string.account_msg_input_email_correct))
                return@setOnClickListener
            }
            val email_image_code: String = findViewById<EditText>(R.id.email_image_code).text.toString()

            if (Utils.isEmpty(email_image_code)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.account_input_piccode_mail))
                return@setOnClickListener
            }
            //验证码
            val mobile_code: String = findViewById<EditText>(R.id.email_code).text.toString()
            if (Utils.isEmpty(mobile_code)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.account_input_dynamic_mail))
                return@setOnClickListener
            }

            persenter.bindEmail(findViewById<EditText>(R.id.uer_email).text.toString(), findViewById<EditText>(R.id.email_code).text.toString())
        }
    }




    //绑定邮箱验证码获取逻辑
    private fun bindEmailClick() {
        // Before asking for the emailed code, the address and the image code are checked.
        findViewById<SkinCompatButton>(R.id.bind_email_code).setOnClickListener {
            val userEmail: String = findViewById<EditText>(R.id.uer_email).text.toString()

            if (Utils.isEmpty(userEmail)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.account_msg_input_email))
                return@setOnClickListener
            }
            if (!userEmail.contains("@")) {
                //邮箱格式校验
                Alert.getInstance().showToast(mbContext.getString(R.string.account_msg_input_email_correct))
                return@setOnClickListener
            }
            val email_image_code: String = findViewById<EditText>(R.id.email_image_code).text.toString()

            if (Utils.isEmpty(email_image_code)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.account_input_piccode_mail))
                return@setOnClickListener
            }

            persenter.getEmailCode(userEmail, findViewById<EditText>(R.id.email_image_code).text.toString())
        }
    }

    //跳过绑定手机 点击事件
    private fun jumpChangeClick() {
        //跳过绑定手机
        findViewById<SkinCompatButton>(R.id.jump_change_phone).setOnClickListener {

            // Skipping phone goes to email when email is needed. Otherwise it leaves the flow,
            // because no step is left.
            if (bindBean.isNeedBindEmail == 1) {
                hideBindPhone()
                showBindEmail(1, true)
                findViewById<SkinCompatTextView>(R.id.bz_2).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                jumpClick1()
            } else {

                // canGoBack other than 0 opens the main screen. A value of 0 shows a dialog and
                // calls UtilsMain.getBottomBar instead.
                if (canGoBack != 0) {
                    goToActivity()
                } else {
                    //结束
                    Alert.getInstance().showDialog()
                    UtilsMain.getBottomBar()
                }
            }
        }
    }

    //跳过绑定手机后 修改布走状态
    private fun jumpClick1() {
        // With a password step, skipping phone lands on step 3, so bz_3 is lit along with bz_2.
        // Without one, the email step is step 2 and bz_3 stays as set by initShowView.
        if (bindBean.passwordIsAdminOverdue == 1 || bindBean.passwordIsDefault == 1 || bindBean.passwordIsOverdue == 1 || bindBean.passwordDueTime in 0..3) {
            findViewById<SkinCompatTextView>(R.id.bz_3).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
            findViewById<SkinCompatTextView>(R.id.bz_3).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
            findViewById<SkinCompatView>(R.id.bz_3_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
        }
        nowNum = 2

        if (bindBean.passwordIsAdminOverdue == 1 || bindBean.passwordIsDefault == 1 || bindBean.passwordIsOverdue == 1 || bindBean.passwordDueTime in 0..3) {
            nowNum = 3
        }
    }

    // 绑定手机的绑定点击事件
    private fun modifyClicl() {
        findViewById<SkinCompatButton>(R.id.modify_phone).setOnClickListener {

            // nowNum is moved on before the field checks below. It becomes 2 when an email step
            // follows, or 3 when a password step also came first.
            if (bindBean.isNeedBindEmail == 1) {
                nowNum = 2
                if (bindBean.passwordIsAdminOverdue == 1 || bindBean.passwordIsDefault == 1 || bindBean.passwordIsOverdue == 1 || bindBean.passwordDueTime in 0..3) {
                    nowNum = 3
                }
            }
            //手机号验证
            val userPhone: String = findViewById<EditText>(R.id.uer_phone).text.toString()

            if (Utils.isEmpty(userPhone)) {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone))
                return@setOnClickListener
            }

            // Requires exactly 11 digits starting with 1. A leading + or a 10-digit number fails.
            if (!Pattern.compile(phoneRegex).matcher(userPhone).matches()) {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone))
                return@setOnClickListener
            }
            //图片验证码
            val phone_image_code: String = findViewById<EditText>(R.id.phone_image_code).text.toString()

            if (Utils.isEmpty(phone_image_code)) {
                Alert.getInstance().showToast(getString(R.string.account_input_piccode_mail))
                return@setOnClickListener
            }
            //验证码
            val mobile_code: String = findViewById<EditText>(R.id.phone_code).text.toString()
            if (Utils.isEmpty(mobile_code)) {
                Alert.getInstance().showToast(mbContext.getString(R.string.account_msg_input_verification))
                return@setOnClickListener
            }

            persenter.bindPhone(findViewById<EditText>(R.id.uer_phone).text.toString(), findViewById<EditText>(R.id.phone_code).text.toString())
        }
    }

    //获取手机验证码点击事件
    private fun bindCodeClick() {
        // These are the same phone checks as binding. The image code goes with the request for the
        // SMS code.
        findViewById<SkinCompatButton>(R.id.bind_phone_code).setOnClickListener {
            //验证手机号是否合格
            //手机号验证
            val userPhone: String = findViewById<EditText>(R.id.uer_phone).text.toString()

            if (Utils.isEmpty(userPhone)) {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone))
                return@setOnClickListener
            }

            if (!Pattern.compile(phoneRegex).matcher(userPhone).matches()) {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone))
                return@setOnClickListener
            }
            //图片验证码
            val phone_image_code: String = findViewById<EditText>(R.id.phone_image_code).text.toString()

            if (Utils.isEmpty(phone_image_code)) {
                Alert.getInstance().showToast(getString(R.string.account_input_piccode))
                return@setOnClickListener
            }

            persenter.getPhoneCode(userPhone, findViewById<EditText>(R.id.phone_image_code).text.toString())
        }
    }

    //跳过修改密码
    private fun jumpClick() {
        findViewById<SkinCompatButton>(R.id.jump_change).setOnClickListener {
            // When skipping the password, phone comes before email. Step 2 is lit, and nowNum
            // becomes 2.
            if (bindBean.isNeedBindMobile == 1 || bindBean.isNeedBindEmail == 1) {
                hidePwd()
                if (bindBean.isNeedBindMobile == 1) {
                    showBindPhone(1, true)
                } else if (bindBean.isNeedBindEmail == 1) {
                    showBindEmail(1, true)
                }
                findViewById<SkinCompatTextView>(R.id.bz_2).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                nowNum = 2
            } else {

                if (canGoBack != 0) {
                    goToActivity()
                } else {
                    //结束
                    Alert.getInstance().showDialog()
                    UtilsMain.getBottomBar()
                }
            }
            // This runs on every skip, including the branches that leave the screen. initData
            // reads it back on the next open.
            LocalDataTool.getInstance().putString("jumpPwd" + ZenletixDbUtils.getInstance().userId, Utils.getCurrentTime())
        }
    }

    /*      校验方法区域     */

    //校验手机号图片验证码 是否是手机
    private fun getPhoneImageCodeCheck() {

        // Instead of requesting an image, this shows a toast when the phone number is empty or
        // does not match phoneRegex.
        val userPhone: String = findViewById<EditText>(R.id.uer_phone).text.toString()

        if (Utils.isEmpty(userPhone)) {
            Alert.getInstance().showToast(getString(R.string.account_msg_input_phone))
        } else if (Pattern.compile(phoneRegex).matcher(userPhone).matches()) {
            persenter.getPhoneImageCode(userPhone)
        } else {
            Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone))
        }
    }

    //校验邮箱图片验证码 是否是邮箱
    private fun getEmailImageCodeCheck() {

        // Only empty input and a missing "@" are rejected before requesting the email image.
        val userEmail: String = findViewById<EditText>(R.id.uer_email).text.toString()

        if (Utils.isEmpty(userEmail)) {
            Alert.getInstance().showToast(getString(R.string.account_msg_input_email))
        } else if (userEmail.contains("@")) {
            persenter.getEmailImageCode(userEmail)
        } else {
            Alert.getInstance().showToast(getString(R.string.account_msg_input_email_correct))
        }
    }


    /*     回调区域     */

    /**
     * 修改密码结束
     */
    override fun changedPassword(res: Boolean) {
        // Only success acts, by logging out. A failure leaves the form as it is.
        if (res) {
            LogSubmit.getInstance().setLogBody(LogEnum.FORCE_MODIFY_PWD)
            UtilsMain.logout()
        }
    }


    /**
     * 获取手机图片
     */
    override fun getPhoneImageCodeSuccess(code: String) {
        // code is Base64 image data. It is decoded and shown in place of the old image.
        val bitmap: Bitmap = UtilsMain.base64ToBitmap(code)
        findViewById<ImageView>(R.id.bing_phone_image_code).setImageBitmap(bitmap)
        LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_GETPICODE)
    }

    /**
     * 绑定手机获取验证码结束
     */
    override fun getPhoneCodeFinish(isSuccess: Boolean, response: JSONObject, isTest: Boolean) {
        if (isSuccess) {
            LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_GETVALIDATECODE)
            // This starts a 60500 ms countdown in 1000 ms ticks on the send button, using the
            // resend label.
            TimeUtils(60500, 1000, findViewById<SkinCompatButton>(R.id.bind_phone_code), getString(R.string.account_get_dynamic_again)).start()
            // In test mode the returned "captcha" is copied into the code field. optString gives
            // "" when the key is absent.
            if (isTest) {
                findViewById<EditText>(R.id.phone_code).setText(response.optString("captcha"))
            }
        } else {
            // On failure the image code is cleared and a new image is fetched, so the next send
            // uses a fresh image.
            findViewById<EditText>(R.id.phone_image_code).setText("")
            getPhoneImageCodeCheck()
        }
    }

    /**
     *绑定手机成功
     * 返回手机号 phone
     */
    override fun bindFinish(isSuccess: Boolean, phone: String) {
        if (isSuccess) {
            Alert.getInstance().hideDialog()
            ZenletixDbUtils.getInstance().updateMobile(1, phone)
            LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_BIND)
            EventBus.getDefault().post("Refresh")
            hideBindPhone()
            // After phone comes email. bz_2 is lit, and bz_3 too when a password step preceded,
            // matching jumpClick1.
            if (bindBean.isNeedBindEmail == 1) {
                hideBindPhone()
                showBindEmail(1, true)
                findViewById<SkinCompatTextView>(R.id.bz_2).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                findViewById<SkinCompatTextView>(R.id.bz_2).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                findViewById<SkinCompatView>(R.id.bz_2_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                if (bindBean.passwordIsAdminOverdue == 1 || bindBean.passwordIsDefault == 1 || bindBean.passwordIsOverdue == 1 || bindBean.passwordDueTime in 0..3) {
                    findViewById<SkinCompatTextView>(R.id.bz_3).background = SkinCompatResources.getDrawable(mbContext, R.drawable.bind_step_solid_bg)
                    findViewById<SkinCompatTextView>(R.id.bz_3).setTextColor(SkinCompatResources.getColor(mbContext, R.color.white))
                    findViewById<SkinCompatView>(R.id.bz_3_view).setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                }
            } else {
                if (canGoBack != 0) {
                    goToActivity()
                } else {
                    //结束
                    Alert.getInstance().showDialog()
                    UtilsMain.getBottomBar()
                }

            }

        } else {
            // A failed bind clears both codes and reloads the image. The phone number is kept.
            findViewById<EditText>(R.id.phone_image_code).setText("")
            findViewById<EditText>(R.id.phone_code).setText("")
            getPhoneImageCodeCheck()
        }
    }

    /**
     * 密码安全验证
     */
    override fun safeConfig(maxPwdLength: Int, safeSet: String) {
        // An unknown safeSet leaves the notify text unchanged.
        when (safeSet) {
            "Advanced" -> findViewById<TextView>(R.id.modify_pwd_notify).text = getString(R.string.common_tip_pwd_advanced)
            "Common" -> findViewById<TextView>(R.id.modify_pwd_notify).text = getString(R.string.common_tip_pwd_common)
            "MiddleLevel" -> findViewById<TextView>(R.id.modify_pwd_notify).text = getString(R.string.common_tip_pwd_middle)
        }
        //设置最大安全长度
        findViewById<EditText>(R.id.new_pwd).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxPwdLength))
        // Each LengthFilter replaces any earlier filters on these fields. A maxPwdLength of 0
        // blocks all input.
        findViewById<EditText>(R.id.new_pwd_repeat).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxPwdLength))

    }

    /**
     * 获取 邮箱图片
     */
    override fun getEmailPicCodeSuccess(code: String) {
        val bitmap = UtilsMain.base64ToBitmap(code)
        findViewById<ImageView>(R.id.bing_email_image_code).setImageBitmap(bitmap)
    }


    /**
     * 获取邮箱验证码
     */
    override fun getEmailCodeFinish(isSuccess: Boolean, response: JSONObject, isTest: Boolean) {
        if (isSuccess) {


            TimeUtils(60500, 1000, findViewById<SkinCompatButton>(R.id.bind_email_code), getString(R.string.account_get_dynamic_again)).start()
            if (isTest) {
                findViewById<EditText>(R.id.email_code).setText(response.optString("captcha"))
            }
        } else {
            findViewById<EditText>(R.id.email_image_code).setText("")
            getEmailImageCodeCheck()
        }
    }

    /**
     * 绑定邮箱
     */
    override fun bindEmailFinish(isSuccess: Boolean, email: String) {
        // Email is always the last step, so success always leaves the flow: to the main screen or
        // to the dialog.
        if (isSuccess) {

            ZenletixDbUtils.getInstance().updateEmail(1, email)

            // Posts the String "Refresh" on the default EventBus, so subscribers to String events
            // receive it.
            EventBus.getDefault().post("Refresh")
            if (canGoBack != 0) {
                goToActivity()
            } else {
                //结束
                Alert.getInstance().showDialog()
                UtilsMain.getBottomBar()
            }

        } else {
            findViewById<EditText>(R.id.email_image_code).setText("")
            findViewById<EditText>(R.id.email_code).setText("")
            getEmailImageCodeCheck()
        }
    }

    /*               方法区            */

    //显示密码修改
    private fun showModifyPwd(type: Int, hide: Boolean, num: Int = -1) {
        // Each call asks the presenter for the safe config again. Its reply arrives in safeConfig.
        var pwdTip: String
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_FORCE_MODIFY)
        // 获取密码校验

        persenter.getSafeconfig()

        setToolbarTitle(getString(R.string.common_modifypwd))
        findViewById<View>(R.id.user_modify_password).visibility = View.VISIBLE
        // hide only ever hides the button. With false, the button keeps whatever visibility the
        // layout gave it.
        if (hide) {
            findViewById<SkinCompatButton>(R.id.jump_change).visibility = View.GONE
        }
        when (type) {
            0 -> {
                pwdTip = getString(R.string.common_modify_pwd_expire_force_tip)
                findViewById<TextView>(R.id.pwd_tip).text = pwdTip
            }
            1 -> {
                pwdTip = getString(R.string.common_modify_pwd_alert_tip)
                // num is only used for type 1. The default -1 never reaches the format.
                pwdTip = String.format(pwdTip, num)
                findViewById<TextView>(R.id.pwd_tip).text = pwdTip

            }
            2 -> {
                pwdTip = "当前登录密码为默认密码，请及时修改以确保账号安全！"
                findViewById<TextView>(R.id.pwd_tip).text = pwdTip
            }
            3 -> {
                pwdTip = getString(R.string.common_modify_pwd_force_tip)
                findViewById<TextView>(R.id.pwd_tip).text = pwdTip
            }
            4 -> {
                pwdTip = getString(R.string.common_modify_pwd_alert_isadmin)
                findViewById<TextView>(R.id.pwd_tip).text = pwdTip
            }

            else -> {
                findViewById<TextView>(R.id.pwd_tip).text = ""
            }
        }

        // hideTip 1 removes the tip and the step indicator and pulls the panel up to the top. The
        // casts require pwd_one's parent to be a LinearLayout and user_modify_password's parent to
        // be a RelativeLayout.
        if (hideTip == 1) {

            findViewById<AutoLinearLayout>(R.id.pwd_tip_root).visibility = View.GONE
            findViewById<AutoLinearLayout>(R.id.buzou).visibility = View.GONE

            val innerParams = findViewById<AutoLinearLayout>(R.id.pwd_one).layoutParams as LinearLayout.LayoutParams
            innerParams.topMargin = 0
            val outerParams = findViewById<View>(R.id.user_modify_password).layoutParams as RelativeLayout.LayoutParams
            outerParams.topMargin = 0
            // The params are assigned back so the changed margins are applied.
            findViewById<AutoLinearLayout>(R.id.pwd_one).layoutParams = innerParams
            findViewById<View>(R.id.user_modify_password).layoutParams = outerParams
        }
    }

    //显示绑定手机
    private fun showBindPhone(type: Int, hide: Boolean) {
        var phoneTip: String
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_BIND)
        setToolbarTitle(getString(R.string.account_bind_phone))
        findViewById<View>(R.id.user_modify_phone).visibility = View.VISIBLE
        if (hide) {
            findViewById<SkinCompatButton>(R.id.jump_change_phone).visibility = View.GONE
        }
        // Only type 0 uses the built-in text. The callers here always pass 1.
        if (type == 0) {
            phoneTip = "您的手机号尚未绑定，请及时绑定以确保能接收信息！"
            findViewById<TextView>(R.id.phone_tip).text = phoneTip
        } else {
            phoneTip = getString(R.string.common_force_bind_phone_tip)
            findViewById<TextView>(R.id.phone_tip).text = phoneTip
        }
    }

    // 显示绑定邮箱
    private fun showBindEmail(type: Int, hide: Boolean) {
        var emailTip: String
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_BIND_MAIL)
        setToolbarTitle(getString(R.string.mine_info_bindmail))
        findViewById<View>(R.id.user_modify_email).visibility = View.VISIBLE

        if (hide) {
            findViewById<SkinCompatButton>(R.id.jump_change_email).visibility = View.GONE
        }

        // Only type 0 uses the built-in text. The callers here always pass 1.
        if (type == 0) {
            emailTip = "您的邮箱尚未绑定，请及时绑定以确保能接收邮件！"
            findViewById<TextView>(R.id.email_tip).text = emailTip
        } else {
            emailTip = getString(R.string.common_force_bind_email_tip)
            findViewById<TextView>(R.id.email_tip).text = emailTip
        }
    }

    /**
     * 隐藏修改密码布局
     */
    private fun hidePwd() {
        findViewById<View>(R.id.user_modify_password).visibility = View.GONE
    }

    //隐藏绑定手机布局
    private fun hideBindPhone() {
        findViewById<View>(R.id.user_modify_phone).visibility = View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this::class.java.name)

        // Back is not passed to super, so the default back handling never starts. Together with
        // the empty onBackPressed, the back key cannot leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 跳转
     * gotoActivity
     */
    private fun goToActivity() {
        // The main screen is started before this activity finishes.
        val intent = Intent()
        AppManager.getAppManager().finishActivityNoSelf(NewMainActivity::class.java)
        intent.setClass(this, NewMainActivity::class.java)
        gotoActivity(intent, null)
        this.finish()
    }

    /**
     * Left empty so back does nothing. The flow ends only through goToActivity or the finish
     * dialog.
     */
    override fun onBackPressed() {

    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
}
