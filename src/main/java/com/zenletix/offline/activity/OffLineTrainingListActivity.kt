package com.zenletix.offline.activity

import android.widget.TextView
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenletix.R
import com.zenletix.offline.adapter.OfflineTrainingListAdapter
import com.zenletix.offline.bean.EventRefresh
import com.zenletix.offline.bean.MyTrainingListBean
import com.zenletix.offline.presenter.OffLineTrainingListPresenter
import com.zenletix.offline.utils.OfflineUtils
import com.zenletix.offline.view.IOffLineTrainingListView
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout
import com.zalterix.base.frame.pulltorefresh.YXTPullToRefreshLayout
import com.zalterix.sdk.check.widgit.MyRadioGroup
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.sdk.ui.empty.UIEmptyBaseView
import com.zhy.autolayout.AutoRelativeLayout
import org.jetbrains.anko.find
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatButton

/**
 * 线下培训列表页
 */
class OffLineTrainingListActivity : BaseActivity(), IOffLineTrainingListView {
    private val select_offline_type: MyRadioGroup by lazy { findViewById<MyRadioGroup>(R.id.select_offline_type) }
    private val select_status_type: MyRadioGroup by lazy { findViewById<MyRadioGroup>(R.id.select_status_type) }
    private val select_reset: TextView by lazy { findViewById<TextView>(R.id.select_reset) }
    private val select_ok: View by lazy { findViewById<View>(R.id.select_ok) }
    

