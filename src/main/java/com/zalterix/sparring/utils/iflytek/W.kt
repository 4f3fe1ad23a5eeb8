package com.zalterix.sparring.utils.iflytek

/**
 * cw must be non-empty, because IatBean.getPlainText reads cw[0].
 */
data class W(
    val bg: Int,
    val cw: List<Cw>
)
