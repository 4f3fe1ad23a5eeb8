package com.zalterix.sparring.ui

import android.content.Context

import com.zalterix.sparring.base.BasePresenter
import com.zalterix.sparring.base.BaseView
import com.zalterix.sparring.utils.http.NodeViewConfig

interface SparringContract {
    interface View : BaseView<Presenter> {
        fun startView()
        fun getActivity(): Context
        /**结束加载*/
        fun quitLoading()
        /**加载*/
        fun loading()
        /**退出*/
        fun quit(isQuitASdk: Boolean = false)
        /**弹框*/
        fun quitDialog()
        fun toastTip(tips: String)

        /**显示ai回复图片*/
        fun showPic(visibility: Boolean, url: String?)

        /**显示组件*/
        fun showContent(nodeViewConfig: NodeViewConfig)
    }

    interface Presenter : BasePresenter {
        /**结束*/
        fun dispose()
        fun result(requestCode: Int, resultCode: Int)
        /**获取流程节点*/
        fun fetchFlowNode(flowId: String, isPreview: String)
        /**提交ai节点*/
        fun commitNodeCalculations(text: String, json: ArrayList<String>, filePath: String)

    }
}
