package com.zalterix.sdk.live.pull.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.business.ui.listener.OnSubmitClickListener
import com.zalterix.sdk.live.lib.business.ui.widget.EditContentLayout
import com.zalterix.sdk.live.lib.business.ui.widget.ProfileItemLayout
import com.zalterix.sdk.live.lib.ui.activity.LiveBaseCustomActivity
import com.zalterix.sdk.live.lib.ui.skin.LiveSkinRes
import com.zalterix.sdk.live.lib.utils.CommonUtil
import com.zalterix.sdk.live.lib.utils.DisplayUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.lib.utils.ViewHelper
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.jsonBean.userInfoCollect.UserInfoCollectBean
import com.zalterix.sdk.live.pull.manager.ActivityRouter
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_AREA_CITY
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_AREA_PROVINCE
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_CITY
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_COMPANY
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_CUSTOM_1
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_CUSTOM_2
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_DEP
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_EMAIL
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_JOB_NUMBER
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_NAME
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_PHONE
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_POSITION
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_REMARK
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_SEX
import com.zalterix.sdk.live.pull.presenter.UserInfoPreCollectPresenter.Companion.ITEM_TYPE_WECHAT
import com.zalterix.sdk.live.pull.ui.widget.InputPhoneLayout
import com.zalterix.sdk.live.pull.utils.LivePickerProvinceCityUtil
import com.zalterix.sdk.ui.layout.ShapeUtils
import com.zalterix.sdk.ui.pickerview.bean.Children
import com.zalterix.sdk.ui.pickerview.listener.PickerTwoCallBackListener
import com.zalterix.sdk.ui.util.ActionSheetDialog
import com.blankj.utilcode.util.SizeUtils
import com.zalterix.sdk.utils.StringUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatButton

class UserInfoCollectActivity : LiveBaseCustomActivity(), UserInfoPreCollectPresenter.IViewListener {
    /**
     * Maximum characters the edit panel accepts for each free-text item.
     */
    val itemContentLimit = mapOf(
        Pair(ITEM_TYPE_NAME, 30),
        Pair(ITEM_TYPE_JOB_NUMBER, 30),
        Pair(ITEM_TYPE_DEP, 30),
        Pair(ITEM_TYPE_COMPANY, 30),
        Pair(ITEM_TYPE_POSITION, 30),
        Pair(ITEM_TYPE_WECHAT, 30),
        Pair(ITEM_TYPE_EMAIL, 30),
        Pair(ITEM_TYPE_REMARK, 30),
        Pair(ITEM_TYPE_CUSTOM_1, 30),
        Pair(ITEM_TYPE_CUSTOM_2, 30)
    )

