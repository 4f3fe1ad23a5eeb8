package com.zenletix.module.search.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenletix.R
import com.zenletix.common.eventbus.EventVoiceSearch
import com.zenletix.common.utils.KeyboardManager
import com.zenletix.common.utils.safeIsNotEmpty
import com.zenletix.common.widget.VoiceWaterLayout
import com.zenletix.common.widget.XiaoLePopupWindowNew
import com.zenletix.module.richscan.activity.RichScanActivity
import com.zenletix.module.search.GlobalSearchManager
import com.zenletix.module.search.config.SEARCH_TYPE_RES_MAP
import com.zenletix.module.search.entity.SearchTabItem
import com.zenletix.module.search.event.SearchItemClickEvent
import com.zenletix.module.search.fragment.SearchBaseFragment
import com.zenletix.module.search.fragment.initFragmentAndPresenter
import com.zenletix.module.search.fragment.newSearchFragmentByType
import com.zenletix.module.search.listener.OnSearchScrollListener
import com.zenletix.module.search.presenter.GlobalSearchPresenter
import com.zenletix.module.search.presenter.ISearchView
import com.zenletix.module.search.util.DisplayUtil
import com.zenletix.module.search.util.slogd
import com.zenletix.module.special.activity.FlowLabelLayout
import com.zenletix.module.special.widget.ModifyTabLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.zalterix.base.frame.constants.ConstantsData
import com.zalterix.base.frame.utils.LanguageUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.log.alert.Alert
import com.zalterix.log.alert.AlertBackLinstenerImpl
import com.zalterix.record.VolumeBean
import com.zalterix.record.fragment.NewRecordFragment
import com.zalterix.record.listener.RecordListener
import com.zalterix.sdk.permission.YXTPermissionsBuilder
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener
import com.zalterix.sdk.ui.empty.UIEmptyBaseView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

