/*
 * The url lets one listener tell apart several pictures that are downloading at once.
 */
package com.zalterix.sdk.live.pull.business.lottery

/**
 * Told when a lottery picture has been downloaded (into the image cache); url is the picture's
 * address.
 */
interface IDownloadListener {
    fun onDownloadFinished(url: String)
}
