package com.zenletix.presenter.play

import io.bravitra.starfish.common.log.Logger
import com.elteVia.common.util.task.Job
import com.elteVia.common.util.task.UIThreadPool
import com.zenletix.utils.StudyUtils
import com.zalterix.base.frame.bean.KnowDetailFromApi

/**
 * Works out how much doc study time is still needed and reports it to the view; onDestroy clears
 * the view so late results are dropped.
 */
class DocLearnProgressPresenter(private var viewListener: DocLearnProgressPresenter.IViewListener?) {

    companion object {
        val TAG: String = javaClass.simpleName
    }

    var knowledgeDetail: KnowDetailFromApi? = null

    //当前总时长（已学时长+历史时长）单位（秒）
    var totalTimeSec = 0L

    fun doUpdate(stime: Int) {
        // The totals are computed in run and read in onPostRun, so the view is only told after the
        // sum is complete.
        UIThreadPool.submit(object : Job() {

            override fun run() {
                getTotalTime()
            }

            override fun onPostRun() {
                knowledgeDetail?.apply {
                    // Assumes standardStudyHours is in minutes, giving seconds to match
                    // totalTimeSec.
                    val needTimeSec = standardStudyHours * 60
                    // A zero stime always reports complete, whatever time has been studied.
                    if (totalTimeSec < needTimeSec && stime != 0) {
                        viewListener?.showNeedTime(needTimeSec - totalTimeSec)
                    } else {
                        viewListener?.showComplete()
                    }
                }

            }
        })
    }

    /**
     * 获取历史学习记录计算已学时长
     */
    private fun getTotalTime() {
        knowledgeDetail?.apply {
            // The schedule is a percentage of the required seconds; for example 50 percent of 30
            // gives 50*30*60/100 = 900. Integer division truncates before toLong.
            this@DocLearnProgressPresenter.totalTimeSec = (studyschedule * standardStudyHours * 60 / 100).toLong()
            Logger.v(TAG, "study schedule:$studyschedule, study hours:$standardStudyHours")
        }

        knowledgeDetail?.knowDetailFromH5?.apply {
            // Local history time is added on top of the server progress, so this must run after
            // the assignment above.
            this@DocLearnProgressPresenter.totalTimeSec += StudyUtils.getKnowledgeHistoryStudyTime(id, pid, cid, t.toInt())
        }

        Logger.v(TAG, "total time:$totalTimeSec")
    }

    fun onDestroy() {
        viewListener = null
    }

    interface IViewListener {
        //课程播放完成
        fun showComplete()

        //课程未出播放完成 播放时间不足
        fun showNeedTime(needTimeSec: Long)
    }
}
