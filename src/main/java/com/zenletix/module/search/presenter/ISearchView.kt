/*
 * Calls the search screen answers: history with interest lists, history labels alone, a finished
 * search by type, and getBigDataSuccess with a keyword.
 */
package com.zenletix.module.search.presenter

/** The search screen as its presenter sees it. */
interface ISearchView {
    fun showHistory(historyList: MutableList<String>, interestList: MutableList<String>)
    fun showHistoryLabels(historyList: MutableList<String>)
    fun showSearchFinish(type: Int)
    fun getBigDataSuccess(keyword: String)
}
