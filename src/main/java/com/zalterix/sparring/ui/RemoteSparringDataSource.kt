package com.zalterix.sparring.ui

import com.yanzhenjie.kalle.Canceller
import com.yanzhenjie.kalle.Headers
import com.yanzhenjie.kalle.JsonBody
import com.yanzhenjie.kalle.Kalle
import com.yanzhenjie.kalle.download.DownloadManager
import com.yanzhenjie.kalle.simple.Callback
import com.yanzhenjie.kalle.simple.SimpleResponse
import com.zalterix.sparring.utils.FileUtil
import com.zalterix.sparring.utils.JsonUtils
import com.zalterix.sparring.utils.common.log.SparringLog
import com.zalterix.sparring.utils.http.FailResponse
import com.zalterix.sparring.utils.http.FileResponse
import com.zalterix.sparring.utils.http.FlowNode
import com.zalterix.sparring.utils.http.NodeCalculationsCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitResponse
import com.zalterix.sparring.utils.http.UserInfo
import com.zalterix.sparring.utils.http.config.UrlConfig
import java.io.File
import java.lang.reflect.Type

class RemoteSparringDataSource private constructor() : SparringDataSource {


    companion object {

        private var INSTANCE: RemoteSparringDataSource? = null

        @JvmStatic
        val instance: RemoteSparringDataSource by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RemoteSparringDataSource()
        }

