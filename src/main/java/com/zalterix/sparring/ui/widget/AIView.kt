package com.zalterix.sparring.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.cloud.SpeechError
import com.zalterix.sparring.R
import com.zalterix.sparring.databinding.AiViewBinding
import com.zalterix.sparring.utils.JsonUtils
import com.zalterix.sparring.utils.http.NodeType
import com.zalterix.sparring.utils.http.NodeViewConfig
import com.zalterix.sparring.utils.iflytek.IatBean
import com.zalterix.sparring.utils.iflytek.XunFeiUtil

class AIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    private var binding: AiViewBinding = initBinding()

    private fun initBinding(): AiViewBinding {
        return AiViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun addNode(nodeViewConfig: NodeViewConfig, checkAudioPermission: () -> Boolean,  onCommit: (String, ArrayList<String>, String) -> Unit) {
        when (nodeViewConfig.nodeType) {
            NodeType.STU -> {
                showMicRecordView(nodeViewConfig)
                initMicListener(nodeViewConfig, onCommit, checkAudioPermission)
            }
            NodeType.AI -> {
                // An AI node hides the mic area only when it starts a new page.
                if (nodeViewConfig.isNewPage == true) {
                    hideMicRecordView()
                }
                binding.stepNodeVg.addNodeView(nodeViewConfig)
            }
            else -> {

            }
        }
    }


    private fun initMicListener(nodeViewConfig: NodeViewConfig, onCommit: (String, ArrayList<String>, String) -> Unit, checkAudioPermission: () -> Boolean) {
        // These locals are captured by the listeners below, so their values outlive one tap and
        // are shared by the mic, revert and commit handlers of this node.
        var mp3Path = ""
        val mIatResults = arrayListOf<String>()
        var plainResult = ""

        // 设置波动动画刷新回调
        binding.btnMic.getLottieavProcess().addAnimatorUpdateListener {
            binding.stepNodeVg.postInvalidateSpeakNodeView()
        }
        binding.btnMic.setListener(object : SparringMicButton.RecordStateListener {
            override fun doRecord(recordState: Int) {
                // The permission check gates both starting and stopping a recording.
                if (!checkAudioPermission.invoke()) {
                    return
                }
                // This is reset on each tap and is read later by onFinal of the same recording.
                var mError: SpeechError? = null
                when (recordState) {
                    0 -> {
                        mIatResults.clear()
                        XunFeiUtil.instance.apply {

                            startListening(
                                filePath = {
                                    mp3Path = it ?: ""
                                },
                                ready = {
                                    binding.btnMic.startRecordAnimation()
                                    binding.txtClickToCancelRecord.visibility = View.VISIBLE
                                },
                                endSpeak = {
                                    binding.btnMic.isEnabled = false
                                },
                                error = {
                                    mError = it
                                },
                                result = { json ->
                                    mIatResults.add(json ?: "")
                                    try {
                                        // Each raw result is stored before parsing, so a result
                                        // that fails to parse is still passed to onCommit.
                                        val bean =
                                            JsonUtils.fromJson(json, IatBean::class.java)
                                        bean.getPlainText()?.let {
                                            nodeViewConfig.content = it
                                            // Each parsed result overwrites the node content and
                                            // redraws the speaking node.
                                            binding.stepNodeVg.addSpeakNodeView(nodeViewConfig)
                                        }
                                    } catch (e: Exception) {
                                    }
                                },
                                finish = {
                                    // 还原麦克风按钮动画缩放
                                    binding.btnMic.stopRecordAnimation()
                                    binding.txtClickToCancelRecord.visibility = View.GONE
                                    binding.stepNodeVg.setCurrentSpeakNodeWhenTalkFinished {
                                        // A blank result shows a hint instead of the commit
                                        // buttons, so nothing empty is ever offered for commit.
                                        if (it.isNullOrBlank()) { // 未说话直接提交，但若存在语音转写异常报错，应友好提示出来

                                            var toastMsg = context.getString(R.string.ai_hint_commit_with_no_content)
                                            // With no error, or error code 10118, the default
                                            // no-content hint is kept; any other error shows its
                                            // own description.
                                            if (mError == null || mError!!.getErrorCode() == 10118) {
                                            } else {

                                                toastMsg = mError!!.getPlainDescription(false)

                                            }
                                            showToast(toastMsg)
                                        } else {
                                            // Only a non-blank result is kept, so commit sends the
                                            // last non-blank text.
                                            plainResult = it
                                            showRevertAndCommitView()
                                        }
                                    }

                                    binding.btnMic.isEnabled = true
                                }
                            )
                        }
                    }
                    1 -> { // 点击录音按钮说话中，点击即弹起
                        // The button stays disabled until onFinal re-enables it, which blocks a
                        // new tap while listening winds down.
                        binding.btnMic.isEnabled = false
                        XunFeiUtil.instance.stopListening()
                    }
                }
            }

        })

        binding.btnRevert.setOnClickListener {
            showMicRecordView(nodeViewConfig)
        }

        binding.btnCommit.setOnClickListener {
            // This sends the text, every raw result of the latest recording, and the recording path from
            // onBegin.
            onCommit.invoke(plainResult, mIatResults, mp3Path)
        }
    }

    /**
     * 隐藏麦克风操作区
     */
    private fun hideMicRecordView() {
        binding.rlMicArea.visibility = View.GONE
    }

    /**
     * 显示麦克风操作区
     */
    private fun showMicRecordView(nodeViewConfig: NodeViewConfig) {
        // A null isNewPage counts as false.
        val isNewPage = nodeViewConfig.isNewPage == true
        binding.stepNodeVg.removeCurrentSpeakNodeView(isNewPage)
        binding.rlMicArea.visibility = View.VISIBLE
        binding.llMicBtn.visibility = View.VISIBLE
        binding.rlRevertCommit.visibility = View.GONE
    }

    /**
     * 显示提交动作
     */
    private fun showRevertAndCommitView() {
        binding.llMicBtn.visibility = View.GONE
        binding.rlRevertCommit.visibility = View.VISIBLE
    }

    private fun showToast(content: String) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
    }

    fun startView(onBack: () -> Unit) {
        // INVISIBLE keeps the view's layout space, while the mic area is removed from layout.
        binding.gifSmoothPlayView.visibility = INVISIBLE
        binding.rlMicArea.visibility = GONE

        binding.imgToolBack.setOnClickListener {
            onBack()
        }
    }

    fun destoryView() {
        binding.gifSmoothPlayView.destroyView()
    }

}
