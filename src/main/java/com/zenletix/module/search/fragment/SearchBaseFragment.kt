package com.zenletix.module.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenletix.R
import com.zenletix.module.enterpriseKnowledge.listener.HidingScrollListener
import com.zenletix.module.search.entity.SearchBaseData
import com.zenletix.module.search.entity.SearchRequest
import com.zenletix.module.search.entity.SearchResult
import com.zenletix.module.search.event.SearchItemClickEvent
import com.zenletix.module.search.listener.OnSearchScrollListener
import com.zenletix.module.search.presenter.GlobalSearchPresenter
import com.zenletix.module.search.presenter.ISearchItemView
import com.zenletix.module.search.util.slogd
import com.zalterix.base.frame.base.BaseFragment
import com.zalterix.base.frame.utils.MyLinearLayoutManager
import com.zalterix.base.frame.utils.Utils
import com.zalterix.base.frame.view.CustomLoadMoreView
import com.zalterix.sdk.ui.empty.UIEmptyBaseView
import com.zhy.autolayout.AutoRelativeLayout
import org.greenrobot.eventbus.EventBus
import skin.support.content.res.SkinCompatResources

/**
 * One search result tab. Subclasses supply the adapter, and this class handles paging, item
 * clicks, scroll show/hide callbacks and the loading indicator.
 */
abstract class SearchBaseFragment : BaseFragment(), ISearchItemView {

    /**
     * Zero-based index of the last page shown. Page 0 is the first result set.
     */
    var pageCount = 0

    var type = 0

    var searchScrollListener: OnSearchScrollListener? = null

    var presenter : GlobalSearchPresenter? = null

    private var animationDrawableAdd: AnimationDrawable? = null

    private var needShowLoading: Boolean = false

    private var isLoadingViewInited = false

    private var defaultLoadingImageAdd: ImageView? = null

    abstract fun getAdapter(): BaseQuickAdapter<SearchBaseData, out BaseViewHolder>


    override fun getLayout(): Int {
        return R.layout.fragment_common_search_layout
    }

