package com.zenletix.presenter.xuanke

import com.zenletix.module.xuanke.bean.XuankeSquareBean
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import org.json.JSONObject

class XuankeSquareListPresenter(private var viewListener: IViewListener?) {

    /** 获取列表排序 */
    companion object {
        const val TYPE_RECOMMEND = 0
        const val TYPE_NEW = 1
        const val TYPE_HOT = 2

        /** 加载更多数量 */
        var PAGE_SIZE = 12
            private set
    }

    var type: Int = 0

    var currentPageIndex: Int = 0

    var pageCount = Int.MAX_VALUE

    interface IViewListener {
        fun updateList(dataList: List<XuankeSquareBean.DatasBean>)
        fun updateFail()

        fun addList(dataList: List<XuankeSquareBean.DatasBean>)
        fun loadMoreFail()
        fun loadMoreEnd()
        fun loadMoreComplete()
    }

    fun onDestroy() {
        viewListener = null
    }

    fun doRefresh() {
        currentPageIndex = 0
        pageCount = Int.MAX_VALUE
        loadFromServer()
    }

    fun loadMore() {
        // pageCount starts at Int.MAX_VALUE, so paging is open until the first response sets it.
        // The next page is fetched only while its index stays below pageCount.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex += 1
            loadFromServer()
        } else {
            viewListener?.loadMoreEnd()
        }
    }

    fun loadFromServer() {
        val orderBy = when (type) {
            TYPE_RECOMMEND -> "orderIndex"
            TYPE_NEW -> "updateDate"
            TYPE_HOT -> "viewCount"
            else -> ""
        }
        val params = mapOf(
            "limit" to PAGE_SIZE.toString(),
            "offset" to (PAGE_SIZE * currentPageIndex).toString(),
            "orderby" to orderBy,
            "checkStatus" to "1"
        )
        HttpUtil.get(ApiSuffix.WEIKELISTSEARCH, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean::class.java)?.let { bean ->
                    pageCount = bean.paging.count
                    // Page 0 replaces the list, and later pages append to it.
                    if (currentPageIndex == 0) {
                        viewListener?.updateList(bean.datas)
                    } else {
                        viewListener?.addList(bean.datas)
                    }
                }
                // This runs even when parsing yields null, so the loading state still ends.
                viewListener?.loadMoreComplete()
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                // A failure on page 0 is a refresh failure. On any other page it is a load-more
                // failure, and currentPageIndex steps back so a retry fetches the same page.
                if (currentPageIndex == 0) {
                    viewListener?.updateFail()
                } else {
                    currentPageIndex -= 1
                    viewListener?.loadMoreFail()
                }
            }
        })
    }
}
