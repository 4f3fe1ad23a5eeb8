/*
 * Every method locks the object, so calls from different threads never interleave.
 */
package com.zalterix.sdk.live.pull.business.lottery

import com.zalterix.sdk.live.pull.bean.chatMessage.LotteryUserInfo

/**
 * The attendees that the drawing animation cycles through: the first list starts the cache, later
 * lists are added to it, and stopping the draw empties it.
 */
object LotteryCachedPolicy {

    private val shownList = ArrayList<LotteryUserInfo>()

    @Synchronized
    fun startCache(users: ArrayList<LotteryUserInfo>) {
        shownList.clear()
        shownList.addAll(users)
    }

    @Synchronized
    fun enqueue(users: ArrayList<LotteryUserInfo>) {
        // Appends without removing duplicates, so a user sent in two lists is shown twice.
        shownList.addAll(users)
    }

    @Synchronized
    fun stop() {
        shownList.clear()
    }

    @Synchronized
    fun getShownList(): ArrayList<LotteryUserInfo> {
        // Returns a copy, so a reader can iterate it while later lists are still being added.
        return ArrayList(shownList)
    }
}
