package com.zenletix.module.search.entity

/**
 * What a tab shows: its rows, whether the search worked, whether it is a new keyword's first page
 * and how many pages there are.
 */
class SearchResult(val type: Int, val isSuccess: Boolean, val isNewKeyword: Boolean = true,
                   val datas: MutableList<SearchBaseData>? = null, val totalPageCount: Int = 1)
