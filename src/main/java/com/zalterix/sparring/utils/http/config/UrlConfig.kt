package com.zalterix.sparring.utils.http.config

import com.yanzhenjie.kalle.Url

/**
 * @description URL 配置文件
 * URL_PRODUCTION 正式环境
 * URL_STAGE 预发布环境
 * URL_DEVELOPMENT 开发测试环境
 */
object UrlConfig {
    const val URL_PRODUCTION = "https://api.prod.example/v2/"
    /**
     * The environment bases differ in version and trailing slash, and the paths below start with a
     * slash.
     */
    const val URL_STAGE = "https://api.stage.example/v1"
    const val URL_DEVELOPMENT = "http://api.dev.example/v2"
    /**
     * Every URL builder below reads this at call time, so reassigning it redirects all later
     * requests.
     */
    var baseUrl = URL_DEVELOPMENT

    // 域名定义
    const val URL_4_H5_PRODUCTION = "https://m.prod.example/"
    const val URL_4_H5_STAGE = "https://m.stage.example/"
    const val URL_4_H5_DEVELOPMENT = "https://m.dev.example/"
    /**
     * Mutable like baseUrl, so reassigning it switches the H5 domain for later reads.
     */
    var baseH5Url = URL_4_H5_DEVELOPMENT

    //获取用户信息
    var GET_USERINFO = "/auth/codes/"

    //开始流程
    var FLOW_START = "/apps/flows/"

    //上传结果
    var STREAM_UPLOAD = "/apps/plains/upload/"

    //结束流程
    var NODE_ENDING = "/apps/flows/node/ending"

    //计算分数
    var NODE_CALCULATIONS = "/apps/flows/node-calculations"

    /**
     *  获取用户信息url
     * @param spCode
     * @return
     */
    fun getUserInfoUrl(spCode: String): Url = Url.newBuilder(baseUrl + GET_USERINFO).addPath(spCode).build()

    /**
     * 获取启动流程的url
     */
    fun getFlowStartUrl(id: String, isPreview: String): Url =
        Url.newBuilder(baseUrl + FLOW_START).addPath(id).addQuery("isPreview", isPreview).build()

    /**
     * 获取结果上传的url
     */
    fun getStreamUploadUrl(id: Long): Url =
        Url.newBuilder(baseUrl + STREAM_UPLOAD).addQuery("functionName", "resultaudio")
            .addQuery("moduleName", "flow")
            .addQuery("resultId", id).build()

    /**
     * 获取节点结束url
     */
    fun getNodeEndingUrl(): String = baseUrl + NODE_ENDING

    /**
     *  获取分数url
     */
    fun getNodeCalculationsUrl(): String = baseUrl + NODE_CALCULATIONS
}
