package com.zenletix.common.utils

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.zenletix.module.search.util.DisplayUtil

/**
 * State is process-wide and tracks one content view at a time.
 */
object KeyboardManager {
    private var isKeyboardShow = false

    private var rootView: View? = null
    private var globalLayoutListener: OnGlobalLayoutListener? = null

    private var minKeyboardHeight = 0

    private var listenerList: MutableList<OnKeyboardListener>? = null

    interface OnKeyboardListener {
        fun onKeyboardChanged(isShow: Boolean)
    }

    fun isKeyboardShow(): Boolean = isKeyboardShow

    fun startMonitor(activity: Activity) {
        // A visible frame cut by more than 100dp in pixels counts as the keyboard being shown.
        minKeyboardHeight = DisplayUtil.dp2px(activity, 100f)
        val window = activity.window
        rootView = window
            .decorView
            .findViewById(android.R.id.content)

        rootView?.run {
            globalLayoutListener = LocalGlobalLayoutListener()
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    fun stopMonitor() {
        clearListener()
        // Removing from an observer that is no longer alive throws IllegalStateException, hence
        // the isAlive check.
        if (rootView != null && globalLayoutListener != null && rootView?.viewTreeObserver?.isAlive == true) {
            rootView?.viewTreeObserver?.removeGlobalOnLayoutListener(globalLayoutListener)
        }
        globalLayoutListener = null
        rootView = null
    }

    fun registerListener(listener: OnKeyboardListener) {
        if (listenerList == null) {
            listenerList = mutableListOf()
        }
        listenerList?.add(listener)
    }

    fun removeListener(listener: OnKeyboardListener?) {
        listener?.run {
            listenerList?.remove(listener)
        }
    }

    fun clearListener() {
        listenerList?.run {
            if (isNotEmpty()) {
                clear()
            }
        }
        // registerListener creates a new list on demand after this.
        listenerList = null
    }

    /**
     * Drops references only; unlike stopMonitor, this leaves the layout listener attached to the
     * view tree.
     */
    fun clear() {
        clearListener()
        rootView = null
        globalLayoutListener = null
    }

    private class LocalGlobalLayoutListener : OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // rootView.rootView is the top of the hierarchy, so its bottom spans the whole window.
            val rootView = rootView?.rootView ?: return
            val keyboardShown = isKeyboardShown(rootView)

            // Listeners are notified only on a change of state, not on every layout pass.
            if (isKeyboardShow() == keyboardShown) {
                return
            } else {
                Log.d("keyboard", "KeyboardManager: KeyBoard showning: $keyboardShown")
            }
           isKeyboardShow = keyboardShown

            listenerList?.forEach {
                it?.onKeyboardChanged(keyboardShown)
            }

        }

        // The keyboard counts as shown when the visible frame is cut by more than minKeyboardHeight
        private fun isKeyboardShown(rootView: View): Boolean {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)

            // Example: bottom 2400 and visible bottom 1500 give 900, which exceeds the threshold.
            val heightDiff = rootView.bottom - r.bottom

            return heightDiff > minKeyboardHeight
        }
    }
}
