package com.zalterix.sparring.ui

import android.app.Activity
import com.hjq.toast.ToastUtils
import com.yanzhenjie.kalle.Kalle
import com.yanzhenjie.kalle.exception.ConnectTimeoutError
import com.yanzhenjie.kalle.exception.HostError
import com.yanzhenjie.kalle.exception.NetworkError
import com.yanzhenjie.kalle.exception.ParseError
import com.yanzhenjie.kalle.exception.ReadTimeoutError
import com.yanzhenjie.kalle.exception.URLError
import com.yanzhenjie.kalle.exception.WriteException
import com.yanzhenjie.kalle.simple.SimpleResponse
import com.zalterix.sdk.phlameutil.LameMP3Converter
import com.zalterix.sparring.R
import com.zalterix.sparring.utils.GifLoadUtil
import com.zalterix.sparring.utils.JsonUtils
import com.zalterix.sparring.utils.audioplay.AudioPlayer
import com.zalterix.sparring.utils.audioplay.OnStatusChangedListener
import com.zalterix.sparring.utils.common.log.SparringLog
import com.zalterix.sparring.utils.http.AppUIConfig
import com.zalterix.sparring.utils.http.FailResponse
import com.zalterix.sparring.utils.http.FlowNode
import com.zalterix.sparring.utils.http.NextNode
import com.zalterix.sparring.utils.http.NodeCalculationsCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitResponse
import com.zalterix.sparring.utils.http.NodeType
import com.zalterix.sparring.utils.InternationalErrorTipUtils
import com.zalterix.sparring.utils.iflytek.XunFeiUtil
import com.zalterix.sparring.utils.thread.AppExecutors
import com.zalterix.sparring.ui.widget.dialog.DialogBackLinstenerImpl
import com.zalterix.sparring.ui.widget.dialog.DialogUtils
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/**
 * 对练P层
 */
