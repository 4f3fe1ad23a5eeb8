/*
 * Calls a result tab answers: show loading, show a SearchResult, and report whether its view is
 * initialized.
 */
package com.zenletix.module.search.presenter

import com.zenletix.module.search.entity.SearchResult

/** One result tab as the presenter sees it. */
interface ISearchItemView {
    fun showLoading()
    fun showSearchResult(result: SearchResult)
    fun isViewInit(): Boolean
}
