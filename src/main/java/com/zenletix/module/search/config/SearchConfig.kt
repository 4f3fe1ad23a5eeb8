/*
 * Defines the int search types used across the search module, and the string resource for each tab
 * title. The same values make up the presenter's tab list and serve as the header item types 1 to
 * 4 in the all-results list.
 */
package com.zenletix.module.search.config

import com.zenletix.R

/** Search types: the all-results tab and one tab per kind of result. */
const val SEARCH_TYPE_ALL = 0
const val SEARCH_TYPE_KNOWLEDGE = 1
const val SEARCH_TYPE_COMMUNITY = 2
const val SEARCH_TYPE_MOMENT = 3
const val SEARCH_TYPE_LECTURER = 4

/** The title of each search type's tab. */
val SEARCH_TYPE_RES_MAP = mapOf(
    SEARCH_TYPE_ALL to R.string.common_btn_all,
    SEARCH_TYPE_KNOWLEDGE to R.string.common_knowledge,
    SEARCH_TYPE_COMMUNITY to R.string.community_community,
    SEARCH_TYPE_MOMENT to R.string.common_moment,
    SEARCH_TYPE_LECTURER to R.string.common_lecturer
)