class GlobalSearchActivity: SearchBaseActivity(), ISearchView, OnSearchScrollListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Created on first use, either when it is shown or on the first volume event.
     */
    private val mPop: XiaoLePopupWindowNew by lazy { XiaoLePopupWindowNew(this) }
    private var mRecordFragment: NewRecordFragment? = null
    /**
     * This one presenter is shared by every result tab fragment through initFragmentAndPresenter.
     */
    val searchPresenter = GlobalSearchPresenter(this)

    private var defaultKeyword : String? = ""
    private var sourceType = 0
    private var tabList: List<SearchTabItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after loadData, so it covers the whole
        // creation.
        NBSTraceEngine.startTracing(this::class.java.name)
        super.onCreate(savedInstanceState)
        // Must run before initView and loadData, because both read defaultKeyword. initView puts
        // it in the input and loadData searches it.
        initData(savedInstanceState)
        setContentView(R.layout.activity_global_search)
        setStatusColor(R.color.skin_main_color)
        initView()
        // Comes after initView, because a default keyword search switches tabs and shows results,
        // so the pager and tabs must already exist.
        loadData()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initData(savedInstanceState: Bundle?) {
        getIntent()?.let { intentN ->
            intentN.extras?.let {
                // Each extra is read only if present, so a missing extra keeps the defaults 0 and
                // "". getStringExtra can still give null when the stored value is not a String.
                if (intentN.hasExtra(SOURCE_TYPE)) sourceType = intentN.getIntExtra(SOURCE_TYPE, 0)
                if (intentN.hasExtra(DEFAULT_KEYWORD)) defaultKeyword = intentN.getStringExtra(DEFAULT_KEYWORD)
            }
        }

    }

    private fun initView() {
        initVoiceView()
        initSearchInputView()
        initSearchHistoryView()
        initSearchResultView()
    }

    /**
     * When the keyboard appears, the history page replaces the results and the voice bubble is
     * hidden. When it disappears, only the record area is hidden and the current page stays.
     */
    private fun handleKeyboardStatus(isShow : Boolean) {
        findViewById<AutoRelativeLayout>(R.id.search_record_root).visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            showHistoryRootView()
            findViewById<VoiceWaterLayout>(R.id.voicewater).visibility = View.GONE
        }
    }

    private fun initSearchInputView()  {
        findViewById<EditText>(R.id.search_input).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return onEditorAction(actionId)
            }
        })
        findViewById<EditText>(R.id.search_input).setOnClickListener {
            findViewById<AutoRelativeLayout>(R.id.audio_fail).visibility = View.GONE
            findViewById<AutoRelativeLayout>(R.id.search_record_root).visibility = View.VISIBLE
            findViewById<SkinCompatImageView>(R.id.search_voice).visibility = View.GONE
            findViewById<View>(R.id.cv1).visibility = View.GONE

        }
        findViewById<EditText>(R.id.search_input).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is only whitespace counts as empty, so the clear button stays hidden.
                findViewById<SkinCompatImageView>(R.id.search_input_clear).visibility = if (!s?.trim().isNullOrEmpty()) View.VISIBLE else View.GONE
            }

        })
        findViewById<SkinCompatImageView>(R.id.search_input_clear).setOnClickListener {
            findViewById<EditText>(R.id.search_input).setText("")
            showHistoryRootView()
        }
        findViewById<SkinCompatImageView>(R.id.search_photo).setOnClickListener {
            scan()
        }
        findViewById<SkinCompatImageView>(R.id.search_voice).setOnClickListener {
            onVoiceSearch()
        }
        findViewById<SkinCompatTextView>(R.id.search_cancel).setOnClickListener {
            finish()
        }
        if (!Utils.isEmpty(defaultKeyword)){
            findViewById<EditText>(R.id.search_input).setText(defaultKeyword)
            findViewById<EditText>(R.id.search_input).setSelection(defaultKeyword!!.length)
        }
    }

    private fun showHistoryRootView(){
        findViewById<AutoRelativeLayout>(R.id.search_history_root).visibility = View.VISIBLE
        findViewById<AutoRelativeLayout>(R.id.search_result_root).visibility = View.GONE
    }

    private fun showResultRootView(){
        findViewById<AutoRelativeLayout>(R.id.search_history_root).visibility = View.GONE
        findViewById<AutoRelativeLayout>(R.id.search_result_root).visibility = View.VISIBLE
    }

    private fun initSearchHistoryView() {
        findViewById<FlowLabelLayout>(R.id.search_history_labels).setMaxLines(3)
        findViewById<FlowLabelLayout>(R.id.search_history_labels).setLabelTextPadding(43,20,43,20)
        findViewById<FlowLabelLayout>(R.id.search_interest_labels).setMaxLines(3)
        findViewById<FlowLabelLayout>(R.id.search_interest_labels).setLabelTextPadding(43,20,43,20)
        findViewById<ImageView>(R.id.search_history_delete).setOnClickListener(View.OnClickListener {
            Utils.hideSystemKeyBoard(mbContext,findViewById(R.id.search_input))
            showHistoryDeleteDialog()
        })
    }

    private fun showHistoryDeleteDialog(){
        Alert.getInstance().showTwo(getString(R.string.ft_btn_delete_all), object : AlertBackLinstenerImpl(){
            override fun leftBtn() {
                // The history section is hidden at once, without waiting for the presenter's
                // delete.
                findViewById<AutoLinearLayout>(R.id.search_history_layout).visibility = View.GONE
                searchPresenter.deleteSearchHistory()
            }
        })

    }

    private fun initSearchResultView(){
        // Every type in searchShowItems must have an entry in SEARCH_TYPE_RES_MAP. A missing entry
        // throws at the `!!` while the tab list is being built.
        val searchTabViewList = getSearchTabViewList(searchPresenter.searchShowItems)
        tabList = searchTabViewList

        findViewById<ModifyTabLayout>(R.id.search_result_tabs).apply { setBackgroundColor(SkinCompatResources.getColor(this@GlobalSearchActivity, R.color.skin_main_color)) }
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setOnTabLayoutItemSelectListener(object :ModifyTabLayout.OnTabLayoutItemSelectListener{
            override fun onTabLayoutItemSelect(position: Int) {
                findViewById<ViewPager>(R.id.search_result_viewpager).currentItem =  position
            }
        } )
        findViewById<ViewPager>(R.id.search_result_viewpager).adapter = object: FragmentPagerAdapter(supportFragmentManager) {
            // FragmentPagerAdapter reuses a fragment that the FragmentManager already holds, for
            // example after the activity is recreated, and then never calls getItem. Such a
            // fragment can come back with no presenter, so it is wired to the shared presenter and
            // its tab type here, just as getItem does for new ones.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fg = super.instantiateItem(container, position)
                if(fg is SearchBaseFragment) {
                    val baseFg = fg
                    val presenter = baseFg.presenter
                    if(presenter == null) {
                        slogd("fragment($fg) presenter is null")
                        initFragmentAndPresenter(baseFg, searchPresenter, searchTabViewList[position].type, this@GlobalSearchActivity)
                    }
                }
                return fg
            }
            override fun getItem(position: Int): Fragment {
                val fragment = newSearchFragmentByType(searchTabViewList[position].type)
                initFragmentAndPresenter(fragment, searchPresenter, searchTabViewList[position].type, this@GlobalSearchActivity)
                return fragment
            }
            override fun getCount(): Int {
                return searchTabViewList.size
            }
            override fun getPageTitle(position: Int): CharSequence {
                return searchTabViewList[position].text
            }
        }
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setViewHeight(DisplayUtil.getAdaptWidth(this,115))
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setBottomLineWidth(DisplayUtil.getAdaptWidth(this,53))
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setBottomLineHeight(DisplayUtil.getAdaptWidth(this,10))
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setNeedEqual(true,1080) // 设置等分的内容
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setBottomLineHeightBgResId(R.drawable.search_tablayout_divider_bg)
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setmTextColorSelect(Color.parseColor("#ffffff"))
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setmTextColorUnSelect(Color.parseColor("#b2ffffff"))
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setTextSelectSize(40)
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setTextUnSelectSize(40)
        findViewById<ModifyTabLayout>(R.id.search_result_tabs).setupWithViewPager(findViewById<ViewPager>(R.id.search_result_viewpager))
        // Keeps every tab page alive, so switching tabs never destroys a page that already shows
        // results for the current keyword.
        findViewById<ViewPager>(R.id.search_result_viewpager).offscreenPageLimit = searchTabViewList.size
    }

    private fun getSearchTabViewList(searchShowItems: List<Int>): List<SearchTabItem> {
        val tabList = ArrayList<SearchTabItem>()
        searchShowItems.forEach { type ->
            tabList.add(SearchTabItem(getString(SEARCH_TYPE_RES_MAP[type]!!), type))
        }
        return tabList
    }

    private fun initVoiceView() {
        findViewById<AutoLinearLayout>(R.id.search_voice_root).let {
            it.visibility = if (ConstantsData.isYXTOnly) View.GONE else View.VISIBLE
        }
        findViewById<VoiceWaterLayout>(R.id.voicewater).setOnClickListener(View.OnClickListener {
            onVoiceSearch()
        })
        findViewById<SkinCompatImageView>(R.id.search_voice).visibility = View.GONE
        findViewById<View>(R.id.cv1).visibility = View.GONE

        // The layout must hold a NewRecordFragment under record_fragment. Otherwise the cast or
        // the `!!` calls below throw.
        mRecordFragment = supportFragmentManager.findFragmentById(R.id.record_fragment) as NewRecordFragment?
        mRecordFragment!!.setVisibility(View.GONE)
        mRecordFragment!!.setIdentify(true)
        mRecordFragment!!.setAudioSend(findViewById(R.id.search_record_event))
        mRecordFragment!!.setRecordListener(object: RecordListener {
            override fun recordFinish(filePath: String, fileName: String, recoreTime: Long) {
                Log.w(filePath)
            }

            override fun recordStart() {}

            override fun recordStartFinish() {
                findViewById<TextView>(R.id.searching_voice).visibility = View.GONE
                findViewById<AutoRelativeLayout>(R.id.audio_fail).visibility = View.GONE
                findViewById<SkinCompatTextView>(R.id.record_text).setTextColor(res!!.getColor(R.color.c_666666))
                findViewById<SkinCompatImageView>(R.id.record_img).setImageDrawable(resources.getDrawable(R.drawable.common_voice_nor))
            }

            // A null result means recognition failed. The failure view and record area are shown
            // instead of searching.
            override fun insideFinish(s: String?) {
                val content: String? = s
                findViewById<TextView>(R.id.searching_voice).visibility = View.GONE
                if (content != null) {
                    search(content)
                }
                else {
                    findViewById<AutoRelativeLayout>(R.id.audio_fail).visibility = View.VISIBLE
                    findViewById<AutoRelativeLayout>(R.id.search_record_root).visibility = View.VISIBLE
                }
            }

            // The "searching" hint appears only when recognition goes on after recording. The
            // record button is reset to its idle look either way.
            override fun recordEndFinish(searching: Boolean) {
                if (searching) {
                    findViewById<TextView>(R.id.searching_voice).visibility = View.VISIBLE
                }
                findViewById<SkinCompatImageView>(R.id.record_img).setImageDrawable(SkinCompatResources.getDrawable(mbContext, R.drawable.voice_longpress))
                findViewById<SkinCompatTextView>(R.id.record_text).setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                Utils.hideSystemKeyBoard(mbContext,findViewById(R.id.search_input))
            }

            override fun recordCancel() {
                findViewById<TextView>(R.id.searching_voice).visibility = View.GONE
                findViewById<AutoRelativeLayout>(R.id.audio_fail).visibility = View.GONE
                findViewById<SkinCompatImageView>(R.id.record_img).setImageDrawable(SkinCompatResources.getDrawable(mbContext, R.drawable.voice_longpress))
                findViewById<SkinCompatTextView>(R.id.record_text).setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
            }

        })
    }

    private fun loadData() {
        showSearchLoading(findViewById(R.id.search_root))
        searchPresenter.fetchHistoryData()
        if (!Utils.isEmpty(defaultKeyword)) {
            search(defaultKeyword)
        }
    }

    /**
     * The empty view appears only when both lists are empty. Otherwise each section shows only if
     * its own list is non-empty.
     */
    override fun showHistory(historyList: MutableList<String>, interestList: MutableList<String>) {
        hideSearchLoading()
        if (!historyList.safeIsNotEmpty() && !interestList.safeIsNotEmpty()) {
            showEmptyHistory()
        }
        else {
            showHistoryLabels(historyList)
            showInterestLabels(interestList)
        }
    }

    override fun showHistoryLabels(historyList: MutableList<String>) {
        if(historyList.safeIsNotEmpty()) {
            findViewById<AutoLinearLayout>(R.id.search_history_layout).visibility = View.VISIBLE
            findViewById<FlowLabelLayout>(R.id.search_history_labels).showTag(historyList,object: FlowLabelLayout.ItemClickListener {
                override fun onClick(clickstr: CharSequence?, thirdkey: MutableList<CharSequence>?, position: Int) {
                    // The clicked position is passed along with the keyword, while interest labels
                    // use the default -1.
                    search(clickstr.toString(), position)
                }
            })
        }
    }

    private fun showInterestLabels(interestList: MutableList<String>?) {
        if(interestList.safeIsNotEmpty()) {
            findViewById<AutoLinearLayout>(R.id.search_interest_layout).visibility = View.VISIBLE
            findViewById<FlowLabelLayout>(R.id.search_interest_labels).showTag(interestList,object: FlowLabelLayout.ItemClickListener {
                override fun onClick(clickstr: CharSequence?, thirdkey: MutableList<CharSequence>?, position: Int) {
                    search(clickstr.toString())
                }
            })
        }
    }

    private fun showEmptyHistory() {
        val emptyView = UIEmptyBaseView(mbContext, R.drawable.global_search_history_empty, R.string.ft_tip_search_no_content).emptyView
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<AutoRelativeLayout>(R.id.search_history_root).addView(emptyView, params)
    }

    override fun showSearchFinish(type: Int) {
        findViewById<VoiceWaterLayout>(R.id.voicewater).visibility = View.VISIBLE
    }

    override fun getBigDataSuccess(keyword: String) {
        search(keyword)
    }

    private fun switchToTab(type: Int) {
        // Nothing can be switched before the pager has its adapter.
        if(findViewById<ViewPager>(R.id.search_result_viewpager).adapter == null) return
        val index = getTabIndexByType(type)
        if(findViewById<ViewPager>(R.id.search_result_viewpager).currentItem != index) {
            findViewById<ModifyTabLayout>(R.id.search_result_tabs).setIntercept(true)
            findViewById<ViewPager>(R.id.search_result_viewpager).currentItem = index
        }
    }

    /**
     * Scroll changes are ignored while the keyboard is open, so the voice bubble does not move
     * under it.
     */
    override fun onSearchScrollChanged(isScroll: Boolean) {
        if (KeyboardManager.isKeyboardShow()) { return }
        if (isScroll) { findViewById<VoiceWaterLayout>(R.id.voicewater).playUp() }
        else { findViewById<VoiceWaterLayout>(R.id.voicewater).playDown() }
    }

    //根据type获取index，不存在type固定显示第一个
    private fun getTabIndexByType(type: Int): Int {
        // A null tabList or an unknown type falls through to index 0.
        tabList?.forEachIndexed { index, tab ->
            if (tab.type == type) {
                return index
            }
        }
        return 0
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_FT)
        // A new listener is registered on every resume. The monitor is stopped in onPause, so
        // keyboard callbacks only come while the screen is in the foreground.
        KeyboardManager.registerListener(object : KeyboardManager.OnKeyboardListener {
            override fun onKeyboardChanged(isShow: Boolean) {
                handleKeyboardStatus(isShow)
            }
        })
        KeyboardManager.startMonitor(this)
        // Runs on each resume, so the soft input mode matches whichever page, results or history,
        // is visible now.
        fixKeyboardStatus()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    //结果页隐藏键盘，否则显示键盘
    private fun fixKeyboardStatus(){
        if(findViewById<AutoRelativeLayout>(R.id.search_result_root).visibility == View.VISIBLE){
            setHiddenInputMode()
        }else{
            setVisibleInputMode()
        }
    }

    private fun setHiddenInputMode(){
        window?.apply {
            // Infix `or` binds tighter than `!=`, so the current mode is compared with the
            // combined flags. The window is updated only when its mode differs.
            if(attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE){
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    private fun setVisibleInputMode(){
        window?.apply {
            if(attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE){
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any open dialog and the keyboard are closed so neither stays up while the screen is
        // paused.
        Alert.getInstance().hideDialog()
        Utils.hideSystemKeyBoard(mbContext,findViewById(R.id.search_input))
        KeyboardManager.stopMonitor()
    }

    private fun onVoiceSearch() {
        if(checkRecordPermission()) {
            // The recognizer is torn down before the popup opens, so each voice search starts
            // fresh.
            mRecordFragment!!.onDestroyRecognizer()
            mPop.showAtLocation(findViewById(R.id.search_root))
        }
    }

    //语音权限检测
    private  fun checkRecordPermission() : Boolean  {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    //权限还没有授予，申请权限
                    slogd("checkRecordPermission: 没开录音权限")
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                    return false
                }
            }
        } catch (e:Exception) {
            slogd("checkRecordPermission Exception=${e.message}")
        }
        return true
    }

    private fun onEditorAction(actionId: Int): Boolean {
        // Only editor action 3 starts a search. Returning false for other actions leaves them to
        // the default handling.
        if (actionId == 3) {
            search(findViewById<EditText>(R.id.search_input).text?.toString())
            return true
        }
        return  false
    }

    /**
     * A search needs at least two characters after trimming. For example, "  a " trims to "a"
     * (length 1) and only shows a toast. The trimmed key is written back into the input with the
     * cursor at its end. clickPositionFromHistory stays -1 unless a history label started the
     * search.
     */
    private fun search(content: String?, clickPositionFromHistory: Int = -1) {
        val searchKey = content?.trim()?.toString()
        if (Utils.isEmpty(searchKey)) {
            Alert.getInstance().showToast(mbContext.resources.getString(R.string.search_nosearchkeytip))
            return
        }
        if (searchKey!!.length <= 1) {
            Alert.getInstance().showToast(getString(R.string.search_twowordsrequired))
            return
        }
        Utils.hideSystemKeyBoard(mbContext,findViewById(R.id.search_input))
        with(findViewById<EditText>(R.id.search_input)) {
            setText(searchKey)
            setSelection(searchKey.length)
        }
        findViewById<SkinCompatImageView>(R.id.search_voice).visibility = View.VISIBLE
        findViewById<View>(R.id.cv1).visibility = View.VISIBLE


        hideSearchLoading()
        showResultRootView()

        if(sourceType != 0){
            //首次搜索时切换到来源对应的tab
            switchToTab(sourceType)
            // sourceType only picks the starting tab on the first accepted search. Resetting it to
            // 0 means later searches stay on the tab the user is viewing.
            sourceType = 0
        }
        searchPresenter.saveHistoryKeyword(searchKey, clickPositionFromHistory)
        searchPresenter.globalSearch(searchKey)
    }

    override fun onEventBase(event: Any) {
        super.onEventBase(event)
        when (event) {
            is VolumeBean -> {
                mPop.setVoice(event.volume)
            }
            is EventVoiceSearch -> {
                // A voice event without a key is dropped. A key goes through getBigData, and its
                // result comes back through getBigDataSuccess, which runs the search.
                event.key?.let { searchPresenter.getBigData(it) }
            }
            is SearchItemClickEvent -> handleSearchItemClick(event)
        }
    }

    private fun handleSearchItemClick(event: SearchItemClickEvent) {
        val data = event.data ?: return
        // Only a click event of type 0 whose searchType is one of the tab types 0..4 switches
        // tabs. Every other click opens the detail page. An event without data is ignored.
        if (event.type == 0 && isTabType(data.searchType)) {
            switchToTab(data.searchType)
        } else {
            GlobalSearchManager.openSearchDetail(this, data)
        }
    }

    /**
     * Request code for the camera permission asked in scan().
     */
    private var const_code = 230

    fun scan(){
        val builder = YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(object :OnPermissionsGrantedListener{
                    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                        var intent = Intent()
                        intent.setClass(mbContext, RichScanActivity::class.java)
                        intent.putExtra("extra_select_index", 1)
                        // If RichScanActivity is already in the task, the activities above it are
                        // cleared and it is brought forward.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                })
        // permission_tips takes three strings in order. English puts the camera name first, and
        // other languages put the app name first.
        val  rationale4NeverAskAgain = if (LanguageUtils.isEnglish())  {
            String.format(getString(R.string.permission_tips), getString(R.string.common_camera),getString(R.string.app_name),getString(R.string.app_name))
        }else{
            String.format(getString(R.string.permission_tips), getString(R.string.app_name),getString(R.string.common_camera),getString(R.string.app_name))
        }
        permissionsBuilder = builder.setRationale4NeverAskAgain(rationale4NeverAskAgain).setRequestCode(const_code).build()
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA)
    }


    override fun onBackPressed() {
        // Back from the results returns to the history page. The activity finishes only when back
        // is pressed on the history page.
        if(findViewById<AutoRelativeLayout>(R.id.search_result_root).visibility == View.VISIBLE){
            showHistoryRootView()
        }else{
            super.onBackPressed()
        }
    }

    private fun isTabType(type: Int): Boolean {
        return type == 0 || type == 1 ||
                type == 2 || type == 3 ||
                type == 4
    }

    companion object {
        const val SOURCE_TYPE = "source_type"
        const val DEFAULT_KEYWORD = "default_keyword"
    }
    override fun onKeyDown(keyCode : Int , event : KeyEvent?) : Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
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

}
