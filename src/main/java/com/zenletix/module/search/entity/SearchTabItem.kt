package com.zenletix.module.search.entity

/** A result tab: its title and its search type. */
data class SearchTabItem(val text: String, val type: Int)