    var presenter: UserInfoPreCollectPresenter? = null
    /**
     * Keys of the items that have received a value, from history or from the user.
     */
    val itemEditHistory: MutableSet<String> = LinkedHashSet()
    /**
     * One row per item key shown on screen, in display order.
     */
    val itemViews: MutableMap<String, ProfileItemLayout> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_collect_live_pull_yxtsdk)
        presenter = UserInfoPreCollectPresenter(this)
        // Builds the button in its disabled state before any presenter callback can call
        // addHistory and enable it.
        initView()
        // History is applied only to keys already in itemViews, so the item list is requested
        // before the history.
        updateView()


        //记录访问直播间采集信息日志
        LogUploader.logActivityInfoUp(LivePullAction.ACCESS_LIVE_COLLECT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity's own teardown.
        presenter?.onDestroy()
    }

    fun initView() {
        // The back arrow is hidden on this screen.
        setBackClickVisible(false)
        setToolbarTitle(R.string.live_pull_collectuserinfo_title)
        disableSubmitBtn()
        findViewById<SkinCompatButton>(R.id.collect_submit_view).setOnClickListener { view ->
            if (itemEditHistory.size != itemViews.size) {
                //字段个数不完整
                showShortToast(R.string.collect_submit_not_full_tip_live_pull_yxtsdk)
                return@setOnClickListener
            }
            if (!checkValid()) {
                //手机号、邮箱验证
                return@setOnClickListener
            }
            presenter?.submit()


            //记录直播采集提交日志信息日志
            LogUploader.logInfoUp(LivePullAction.PRE_COLLECT_SUBMIT)
        }
    }

    fun updateView() {
        presenter?.getShowItemList()
        presenter?.getHistoryInfo()
    }

    private fun checkValid(): Boolean {
        // Each check applies only when the form actually shows that field.
        if (itemViews.containsKey(ITEM_TYPE_PHONE)) {
            val content = itemViews[ITEM_TYPE_PHONE]?.getContentText()
            if (!CommonUtil.isValid(content) || !StringUtil.isMobile(content)) {
                //手机号不合法
                showShortToast(R.string.phone_invalid_tip_live_pull_yxtsdk)
                return false
            }
        }
        if (itemViews.containsKey(ITEM_TYPE_EMAIL)) {
            val content = itemViews[ITEM_TYPE_EMAIL]?.getContentText()
            if (!CommonUtil.isValid(content) || !StringUtil.isEmail(content)) {
                //邮箱不合法
                showShortToast(R.string.email_invalid_tip_live_pull_yxtsdk)
                return false
            }
        }
        return true
    }

    override fun adjustItemView(itemList: ArrayList<UserInfoCollectBean>?) {
        findViewById<LinearLayout>(R.id.item_container).removeAllViews()
        // A null list counts as zero rows and leaves the container empty.
        resizeView(itemList?.size ?: 0)
        itemList?.forEach {
            addItemView(it)
        }
    }

    /**
     * Decides whether the list scrolls within a fixed share of the screen or just wraps its rows.
     * The available height is the screen minus the status bar minus 205dp, and each row counts as
     * 44dp. For example, on a 1920px screen with a 60px status bar at density 3, that is 1920 - 60
     * - 615 = 1245px; 10 rows (1320px) take the weighted branch, while 9 rows (1188px) wrap.
     */
    private fun resizeView(itemCount: Int) {
        //默认高度
        var defaultViewHeight: Int =
            DisplayUtil.getScreenHeight(this) - DisplayUtil.getStatusHeight(this) - DisplayUtil.dp2px(this, 205F)
        //item实际总高度
        val itemViewHeight: Int = itemCount * DisplayUtil.dp2px(this, 44F)
        val layoutParams =
            findViewById<ScrollView>(R.id.collect_scroll_view).layoutParams as LinearLayout.LayoutParams
        if (itemViewHeight > defaultViewHeight) {
            //scroll view高度按权重填充剩余空间
            layoutParams.height = 0
            layoutParams.weight = 1F
        } else {
            //scroll view高度设置为 wrap_content
            layoutParams.height = -2
            layoutParams.weight = 0F
        }
        findViewById<ScrollView>(R.id.collect_scroll_view).layoutParams = layoutParams
    }

    override fun showHistoryInfo(historyInfo: HashMap<*, *>) {
        historyInfo.keys.forEach forEach@{ key ->
            val entry = key as String
            if (historyInfo[entry] == null) {
                return@forEach
            }
            // Province and city arrive as two history keys but fill the single ITEM_TYPE_CITY row,
            // so both must be present and non-null. Because the loop visits both keys, this block
            // can run twice with the same result.
            if (entry == ITEM_TYPE_AREA_PROVINCE || entry == ITEM_TYPE_AREA_CITY) {
                if (
                    historyInfo.containsKey(ITEM_TYPE_AREA_PROVINCE) &&
                    historyInfo.containsKey(ITEM_TYPE_AREA_CITY) &&
                    itemViews.containsKey(ITEM_TYPE_CITY) &&
                    historyInfo[ITEM_TYPE_AREA_PROVINCE] != null &&
                    historyInfo[ITEM_TYPE_AREA_CITY] != null) {
                        addHistory(ITEM_TYPE_CITY)
                        itemViews[ITEM_TYPE_CITY]?.setContentText(
                            historyInfo[ITEM_TYPE_AREA_PROVINCE].toString() + " " +
                                    historyInfo[ITEM_TYPE_AREA_CITY].toString()
                        )
                        presenter?.updateInfo(ITEM_TYPE_AREA_PROVINCE, historyInfo[ITEM_TYPE_AREA_PROVINCE] as String)
                        presenter?.updateInfo(ITEM_TYPE_AREA_CITY, historyInfo[ITEM_TYPE_AREA_CITY] as String)
                }
            } else {
                if (itemViews.containsKey(entry)) {
                    addHistory(entry)
                    // Null values were skipped above, but a non-String value still throws here.
                    itemViews[entry]?.setContentText(historyInfo[entry] as String)
                    presenter?.updateInfo(entry, historyInfo[entry] as String)
                }
            }
        }
    }

    fun addItemView(item: UserInfoCollectBean) {
        val itemView = ProfileItemLayout(this)
        itemView.setHeaderText(item.title)
        itemView.setContentText("")
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        findViewById<LinearLayout>(R.id.item_container).addView(itemView, layoutParams)

        itemViews[item.key] = itemView
        when (item.key) {
            ITEM_TYPE_NAME,
            ITEM_TYPE_JOB_NUMBER,
            ITEM_TYPE_DEP,
            ITEM_TYPE_COMPANY,
            ITEM_TYPE_POSITION,
            ITEM_TYPE_WECHAT,
            ITEM_TYPE_EMAIL,
            ITEM_TYPE_REMARK,
            ITEM_TYPE_CUSTOM_1,
            ITEM_TYPE_CUSTOM_2 -> {
                itemView.setOnClickListener {
                    // Only an item the user or history has already set reopens with its text.
                    // Otherwise the editor opens empty with the placeholder.
                    var content: String = if (itemEditHistory.contains(item.key)) {
                        itemViews[item.key]?.getContentText() ?: ""
                    } else {
                        ""
                    }
                    val placeHolder = "请输入" + item.name
                    // Falls back to 50 characters for any key without an entry in
                    // itemContentLimit.
                    val contentLimit = itemContentLimit[item.key] ?: 50
                    findViewById<EditContentLayout>(R.id.edit_content_layout).show(
                        content,
                        placeHolder,
                        contentLimit,
                        object : OnSubmitClickListener {
                            override fun onSubmitClick(content: String) {
                                presenter?.updateInfo(item.key, content)
                                itemViews[item.key]?.setContentText(content)
                                addHistory(item.key)
                                findViewById<EditContentLayout>(R.id.edit_content_layout).hide()
                            }
                        })
                }
            }
            ITEM_TYPE_SEX -> {
                itemView.setOnClickListener {
                    // Closes any open keyboard before the sheet appears.
                    ViewHelper.hideKeyboard(findViewById<LinearLayout>(R.id.item_container))
                    val title =
                        resources.getString(R.string.live_pull_collectInfo_selectGender)
                    val male =
                        resources.getString(R.string.live_pull_collectInfo_male)
                    val female =
                        resources.getString(R.string.live_pull_collectInfo_female)
                    val listener: ActionSheetDialog.OnSheetItemClickListener =
                        object : ActionSheetDialog.OnSheetItemClickListener {
                            override fun onClick(which: Int) {
                                // 第一项为男，其余为女
                                val sex = if (which == 1) male else female
                                itemViews[item.key]?.setContentText(sex)
                                presenter?.updateInfo(item.key, sex)
                                addHistory(item.key)
                            }
                        }

                    ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setTitle(title, ActionSheetDialog.SheetItemColor.C_333333)
                        .addSheetItem(male, ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(female, ActionSheetDialog.SheetItemColor.Blue, listener).show()
                }
            }
            ITEM_TYPE_CITY -> {
                itemView.setOnClickListener {
                    // Closes any open keyboard before the picker appears. The area data is fetched
                    // by the presenter, which answers with showPickAreaView or onFetchAreaFailure.
                    ViewHelper.hideKeyboard(findViewById<LinearLayout>(R.id.item_container))
                    val title = resources.getString(R.string.live_pull_collectInfo_selectLocation)
                    presenter?.pickArea(title)
                }
            }
            ITEM_TYPE_PHONE -> {
                itemView.setOnClickListener {
                    val content = if (itemEditHistory.contains(ITEM_TYPE_PHONE)) {
                        itemViews[ITEM_TYPE_PHONE]?.getContentText() ?: ""
                    } else {
                        ""
                    }
                    // The phone row uses its own input panel instead of the generic edit panel,
                    // and its format is checked only on submit.
                    findViewById<InputPhoneLayout>(R.id.input_phone_layout).show(
                        content,
                        object : OnSubmitClickListener {
                            override fun onSubmitClick(content: String) {
                                addHistory(item.key)
                                itemViews[ITEM_TYPE_PHONE]?.setContentText(content)
                                presenter?.updateInfo(ITEM_TYPE_PHONE, content)
                                findViewById<InputPhoneLayout>(R.id.input_phone_layout).hide()
                            }
                        })
                }
            }
        }
    }

    override fun onFetchAreaFailure() {
        showShortToast(R.string.live_pull_collectInfo_obtainRegionFailed)
    }

    override fun showPickAreaView(title: String, cityList: java.util.ArrayList<Children>?) {
        LivePickerProvinceCityUtil.getInstance().showPickerProvinceCity(
            this,
            cityList,
            title,
            object : PickerTwoCallBackListener {
                // The row shows "province city" joined by a space, while both parts are stored
                // separately under their own keys. History is recorded under ITEM_TYPE_CITY
                // because that is the only row.
                override fun onSuccess(province: Children, city: Children) {
                    addHistory(ITEM_TYPE_CITY)
                    itemViews[ITEM_TYPE_CITY]?.setContentText(province.name + " " + city.name)
                    presenter?.updateInfo(ITEM_TYPE_AREA_PROVINCE, province.name)
                    presenter?.updateInfo(ITEM_TYPE_AREA_CITY, city.name)
                }

                // A cancelled or failed pick leaves the current value and the submit state
                // unchanged.
                override fun onFailure() {}
            })

        // Restyles the picker's title and buttons after it is shown, using this screen's sizes and
        // colour.
        LivePickerProvinceCityUtil.getInstance().getTvTitle().apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@UserInfoCollectActivity.resources.getDimension(R.dimen.collect_item_area_title_size_live_pull_yxtsdk)
            )
            setTextColor(this@UserInfoCollectActivity.resources.getColor(R.color.color_collect_item_content_live_pull_yxtsdk))
        }
        LivePickerProvinceCityUtil.getInstance().getBtnCancel().apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@UserInfoCollectActivity.resources.getDimension(R.dimen.collect_item_text_size_live_pull_yxtsdk)
            )
            setTextColor(this@UserInfoCollectActivity.resources.getColor(R.color.color_collect_item_content_live_pull_yxtsdk))
        }
        LivePickerProvinceCityUtil.getInstance().getBtnSubmit().apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@UserInfoCollectActivity.resources.getDimension(R.dimen.collect_item_text_size_live_pull_yxtsdk)
            )
            setTextColor(this@UserInfoCollectActivity.resources.getColor(R.color.color_collect_item_content_live_pull_yxtsdk))
        }
    }

    override fun onSubmitFailure() {
        showShortToast(R.string.live_pull_collectInfo_submitFailed)
    }

    override fun onSubmitSuccess() {
        // The incoming intent is handed on to build the live intent. Finishing here means Back
        // from the live screen does not return to this form.
        startActivity(ActivityRouter.createLiveIntent(this, intent))
        finish()
    }

    internal fun addHistory(itemIndex: String) {
        itemEditHistory.add(itemIndex)
        // Submit turns on only once every shown item has been given a value at least once. The set
        // ignores repeats, so editing an item again never counts twice, and an empty string
        // submitted from an editor still counts as set.
        if (itemEditHistory.size == itemViews.size) {
            enableSubmitBtn()
        } else {
            disableSubmitBtn()
        }
    }

    private fun disableSubmitBtn() {
        findViewById<SkinCompatButton>(R.id.collect_submit_view).isEnabled = false
        findViewById<SkinCompatButton>(R.id.collect_submit_view).setBackgroundDrawable(
            ShapeUtils.getDrawableList(
                SizeUtils.dp2px(1F), SizeUtils.dp2px(4F),
                SkinCompatResources.getColor(this, LiveSkinRes.SKIN_BUTTON_BG_DISABLE_COLOR),
                SkinCompatResources.getColor(this, LiveSkinRes.SKIN_BUTTON_BG_DISABLE_COLOR)
            )
        )
    }

    private fun enableSubmitBtn() {
        findViewById<SkinCompatButton>(R.id.collect_submit_view).isEnabled = true
        findViewById<SkinCompatButton>(R.id.collect_submit_view).setBackgroundDrawable(ShapeUtils.getDrawableList(
            SizeUtils.dp2px(1F), SizeUtils.dp2px(4F),
            SkinCompatResources.getColor(this, LiveSkinRes.SKIN_BUTTON_BG_ENABLE_COLOR),
            SkinCompatResources.getColor(this, LiveSkinRes.SKIN_BUTTON_BG_ENABLE_COLOR)
        ))
    }
}
