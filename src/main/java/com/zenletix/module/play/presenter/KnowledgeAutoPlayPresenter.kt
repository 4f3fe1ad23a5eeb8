package com.zenletix.module.play.presenter

import com.zenletix.R
import com.zenletix.common.utils.UtilsMain
import com.zenletix.module.coursepackage.bean.CoursePackageDetail
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge
import com.zalterix.base.frame.bean.KnowDetailFromApi
import com.zalterix.base.frame.bean.KnowDetailFromH5
import com.zalterix.base.frame.utils.JsonToBean
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.log.Log
import com.zalterix.log.alert.Alert
import org.json.JSONObject

/**
 * Singleton: all fields are shared process-wide state, so clear() must run when the package screen
 * is left or stale indexes carry over.
 */
object KnowledgeAutoPlayPresenter {
    const val TYPE_AUDIO = "Audio"
    const val TYPE_VIDEO = "Video"

    var viewListener: IViewListener? = null
    var supportAutoPlay = false//该课程包是否支持自动播放
    var enable=false//当前 课程是否在包内具备自动播放的条件
    val knowledgeList: MutableList<CourseSubKnowledge> =ArrayList()
    var packageDetail: CoursePackageDetail? = null//当前课程包信息
    var indexOut = 0//当前任务单位
    var indexInner = 0//当前任务在任务单位中的下标

    /**
     * A null list counts as empty. This only ever turns supportAutoPlay off; canSupport turns it
     * back on.
     */
    fun setKnowledgeList( list: List<CourseSubKnowledge>?,pd:CoursePackageDetail){
        knowledgeList.clear()
        list?.let { knowledgeList.addAll(it)}
        packageDetail = pd
        if(knowledgeList.size==0){
            supportAutoPlay=false
        }
    }

    /**
     * 获取下一条的任务信息
     */
    fun playNext(kId: String,viewListener: IViewListener?) {
        // Must run first: it recomputes indexOut and indexInner for kId, and the checks below read
        // them.
        canSupport(kId)
        if (!enable) {
            viewListener?.onNotSupport(false)
            return
        }

        if (!supportAutoPlay) {
            viewListener?.onNotSupport(false)
            return
        }

        // Reads indexOut and indexInner straight after canSupport. A rollover there sets
        // indexInner to -1, so this picks element 0 of the next unit.
        if (indexInner + 1 < knowledgeList[indexOut].knowledgeList.size) {
            if (null == packageDetail) {
                viewListener?.onNotSupport(false)
                return
            }
            val api = knowledgeList[indexOut].knowledgeList[indexInner + 1]
            val info = KnowDetailFromH5()
            info.cid = packageDetail?.sourceId.toString()
            info.packageId = packageDetail?.knowDetailFromH5?.packageId.toString()
            info.pid = packageDetail?.knowDetailFromH5?.pid
            info.id = api.id
            info.t = packageDetail?.knowDetailFromH5?.t
            info.type = api.fileType
            info.fileType = api.fileType
            info.upid = packageDetail?.knowDetailFromH5?.upid
            viewListener?.onSupport(info)
        } else {
            // The flag is true when there is no next item in the current unit.
            viewListener?.onNotSupport(indexInner + 1 >= knowledgeList[indexOut].knowledgeList.size)
        }
    }

    fun getShangYiGe(id: String): KnowDetailFromH5? {
        val size=knowledgeList.size
        if(size<=0){
            return null
        }
        var isHas = false
        var indexparent = 0
        var indexsun = 0
        loop@for (ii in 0 until knowledgeList.size){
            val knowledgeList = knowledgeList[ii]
            indexsun = 0
            for (i in 0 until knowledgeList.knowledgeList.size) {
                if (id == knowledgeList.knowledgeList[i].id) {
                    isHas = true
                    break
                }
                indexsun++
            }
            if (isHas) {
                break
            }
            indexparent++
        }
        // Steps back one item. From the first item of a unit it moves to the last item of the
        // previous unit, and from the very first item of the package it returns null.
        if (!isHas) {
            return null
        }
        val xby = indexsun - 1
        if (xby <= -1) {
            indexparent--
            if (indexparent <= -1) {
                return null
            }
            indexsun = knowledgeList[indexparent].knowledgeList.size - 1
        } else {
            indexsun--
        }
        val knowledgesun = knowledgeList[indexparent].knowledgeList[indexsun]
        // Only audio or video can be auto-played, so any other neighbour yields null.
        if (knowledgesun.fileType != TYPE_AUDIO && knowledgesun.fileType != TYPE_VIDEO) {
            return null
        }
        val info = KnowDetailFromH5()
        info.cid = packageDetail?.sourceId.toString()
        info.packageId = packageDetail?.knowDetailFromH5?.packageId.toString()
        info.pid = packageDetail?.knowDetailFromH5?.pid
        info.id = knowledgesun.id
        info.t = packageDetail?.knowDetailFromH5?.t
        info.fileType = knowledgesun.fileType
        info.type = knowledgesun.fileType
        info.upid = packageDetail?.knowDetailFromH5?.upid
        info.title = knowledgesun.title
        return info
    }