class SparringPresenter(
    private val sparringDataSource: SparringDataSource,
    val view: SparringContract.View
) : SparringContract.Presenter {

    companion object {
        val TAG: String = SparringPresenter::class.java.simpleName
        /**
         * Error keys listed here show only a toast instead of the quit dialog.
         */
        val noNeedQuitKeyList: ArrayList<String> =
            arrayListOf("apis.sparring.tool.apps.bigdata.empty")
    }

    private lateinit var currentNode: NextNode
    private var currentAttendeeId: Long = 0

    private val perTextDelayTime: Long = 300
    private val appPicDelayTime: Long = 1000
    private val queue = LinkedBlockingQueue<NextNode>()
    var flowId: String = ""

    init {
        view.presenter = this
    }

    override fun start() {
        view.startView()
    }

    /**
     * Maps each network failure type to a toast; any other exception, including null, gets the
     * generic message.
     */
    private fun handleException(throwable: Exception?) {
        val toastStr = when (throwable) {
            is NetworkError -> {
                "网络似乎有问题，请检查网络"
            }
            is URLError -> {
                "Url格式错误啦"
            }
            is HostError -> {
                "没有找到Url指定的服务器"
            }
            is ConnectTimeoutError -> {
                "连接服务器超时"
            }
            is WriteException -> {
                "发送数据失败"
            }
            is ReadTimeoutError -> {
                "读取数据超时"
            }
            is ParseError -> {
                "解析数据异常"
            }
            else -> {
                "啊哦，服务器打瞌睡了，再试一次吧~"
            }
        }
        view.toastTip(toastStr)
    }

    private fun handleError(code: Int, key: String) {
        SparringLog.e("Thread", "Thread名字-->" + Thread.currentThread().name)
        // The message is built on the disk IO executor. Showing it is posted back to the main
        // thread, because dialogs and toasts need that thread.
        AppExecutors.diskIO().execute {
            val tipMsg = when (code) {
                400 -> {
                    InternationalErrorTipUtils.getErrorMsgForApi(key)
                }
                401 -> {
                    "您还未登录，请先登录"
                }
                403 -> {
                    "您还没有被授权"
                }
                404 -> {
                    "流程异常，未匹配到下一个节点"
                }
                else -> {
                    "啊哦，服务器打瞌睡了，再试一次吧~"
                }
            }

            AppExecutors.mainHandler().post {
                // Keys in noNeedQuitKeyList only toast. Every other error shows a dialog whose
                // single button quits the screen.
                if (noNeedQuitKeyList.contains(key)) {
                    view.toastTip(tipMsg)
                } else {
                    DialogUtils.showOne(view.getActivity(), tipMsg, "", "确定",
                        object : DialogBackLinstenerImpl() {
                            override fun oneBtn() {
                                view.quit(true)
                            }
                        })
                }
            }
        }


    }

    override fun fetchFlowNode(flowId: String, isPreview: String) {
        this.flowId = flowId
        sparringDataSource.startFlow(flowId, isPreview, {
            view.loading() //加载中
        }, {
            view.quitLoading() //加载完成
        }, { throwable: Exception? ->
            SparringLog.e(TAG, throwable?.cause)
            handleException(throwable)
        }, { response: SimpleResponse<FlowNode, FailResponse> ->
            if (response.isSucceed) {
                val node = response.succeed()
                SparringLog.d(TAG, node.toString())
                flatFlowNode(node)
                currentAttendeeId = node.attendeeId
            } else {
                val failedResponse = response.failed()
                SparringLog.d(TAG, failedResponse.toString())
                handleError(response.code(), failedResponse.error.key)
            }
        })
    }

    private fun flatFlowNode(flowNode: FlowNode) {
        flowNode.nextNodes?.let {
            for (next in it) {
                // All next nodes are queued and their pictures and audio are downloaded up front.
                // Queue processing starts only after the loop.
                queue.offer(next)
                //预下载文件
                GifLoadUtil.preDownloadFileOnly(
                    view.getActivity() as Activity,
                    next.appPic,
                    next.statePic
                )
                next.audioUrl?.let { url ->
                    //下载音频文件
                    sparringDataSource.downloadAudio(url, {}, {})
                }
            }
        }
        handlerNode()
    }

    private fun handlerNode() {
        // Takes one node per call. START nodes recurse straight on. AI nodes continue through
        // delayed posts and end in commitNode, which calls back here. STU nodes stop the chain
        // until commitNodeCalculations refills the queue. An empty queue ends processing.
        queue.poll()?.let {
            currentNode = it
            SparringLog.i(TAG, "start handlerNode = $it")
            when (it.nodeType) {
                NodeType.START.value -> { // start
                    handlerNode()
                }
                NodeType.AI.value -> { // ai
                    handlerAINode(it)
                }
                NodeType.STU.value -> { //stu
                    handlerSTUNode(it)
                }
                NodeType.END.value -> { // end
                    commitNode(it)
                }
                else -> {
                    SparringLog.e(TAG, "handlerNode error :type = ${it.nodeType}")
                }
            }
        }

    }

    private fun handlerAINode(node: NextNode) {
        //ai
        handlerStartPic(node)
    }

    private fun handlerSTUNode(node: NextNode) {
        //stu
        view.showPic(true, node.appPic)
        view.showContent(node.convertToNodeViewConfigBean())
    }


    private fun handlerStartPic(node: NextNode) {
        // Any hideEmotion value other than 1 shows the picture.
        val isShowContent =
            JsonUtils.fromJson(node.appStyleConfig, AppUIConfig::class.java).hideEmotion != 1
        view.showContent(node.convertToNodeViewConfigBean())
        view.showPic(isShowContent, node.appPic)
        // Waits appPicDelayTime (1000 ms) only when there is a picture and it is shown; otherwise
        // the next step runs immediately.
        val delayTime: Long = when {
            node.appPic.isNullOrBlank() -> {
                0
            }
            isShowContent -> {
                appPicDelayTime
            }
            else -> 0
        }
        AppExecutors.mainHandler().postDelayed({
            handlerContent(node)
        }, delayTime)
    }

    private fun handlerContent(node: NextNode) {
        val isShowContent =
            JsonUtils.fromJson(node.appStyleConfig, AppUIConfig::class.java).hideEmotion != 1
        view.showPic(isShowContent, node.statePic)
        readContent(node)
    }

    private fun readContent(node: NextNode) {
        val gotoNext: (Boolean) -> Unit = {
            val delayTime: Long = if (it) {
                //等待语音阅读完成
                (node.content ?: "").length * perTextDelayTime
            } else {
                0
            }
            AppExecutors.mainHandler().postDelayed({
                handlerEndPic(node)
            }, delayTime)
        }
        // With voiceRead, readText calls gotoNext itself once speaking or playback ends. Otherwise
        // isReadWait decides whether to wait.
        if (node.voiceRead == 1) { //需要语音播报
            readText(node.speaker, node.content ?: "", node.audioUrl, gotoNext)
        } else {
            gotoNext(node.isReadWait == 1)
        }
    }

    private fun handlerEndPic(node: NextNode) {
        val isShowContent =
            JsonUtils.fromJson(node.appStyleConfig, AppUIConfig::class.java).hideEmotion != 1
        view.showPic(isShowContent, node.appPic)

        val delayTime: Long = when {
            node.appPic.isNullOrBlank() -> {
                0
            }
            isShowContent -> {
                appPicDelayTime
            }
            else -> 0
        }
        AppExecutors.mainHandler().postDelayed({
            commitNode(node)
        }, delayTime)
    }

    private fun commitNode(node: NextNode) {
        val id = node.id?.toLong()
        id?.let {
            val isEnd = node.nodeType == NodeType.END.value
            // The flag is 1 only for a non-END node with a blank audioUrl; END always sends 0.
            val isNeedAudio = !isEnd && node.audioUrl.isNullOrBlank()
            // TODO: 是否需要考虑对练失败的情况
            sparringDataSource.commitNode(
                NodeCommitRequestBean(
                    flowId,
                    currentAttendeeId,
                    it,
                    if (isEnd) 1 else 0,
                    if (isNeedAudio) 1 else 0
                )
            ) { response ->
                response?.let {
                    if (response.isSucceed) {
                        //提交成功
                        if (node.nodeType == NodeType.END.value) {
                            gotoResultWebview(response.succeed())
                        }
                    } else {
                        //提交失败
                        if (isEnd) {
                            handleError(response.code(), response.failed().error.key)
                        }
                    }
                }
            }
        }
        // Runs right after the commit request is sent, without waiting for its response, so the
        // next queued node starts at once. It also runs when the id is null, in which case that
        // node is skipped without being committed.
        handlerNode()
    }

    private fun gotoResultWebview(
        r: NodeCommitResponse
    ) {
        ToastUtils.show(view.getActivity().getString(R.string.toast_practise_success))
        // Waits 1000 ms after the success toast. The score page opens only when hasInteractive is
        // 1, and the screen quits either way.
        AppExecutors.mainHandler().postDelayed({
            if (r.hasInteractive == 1) {
                SparringLog.d(
                    TAG,
                    "end node and hasInteractive and attendId(ATION_SCORE)= " + currentAttendeeId
                )
                SparringWebviewActivity.startActivity(
                    view.getActivity() as Activity,
                    currentAttendeeId.toString(), Kalle.getConfig().headers.get("Token")[0], "score", r.h5Url
                )
            }
            view.quit()
        }, appPicDelayTime)
    }

    override fun commitNodeCalculations(text: String, json: ArrayList<String>, filePath: String) {
        // currentNode is lateinit, so this needs a node to have been handled first or the read
        // throws.
        SparringLog.i(TAG, "start commitNodeCalculations = $currentNode")
            val requestBean =
                NodeCalculationsCommitRequestBean(currentAttendeeId, flowId, currentNode.id, text, json)
            sparringDataSource.commitNodeCalculations(requestBean,{
                view.loading() //加载中
            }, {
                view.quitLoading() //加载完成
            },{ throwable: Exception? ->
                SparringLog.e(TAG, throwable?.cause)
                handleException(throwable)
            }){ response ->
                if (response.isSucceed) {
                    SparringLog.i(TAG, "commitNodeCalculations succeed ${response.succeed()}")
                    // Conversion and upload run off the main thread. The UI steps below run at
                    // once and do not wait for them.
                    AppExecutors.diskIO().execute {
                        val file = File(filePath)
                        if (file.exists()){
                            // Writes next to the source with an .mp3 extension, e.g. /x/rec.pcm
                            // becomes /x/rec.mp3.
                            val mp3filePath = file.parent + "/" + file.nameWithoutExtension + ".mp3"

                            SparringLog.d("convertmp3log", "filepath = $filePath \n convert to -> $mp3filePath")
                            val t = System.currentTimeMillis()
                            SparringLog.d("convertmp3log", "convert start")
                            LameMP3Converter.init(16000, 1, 0, 16000, 64, 7)
                            LameMP3Converter.convertMp3(filePath, mp3filePath)
                            SparringLog.d("convertmp3log", "convert end: ${(System.currentTimeMillis() - t)}")
                            sparringDataSource.upload(mp3filePath,response.succeed().resultId)
                            // The source recording is deleted once upload has been called; the mp3
                            // copy is left in place.
                            file.delete()
                        }else{
                            SparringLog.e("convertmp3log", "filepath = $filePath \n convert error!!!")
                        }
                    }
                    view.showPic(true, response.succeed().appPic)
                    AppExecutors.mainHandler().postDelayed(
                        {
                            // The success body is fed back as a FlowNode. Its nextNodes are
                            // appended after any nodes still queued, and processing resumes.
                            flatFlowNode(response.succeed())
                        }, appPicDelayTime
                    )
                } else {
                    SparringLog.i(TAG, "commitNodeCalculations fail ${response.failed()}")
                    val code = response.code()
                    // Only these codes go through handleError, which may quit. Any other code only
                    // shows a toast.
                    if (code == 400 || code == 401 || code == 403 || code == 404) {
                        handleError(response.code(), response.failed().error.key)
                    } else {
                        view.toastTip("啊哦，服务器打瞌睡了，再试一次吧~")
                    }
                }
            }
    }

    override fun result(requestCode: Int, resultCode: Int) {
        SparringLog.i(TAG, "result")
    }

    private fun readText(
        name: String?,
        content: String,
        url: String?,
        needDelay: (Boolean) -> Unit
    ) {
        SparringLog.d(TAG, "readText -> name=$name,content = $content,url=$url")
        // Without an audio URL, text is spoken directly. A failed download or a failed playback
        // (status 101) also falls back to speaking the text.
        if (url.isNullOrBlank()) { //没有音频，直接播放讯飞
            XunFeiUtil.instance.startSpeaking(name, content, needDelay)
        } else { //有音频，先下载
            sparringDataSource.downloadAudio(url,
                { path ->
                    SparringLog.d(TAG, "readText -> download onFinished and path = $path")
                    AudioPlayer.getInstance().play(path, object : OnStatusChangedListener.Stub() {
                        override fun statusChanged(status: Int) {
                            //播放状态回调
                            SparringLog.d(TAG, "readText -> play status = $status")
                            when (status) {
                                100 -> {
                                    //播放完成
                                    //继续下一个节点
                                    needDelay(false)
                                }
                                101 -> {
                                    //播放异常 走讯飞
                                    XunFeiUtil.instance
                                        .startSpeaking(name, content, needDelay)
                                }
                            }
                        }
                    })
                },
                {
                    SparringLog.d(TAG, "readText -> download onError")
                    // 音频文件播报失败 走讯飞
                    XunFeiUtil.instance.startSpeaking(name, content, needDelay)
                }
            )
        }
    }

    override fun dispose() {
        currentAttendeeId = 0
        XunFeiUtil.instance.stop()
        AudioPlayer.getInstance().stop()
        // Clears every pending callback on the shared main handler, not only this presenter's.
        // This stops the delayed node chain and the delayed result screen.
        AppExecutors.mainHandler().removeCallbacksAndMessages(null)
    }
}
