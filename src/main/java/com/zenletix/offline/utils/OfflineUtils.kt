package com.zenletix.offline.utils

import android.content.Intent

import com.zenletix.R
import com.zenletix.offline.activity.OfflineTrainingCourseListActivity
import com.zenletix.offline.activity.OfflineTrainingCourseDetailActivity
import com.zenletix.offline.activity.OfflineTrainingDetailActivity
import com.zenletix.offline.activity.OfflineTrainingSignActivity
import com.zenletix.offline.activity.OfflineTrainingSignManagementActivity
import com.zenletix.offline.bean.AttachementsBean
import com.zenletix.offline.bean.MyTrainingCourseDetailBean
import com.zenletix.offline.bean.MyTrainingDetailBean
import com.zenletix.offline.bean.MyTrainingSignInfo
import com.zenletix.offline.bean.MyTrainingSignManagementInfo
import com.zalterix.base.frame.bean.PhotoInfoSelect
import com.zalterix.base.frame.bean.event.EventOpenDocByImageList
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.log.AppManager
import com.zalterix.log.Log
import com.zalterix.log.alert.Alert
import com.zalterix.sdk.http.utils.OKHttpUtil

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 线下培训相关跳转方法的集合
 */
object OfflineUtils {

    /**
     * Video and audio open in the local preview, docs and images are fetched from the server as an
     * image list, and any other file type does nothing.
     */
    fun openAttach(attachement: AttachementsBean) {
        if (Utils.isVideo(attachement.fileType) || Utils.isAudio(attachement.fileType)) {
            val fileInfo =
                PhotoInfoSelect()
            // Both the video/audio check and the doc check are repeated inside this branch, so the
            // paths set here depend on their order: a doc type would overwrite photoPath with
            // viewUrl.
            if (Utils.isVideo(attachement.fileType) || Utils.isAudio(attachement.fileType)) {
                fileInfo.photoPath = attachement.viewUrl
                fileInfo.videoPath = attachement.url
            }
            if (Utils.isDoc(attachement.fileType)) {
                fileInfo.viewUrl = attachement.viewUrl
                fileInfo.videoPath = attachement.url
            } else {
                fileInfo.photoPath = attachement.url
            }
            fileInfo.fileId = attachement.fileId
            fileInfo.imgIndex = 0
            fileInfo.status = attachement.status
            fileInfo.fileName = attachement.name
            fileInfo.fileType = attachement.fileType
            // openPreview takes a list plus a start index, so the single file goes in a one-item
            // list opened at index 0.
            val photoPaths: MutableList<PhotoInfoSelect> =
                ArrayList()
            photoPaths.add(fileInfo)
            Utils.openPreview(photoPaths, 0)
        } else if (Utils.isDoc(attachement.fileType) || Utils.isImage(attachement.fileType)) {
            // Status 0 and status 2 each stop with their own toast before any request is made;
            // every other status goes on to the request.
            if (attachement.status == 0) {
                Alert.getInstance()
                    .showToast(
                        AppManager.getAppManager().nowContext
                            .getString(R.string.ojt_homework_referencetranscoding)
                    )
                return
            } else if (attachement.status == 2) {
                Alert.getInstance()
                    .showToast(
                        AppManager.getAppManager().nowContext
                            .getString(R.string.ojt_homework_referencetranscodingfail)
                    )
                return
            }
            val param: MutableMap<String, String> = HashMap()
            param["fileId"] = attachement.fileId
            param["fileUrl"] = ""
            param["originType"] = "50"
            // The appid header is set on the shared OKHttpUtil instance before the
            // knowledge-detail request goes out.
            OKHttpUtil.getInstance().setHeaderStatic("appid", "ojt")
            // The dialog shown here is hidden in onSuccessJSONObject and in onFailure.
            Alert.getInstance().showDialog()
            HttpUtil.get(
                ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL,
                param,
                object : JsonHttpHandler() {
                    override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                        super.onSuccessJSONObject(statusCode, response)
                        Alert.getInstance().hideDialog()
                        val newPlayJson =
                            response.optJSONObject("newPlayListItem")
                        val imageList = newPlayJson.optJSONArray("imageList")
                        // The title passed with the image list is the attachment name up to its
                        // first dot.
                        EventBus.getDefault().post(
                            EventOpenDocByImageList(imageList.toString(), attachement.name!!.substringBefore("."), false)
                        )
                    }

                    override fun onFailure(statusCode: Int, responseString: String) {
                        super.onFailure(statusCode, responseString)
                        Alert.getInstance().hideDialog()
                    }
                })
        }


    }


    /**
     * 打开培训详情
     *
     * @param id
     * @param isFirst
     * @param offlineLook
     */
    fun openTrainingDetail(
        id: String,
        isFirst: Boolean,
        offlineLook: Boolean
    ) {
        // The dialog is hidden in onFinish, so it closes on both success and failure.
        Alert.getInstance().showDialog()
        HttpUtil.get(String.format(ApiSuffix.MY_TRAINING_DETAIL, id), object : JsonHttpHandler() {
            override fun onSuccessJSONObject(
                statusCode: Int,
                response: JSONObject?
            ) {
                super.onSuccessJSONObject(statusCode, response)
                var offlineDetail: MyTrainingDetailBean = HttpUtil.getGson().fromJson(
                    response.toString(),
                    MyTrainingDetailBean::class.java
                )
                val intent = Intent(
                    AppManager.getAppManager().nowContext,
                    OfflineTrainingDetailActivity::class.java
                )
                // The bean must implement Serializable or this cast throws ClassCastException.
                intent.putExtra("offlineDetail", offlineDetail as Serializable)
                intent.putExtra("firstView", isFirst)
                intent.putExtra("offlineLook", offlineLook)
                AppManager.getAppManager().nowContext.startActivity(intent)
            }

            override fun onFinish() {
                super.onFinish()
                Alert.getInstance().hideDialog()
            }

            // The failure text is passed to whetherOpenItemDeleteTipDetail; openCourseDetail,
            // openSignDetail and openSignManagementDetail do the same.
            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                whetherOpenItemDeleteTipDetail(responseString)
            }
        })
    }


    /**
     * Java callers also get an overload without iso2o, which uses the default 0.
     */
    @JvmOverloads
    fun openCourseDetail(
        id: String,
        iso2o: Int = 0
    ) {
        Alert.getInstance().showDialog()
        HttpUtil.get(String.format(ApiSuffix.MY_OPT_OPTCONTENT, id), object : JsonHttpHandler() {
            override fun onSuccessJSONObject(
                statusCode: Int,
                response: JSONObject?
            ) {
                super.onSuccessJSONObject(statusCode, response)
                var offlineDetail: MyTrainingCourseDetailBean? =
                    HttpUtil.getGson().fromJson(
                        response.toString(),
                        MyTrainingCourseDetailBean::class.java
                    )
                // Only iso2o == 2 is gated by start time. A comparison result of -1 between the
                // current time and startTime shows a toast and opens nothing.
                if (iso2o == 2) {
                    // Logs both times and the comparison result that drives the check below.
                    Log.w(Utils.getCurrentTimeMin() + " " + (offlineDetail!!.startTime) + " -> " + (Utils.timeCompareMill(
                            Utils.getCurrentTimeMin(),
                            offlineDetail!!.startTime
                        )))
                    if (Utils.timeCompareMill(
                            Utils.getCurrentTimeMin(),
                            offlineDetail!!.startTime
                        ) == -1
                    ) {
                        Alert.getInstance()
                            .showToast(
                                AppManager.getAppManager().nowContext
                                    .getString(R.string.ojt_start_notallow)
                            )
                        return
                    }
                }
                val intent = Intent(
                    AppManager.getAppManager().nowContext,
                    OfflineTrainingCourseDetailActivity::class.java
                )
                intent.putExtra("offlineDetail", offlineDetail as Serializable)
                // The extra is true only for iso2o == 1. A value of 2 that passes the time check
                // opens the screen with false, the same as the default 0.
                intent.putExtra("iso2o", iso2o == 1)
                AppManager.getAppManager().nowContext.startActivity(intent)
            }

            override fun onFinish() {
                super.onFinish()
                Alert.getInstance().hideDialog()
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                super.onFailure(statusCode, responseString)
                whetherOpenItemDeleteTipDetail(responseString)
            }
        })
    }


    /**
     * 签到
     *
     * @param trainingId
     * @param seriesId
     */
    fun openSignDetail(
        trainingId: String,
        seriesId: String
    ) {
        Alert.getInstance().showDialog()
        // The format arguments go in the order trainingId, then seriesId.
        HttpUtil.get(
            String.format(
                ApiSuffix.MY_OPT_SIGN_DETAIL_INFO,
                trainingId,
                seriesId
            ),
            object : JsonHttpHandler() {
                override fun onSuccessJSONObject(
                    statusCode: Int,
                    response: JSONObject?
                ) {
                    super.onSuccessJSONObject(statusCode, response)
                    var signDetail: MyTrainingSignInfo? =
                        HttpUtil.getGson().fromJson(
                            response.toString(),
                            MyTrainingSignInfo::class.java
                        )
                    val intent = Intent(
                        AppManager.getAppManager().nowContext,
                        OfflineTrainingSignActivity::class.java
                    )
                    intent.putExtra("signDetail", signDetail as Serializable)
                    AppManager.getAppManager().nowContext.startActivity(intent)
                }

                override fun onFinish() {
                    super.onFinish()
                    Alert.getInstance().hideDialog()
                }

                override fun onFailure(
                    statusCode: Int,
                    responseString: String?
                ) {
                    super.onFailure(statusCode, responseString)
                    whetherOpenItemDeleteTipDetail(responseString)
                }
            })
    }


    /**
     * 跳转到课程列表
     *
     * @param id
     * @param type
     */
    @JvmOverloads
    fun openCourseList(id: String, type: Int = -1) {
        val intent = Intent(
            AppManager.getAppManager().nowContext,
            OfflineTrainingCourseListActivity::class.java
        )
        // The same id is stored under both "id" and "trainingId".
        intent.putExtra("id", id)
        intent.putExtra("trainingId", id)
        // type goes in as nowIndex; the default is -1 when the caller gives none.
        intent.putExtra("nowIndex", type)
        // The list screen is always opened with firstView false.
        intent.putExtra("firstView", false)
        AppManager.getAppManager().nowContext.startActivity(intent)
    }


    /**
     * 签到管理
     *
     * @param contentId
     */
    fun openSignManagementDetail(contentId: String) {
        Alert.getInstance().showDialog()
        HttpUtil.get(
            String.format(
                ApiSuffix.MY_OPT_SIGN_MANAGEMENT_DETAIL_INFO,
                contentId
            ),
            object : JsonHttpHandler() {
                override fun onSuccessJSONObject(
                    statusCode: Int,
                    response: JSONObject?
                ) {
                    super.onSuccessJSONObject(statusCode, response)
                    var signManagementDetail: MyTrainingSignManagementInfo? =
                        HttpUtil.getGson().fromJson(
                            response.toString(),
                            MyTrainingSignManagementInfo::class.java
                        )
                    val intent = Intent(
                        AppManager.getAppManager().nowContext,
                        OfflineTrainingSignManagementActivity::class.java
                    )
                    // The cast requires MyTrainingSignManagementInfo to be Serializable, just like
                    // the other detail beans.
                    intent.putExtra(
                        "signManagementDetail",
                        signManagementDetail as Serializable
                    )
                    AppManager.getAppManager().nowContext.startActivity(intent)
                }

                override fun onFinish() {
                    super.onFinish()
                    Alert.getInstance().hideDialog()
                }

                override fun onFailure(
                    statusCode: Int,
                    responseString: String?
                ) {
                    super.onFailure(statusCode, responseString)
                    whetherOpenItemDeleteTipDetail(responseString)
                }
            })
    }


    /**
     * 课程被删除时，查看详情是否弹出提示
     *
     * @param responseString
     */
    fun whetherOpenItemDeleteTipDetail(responseString: String?) {
    }


}
