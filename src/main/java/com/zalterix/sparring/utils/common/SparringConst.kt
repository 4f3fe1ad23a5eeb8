package com.zalterix.sparring.utils.common

object SparringConst {

    /**
     * Each key's value is the same as its constant name.
     */
    const val GIF_IV_WIDTH = "GIF_IV_WIDTH"     // GIF图片显示的宽度

    const val GIF_IV_HEIGHT = "GIF_IV_HEIGHT"   // GIF图片显示的高度
}
