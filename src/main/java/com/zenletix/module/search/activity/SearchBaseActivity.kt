package com.zenletix.module.search.activity

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zenletix.R
import com.zenletix.module.search.util.slogd
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.utils.Utils
import skin.support.content.res.SkinCompatResources

/**
 * 在线搜索基类
 */
open class SearchBaseActivity: BaseActivity() {

    /**
     * This turns true once the image has been added to the layout. The listener then toggles its
     * visibility instead of adding it again.
     */
    private var isLoadingViewInited = false
    private var needShowLoading = false
    private var defaultLoadingImageAdd: ImageView? = null
    private var animationDrawableAdd: AnimationDrawable? = null

    fun showSearchLoading(rl: RelativeLayout?) {
        // The listener reads this flag only after layout. A hideSearchLoading call before then
        // still wins.
        needShowLoading = true
        if (defaultLoadingImageAdd == null) {
            defaultLoadingImageAdd = ImageView(mbContext)
        }
        defaultLoadingImageAdd?.setImageDrawable(SkinCompatResources.getDrawable(mbContext, R.drawable.interim_loading))
        // Without an observer the image is created but never attached.
        if (rl?.viewTreeObserver == null) return
        rl.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        // The listener is removed first so each call positions the image only
                        // once.
                        rl.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        defaultLoadingImageAdd?.run {
                            val lpAdd: RelativeLayout.LayoutParams = if (layoutParams == null) {
                                RelativeLayout.LayoutParams(146, 102)
                            } else {
                                layoutParams as RelativeLayout.LayoutParams
                            }
                            lpAdd.alignWithParent = true
                            // This centres a 48x34 dp image. With density 2 and a width of 1080
                            // px, the left margin is 540 - 96/2 = 492.
                            lpAdd.leftMargin = rl.width / 2 - (48f * Utils.density()).toInt() / 2
                            lpAdd.topMargin = rl.height / 2 - (34f * Utils.density()).toInt() / 2
                            lpAdd.width = (48f * Utils.density()).toInt()
                            lpAdd.height = (34f * Utils.density()).toInt()
                            layoutParams = lpAdd
                            // A drawable that is not an AnimationDrawable throws here, and the
                            // catch below logs it.
                            animationDrawableAdd = drawable as AnimationDrawable
                            if (needShowLoading) {
                                if (isLoadingViewInited) {
                                    visibility = View.VISIBLE
                                } else {
                                    rl.addView(this)
                                    isLoadingViewInited = true
                                }
                                animationDrawableAdd?.start()
                            } else {
                                visibility = View.GONE
                                // On the first call the image is still added, but hidden, so later
                                // calls only switch its visibility.
                                if(!isLoadingViewInited) {
                                    rl.addView(this)
                                    isLoadingViewInited = true
                                }
                                animationDrawableAdd?.stop()
                            }
                        }
                    } catch (e: Exception) {
                        slogd("SearchBaseActivity->showSearchLoading e: ${e.message}")
                    }
                }
            })
    }

    fun hideSearchLoading() {
        needShowLoading = false
        defaultLoadingImageAdd?.run {
            visibility = View.GONE //加载完,不显示
            animationDrawableAdd?.stop()
        }
    }
}
