/*
 * The type is fixed, but pageCount is a var, so the same request can ask for a different page on a
 * later call.
 */
package com.zenletix.module.search.entity

/** A request for one page (zero-based pageCount) of a tab's results. */
class SearchRequest(val type: Int) {
    var pageCount = 0
}