    fun iscontrolstudyorder(id: String): Boolean {
        val size=knowledgeList.size
        if(size<=0){
            return true
        }

        //获得当前所在大章下标
        var isHas = false
        var indexparent = 0
        var indexsun = 0
        loop@for (ii in 0 until knowledgeList.size){
            val knowledge = knowledgeList[ii]
            indexsun = 0
            for (i in 0 until knowledge.knowledgeList.size) {
                if (id == knowledge.knowledgeList[i].id) {
                    isHas = true
                    break
                }
                indexsun++
            }
            if (isHas) {
                break
            }
            indexparent++
        }
        //判断当前所在小节是否为大章中的最后一小节
        val xby = indexsun + 1
        if (xby >= knowledgeList[indexparent].knowledgeList.size) {
            indexparent += 1
            indexsun = -1
        }
        if (indexparent >= knowledgeList.size) {
            return true
        }
        // The result is the next item's own iscontrolstudyorder flag, not the current item's.
        if (knowledgeList[indexparent].knowledgeList[indexsun + 1].iscontrolstudyorder == 1) {
            return true
        }
        return false
    }


    /**
     * 课程是否可以按学习顺序控制
     */
    fun isControlStudyOrder(id: String): Boolean {
        val size=knowledgeList.size
        if(size<=0){
            return true
        }
        //下一个任务是否在其他章节
        val xiaYiGe = getXiaYiGe(id)
        if (xiaYiGe != null) {
            val oldChapterIndex = getCurrentChapterIndex(id)
            val newChapterIndex = getCurrentChapterIndex(xiaYiGe.id)
            if (oldChapterIndex != newChapterIndex) {
                return packageDetail!!.controlOrder == 1
            }
        }
        // orderIndex is used 1-based here: orderIndex 1 maps to knowledgeList[0].
        return knowledgeList[getCurrentChapterIndex(id) - 1].controlOrder == 1
    }

    /**
     * 课程播放完成后，是否可以进行自动播放下一个任务
     */
    fun isCanAutoPlayNext(id: String): Boolean {
        val xiaYiGe = getXiaYiGe(id)
        if (xiaYiGe != null) {
            //下一个任务在其他章节
            val oldChapterIndex = getCurrentChapterIndex(id)
            val newChapterIndex = getCurrentChapterIndex(xiaYiGe.id)
            if (oldChapterIndex != newChapterIndex) {
                // Under package order control, moving to the next chapter requires every item of
                // the current chapter to be finished.
                if (packageDetail!!.controlOrder == 1) {
                    //设置为顺序控制,需要判断课程是否完成了100%
                    return getLastChapterCourseStatus(getCurrentChapterIndex(id) - 1)
                }
            }
        }
        return true
    }


    /**
     * 判断上一个二级课程是否已经完成了
     */
    private fun getLastChapterCourseStatus(lastChapterIndex: Int): Boolean {
        var finishCount = 0
        for (kng in knowledgeList[lastChapterIndex].knowledgeList) {
            // Both conditions are needed: status "Completed" and studySchedule exactly 100.0. A
            // chapter with no items counts as finished, since 0 == 0.
            if (kng.status == "Completed" && kng.studySchedule == 100.0) {
                finishCount++
            }
        }
        return finishCount == knowledgeList[lastChapterIndex].knowledgeList.size
    }


    /**
     * 获取当前播放的课程所在章节的序号
     */
    private fun getCurrentChapterIndex(id: String): Int {
        // Returns 0 when id is in no unit. The inner break only leaves the inner loop, so a later
        // unit with the same id overrides an earlier one.
        var index = 0
        for (ii in 0 until knowledgeList.size){
            val knowledge = knowledgeList[ii]
            for (i in 0 until knowledge.knowledgeList.size) {
                if (id == knowledge.knowledgeList[i].id) {
                    index = knowledge.orderIndex
                    break
                }
            }
        }
        return index
    }




