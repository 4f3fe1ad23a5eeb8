package com.zalterix.sparring.utils.iflytek

data class IatBean(
    val bg: Int,
    val ed: Int,
    val ls: Boolean,
    val sn: Int,
    val ws: List<W>
) {
    /**
     * Joins cw[0].w from each ws entry. An empty ws gives an empty string.
     */
    fun getPlainText(): String{
        val buffer = StringBuffer()
        ws.forEach {
            buffer.append(it.cw[0].w)
        }
        return buffer.toString()
    }
}
