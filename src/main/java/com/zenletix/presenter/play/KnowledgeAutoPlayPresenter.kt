package com.zenletix.presenter.play

import com.zenletix.module.coursepackage.bean.CoursePackageDetail
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge
import com.zalterix.base.frame.bean.KnowDetailFromH5
import com.zalterix.log.Log

/***
 * 获取自动播放数据，（用于音视频播放时，播放完毕后需要自动播放下一个任务）
 * 使用：
 *  1、调用setKnowledgeList设置课件和任务列表数据
 *  2、当播放某一个课件或任务时，调用playNext
 *      2.1、前提条件，当前播放元素处在所有支持自动播放元素的最后一个时，不支持自动播放下一任务
 *  3、通过IViewListener回调结果
 *      3.1、onSupport返回下一个课件，onNotSupport表示不支持自动播放
 */
object KnowledgeAutoPlayPresenter {

    /**
     * Values compared against each item's fileType. Only these two count as media that can
     * auto-play.
     */
    const val TYPE_AUDIO = "Audio"
    const val TYPE_VIDEO = "Video"
    interface IViewListener {
        /**
         * isLast is true only when the current item is the last one in its group and playback
         * cannot move on to the next group.
         */
        fun onNotSupport(isLast: Boolean)
        fun onSupport(nextKnowledge: KnowDetailFromH5)
    }
    /**
     * This is a singleton, so the list, indices and flags are shared by every caller until the
     * next setKnowledgeList or clear.
     */
    val knowledgeList = mutableListOf<CourseSubKnowledge>()
    var packageDetail : CoursePackageDetail? = null
    var indexOut = 0//外层指针位置
    var indexInner = 0//内层指针位置
    var enable = false
    var supportAutoPlay = false
    var viewListener : IViewListener? = null



    /**
     * Replaces the list contents, but indexOut and indexInner are left alone. playNext recomputes
     * them through canSupport before using them.
     */
    fun setKnowledgeList(list : List<CourseSubKnowledge>?, pd : CoursePackageDetail){
        knowledgeList?.clear()
        if (list != null)
            this.knowledgeList?.addAll(list)
        this.packageDetail = pd
        if (this.knowledgeList?.size ?: 0 == 0){
            supportAutoPlay = false
            return
        }
    }

    fun playNext(kId : String, viewListener : IViewListener?){
        // Recomputes indexOut, indexInner, enable and supportAutoPlay for kId. Every check below
        // reads these fresh values.
        canSupport(kId)
        if (!enable){
            viewListener?.onNotSupport(false)
            return
        }

        if (!supportAutoPlay){
            viewListener?.onNotSupport(false)
            return
        }
        // When indexInner is -1 (the jump to the next group), indexInner + 1 is 0, so this check
        // passes as long as that group is not empty. The argument is always true here.
        if (indexInner + 1 >= knowledgeList[indexOut].knowledgeList.size){
            viewListener?.onNotSupport(indexInner + 1 >= knowledgeList[indexOut].knowledgeList.size)
            return
        }
        if (packageDetail == null) {
            viewListener?.onNotSupport(false)
            return
        }
        // The next item is read from the position canSupport left. It is either the following item
        // in the same group or the first item of the next group.
        val subKnowledge = knowledgeList[indexOut].knowledgeList[indexInner + 1] as CourseSubKnowledge.KnowledgeListBean

        val knowDetailFromH5 = KnowDetailFromH5()
        knowDetailFromH5.cid = packageDetail?.sourceId.toString()
        knowDetailFromH5.pid = packageDetail?.knowDetailFromH5?.pid
        knowDetailFromH5.id = subKnowledge.id
        knowDetailFromH5.t = packageDetail?.knowDetailFromH5?.t
        knowDetailFromH5.type = subKnowledge.fileType
        knowDetailFromH5.upid = packageDetail?.knowDetailFromH5?.upid

        viewListener?.onSupport(knowDetailFromH5)


    }

     /**
     * 获取到当前课件所在的位置,以及判断当前课件是否是最后一个，是否可以播放下一个课件
     * @param kId 当前播放课件id
     */
      fun canSupport(kId : String){
         // Start optimistic. The steps below only ever switch these flags off.
         supportAutoPlay = true
         enable = true
         try {
             var ishave = false
             var isAllMedia = true
             var audioCount = 0
             var videoCount = 0
             indexOut = 0
             if (knowledgeList.size <= 0){
                 enable = false
                 return
             }
             // If kId is not found, indexOut ends at the list size, and the indexOut check below
             // turns auto-play off.
             for (ksl in knowledgeList) { // 外层
                 indexInner = 0
                 for (k in ksl.knowledgeList) {
                     if (k.id == kId) {// 判断找到了知识点id，退出此次操作
                         ishave = true
                         // An item with iscontrolstudyorder == 1 blocks auto-play from itself.
                         enable = k.iscontrolstudyorder != 1
                         break
                     }
                     indexInner++
                     continue
                 }
                 if (ishave)
                     break
                 indexOut++
                 continue
             }
             // The whole list counts as all media only if every item has an Audio or Video
             // fileType and the two kinds are never mixed. Groups with a null inner list are
             // skipped.
             outer@ for (ksl in knowledgeList) {
                 if (ksl.knowledgeList == null)
                     continue
                 for (k in ksl.knowledgeList) {
                     if (k.fileType == null) {
                         isAllMedia = false
                         break@outer
                     }
                     when(k.fileType){
                         TYPE_AUDIO -> audioCount++
                         TYPE_VIDEO -> videoCount++
                         else -> {
                             isAllMedia = false
                             break@outer
                         }
                     }
                     if (audioCount > 0 && videoCount > 0 ){
                         isAllMedia = false
                         break@outer
                     }

                 }
             }
             // Only an all-media list may cross into the next group. For example, with 3 items in
             // the group and indexInner 2, the position becomes the next group with indexInner -1.
             if (isAllMedia && knowledgeList?: null != null && knowledgeList.size > 0 && indexOut < knowledgeList.size){
                 if (indexInner + 1 == knowledgeList[indexOut].knowledgeList.size){
                     indexOut++
                     indexInner = -1
                 }
             }

             Log.w("获取自动播放数据 knowledgeId:$kId indexOut:$indexOut indexInner:$indexInner")
             audioCount = 0
             videoCount = 0
             // This catches both an id that was not found and a jump past the last group.
             if (indexOut >= knowledgeList.size) {
                 supportAutoPlay = false
                 return
             }
             // Every item in the target group must be Audio or Video without mixing, and must have
             // no study-order control. Otherwise auto-play is disabled.
             if (knowledgeList != null && knowledgeList.size >0) {
                 val know = knowledgeList[indexOut]
                 if (know.knowledgeList != null) {
                     for (o in know.knowledgeList) {
                         if (o.iscontrolstudyorder == 1){
                             supportAutoPlay = false
                             break
                         }
                         if (o.fileType != null) {
                             when(o.fileType){
                                 TYPE_AUDIO-> audioCount++
                                 TYPE_VIDEO-> videoCount++
                                 else -> supportAutoPlay = false
                             }
                         } else {
                             supportAutoPlay = false
                         }

                         if (audioCount > 0 && videoCount > 0) {// 不支持音频和视频混合
                             supportAutoPlay = false
                             break
                         }
                     }
                 }
             } else {
                 supportAutoPlay = false
             }

             return
         } catch (e: Exception) {
             // Any failure while scanning, such as a null inner list in the first loop, disables
             // auto-play for this call instead of throwing.
             enable = false
             return
         }
     }
    fun clear(){
        this.viewListener = null
        supportAutoPlay = false
        enable = false
    }

}
