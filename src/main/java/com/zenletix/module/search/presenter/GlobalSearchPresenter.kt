/*
 * Keeps the search state for one screen: the current keyword, the tab views registered through
 * addItemView, the last result of each tab, and the history list. globalSearch stores a new
 * keyword, clears the old results and sends one request per tab. Every reply, success or failure,
 * goes through deliver. deliver drops replies for an older keyword, stores the rest, pushes each
 * to its tab if that view is ready, and tells the screen that tab finished. Tabs made later read
 * their stored result through getItemViewData.
 */
package com.zenletix.module.search.presenter

import com.zenletix.module.search.config.SEARCH_TYPE_ALL
import com.zenletix.module.search.config.SEARCH_TYPE_COMMUNITY
import com.zenletix.module.search.config.SEARCH_TYPE_KNOWLEDGE
import com.zenletix.module.search.config.SEARCH_TYPE_LECTURER
import com.zenletix.module.search.config.SEARCH_TYPE_MOMENT
import com.zenletix.module.search.entity.GlobalSearchData
import com.zenletix.module.search.entity.SearchBaseData
import com.zenletix.module.search.entity.SearchDataResponse
import com.zenletix.module.search.entity.SearchRequest
import com.zenletix.module.search.entity.SearchResult
import com.zenletix.module.search.http.GlobalSearchService

/**
 * The search screen's presenter: history and suggested keywords, and the results of each tab for
 * the current keyword. A tab whose view isn't made yet gets its result when it asks for it.
 */
class GlobalSearchPresenter(private val view: ISearchView) {

    /** The result tabs, in order. */
    val searchShowItems: List<Int> = listOf(SEARCH_TYPE_ALL, SEARCH_TYPE_KNOWLEDGE,
        SEARCH_TYPE_COMMUNITY, SEARCH_TYPE_MOMENT, SEARCH_TYPE_LECTURER)

    /**
     * Keyed by search type. A second addItemView for the same type replaces the first view.
     */
    private val itemViews = HashMap<Int, ISearchItemView>()
    private val results = HashMap<Int, SearchResult>()
    /**
     * Mirrors the history on screen. Only fetchHistoryData replaces this list; saveHistoryKeyword
     * and deleteSearchHistory change it in place.
     */
    private var historyList = mutableListOf<String>()
    private var keyword = ""

    fun addItemView(type: Int, itemView: ISearchItemView) {
        itemViews[type] = itemView
    }

    /** The last result of a tab for the current keyword, if any came. */
    fun getItemViewData(type: Int): SearchResult? = results[type]

    /** History and suggested keywords, shown together once both requests have ended. */
    fun fetchHistoryData() {
        var history: List<String>? = null
        var interest: List<String>? = null
        // Both requests run at once and either may end first, so each callback checks whether the
        // other value is set. A failure sets an empty list, so the pair still completes and the
        // screen still shows.
        val showWhenBoth = {
            if (history != null && interest != null) {
                // The values are captured vars that lambdas change, so Kotlin won't smart-cast
                // them and !! is needed even after the null check.
                historyList = history!!.toMutableList()
                view.showHistory(historyList, interest!!.toMutableList())
            }
        }
        GlobalSearchService.searchHistory({ history = emptyList(); showWhenBoth() }) { history = it; showWhenBoth() }
        GlobalSearchService.searchInterest({ interest = emptyList(); showWhenBoth() }) { interest = it; showWhenBoth() }
    }

    fun deleteSearchHistory() {
        historyList.clear()
        GlobalSearchService.deleteHistory()
    }

    /** Saves the keyword and puts it first in the history (moved there when tapped in the history). */
    fun saveHistoryKeyword(keyword: String, clickPositionFromHistory: Int) {
        // Removes the tapped index first, then any other copy of the keyword, so the keyword ends
        // up exactly once, at index 0. For example, [a, b, c] with b tapped at 1 gives [b, a, c].
        // An index of -1 or out of range skips the first removal.
        if (clickPositionFromHistory in historyList.indices) historyList.removeAt(clickPositionFromHistory)
        historyList.remove(keyword)
        historyList.add(0, keyword)
        view.showHistoryLabels(historyList)
        GlobalSearchService.saveHistory(keyword)
    }

