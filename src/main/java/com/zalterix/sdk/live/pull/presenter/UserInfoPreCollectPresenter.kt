/*
 * Runs the pre-collect form from the first check to the submit. The static pair decides whether
 * the form is needed: shouldDoPreCollect reads the open param, then tryAutoCollect asks the server
 * whether the user's details are still wanted. Once the form is up, getShowItemList and
 * getHistoryInfo are sent independently. itemsShown and pendingHistory make sure earlier answers
 * are filled in only after the rows exist, whichever answer comes first. Edits go into info
 * through updateInfo, submit sends that map as it stands, and all answers reach the screen through
 * the nullable view, which onDestroy clears.
 */
package com.zalterix.sdk.live.pull.presenter

import com.google.gson.reflect.TypeToken
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.LiveOpenParam
import com.zalterix.sdk.live.pull.bean.jsonBean.userInfoCollect.UserInfoCollectBean
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.ui.pickerview.bean.Children
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Collecting the viewer's information before a live room plays, when the opener asks for it: the
 * room's items, what the viewer gave before, the values as they are filled in, and the sending.
 */
class UserInfoPreCollectPresenter(private var view: IViewListener?) {
    companion object {
        const val ITEM_TYPE_NAME = "name"
        const val ITEM_TYPE_SEX = "sex"
        const val ITEM_TYPE_PHONE = "mobile"
        const val ITEM_TYPE_EMAIL = "email"
        const val ITEM_TYPE_JOB_NUMBER = "jobNumber"
        const val ITEM_TYPE_DEP = "department"
        const val ITEM_TYPE_COMPANY = "company"
        const val ITEM_TYPE_POSITION = "position"
        const val ITEM_TYPE_WECHAT = "wechat"
        const val ITEM_TYPE_REMARK = "remark"
        const val ITEM_TYPE_CUSTOM_1 = "custom1"
        const val ITEM_TYPE_CUSTOM_2 = "custom2"
        /** The row of the area; its value is stored as the two keys below. */
        const val ITEM_TYPE_CITY = "area"
        const val ITEM_TYPE_AREA_PROVINCE = "province"
        const val ITEM_TYPE_AREA_CITY = "city"

        /** Only when the open param says so; no param means no pre-collect. */
        @JvmStatic
        fun shouldDoPreCollect(openParam: LiveOpenParam?): Boolean {
            return openParam?.needPreCollect == true
        }

        /**
         * Asks the server whether the room still needs the user's information: when it has all
         * it needs, the room opens at once (onAutoCollect); otherwise the user fills it in.
         */
        @JvmStatic
        fun tryAutoCollect(listener: IAutoCollectListener) {
            val liveRoom = LiveInfoManager.getInstance().liveRoom
            val liveUser = LiveInfoManager.getInstance().liveUser
            // Without a room or a user the server can't be asked, so this is reported as a failure
            // with the same message as a failed request.
            if (liveRoom == null || liveUser == null) {
                listener.onFailure(R.string.live_pull_collectInfo_submitFailed)
                return
            }
            HttpAPI.getInstance().getPreCollectStatus(liveRoom.roomId, liveUser.userId, object : AsyncCallback() {
                override fun onSuccess(responseString: String) {
                    // A missing needCollect key, or a body that isn't JSON, counts as needing
                    // collection, so doubt leads to the form rather than to skipping it.
                    val needCollect = try {
                        JSONObject(responseString).optBoolean("needCollect", true)
                    } catch (e: Exception) {
                        true
                    }
                    if (needCollect) listener.onNeedUserOperation() else listener.onAutoCollect()
                }

                override fun onFailure(statusCode: Int, responseString: String) {
                    listener.onFailure(R.string.live_pull_collectInfo_submitFailed)
                }
            })
        }
    }

    /** The values filled in so far, by item key. */
    private val info: MutableMap<String, String> = LinkedHashMap()

    /** The form's rows are shown; history that comes before them waits for them. */
    private var itemsShown = false
    /**
     * Earlier answers that came before the rows; held until showItems, then cleared.
     */
    private var pendingHistory: HashMap<String, Any?>? = null