    override fun initEventAndData(view: View?, savedInstanceState: Bundle?) {
        var layoutManager = MyLinearLayoutManager(mbContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerView>(R.id.recycler_list).layoutManager = layoutManager
        var adapter = getAdapter()
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                onItemClick(position)
            }

        }
        requireView().findViewById<RecyclerView>(R.id.recycler_list).adapter = adapter
        adapter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                loadMore()
            }

        },requireView().findViewById(R.id.recycler_list))

        requireView().findViewById<RecyclerView>(R.id.recycler_list).addOnScrollListener(object :
            HidingScrollListener(){
            override fun onHide() {
                searchScrollListener?.onSearchScrollChanged(false)
            }

            override fun onShow() {
                searchScrollListener?.onSearchScrollChanged(true)
            }
        })
    }


    open fun onItemClick(position: Int) {
        EventBus.getDefault().post(SearchItemClickEvent(type, getAdapter().getItem(position) as SearchBaseData))
    }

    /**
     * Pre-increments, so the first load-more asks for page 1. The counter moves before the
     * response arrives.
     */
    open fun loadMore() {
        val request = SearchRequest(type)
        request.pageCount = ++pageCount
        presenter?.search(request)

    }

    private var isViewInitted = false

    override fun onLazyInitView() {
        super.onLazyInitView()
        slogd("${this}" + " onLazyInitView")
        isViewInitted = true
        // The presenter may already hold a result for this type from before the view was lazily
        // created. If so, it is shown at once instead of the spinner.
        val result = presenter?.getItemViewData(type)
        if (result != null) {
            showSearchResult(result)
        } else {
            showSearchLoading(requireView().findViewById<AutoRelativeLayout>(R.id.fragment_root))
        }

    }

    override fun visibleResume() {
        super.visibleResume()
        slogd("${this}" + " visibleResume")
    }

    /**
     * Builds a new empty view on every read.
     */
    private val emptyView: View
        get() {
            return UIEmptyBaseView(
                mbContext,
                R.drawable.global_search_history_empty,
                R.string.ft_tip_no_result
            ).emptyView
        }

    override fun showLoading() {
        showSearchLoading(requireView().findViewById<AutoRelativeLayout>(R.id.fragment_root))
    }

    override fun showSearchResult(result: SearchResult) {
        hideSearchLoading()
        if (result.isSuccess) {
            var adapter = getAdapter()
            // Appends only for a further page of the same keyword. A new keyword or page 0
            // replaces the list, resets paging and scrolls to the top.
            if (!result.isNewKeyword && pageCount != 0) {
                adapter.addData(result.datas!!)
            } else {
                adapter.setNewData(result.datas)
                pageCount = 0
                requireView().findViewById<RecyclerView>(R.id.recycler_list).scrollToPosition(0)
            }
            // pageCount is zero-based, hence the +1. With 3 total pages, page 2 gives 2+1>=3, so
            // load-more ends.
            if (pageCount + 1 >= result.totalPageCount) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            // A failed search clears the list and resets paging, so the next load-more asks for
            // page 1 again.
            pageCount = 0
            getAdapter().setNewData(ArrayList())
            getAdapter().setEmptyView(emptyView)
        }


    }

    override fun isViewInit(): Boolean {
        return isViewInitted
    }


    /**
     * The first call creates the image and adds it to root on the next layout, which sets
     * isLoadingViewInited. Later layouts then only toggle its visibility.
     */
    private fun showSearchLoading(root: RelativeLayout?) {
        needShowLoading = true
        if (defaultLoadingImageAdd == null) {
            defaultLoadingImageAdd = ImageView(mbContext)
        }
        defaultLoadingImageAdd?.setImageDrawable(
            SkinCompatResources.getDrawable(
                mbContext,
                R.drawable.interim_loading
            )
        )
        if (root == null || root.viewTreeObserver == null)
            return
        // Deferred to the next layout so root width and height are known for centring.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Removed first so each call positions the image only once.
                    root.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if (defaultLoadingImageAdd != null) {
                        var lp =
                            if (defaultLoadingImageAdd?.layoutParams == null) RelativeLayout.LayoutParams(
                                146,
                                102
                            ) else defaultLoadingImageAdd?.layoutParams as RelativeLayout.LayoutParams
                        lp.alignWithParent = true
                        // Centres a 48x34 dp icon. With density 2 and a root width of 1080 px,
                        // leftMargin is 540 - 48 = 492.
                        lp.leftMargin = root.width / 2 - (48 * Utils.density()).toInt() / 2
                        lp.topMargin = root.height / 2 - (34 * Utils.density()).toInt() / 2
                        lp.width = (48 * Utils.density()).toInt()
                        lp.height = (34 * Utils.density()).toInt()
                        defaultLoadingImageAdd?.layoutParams = lp
                        // Assumes interim_loading is an AnimationDrawable. Any failure here is
                        // caught and logged below.
                        animationDrawableAdd = defaultLoadingImageAdd?.getDrawable() as AnimationDrawable
                        // A hide that ran before this layout pass has cleared needShowLoading. The
                        // image is then still added, but hidden, so later calls only toggle
                        // visibility.
                        if (needShowLoading) {
                            if (isLoadingViewInited) {
                                defaultLoadingImageAdd?.visibility = View.VISIBLE
                            } else {
                                root.addView(defaultLoadingImageAdd)
                                isLoadingViewInited = true
                            }
                            animationDrawableAdd?.start()
                        } else {
                            defaultLoadingImageAdd?.visibility = View.GONE
                            if (!isLoadingViewInited) {
                                root.addView(defaultLoadingImageAdd)
                                isLoadingViewInited = true
                            }
                            animationDrawableAdd?.stop()
                        }
                    }
                } catch (e: Exception) {
                    slogd("SearchBaseActivity->showSearchLoading e: " + e.message)
                }

            }

        })

    }

    private fun hideSearchLoading() {
        // Clearing the flag keeps a pending layout callback from showing the spinner again.
        needShowLoading = false
        if (defaultLoadingImageAdd != null) {
            defaultLoadingImageAdd?.visibility = View.GONE
            animationDrawableAdd?.stop()
        }
    }
}
