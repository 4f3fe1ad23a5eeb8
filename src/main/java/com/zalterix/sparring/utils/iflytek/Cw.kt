package com.zalterix.sparring.utils.iflytek

/**
 * IatBean.getPlainText reads w only from the first Cw of each W.
 */
data class Cw(
    val sc: Double,
    val w: String
)
