package com.zenletix.common.utils

import com.zalterix.base.frame.utils.Utils

/**
 * 集合判空：null 或空集合返回 false
 */
fun <T> Collection<T>?.safeIsNotEmpty(): Boolean {
    return (!(this.isNullOrEmpty()))
}

/**
 * 可以用于 视图渲染前，过滤掉集合中的无效数据
 */
fun <T> getValidList(datas: List<T>?, maxSize: Int): MutableList<T> {
    val mutableList = mutableListOf<T>()
    if (datas != null) {
        for (it in datas) {
            if (it != null) {
                mutableList.add(it)
                // The check comes after the add, so a maxSize of zero or less still returns the
                // first non-null item.
                if (mutableList.size >= maxSize) {
                    break
                }
            }
        }
    }
    return mutableList
}
/**
 * 可以用于 视图渲染前，过滤掉集合中的无效数据
 */
fun <T> getValidList(datas: List<T>?): MutableList<T> {
    val mutableList = mutableListOf<T>()
    datas?.forEach {
        if (it != null) {
            mutableList.add(it)
        }
    }
    return mutableList
}
/**
 * 可以用于 视图渲染前，过滤掉集合中的无效数据
 */
fun <T> Collection<T>?.getValidStringList(): MutableList<T> {
    val mutableList = mutableListOf<T>()
    this?.forEach {

        // Elements that Utils.isEmpty reports as empty are dropped.
        if (!Utils.isEmpty(it)) {
            mutableList.add(it!!)
        }
    }
    return mutableList
}

fun <T> Collection<T>?.isEmpty(): Boolean {
    // After the null check, this.isEmpty() resolves to the member function, since members win over
    // extensions, so this does not recurse.
    return (this == null || this.isEmpty())
}
