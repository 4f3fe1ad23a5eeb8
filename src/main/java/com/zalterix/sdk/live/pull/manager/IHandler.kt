package com.zalterix.sdk.live.pull.manager

/**
 * Description： handle data
 *
 */
internal interface IHandler {
    /**
     * @param data
     * Object
     */
    fun handle(data: Any?)
}