    private var listPresenter = OffLineTrainingListPresenter(this)
    private var adapter: OfflineTrainingListAdapter? = null
    private var tempButtonType: RadioButton? = null
    private var tempButtonStatus: RadioButton? = null
    private var isfiler =false
    private var offset = 0
    private var type = -1
    private var status= -1
    private var startTime = System.currentTimeMillis()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_list)

        initView()
        offset=0
        Log.e("请求线下培训列表1")
        startTime = System.currentTimeMillis()
        listPresenter.getData(offset,type,status)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first creation.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_OFFLINE_TRAINING_LIST)
    }

    fun initView(){
        setToolbarTitle(getString(R.string.ot_home_Offline))
        showToolbar();
        showBackImg()
        showMoreImg(R.drawable.offline_filter, "guolv")
        findViewById<View>(R.id.offline_search_filer).visibility=View.GONE
        select_offline_type.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: MyRadioGroup?, checkId: Int) {
                select_reset.background = SkinCompatResources.getDrawable(getMbContext(),R.drawable.shape_project_select_btn_normal)
                select_reset.setTextColor(SkinCompatResources.getColor(getMbContext(),R.color.skin_main_color))
                if (findViewById<View>(checkId) != null) {
                    tempButtonType = findViewById<View>(checkId) as RadioButton
                    // The radio button's tag must parse as an Int or this throws. type and status
                    // keep their last value when checkId has no view, and -1 is the initial value
                    // sent as the filter.
                    type = tempButtonType!!.getTag().toString().toInt()
                }

            }
        })
        select_status_type.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: MyRadioGroup?, checkId: Int) {
                select_reset.background = SkinCompatResources.getDrawable(getMbContext(),R.drawable.shape_project_select_btn_normal)
                select_reset.setTextColor(SkinCompatResources.getColor(getMbContext(),R.color.skin_main_color))
                if (findViewById<View>(checkId) != null) {
                    tempButtonStatus = findViewById<View>(checkId) as RadioButton
                    status = tempButtonStatus!!.getTag().toString().toInt()

                }
            }
        })

        adapter = OfflineTrainingListAdapter()
        adapter?.setEnableLoadMore(true)
        find<RecyclerView>(R.id.training_list).adapter = adapter

        // Load-more reuses the current offset and filters, and offset advances only in
        // getDataSuccess.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            Log.e("请求线下培训列表2")
            listPresenter.getData(offset,type,status)
        },find(R.id.training_list))

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>,  view: View, position: Int) {
                var bean = adapter.getItem(position) as MyTrainingListBean.DatasBean
                // Items with user status 3 do not respond to taps. isFirstView 0 opens the detail
                // page, and any other value opens the course list.
                if (bean.getUserStatus() != 3) {
                    if (bean.isFirstView() == 0) {
                        bean!!.getId()?.let { OfflineUtils.openTrainingDetail(it, true, false) }
                    } else {
                        bean!!.getId()?.let { OfflineUtils.openCourseList(it) }
                    }
                }

            }
        })

        find<YXTPullToRefreshLayout>(R.id.offline_refresh).setLastUpdateTimeRelateObject(this)
        find<YXTPullToRefreshLayout>(R.id.offline_refresh).setPtrHandler(object : PtrDefaultHandler() {
            //执行下拉刷新
            override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
                offset=0
                Log.e("请求线下培训列表3")
                listPresenter.getData(offset,type,status)
            }

            override fun checkCanDoRefresh(ptrFrameLayout: PtrFrameLayout, content: View, header: View): Boolean {
                // The pull check uses the RecyclerView instead of the passed content view, so a
                // pull starts a refresh only when the list itself can be pulled down.
                return super.checkCanDoRefresh(ptrFrameLayout, find<RecyclerView>(R.id.training_list), header)
            }
        })



        select_reset.setOnClickListener {
            if (tempButtonType != null) {
                tempButtonType = null
            }
            if (tempButtonStatus != null) {
                tempButtonStatus = null
            }
            // Clearing and then checking the no-filter buttons fires the listeners again, which
            // reset type and status from those buttons' tags. Nothing is fetched until select_ok
            // is pressed.
            select_offline_type.clearCheck()
            select_status_type.clearCheck()
            select_reset.setTextColor(SkinCompatResources.getColor(getMbContext(),R.color.white))
            select_reset.setBackgroundResource(R.color.skin_main_detail_bar_color)
            findViewById<RadioButton>(R.id.select_no_type).setChecked(true)
            findViewById<RadioButton>(R.id.select_status_no_type).setChecked(true)
        }

        // Filters apply only here, restarting paging from offset 0 with the current type and
        // status.
        select_ok.setOnClickListener {
            offset=0
            Log.e("请求线下培训列表4")
            listPresenter.getData(offset,type,status)
            findViewById<View>(R.id.offline_search_filer).visibility =View.GONE
            LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_LIST_FILTER)

        }

        findViewById<View>(R.id.select_close).setOnClickListener {
            isfiler = false
            findViewById<View>(R.id.offline_search_filer).visibility =View.GONE
        }

        showImageLoading(find<AutoRelativeLayout>(R.id.offline_training_root))

    }

    /**
     * isfiler mirrors whether the filter panel is visible, so both back paths can close the panel
     * before leaving the page.
     */
    override fun moreImgClick(tag: String?) {
        when {
            TextUtils.equals(tag, "guolv") -> {
                if (findViewById<View>(R.id.offline_search_filer).visibility == View.GONE) {
                    findViewById<View>(R.id.offline_search_filer).visibility = View.VISIBLE
                    isfiler = true
                }else{
                    findViewById<View>(R.id.offline_search_filer).visibility = View.GONE
                    isfiler = false
                }
            }
            else -> super.moreImgClick(tag)
        }
    }

    override fun getDataSuccess(listBean: MyTrainingListBean) {
        hideImageLoading()
        // An empty or null page does not move offset. On the first page it shows the no-data view;
        // on a later page it only ends load-more.
        if (listBean?.getDatas() == null || listBean?.getDatas()!!.isEmpty()) {
            adapter?.loadMoreComplete()

            if (offset == 0) {
                Log.w("第一次,但是没返回数据")
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(UIEmptyBaseView(getMbContext(),0,R.string.common_nodata).emptyView)

            } else {
                Log.w("不是第一次,但是没返回数据")
                adapter?.loadMoreEnd()
            }
            return
        }
        // offset 0 means a fresh load (start, pull-to-refresh, filter OK or refresh event), so the
        // list is replaced instead of appended.
        if (offset == 0) {
            adapter?.setNewData(ArrayList())
            adapter?.setNewData(listBean?.getDatas())
            adapter?.disableLoadMoreIfNotFullPage()
        } else {
            adapter?.addData(listBean?.getDatas()!!)
        }
        adapter?.loadMoreComplete()

        // Ten is the page size: a page shorter than 10 ends load-more, and any non-empty page
        // advances offset by 10 (two full pages give offset 20, and the next request asks from
        // 20).
        if (listBean?.getDatas()!!.size < 10) {
            Log.w("到底没数据了")
            adapter?.loadMoreEnd()
        } else {
            Log.w("没到底还有数据")
            adapter?.loadMoreComplete()
        }
        offset += 10
    }

    /**
     * Stops the pull-to-refresh indicator on every completed request. load-more also ends when the
     * presenter reports no more data.
     */
    override fun getDataFinish(hasMoreData:Boolean) {
        find<YXTPullToRefreshLayout>(R.id.offline_refresh).refreshComplete()
        if (!hasMoreData) {
            adapter?.loadMoreEnd()
        }
    }

    override fun backImgClick(tag: String ) {
        if(isfiler){
            isfiler=false
            findViewById<View>(R.id.offline_search_filer).visibility =View.GONE
        }else{
            super.backImgClick(tag)
        }

    }

    /**
     * 重写系统按钮回调
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        /*按返回键事件响应*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the page only when the filter panel is closed. Otherwise it just hides
            // the panel.
            if(!isfiler){
                finish()
                return true
            }
            else{
                isfiler=false
                findViewById<View>(R.id.offline_search_filer).visibility =View.GONE
            }

        }
        return false

    }

    override fun onEventBase(eventBase: Any?) {
        super.onEventBase(eventBase)
        when(eventBase){
            is EventRefresh ->{
                // The event is ignored for 2 seconds after onCreate, because the initial request
                // is already under way. startTime is not updated anywhere else, so later events
                // always reload.
                if(System.currentTimeMillis()-startTime>2000){
                    offset=0
                    Log.e("请求线下培训列表5")
                    listPresenter.getData(offset,type,status)
                }
            }
        }
    }


}