    /**
     * 获取下一条的信息
     */
    fun getXiaYiGe(id: String): KnowDetailFromH5? {
        val size=knowledgeList.size
        if(size<=0){
            return null
        }
        var isHas = false
        var indexparent = 0
        var indexsun = 0
        loop@ for (ii in 0 until knowledgeList.size){
            val knowledge = knowledgeList[ii]
            indexsun = 0
            for (i in 0 until knowledge.knowledgeList.size) {
                if (id == knowledge.knowledgeList[i].id) {
                    isHas = true
                    break
                }
                indexsun++
            }
            if (isHas) {
                break
            }
            indexparent++
        }
        // Same walk as the previous-item lookup, forward: when id is last in its unit, indexsun
        // becomes -1 so indexsun + 1 is element 0 of the next unit.
        if (!isHas) {
            return null
        }
        val xby = indexsun + 1
        if (xby >= knowledgeList[indexparent].knowledgeList.size) {
            indexparent += 1
            indexsun = -1
        }
        if (indexparent >= knowledgeList.size) {
            return null
        }
        val knowledgesun = knowledgeList[indexparent].knowledgeList[indexsun + 1]
        if (knowledgesun.fileType != TYPE_AUDIO && knowledgesun.fileType != TYPE_VIDEO) {
            return null
        }
        val info = KnowDetailFromH5()
        info.cid = packageDetail?.sourceId.toString()
        info.packageId = packageDetail?.knowDetailFromH5?.packageId.toString()
        info.pid = packageDetail?.knowDetailFromH5?.pid
        info.id = knowledgesun.id
        info.t = packageDetail?.knowDetailFromH5?.t
        info.fileType = knowledgesun.fileType
        info.type = knowledgesun.fileType
        info.upid = packageDetail?.knowDetailFromH5?.upid
        info.title = knowledgesun.title
        return info
    }

    /**
     * 准备条件判定
     */
    fun canSupport(kId: String) {
        // Starts optimistic and resets the position each call. Every failure path below only ever
        // clears these flags.
        supportAutoPlay = true
        enable = true
        indexOut = 0
        if (knowledgeList.size <= 0) {
            enable = false
            return
        }
        try {
            var isup = false

            // If kId is not found, indexOut ends equal to knowledgeList.size, and the check
            // further down then disables auto-play.
            loop@ for (ii in 0 until knowledgeList.size){
                val knowledge = knowledgeList[ii]
                indexInner = 0
                for (i in 0 until knowledge.knowledgeList.size) {
                    if (kId == knowledge.knowledgeList[i].id) {
                        isup = true
                        break
                    }
                    indexInner++
                }
                if (isup) {
                    break
                }
                indexOut++
            }

            var isSameType = true
            var audio = 0
            var video = 0
            // Scans the whole package. Mixing audio and video, or any other type, anywhere stops
            // rollover between units.
            loop@ for (index in 0 until knowledgeList.size){
                val knowledge = knowledgeList[index]
                if (knowledge.knowledgeList != null) {
                    for (i in 0 until knowledge.knowledgeList.size) {
                        val api = knowledge.knowledgeList[i]
                        if (api.fileType == TYPE_VIDEO) {
                            video++
                        } else if (api.fileType == TYPE_AUDIO) {
                            audio++
                        } else {
                            isSameType = false
                            break@loop
                        }
                        if (audio > 0 && video > 0) {
                            isSameType = false
                            break@loop
                        }
                    }
                }
            }

            if (isSameType) {//全部为同一种类型时，当前任务单位播放完后接上下一个任务单位
                if (knowledgeList.size > 0) {
                    if (indexOut < knowledgeList.size) {
                        // When every item shares one media type, playback continues into the next
                        // unit. Example: kId is item 2 of a 3-item unit 0, so indexOut becomes 1
                        // and indexInner becomes -1.
                        if (indexInner + 1 == knowledgeList[indexOut].knowledgeList.size) {
                            indexOut++
                            indexInner = -1
                        }
                    }
                }
            }
            Log.w(
                "获取自动播放数据 knowledgeId:$kId indexOut:$indexOut indexInner:$indexInner"
            )
            if (indexOut >= knowledgeList.size) {
                supportAutoPlay = false
                return
            }
            //当前任务单位中音视频混合或含其他类型时不支持自动播放
            if (knowledgeList.size > 0) {
                val knowledge = knowledgeList[indexOut]
                if (knowledge.knowledgeList != null) {
                    var audioCount = 0
                    var videoCount = 0
                    for (i in 0 until knowledge.knowledgeList.size) {
                        val api = knowledge.knowledgeList[i]
                        if (TYPE_VIDEO == api.fileType) {
                            videoCount++
                        } else if (TYPE_AUDIO == api.fileType) {
                            audioCount++
                        } else {
                            // A non-media item disables auto-play, but the scan keeps going; only
                            // an audio/video mix returns early.
                            supportAutoPlay = false
                        }
                        if (audioCount > 0 && videoCount > 0) {
                            supportAutoPlay = false
                            return
                        }
                    }
                }
            } else {
                supportAutoPlay = false
            }
        } catch (e: Exception) {
            // Any exception while locating the item marks the course as not eligible, rather than
            // propagating.
            enable = false
        }
    }