        /**
         * Resolves to "SparringHttpLogRemoteSparringDataSource", shared by every log line in this
         * class.
         */
        var TAG = "SparringHttpLog" + RemoteSparringDataSource::class.java.simpleName

    }

    var canceller: Canceller? = null
    /**
     * start and end bracket the request, e receives exceptions, and response receives both
     * succeeded and failed results.
     */
    override fun fetchToken(
        spCode: String,
        start: () -> Unit,
        end: () -> Unit,
        e: (Exception?) -> Unit,
        response: (SimpleResponse<UserInfo, FailResponse>) -> Unit
    ) {
        Kalle.get(UrlConfig.getUserInfoUrl(spCode))
            .tag(this)
            .perform(object :
                Callback<UserInfo, FailResponse>() {
                override fun onResponse(simpleResponse: SimpleResponse<UserInfo, FailResponse>?) {
                    SparringLog.d(
                        TAG, "fetchToken onResponse ===>>> " +
                                "\n  + success = ${simpleResponse?.succeed()?.toString()}" +
                                " \n failed = ${simpleResponse?.failed()?.toString()}"
                    )
                    // A null response is dropped without calling response; start and end still run
                    // through onStart and onEnd.
                    if (simpleResponse != null) {
                        response.invoke(simpleResponse)
                    }
                }

                override fun getFailed(): Type {
                    return super.getFailed()
                }

                override fun onException(exception: Exception?) {
                    e.invoke(exception)

                }

                override fun getSucceed(): Type {
                    return super.getSucceed()
                }

                override fun onEnd() {
                    end.invoke()
                }

                override fun onStart() {
                    start.invoke()
                }

                override fun onCancel() {
                }

            })
    }

    override fun startFlow(
        flowId: String,
        isPreview: String,
        start: () -> Unit,
        end: () -> Unit,
        e: (Exception?) -> Unit,
        responses: (SimpleResponse<FlowNode, FailResponse>) -> Unit
    ) {
        Kalle.post(UrlConfig.getFlowStartUrl(flowId, isPreview))
            .perform(object : Callback<FlowNode, FailResponse>() {
                override fun onResponse(simpleResponse: SimpleResponse<FlowNode, FailResponse>) {
                    SparringLog.d(
                        TAG, "startFlow onResponse ===>>> " +
                                "\n  + success = ${simpleResponse.succeed()?.toString()}" +
                                " \n failed = ${simpleResponse.failed()?.toString()}"
                    )
                    responses.invoke(simpleResponse)
                }

                override fun onException(exception: Exception?) {
                    e.invoke(exception)
                }

                override fun onEnd() {
                    end.invoke()
                }

                override fun onStart() {
                    start.invoke()
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 音频离线下载
     */
    override fun downloadAudio(
        url: String,
        onFinished: (String?) -> Unit,
        onError: (String) -> Unit
    ) {
        val downloadManager: DownloadManager = DownloadManager.getInstance()
        // Any download already tagged with this url is cancelled first, so a repeated call
        // restarts the task rather than running two downloads into the same target.
        downloadManager.cancel(url)

        // Only the most recent download is kept here; each call overwrites the canceller of the
        // one before.
        canceller = Kalle.Download.get(url)
            // 设置保存目录
            .directory(FileUtil.sInstance.PATH_APP_MEDIA)
            // 当前任务标识，它将用来在进度回调和完成回调中区分下载任务。
            .tag(url)
            // 下载进度变化时回调，此处不做处理。
            .onProgress { _, _, _ ->
            }
            .policy(object : com.yanzhenjie.kalle.download.Download.Policy {
                override fun allowDownload(code: Int, headers: Headers?): Boolean {
                    // 始终允许下载。
                    return true
                }
                // Returning true accepts an existing file of the same name as usable.
                override fun oldAvailable(path: String?, code: Int, headers: Headers?): Boolean {
                    // 已存在同名文件时会被调用。
                    return true
                }
                // Returning true asks for a ranged request, so a partial file can be resumed.
                override fun isRange(): Boolean {
                    // 是否支持断点下载。
                    return true
                }
            })
            // 监听下载的生命周期。
            .perform(object : com.yanzhenjie.kalle.download.Callback{
                override fun onFinish(path: String?) {
                    SparringLog.e(TAG, "onFinish$path")
                    onFinished.invoke(path)
                }

                override fun onCancel() {
                    SparringLog.e(TAG, "onCancel")
                    // Cancellation is reported through onError with the literal text "onCancel",
                    // so callers see it as a failure.
                    onError.invoke("onCancel")
                }

                override fun onException(e: Exception?) {
                    SparringLog.e(TAG, e?.cause)
                    // The message is the cause's text, or an empty string when the exception or
                    // its cause is null, so callers cannot rely on a non-empty reason.
                    onError.invoke(e?.cause?.toString() ?: "")
                }

                override fun onEnd() {
                    // 不管成功和失败都会回调此方法。
                    SparringLog.e(TAG, "onEnd" )
                }

                override fun onStart() {
                    // 开始执行。
                    SparringLog.e(TAG, "onStart")
                }
            })
    }

    /**
     * 提交节点流转结束
     */
    override fun commitNode(
        bean: NodeCommitRequestBean, onResponse: (SimpleResponse<NodeCommitResponse, FailResponse>?) -> Unit
    ) {
        // Unlike the other calls, this one takes no start, end or error callbacks; onResponse is
        // its only signal to the caller.
        Kalle.post(UrlConfig.getNodeEndingUrl())
            .body(JsonBody(JsonUtils.toJson(bean)))
            .perform(object : Callback<NodeCommitResponse, FailResponse>() {
                override fun getFailed(): Type {
                    return super.getFailed()
                }

                override fun onResponse(simpleResponse: SimpleResponse<NodeCommitResponse, FailResponse>?) {
                    SparringLog.d(
                        TAG, "node ending onResponse ===>>> " +
                                "\n  + success = ${simpleResponse?.succeed()?.toString()}" +
                                " \n failed = ${simpleResponse?.failed()?.toString()}"
                    )
                    onResponse.invoke(simpleResponse)
                }

                override fun onException(exception: Exception?) {
                    // On exception a log entry is written and onResponse is invoked with null, so
                    // the caller still gets a result for this request.
                    SparringLog.e(TAG, exception?.cause)
                    onResponse.invoke(null)
                }

                override fun getSucceed(): Type {
                    return super.getSucceed()
                }

                override fun onEnd() {

                }

                override fun onStart() {

                }

                override fun onCancel() {

                }

            })
    }

    /**
     *  流式上传文件
     */
    override fun upload(filePath: String, resultId : Long){
        val file = File(filePath)
        Kalle.post(UrlConfig.getStreamUploadUrl(resultId))
            .file("file", file)
            .perform(object : Callback<FileResponse, FailResponse>() {
                override fun onResponse(simpleResponse: SimpleResponse<FileResponse, FailResponse>?) {
                    // Only a successful response is logged; a failed or null response produces no
                    // output and no callback.
                    if (simpleResponse != null && simpleResponse.isSucceed){
                        SparringLog.d(TAG,"upload success -> ${simpleResponse.succeed()}")
                    }
                }

                override fun onException(exception: Exception?) {
                    SparringLog.e(TAG, "upload err ${exception?.cause}")
                }

                override fun onEnd() {
                    SparringLog.e(TAG, "upload end")
                    // 上传结束后删除本地文件
                    file.apply{
                        if (this.exists()){
                            this.delete()
                        }
                    }
                }

                override fun onStart() {
                    SparringLog.e(TAG, "upload start")
                }

                override fun onCancel() {
                }

            })
    }

    override fun commitNodeCalculations(
        bean: NodeCalculationsCommitRequestBean?,
        start: () -> Unit,
        end: () -> Unit,
        e: (Exception?) -> Unit,
        responses: (SimpleResponse<FlowNode, FailResponse>) -> Unit
    ) {
        Kalle.post(UrlConfig.getNodeCalculationsUrl())
            .body(JsonBody(JsonUtils.toJson(bean)))
            .perform(object : Callback<FlowNode, FailResponse>() {
                override fun getFailed(): Type {
                    return super.getFailed()
                }

                // The response is forwarded whether it succeeded or failed; callers must check
                // which side is set.
                override fun onResponse(simpleResponse: SimpleResponse<FlowNode, FailResponse>) {
                    SparringLog.d(
                        TAG, "commitNodeCalculations onResponse ===>>> " +
                                "\n  + success = ${simpleResponse.succeed()?.toString()}" +
                                " \n failed = ${simpleResponse.failed()?.toString()}"
                    )
                    responses.invoke(simpleResponse)
                }

                override fun onException(exception: Exception?) {
                    e.invoke(exception)
                }

                override fun getSucceed(): Type {
                    return super.getSucceed()
                }

                override fun onEnd() {
                    end.invoke()
                }

                override fun onStart() {
                    start.invoke()
                }

                override fun onCancel() {
                }

            })
    }
}
