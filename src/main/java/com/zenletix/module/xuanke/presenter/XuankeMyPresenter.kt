/*
 * Loads a list of xuanke works page by page and hands them to an IViewListener, and fetches a
 * single work's detail for an ICallBack. doRefresh resets the index and the count and loads page
 * 0, whose result replaces the list; loadMore advances currentPageIndex and loads the next page,
 * whose result is appended. Both go through loadFromServer, whose callbacks read currentPageIndex
 * only when the answer arrives, so a refresh or load-more started while a request is pending
 * changes how the earlier answer is treated. After onDestroy, answers are still parsed but
 * reported to nobody.
 */
package com.zenletix.module.xuanke.presenter

import com.zenletix.module.xuanke.bean.XuankeDetail
import com.zenletix.module.xuanke.bean.XuankeSquareBean
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import org.json.JSONObject

class XuankeMyPresenter(private var viewListener: IViewListener?) {
    companion object {
        /**
         * Page size shared by all instances. It can only be set from inside this class.
         */
        var PAGE_SIZE = 10
            private set

    }

    /**
     * Index of the page last requested, not the page last received: loadMore raises it before the
     * request and onFailure lowers it again, so after a failed page the next loadMore asks for the
     * same page.
     */
    var currentPageIndex: Int = 0
    /**
     * Starts unbounded so loadMore is allowed before the first response sets the real count.
     */
    var pageCount: Int = Int.MAX_VALUE

    /**
     * updateList and updateFail concern page 0, and addList and loadMoreFail concern later pages;
     * loadMoreEnd comes straight from loadMore, without any request.
     */
    interface IViewListener {
        fun updateFail()
        fun updateList(dataList: List<XuankeSquareBean.DatasBean>)
        fun loadMoreFail()
        fun loadMoreEnd()
        fun loadMoreComplete()

        fun addList(dataList: List<XuankeSquareBean.DatasBean>)
    }

    fun onDestroy() {
        viewListener = null
    }

    /**
     * pageCount is also set back to unbounded, so a count from the earlier list cannot stop
     * loadMore before the new first answer arrives.
     */
    fun doRefresh() {
        currentPageIndex = 0
        pageCount = Int.MAX_VALUE
        loadFromServer()
    }

    fun loadMore() {
        // currentPageIndex is zero-based. With a count of 3, pages 0, 1 and 2 load, and after that
        // loadMoreEnd is reported.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++
            loadFromServer()
        } else {
            viewListener?.loadMoreEnd()
        }
    }

    fun loadFromServer() {
        // offset = page × size. For example, page 2 with a size of 10 gives offset 20.
        var params = mutableMapOf<String, String?>("limit" to PAGE_SIZE.toString(), "offset" to (currentPageIndex * PAGE_SIZE).toString())
        // The address ends in a list-type segment (see ApiSuffix); this list asks for no type.
        HttpUtil.get(String.format(ApiSuffix.WEIKEMINELIST, ""), params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                response.let {
                    val bean = HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean::class.java)
                    if (bean != null) {
                        // paging.count is read as a page count and compared with currentPageIndex
                        // in loadMore.
                        pageCount = bean.paging.count
                        // Page 0 replaces the list and later pages are appended, so a refresh has
                        // to reset currentPageIndex first.
                        if (currentPageIndex == 0) {
                            viewListener?.updateList(bean.datas)
                        } else {
                            viewListener?.addList(bean.datas)
                        }
                    }
                }
                // Called after every successful response, including a refresh and an unparsable
                // body.
                viewListener?.loadMoreComplete()
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                // The same page-0 rule that picks between replacing and appending also picks which
                // failure callback runs.
                if (currentPageIndex == 0) {
                    viewListener?.updateFail()
                } else {
                    currentPageIndex--
                    viewListener?.loadMoreFail()
                }

            }
        })
    }

    /**
     * Fetches one work's detail and passes it to callBack rather than to viewListener, so this
     * call still reports its result after onDestroy.
     */
    fun getXuankeDetail(id: String, callBack: ICallBack) {
        // The id is formatted into the detail URL together with the fixed arguments "2" and an
        // empty string.
        val url = String.format(ApiSuffix.XUANKEDETAIL, id, "2", "")
        HttpUtil.get(url, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                var result = HttpUtil.getGson().fromJson(response.toString(), XuankeDetail::class.java)
                callBack.onSuccess(result)
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                callBack.onFailed()
            }
        })
    }

    interface ICallBack {
        fun onSuccess(xuankeDetail: XuankeDetail)
        fun onFailed()
    }
}
