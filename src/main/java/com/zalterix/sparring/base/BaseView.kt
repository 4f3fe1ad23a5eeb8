package com.zalterix.sparring.base

/**
 * 使用MVP模式编写代码时使用
 */
interface BaseView<T> {
    /**
     * Declared as var so the presenter can be assigned after the view exists.
     */
    var presenter:T
}
