/*
 * A single callback carrying one scroll-direction flag.
 */
package com.zenletix.module.search.listener

/** A result list scrolled: true when it moves up (the voice button comes back). */
interface OnSearchScrollListener {
    fun onSearchScrollChanged(isScroll: Boolean)
}