    fun clear(){
        viewListener=null
        supportAutoPlay=false
        enable=false
        packageDetail=null
        knowledgeList.clear()
        indexOut=0
        indexInner=0
    }


    interface IAutoKngDetailCallBack {
        fun getKngDetail(knowDetailFromApi: KnowDetailFromApi)
    }


    fun getCurrentKngDetail(
        knowledgeFromH5: KnowDetailFromH5,
        iAutoKngDetailCallBack: IAutoKngDetailCallBack
    ) {
        Alert.getInstance().showDialog()
        val pid = knowledgeFromH5.pid
        var t = 0
        // A t that is not an integer is treated as 0, which falls through to "SingleStudy".
        if (Utils.isInteger(knowledgeFromH5.t)) {
            t = knowledgeFromH5.t.toInt()
        }
        val map = HashMap<String, String>()
        map["knowledgeId"] = knowledgeFromH5.id
        if (!Utils.isEmpty(knowledgeFromH5.cid)) {
            map["packageId"] = knowledgeFromH5.cid
        }
        if (!Utils.isEmpty(pid)) {
            map["masterId"] = pid
            map["planId"] = pid
            // t selects the study context: 1 plan, 2 position, 4 post study. Any other value keeps
            // masterId but is sent as "SingleStudy".
            if (1 == t) {
                map["masterType"] = "Plan"
                map["sourceType"] = "DistributePlan"
            } else if (2 == t) {
                map["masterType"] = "Position"
                map["sourceType"] = "PositionStudy"
            } else if (4 == t) {
                map["masterType"] = "PostStudy"
                map["sourceType"] = "PostStudy"
            } else {
                map["sourceType"] = "SingleStudy"
            }
        } else {
            map["sourceType"] = "SingleStudy"
        }
        map["isGetUrl"] = "1"
        val url = UtilsMain.getKngApi(knowledgeFromH5.id)
        HttpUtil.post(url, HttpUtil.getGson().toJson(map), object : JsonHttpHandler() {
            override fun onFailure(statusCode: Int, responseString: String) {
                super.onFailure(statusCode, responseString)
                Alert.getInstance().hideDialog()
                // These error keys are handled elsewhere, so the generic open-failure toast is
                // suppressed for them.
                if(!responseString.contains("apis.studyplan.plan.knowledge.notfound") &&
                           !responseString.contains("apis.userknowledge.hasdeleted") &&
                           !responseString.contains("apis.userExam.hasdeleted") &&
                           !responseString.contains("apis.studyplan.validation.onfile") &&
                           !responseString.contains("apis.userStudyPlan.plan.notfound") &&
                           !responseString.contains("apis.study.validation.groupmember.notfound")){
                    Alert.getInstance().showToast(R.string.course_openfailure)
                }
            }

            // 当HTTP获取成功并且内容解析成功调用此方法
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                Alert.getInstance().hideDialog()
                val base = JsonToBean.getBean(response.toString(), KnowDetailFromApi::class.java)
                // Reattaches the request's H5 info so the callback keeps the package and plan
                // context.
                base!!.knowDetailFromH5=knowledgeFromH5
                iAutoKngDetailCallBack.getKngDetail(base)
            }
        })
    }


    interface IViewListener {
        fun onNotSupport(isLast: Boolean)

        /**
         * 支持自动播放时回调下一条任务信息
         */
        fun onSupport(nextKnowledge: KnowDetailFromH5)
    }
}
