package com.zalterix.sdk.live.pull.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.LiveToastUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.lib.utils.ViewHelper
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.animator.AnimationComposer
import com.zalterix.sdk.live.pull.animator.BounceInDownAnimator
import com.zalterix.sdk.live.pull.bean.chatMessage.ScantronInfo
import com.zalterix.sdk.live.pull.event.message.ScantronStartEvent
import com.zalterix.sdk.live.pull.event.message.ScantronStopEvent
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.live.pull.ui.widget.AnswerLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers for events in the constructor, so init() must be called before any scantron event
 * arrives, or reading the lateinit answerLayout throws.
 */
class LiveAnswerPresenter(private val context: Context, val viewListener: IViewListener) : IPresenter {
    private lateinit var answerLayout: AnswerLayout
    private var notifyId: String? = null
    private var questionType: String? = null

    private var questionItems: Array<String?>? = null

    private var animationManager: AnimationComposer.AnimationManager? = null

    private var isSingleChoiceMode: Boolean = false
    private var title: String? = null
    private var countDown: Int = 0

    init {
        EventDelegate.register(this)
    }

    override fun onDestroy() {
        EventDelegate.unregister(this)
    }

    fun init(answerLayout: AnswerLayout) {
        this.answerLayout = answerLayout
    }

    private fun showAnswerView(scantronInfo: ScantronInfo) {
        // Supported question types: 1 single choice, 2 true/false, 3 multiple choice
        val type = scantronInfo.questionType.toInt()
        // Any other type is ignored, and no sound or view change happens. A non-numeric
        // questionType throws NumberFormatException in toInt() above.
        if (type < 1 || type > 3) {
            return
        }

        viewListener.playSound()

        // Stops any sheet still animating or counting down, so a new question replaces the old one
        // instead of overlapping it.
        stopAnimator()
        answerLayout.stop()
        ViewHelper.hideKeyboard(answerLayout)
        viewListener.makeViewUp(answerLayout)
        // Must run before playOn: the start listener reads the fields this fills in (mode, title,
        // items, countDown) when the animation begins.
        buildAnswerDetail(type, scantronInfo)

        animationManager = AnimationComposer(BounceInDownAnimator())
                .duration(1200L)
                .repeat(1)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(AccelerateDecelerateInterpolator())
                .withListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The submit listener captures this scantronInfo, so each question posts
                        // its answer under its own notifyId.
                        answerLayout.show(isSingleChoiceMode, title, questionItems, countDown)
                        answerLayout.setSubmitClickListener(object : AnswerLayout.OnSubmitClickListener {
                            override fun onSubmitClick(selectedPositions: Set<Int>?) {
                                val selected = parseResult(selectedPositions)
                                submitAnswer(scantronInfo, selected)
                                LogUploader.logInfoUp(LivePullAction.ANSWER_SUBMIT)
                            }
                        })
                    }
                }).playOn(answerLayout)
    }

    private fun hideAnswerView(newNotifyId: String?) {
        // A stop event only hides the sheet it refers to. A stale or null id leaves the current
        // question on screen.
        if (newNotifyId != null && newNotifyId == this.notifyId) {
            hideView()
        }
    }

    /**
     * Hides unconditionally, whatever notifyId is showing.
     */
    fun hideAnswerView() {
        hideView()
    }

    private fun hideView() {
        answerLayout.hide()
        stopAnimator()
    }

    private fun stopAnimator() {
        if (animationManager != null && animationManager?.isRunning()!!) {
            animationManager?.stop()
        }
    }

    private fun buildAnswerDetail(type: Int, scantronInfo: ScantronInfo) {
        notifyId = scantronInfo.notifyId
        questionType = scantronInfo.questionType
        questionItems = scantronInfo.questionOption
        countDown = scantronInfo.countDown

        // Reset first so no mode or title carries over from the previous question.
        isSingleChoiceMode = false
        title = ""

        when (type) {
            1 -> {
                isSingleChoiceMode = true
                title = context.getString(R.string.live_pull_answerSheet_sinle)
            }
            2 -> {
                isSingleChoiceMode = true
                title = context.getString(R.string.live_pull_answerSheet_trueOrFalse)
                buildJudgmentItems()
            }
            3 -> {
                isSingleChoiceMode = false
                title = context.getString(R.string.live_pull_answerSheet_multiple)
            }
        }
    }

    // For true/false questions the first option selects the pair of labels to display
    private fun buildJudgmentItems() {
        // Requires at least one option. The first option picks the label pair, which replaces the
        // options with exactly two items.
        val option = questionItems!![0]
        if ("1" == option) {
            val item1 = context.getString(R.string.answer_judgment_type_1_1_live_pull_yxtsdk)
            val item2 = context.getString(R.string.answer_judgment_type_1_0_live_pull_yxtsdk)
            questionItems = arrayOf(item1, item2)
        } else if ("2" == option) {
            val item1 = context.getString(R.string.answer_judgment_type_2_1_live_pull_yxtsdk)
            val item2 = context.getString(R.string.answer_judgment_type_2_0_live_pull_yxtsdk)
            questionItems = arrayOf(item1, item2)
        } else if ("3" == option) {
            val item1 = context.getString(R.string.answer_judgment_type_3_1_live_pull_yxtsdk)
            val item2 = context.getString(R.string.answer_judgment_type_3_0_live_pull_yxtsdk)
            questionItems = arrayOf(item1, item2)
        } else {
            LiveLog.e("test", "invalid type " + option + "in judgment")
            val item1 = context.getString(R.string.answer_judgment_type_1_1_live_pull_yxtsdk)
            val item2 = context.getString(R.string.answer_judgment_type_1_0_live_pull_yxtsdk)
            questionItems = arrayOf(item1, item2)
        }
    }

    /**
     * Returns null for a null or empty selection, and submitAnswer then posts nothing.
     */
    internal fun parseResult(selectedPositions: Set<Int>?): Array<String>? {
        var ret: Array<String>? = null
        if (selectedPositions != null && !selectedPositions.isEmpty()) {
            ret = arrayOf("")

            if ("2" == questionType) {
                // True/false: the first item means "1", anything else "0"
                val iter: Iterator<Int> = selectedPositions.iterator()
                // Only the first position in the set's iteration order is used. Position 0 maps to
                // "1", any other position to "0".
                if (iter.hasNext()) {
                    ret[0] = if (iter.next() == 0) "1" else "0"
                }
            } else {
                var result = ""
                val pos: MutableList<Int> = ArrayList(selectedPositions)
                // Sorted so the answer does not depend on click order. Items ["A","B","C"] with
                // positions {2,0} give "AC".
                pos.sort()
                for (i in pos) {
                    result += questionItems!![i]
                }
                ret[0] = result
            }
        }

        return ret
    }

    internal fun submitAnswer(scantronInfo: ScantronInfo, selectedItems: Array<String>?) {
        if (selectedItems == null) {
            return
        }

        val liveInfoManager = LiveInfoManager.getInstance()
        val liveUser = liveInfoManager.getLiveUser()
        val api = HttpAPI.getInstance()
        api.postScantronAnswer(scantronInfo.notifyId, liveUser.userId, liveUser.userName, scantronInfo.questionType, selectedItems, object : AsyncCallback() {
            override fun onSuccess(responseString: String) {
                hideView()
                answerLayout.onSubmitSuccess()
                LiveToastUtil.showShortToast(context, R.string.answer_success_live_pull_yxtsdk)
            }

            // The sheet stays visible after a failure, so the user can submit again.
            override fun onFailure(statusCode: Int, responseString: String) {
                answerLayout.onSubmitFailure()
                LiveToastUtil.showShortToast(context, R.string.answer_failed_live_pull_yxtsdk)
            }
        })
    }

    /**
     * Delivered on the main thread because the handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScantronStartEvent) {
        val scantronInfo = event.data
        showAnswerView(scantronInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScantronStopEvent) {
        hideAnswerView(event.data)
    }

    interface IViewListener {
        fun makeViewUp(view: View)
        fun playSound()
    }
}
