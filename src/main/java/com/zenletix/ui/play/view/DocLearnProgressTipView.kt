package com.zenletix.ui.play.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.zenletix.R
import com.zenletix.presenter.play.DocLearnProgressPresenter
import com.zalterix.base.frame.bean.KnowDetailFromApi
import com.zhy.autolayout.AutoRelativeLayout

/**
 * 文档学习要求
 */
class DocLearnProgressTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AutoRelativeLayout(context, attrs, defStyle), DocLearnProgressPresenter.IViewListener {

    companion object {
        val TAG = DocLearnProgressTipView::class.java.simpleName
    }

    private var presenter: DocLearnProgressPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_doc_learn_progress_tip, this)
        presenter = DocLearnProgressPresenter(this)
        initView()
    }

    private var counterDownTimer: CountDownTimer? = null

    private var currentTime: Long = 0

    private var isStart: Boolean = false
    private var isPause: Boolean = false

    private fun initView() {
        findViewById<TextView>(R.id.tip).setText("")
    }

    fun setKnowledgeDetail(knowDetailFromApi: KnowDetailFromApi) {
        presenter.knowledgeDetail = knowDetailFromApi
    }

    fun doUpdate(stime: Int) {
        presenter.doUpdate(stime)
    }

    override fun showComplete() {
        findViewById<TextView>(R.id.tip)
            .setText(context.getString(R.string.common_label_knowledge_study_complete))
    }

    override fun showNeedTime(needTimeSec: Long) {
        findViewById<TextView>(R.id.tip)
            .setText(
                String.format(
                    context.getString(R.string.common_label_knowledge_study_time_left),
                    getTranslateTimeStr(needTimeSec)
                )
            )
        isStart = true
        startTimer(needTimeSec)
    }

    private fun startTimer(time: Long) {
        currentTime = time
        counterDownTimer?.cancel()
        // Any running timer is cancelled first, so only one countdown ever updates the tip. The
        // time is given in seconds and the timer ticks once per second.
        counterDownTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining seconds are kept so that onResume can restart the countdown from
                // this point.
                currentTime = millisUntilFinished / 1000
                // The tick text goes through Html.fromHtml so the highlight font tags are
                // rendered.
                findViewById<TextView>(R.id.tip)
                    .setText(
                        Html.fromHtml(
                            String.format(
                                context.getString(R.string.common_label_knowledge_study_time_left),
                                getTranslateTimeStr(millisUntilFinished / 1000)
                            )
                        )
                    )
            }

            override fun onFinish() {
                showComplete()
            }
        }
        counterDownTimer?.start()
    }


    /**
     * Breaks seconds into day, hour, minute and second parts and skips any zero part. For example,
     * 90061 gives 1 day, 1 hour, 1 minute and 1 second, and 0 gives an empty string.
     */
    internal fun getTranslateTimeStr(needTimeSec: Long): String {
        val needTimeDay = needTimeSec / (3600 * 24)
        val needTimeHour = (needTimeSec % (3600 * 24)) / 3600
        val needTimeMinute = (needTimeSec % 3600) / 60
        val needTimeSecond = (needTimeSec % 60)
        var result = ""
        if (needTimeDay > 0) {
            result += highlight(needTimeDay) + context.getString(R.string.common_label_day)
        }
        if (needTimeHour > 0) {
            result += highlight(needTimeHour) + context.getString(R.string.common_label_hour)
        }
        if (needTimeMinute > 0) {
            result += highlight(needTimeMinute) + context.getString(R.string.common_label_minute)
        }
        if (needTimeSecond > 0) {
            result += highlight(needTimeSecond) + context.getString(R.string.common_label_second)
        }
        return result
    }

    private fun highlight(num: Long): String = "<font color=\"#fa9a00\">" + num + "</font>"

    fun onResume() {
        // A restart happens only when a countdown was started by showNeedTime and then paused.
        // Resuming without a prior pause does nothing.
        if (isStart && isPause) {
            isPause = false
            startTimer(currentTime)
        }
    }

    /**
     * The timer is dropped rather than paused, and currentTime keeps the last ticked value for the
     * restart.
     */
    fun onPause() {
        counterDownTimer?.cancel()
        counterDownTimer = null
        isPause = true
    }

    /**
     * The presenter is released and the timer is stopped, so no tick touches the view after
     * destruction.
     */
    fun onDestroy() {
        presenter.onDestroy()
        counterDownTimer?.cancel()
        counterDownTimer = null
    }
}