    /**
     * Read at each call, so they follow whatever room and user LiveInfoManager holds at that
     * moment; with no room, the fetches send nothing.
     */
    private fun roomId(): String? = LiveInfoManager.getInstance().liveRoom?.roomId

    private fun userId(): String? = LiveInfoManager.getInstance().liveUser?.userId

    /** The room's items, shown as the form's rows; none when they can't be had. */
    fun getShowItemList() {
        val roomId = roomId() ?: return
        HttpAPI.getInstance().getPreCollectItems(roomId, object : AsyncCallback() {
            override fun onSuccess(responseString: String) {
                val items: ArrayList<UserInfoCollectBean>? = GSONUtil.getObject(responseString,
                    object : TypeToken<ArrayList<UserInfoCollectBean>>() {}.type)
                showItems(items)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                // A failed request still goes through showItems with null, so the view learns
                // there are no rows and any held history is shown rather than held.
                showItems(null)
            }
        })
    }

    /** What the viewer gave the room before; nothing is shown when there is none. */
    fun getHistoryInfo() {
        val roomId = roomId() ?: return
        HttpAPI.getInstance().getPreCollectHistory(roomId, userId(), object : AsyncCallback() {
            override fun onSuccess(responseString: String) {
                val history: HashMap<String, Any?>? = GSONUtil.getObject(responseString,
                    object : TypeToken<HashMap<String, Any?>>() {}.type)
                if (history == null) {
                    return
                }
                // Example: if the history answers first, it is held in pendingHistory; when the
                // items answer, showItems lays out the rows and then passes on the held history.
                if (itemsShown) {
                    view?.showHistoryInfo(history)
                } else {
                    pendingHistory = history
                }
            }

            override fun onFailure(statusCode: Int, responseString: String) {
            }
        })
    }

    private fun showItems(items: ArrayList<UserInfoCollectBean>?) {
        view?.adjustItemView(items)
        // Set after adjustItemView, so the rows exist before any history is filled in; from here
        // on, history is shown as soon as it arrives.
        itemsShown = true
        pendingHistory?.let { view?.showHistoryInfo(it) }
        // Cleared so held history is shown only once.
        pendingHistory = null
    }

    /**
     * A later value for the same key replaces the earlier one. LinkedHashMap keeps the keys in the
     * order they were first set, which is the order the map iterates in when submitted.
     */
    fun updateInfo(key: String, value: String) {
        info[key] = value
    }

    fun submit() {
        val roomId = roomId()
        if (roomId == null) {
            view?.onSubmitFailure()
            return
        }
        // The map is sent as it stands; nothing here checks that every shown row was filled in.
        HttpAPI.getInstance().postPreCollectInfo(roomId, userId(), info, object : AsyncCallback() {
            override fun onSuccess(responseString: String) {
                view?.onSubmitSuccess()
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                view?.onSubmitFailure()
            }
        })
    }

    /** The provinces and cities for the area row. */
    fun pickArea(title: String) {
        HttpAPI.getInstance().getAreaList(object : AsyncCallback() {
            override fun onSuccess(responseString: String) {
                val areas: ArrayList<Children>? = GSONUtil.getObject(responseString,
                    object : TypeToken<ArrayList<Children>>() {}.type)
                // An empty list is treated like a failed request, since there would be nothing to
                // pick.
                if (areas.isNullOrEmpty()) {
                    view?.onFetchAreaFailure()
                } else {
                    view?.showPickAreaView(title, areas)
                }
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                view?.onFetchAreaFailure()
            }
        })
    }

    /** The screen is going: answers that come later are dropped. */
    fun onDestroy() {
        // Every answer goes through view?., so after this call answers show nothing; showItems
        // still updates itemsShown and pendingHistory.
        view = null
    }

    interface IViewListener {
        fun adjustItemView(itemList: ArrayList<UserInfoCollectBean>?)
        fun showHistoryInfo(historyInfo: HashMap<*, *>)
        fun onFetchAreaFailure()
        fun showPickAreaView(title: String, cityList: ArrayList<Children>?)
        fun onSubmitFailure()
        fun onSubmitSuccess()
    }

    interface IAutoCollectListener {
        fun onAutoCollect()
        fun onNeedUserOperation()
        fun onFailure(errStrID: Int)
    }
}
