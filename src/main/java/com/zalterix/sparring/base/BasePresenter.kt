package com.zalterix.sparring.base

/**
 * 使用MVP模式编写代码时使用
 */
interface BasePresenter {
    /**
     * Single hook every presenter implements; what it starts is up to the implementation.
     */
    fun start()
}
