package com.zalterix.sparring.ui

import com.yanzhenjie.kalle.simple.SimpleResponse
import com.zalterix.sparring.utils.http.FailResponse
import com.zalterix.sparring.utils.http.FlowNode
import com.zalterix.sparring.utils.http.NodeCalculationsCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitResponse
import com.zalterix.sparring.utils.http.UserInfo

interface SparringDataSource {
    /**
     * Every call returns Unit, so results reach the caller only through the lambdas passed in.
     */
    fun fetchToken(
        spCode: String,
        start: () -> Unit,
        end: () -> Unit,
        e: (e: Exception?) -> Unit,
        response: (response: SimpleResponse<UserInfo, FailResponse>) -> Unit
    )
    /**开始流程
     * 获取流程下的第一个节点信息
     * */
    fun startFlow(
        flowId: String,
        isPreview: String,
        start: () -> Unit,
        end: () -> Unit,
        e: (e: Exception?) -> Unit,
        responses: (response: SimpleResponse<FlowNode, FailResponse>) -> Unit
    )

    fun downloadAudio(url: String, onFinished: (String?) -> Unit, onError: (String) -> Unit)

    fun commitNode(
        bean: NodeCommitRequestBean,
        onResponse: (response: SimpleResponse<NodeCommitResponse, FailResponse>?) -> Unit
    )

    /**
     * upload takes no callback, so the caller never learns whether it succeeded.
     */
    fun upload(filePath:String,resultId:Long)

    /**
     * Unlike commitNode, the bean may be null here. The response is a FlowNode, the same type
     * startFlow returns.
     */
    fun commitNodeCalculations(
        bean: NodeCalculationsCommitRequestBean?,
        start: () -> Unit,
        end: () -> Unit,
        e: (e: Exception?) -> Unit,
        responses: (response: SimpleResponse<FlowNode, FailResponse>) -> Unit
    )
}
