/*
 * Resets the view's own scroll, then walks up the parents and resets only the first
 * NestedScrollView or ScrollView found; when there is none, nothing else moves.
 */
package com.zalterix.sparring.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import android.widget.ScrollView

/**
 * Scrolls the nearest scrolling parent of this view back to its top.
 */
fun View.scroll2top() {
    scrollTo(0, 0)
    var p = parent
    while (p is ViewGroup) {
        when (p) {
            is NestedScrollView -> { p.scrollTo(0, 0); return }
            is ScrollView -> { p.scrollTo(0, 0); return }
        }
        p = p.parent
    }
}