    /** The keyword the speech gave, made into the search entity; the words as heard if none comes. */
    fun getBigData(keyword: String) {
        // A success sets found, so the failure callback sends the words as heard only while no
        // success has come.
        var found = false
        GlobalSearchService.getBigData(keyword, { if (!found) view.getBigDataSuccess(keyword) }) {
            found = true
            view.getBigDataSuccess(it)
        }
    }

    /** A new keyword: the first page of every tab. */
    fun globalSearch(keyword: String) {
        // Set before the requests so that each one captures this keyword, and deliver can tell
        // which replies are stale.
        this.keyword = keyword
        results.clear()
        searchShowItems.forEach { type ->
            itemViews[type]?.let { if (it.isViewInit()) it.showLoading() }
            val request = SearchRequest(type)
            search(request, true)
        }
    }

    /** A further page of one tab. */
    fun search(request: SearchRequest) {
        search(request, false)
    }

    private fun search(request: SearchRequest, isNewKeyword: Boolean) {
        val type = request.type
        // Captured when the request is sent. deliver compares it with the keyword that is current
        // when the reply comes.
        val searchedKeyword = keyword
        val onFailure = { deliver(searchedKeyword, SearchResult(type, false, isNewKeyword)) }
        // The rows are copied into a new ArrayList, so the result owns its own mutable list. Null
        // datas becomes an empty list, and pages comes from getPages, which is 0 without paging.
        val onPage: (SearchDataResponse<*>?) -> Unit = { response ->
            if (response == null) onFailure()
            else deliver(searchedKeyword, SearchResult(type, true, isNewKeyword,
                ArrayList<SearchBaseData>(response.datas ?: emptyList()), response.pages))
        }
        // Any type outside 1 to 4, SEARCH_TYPE_ALL included, goes to the all-results call. That
        // call takes no page number, and its results always report one page.
        when (type) {
            SEARCH_TYPE_KNOWLEDGE -> GlobalSearchService.searchKnowledge(keyword, request.pageCount, onFailure, onPage)
            SEARCH_TYPE_COMMUNITY -> GlobalSearchService.searchCommunity(keyword, request.pageCount, onFailure, onPage)
            SEARCH_TYPE_MOMENT -> GlobalSearchService.searchMoment(keyword, request.pageCount, onFailure, onPage)
            SEARCH_TYPE_LECTURER -> GlobalSearchService.searchLecturer(keyword, request.pageCount, onFailure, onPage)
            else -> GlobalSearchService.searchGlobal(keyword, onFailure) { data ->
                if (data == null) onFailure()
                else deliver(searchedKeyword, SearchResult(type, true, isNewKeyword, globalRows(data), 1))
            }
        }
    }

    /** Each kind of result under its header (header item types 1 to 4 lead to tabs 1 to 4). */
    private fun globalRows(data: GlobalSearchData): MutableList<SearchBaseData> {
        val rows = ArrayList<SearchBaseData>()
        val sections = listOf(SEARCH_TYPE_KNOWLEDGE to data.knowledges, SEARCH_TYPE_COMMUNITY to data.communitys,
            SEARCH_TYPE_MOMENT to data.moments, SEARCH_TYPE_LECTURER to data.lecturers)
        for ((type, list) in sections) {
            // A kind with no hits gets no header. A kind missing from searchShowItems is skipped
            // as well, so no header leads to a tab that isn't there. For example, 2 knowledge hits
            // and 1 lecturer hit give [header 1, k, k, header 4, l].
            if (list.isNullOrEmpty() || type !in searchShowItems) continue
            rows.add(SearchBaseData(type, type))
            rows.addAll(list)
        }
        return rows
    }

    /** A result for an older keyword is dropped. */
    private fun deliver(searchedKeyword: String, result: SearchResult) {
        // For example, after searching 'a' and then 'b', a late reply for 'a' compares 'a' with
        // 'b' and returns here.
        if (searchedKeyword != keyword) return
        results[result.type] = result
        // The result is stored even when the tab's view isn't ready, so getItemViewData can hand
        // it over later.
        itemViews[result.type]?.let { if (it.isViewInit()) it.showSearchResult(result) }
        view.showSearchFinish(result.type)
    }
}
