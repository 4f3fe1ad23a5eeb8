package com.zalterix.sparring.ui

import com.yanzhenjie.kalle.simple.SimpleResponse
import com.zalterix.sparring.utils.http.FailResponse
import com.zalterix.sparring.utils.http.FlowNode
import com.zalterix.sparring.utils.http.NodeCalculationsCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitRequestBean
import com.zalterix.sparring.utils.http.NodeCommitResponse
import com.zalterix.sparring.utils.http.UserInfo

import kotlin.jvm.JvmStatic

/**
 * Every method forwards to remoteDataSource. localDataSource is stored but never read.
 */
class SparringRepository(
    private val remoteDataSource: SparringDataSource,
    private val localDataSource: SparringDataSource
) : SparringDataSource {
    override fun fetchToken(
        spCode: String,
        start: () -> Unit,
        end: () -> Unit,
        e: (e: Exception?) -> Unit,
        response: (response: SimpleResponse<UserInfo, FailResponse>) -> Unit
    ) {
        remoteDataSource.fetchToken(spCode, start, end, e, response)
    }

    override fun startFlow(
        flowId: String,
        isPreview: String,
        start: () -> Unit,
        end: () -> Unit,
        e: (e: Exception?) -> Unit,
        responses: (response: SimpleResponse<FlowNode, FailResponse>) -> Unit
    ) {
        remoteDataSource.startFlow(flowId,isPreview,start,end,e,responses)
    }

    override fun downloadAudio(
        url: String,
        onFinished: (String?) -> Unit,
        onError: (String) -> Unit
    ) {
        remoteDataSource.downloadAudio(url, onFinished, onError)
    }

    override fun commitNode(
        bean: NodeCommitRequestBean,
        onResponse: (response: SimpleResponse<NodeCommitResponse, FailResponse>?) -> Unit
    ) {
        remoteDataSource.commitNode(bean, onResponse)
    }

    override fun commitNodeCalculations(bean: NodeCalculationsCommitRequestBean?, start: () -> Unit, end: () -> Unit, e: (e: Exception?) -> Unit, responses: (response: SimpleResponse<FlowNode, FailResponse>) -> Unit) {
        remoteDataSource.commitNodeCalculations(bean,start,end,e,responses)
    }

    override fun upload(filePath: String, resultId: Long) {
        remoteDataSource.upload(filePath,resultId);
    }

    companion object {
        private var instance: SparringRepository? = null
        @JvmStatic
        fun getInstance(
            remoteDataSource: SparringDataSource,
            localDataSource: SparringDataSource
        ): SparringRepository {
            // The check and the assignment are not synchronized. After the first call, the
            // arguments passed in are ignored until destroyInstance clears the instance.
            if (instance == null) {
                instance =
                    SparringRepository(
                        remoteDataSource,
                        localDataSource
                    )
            }
            // The instance cannot be null here because it was assigned just above when missing.
            return instance!!
        }
        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call builds a fresh repository from the data sources it is
            // given.
            instance = null
        }
    }
}
