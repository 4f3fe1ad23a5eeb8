package com.zalterix.sdk.course.lib.http;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.http.utils.OKHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @func 视频播放相关接口
 */

public class HttpAPI {

    /**
     * Static, so setENVIRONMENT_URL and setTEST_ENVIRONMENT_URL change the base URL for every
     * caller in the process, even though they are instance methods.
     */
    public static String ENVIRONMENT_URL = "https://api-component.example/v1";
    public static String TEST_ENVIRONMENT_URL = "https://devinner.example/componentapi/v1";

    /**
     * 是否是 测试环境
     */
    public boolean isTestEnvironment = false;

    /**
     * @param isTestEnvironment 是否测试环境
     * @param yxtPlatform       平台类型
     */
    private HttpAPI(boolean isTestEnvironment, int yxtPlatform) {
        // The constructors are private, so instances are only obtained through getInstance.
        this.isTestEnvironment = isTestEnvironment;
        this.yxtPlatform = yxtPlatform;

    }

    private HttpAPI() {
        this.isTestEnvironment = false;

    }

    // +-------------------------
    // 以下全是点播的接口 列表
    // +------------------------

    private static final String VIDEO_TOKEN_ACTION = "/authex/bce/valid";//方法

    /**
     * Lazily created singleton shared by every caller of getInstance.
     */
    private static HttpAPI httpAPI;

    /**
     * token
     */
    private String token = null;

    /**
     * When this token is non-empty, getVideoToken and getQiNiuUrls build their own Token, Source
     * and Content-Type headers instead of using the shared default headers.
     */
    public void setToken(String t) {
        token = t;
    }

    /**
     * 平台类型为 2 时使用的测试环境地址
     */
    private String TEST_ENVIRONMENT_webscrhool_URL = "http://devinner.example/componentapi-s/v1";

    /**
     * Used only in test mode. It is the base URL for yxtPlatform 2, and also for 0 in
     * getQiNiuUrls.
     */
    public void setTEST_ENVIRONMENT_webscrhool_URL(String TEST_ENVIRONMENT_webscrhool_URL1) {
        TEST_ENVIRONMENT_webscrhool_URL = TEST_ENVIRONMENT_webscrhool_URL1;
    }

    public void setTEST_ENVIRONMENT_URL(String env) {
        this.TEST_ENVIRONMENT_URL = env;
    }

    public void setENVIRONMENT_URL(String env) {
        this.ENVIRONMENT_URL = env;
    }

    public int yxtPlatform = 0;

    /**
     * isTestEnvironment only takes effect on the call that creates the singleton; later calls
     * ignore it. yxtPlatform is overwritten on every call, so the most recent caller's platform
     * applies to all users of the instance.
     */
    public static HttpAPI getInstance(boolean isTestEnvironment, int yxtPlatform) {
        if (httpAPI == null) {
            synchronized (HttpAPI.class) {
                if (httpAPI == null) {
                    httpAPI = new HttpAPI(isTestEnvironment, yxtPlatform);
                }
            }
        }

        if (httpAPI != null) {
            httpAPI.yxtPlatform = yxtPlatform;
        }
        return httpAPI;
    }

    /**
     * 获取视频播放的 token
     */
    public void getVideoToken(Context context,
                              String key,
                              String f,
                              String m,
                              TextHttpResponseHandler textHttpResponseHandler) {
        StringBuilder stringBuilder = new StringBuilder();

        //1.生成 操作方法
        if (isTestEnvironment) {//如果是测试环境，就拼接测试域名
            // In test mode, platform 2 selects the webscrhool test URL and any other platform
            // selects the general test URL. Production always uses ENVIRONMENT_URL, whatever the
            // platform.
            if (yxtPlatform == 2) {
                stringBuilder.append(TEST_ENVIRONMENT_webscrhool_URL);
            } else {
                stringBuilder.append(TEST_ENVIRONMENT_URL);
            }
        } else { //如果是正式环境，拼接正式域名
            stringBuilder.append(ENVIRONMENT_URL);
        }
        stringBuilder.append(VIDEO_TOKEN_ACTION);

        //2.生成 请求 的参数
        Map<String, String> params = new HashMap<>();
        long start_at = System.currentTimeMillis();
        // The expiry is in seconds, 10 hours ahead. For example, 1,000,000,000,000 ms becomes
        // 1,000,000,000 s, plus 36,000 gives 1,000,036,000.
        long afterDate = start_at / 1000 + 10 * 3600;
        params.put("f", f);
        params.put("m", m);
        params.put("k", key);
        params.put("e", String.valueOf(afterDate));

        Map headers = new HashMap<>();
        // Only a non-empty token switches to the custom header set. A null or empty token falls
        // back to the shared default headers.
        if (!TextUtils.isEmpty(token)) {
            OKHttpUtil.getInstance().getHeadermap().get("Source");
            // Requires the shared header map to hold a Source entry; if it is absent, toString
            // throws NullPointerException.
            headers.put("Source", OKHttpUtil.getInstance().getHeadermap().get("Source").toString());
            headers.put("Token", token);
            headers.put("Content-Type", "application/json");
        } else {
            headers = OKHttpUtil.getInstance().getHeadermap();
        }

        //3.开始发起请求
        NetWorkUtils.getInstance().
                get(context,
                        CacheType.ONLY_NETWORK,
                        stringBuilder.toString(),
                        headers,
                        params,
                        textHttpResponseHandler);


    }




    /**
     * 获取doctoken
     * 获取文档文件播放时所需要的token（文档）
     *
     * @param context
     * @param convertItemId
     * @param textHttpResponseHandler
     */
    public void getDocToken(Context context, String convertItemId,
                            TextHttpResponseHandler textHttpResponseHandler) {
        // Defaults isH5 to false, so the URL ends with "?isH5=0".
        getDocToken(context, convertItemId, false, textHttpResponseHandler);
    }

    /**
     * 获取doctoken
     * 获取文档文件播放时所需要的token（文档）
     *
     * @param convertItemId
     * @param textHttpResponseHandler
     */
    public void getDocToken(Context context, String convertItemId, boolean isH5,
                            TextHttpResponseHandler textHttpResponseHandler) {
        StringBuilder stringBuilder = new StringBuilder();

        //1.生成 操作方法
        if (isTestEnvironment) {//如果是测试环境，就拼接测试域名
            if (yxtPlatform == 2) {
                stringBuilder.append(TEST_ENVIRONMENT_webscrhool_URL);
            } else {
                stringBuilder.append(TEST_ENVIRONMENT_URL);
            }
        } else { //如果是正式环境，拼接正式域名
            stringBuilder.append(ENVIRONMENT_URL);
        }
        // convertItemId is concatenated without encoding; a null id produces
        // "/convertitem/null/getDocToken". isH5 travels in the query string here, so params stays
        // empty.
        stringBuilder.append("/convertitem/" + convertItemId + "/getDocToken")
                .append("?isH5=" + (isH5 ? "1" : "0"));
        //2.生成 请求 的参数
        Map<String, String> params = new HashMap<>();

        //3.开始发起请求
        OKHttpUtil.getInstance().get(
                context,
                CacheType.ONLY_NETWORK,
                stringBuilder.toString(),
                params, textHttpResponseHandler);
    }


    /**
     * 获取点播列表
     *
     * @param context
     * @param convertItemId           convertItemId
     * @param textHttpResponseHandler
     */
    @Deprecated
    public void getVideoList(Context context, String convertItemId,
                             TextHttpResponseHandler textHttpResponseHandler) {
        StringBuilder stringBuilder = new StringBuilder();

        //1.生成 操作方法
        if (isTestEnvironment) {//如果是测试环境，就拼接测试域名
            if (yxtPlatform == 2) {
                stringBuilder.append(TEST_ENVIRONMENT_webscrhool_URL);
            } else {
                stringBuilder.append(TEST_ENVIRONMENT_URL);
            }
        } else { //如果是正式环境，拼接正式域名
            stringBuilder.append(ENVIRONMENT_URL);
        }

        //2.生成 请求 的参数
        Map<String, String> params = new HashMap<>();

        // The path is built by plain concatenation, so a null convertItemId yields
        // "/convertitem/null/getVideoList".
        stringBuilder.append("/convertitem/" + convertItemId + "/getVideoList");

        //3.开始发起请求
        OKHttpUtil.getInstance().get(context, CacheType.ONLY_NETWORK, stringBuilder.toString(), params, textHttpResponseHandler);
    }

    /**
     * 获取点播
     *
     * @param context
     * @param convertItemId           convertItemId
     * @param textHttpResponseHandler
     */
    @Deprecated
    public void getVideoList(Context context, String convertItemId, boolean isH5, boolean isPreview,
                             TextHttpResponseHandler textHttpResponseHandler) {
        StringBuilder stringBuilder = new StringBuilder();

        //1.生成 操作方法
        if (isTestEnvironment) {//如果是测试环境，就拼接测试域名
            if (yxtPlatform == 2) {
                stringBuilder.append(TEST_ENVIRONMENT_webscrhool_URL);
            } else {
                stringBuilder.append(TEST_ENVIRONMENT_URL);
            }
        } else { //如果是正式环境，拼接正式域名
            stringBuilder.append(ENVIRONMENT_URL);
        }

        //2.生成 请求 的参数
        stringBuilder.append("/convertitem/" + convertItemId + "/getVideoList");
        Map<String, String> params = new HashMap<>();
        // Unlike the three-argument overload, this one sends isH5 and isPreview as request params,
        // encoded as "1" or "0".
        params.put("isH5", isH5 ? "1" : "0");
        params.put("isPreview", isPreview ? "1" : "0");

        //3.开始发起请求
        OKHttpUtil.getInstance().get(context, CacheType.ONLY_NETWORK, stringBuilder.toString(), params, textHttpResponseHandler);
    }


    /**
     * 获取视频地址信息
     *
     * @param fileId 文件id
     * @param filePath 文件在线地址
     * @param sourceOrgId 来源机构id
     * @param isPreview 是否预览
     * @param isH5 是否h5环境
     * @param clientIP 客户端Ip
     * @param departId 部门id
     * @param textHttpResponseHandler 回调
     */
    public void getQiNiuUrls(Context context,
                             String timestamp,
                             String versionString,
                             String token,
                             String source,
                             String fileId,
                             String filePath,
                             String sourceOrgId,
                             String originType,
                             boolean isPreview,
                             boolean isH5,
                             String clientIP,
                             String departId,
                             String versionType,
                             TextHttpResponseHandler textHttpResponseHandler) {
        StringBuilder stringBuilder = new StringBuilder();

        //1.生成 操作方法
        if (isTestEnvironment) {//如果是测试环境，就拼接测试域名
            // Unlike the other requests, platform 0 also uses the webscrhool test URL here.
            if (yxtPlatform == 2 || yxtPlatform == 0) {
                stringBuilder.append(TEST_ENVIRONMENT_webscrhool_URL);
            } else {
                stringBuilder.append(TEST_ENVIRONMENT_URL);
            }
        } else { //如果是正式环境，拼接正式域名
            stringBuilder.append(ENVIRONMENT_URL);
        }

        //2.生成 请求 的参数
        stringBuilder.append("/config/migrate");
        Map<String, String> params = new HashMap<>();

        // Null or empty fileId and filePath become "", so the fileId and fileUrl keys are always
        // present in the request.
        if (TextUtils.isEmpty(fileId)) {
            fileId = "";
        }
        if (TextUtils.isEmpty(filePath)) {
            filePath = "";
        }

        params.put("fileId", fileId);
        params.put("fileUrl", filePath);
        // Optional params are left out entirely when they are null or empty, rather than being
        // sent blank.
        if (!TextUtils.isEmpty(versionType)) {
            params.put("versionType", versionType);
        }

        if (!TextUtils.isEmpty(sourceOrgId)) {
            params.put("sourceOrgId", sourceOrgId);
        }
        if (!TextUtils.isEmpty(originType)) {
            params.put("originType", originType);
        }

        // Booleans are sent as "1" or "0".
        params.put("isPreview", isPreview ? "1" : "0");
        params.put("isH5", isH5 ? "1" : "0");

        if (!TextUtils.isEmpty(clientIP)) {
            params.put("clientIP", clientIP);
        }
        if (!TextUtils.isEmpty(departId)) {
            params.put("departId", departId);
        }

        // 请求头使用的是实例上设置的 token，而不是参数 token
        Map headers = new HashMap<>();
        if (!TextUtils.isEmpty(this.token)) {
            OKHttpUtil.getInstance().getHeadermap().get("Source");
            headers.put("Source", OKHttpUtil.getInstance().getHeadermap().get("Source").toString());
            headers.put("Token", this.token);
            headers.put("Content-Type", "application/json");
        } else {
            headers = OKHttpUtil.getInstance().getHeadermap();
        }
        //3.开始发起请求
        NetWorkUtils.getInstance().get(context, CacheType.ONLY_NETWORK, stringBuilder.toString(), headers, params, textHttpResponseHandler);
    }

    /**
     * @param fileId    文件id
     * @param url       视频原地址
     * @param isPreview 是否预览
     * @param isH5      是否是h5 环境
     * @param ip        客户端Ip
     * @param callBack  回调
     */
    public void getNewPlayModel(
            Context context,
            String fileId,
            String url,
            String sourcOrgId,
            String originType,
            boolean isPreview,
            boolean isH5,
            String ip,
            String departId,
            OnNewModelCallBack callBack
    ) {
        // Passing null for courseDetailVersion means no versionType param is sent.
        getNewPlayModel(context, fileId, url, sourcOrgId, originType, isPreview, isH5, ip, departId, null, callBack);

    }
    /**
     * @param fileId    文件id
     * @param url       视频原地址
     * @param isPreview 是否预览
     * @param isH5      是否是h5 环境
     * @param ip        客户端Ip
     * @param callBack  回调
     */
    public void getNewPlayModel(
            Context context,
            String fileId,
            String url,
            String sourcOrgId,
            String originType,
            boolean isPreview,
            boolean isH5,
            String ip,
            String departId,
            String courseDetailVersion,
            OnNewModelCallBack callBack
    ) {
        // The call goes through the singleton and resets its yxtPlatform to this instance's value.
        // courseDetailVersion is sent as versionType.
        HttpAPI.getInstance(this.isTestEnvironment, yxtPlatform).getQiNiuUrls(
                context,
                null,
                null,
                null,
                null,
                fileId,
                url,
                sourcOrgId,
                originType,
                isPreview,
                isH5,
                ip,
                departId,
                courseDetailVersion,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, info, responseString, throwable);
                        if (callBack != null) {
                            callBack.onFailure(statusCode, info, responseString, throwable);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseString, String o) {
                        super.onSuccess(statusCode, info, responseString, o);
                        if (callBack != null) {
                            // The response is parsed into NewModelPrase only when a callback
                            // exists to receive it.
                            NewModelPrase nui = (NewModelPrase) HttpJsonCommonParser.getResponse(
                                    responseString, NewModelPrase.class);
                            callBack.onSuccess(statusCode, info, responseString, nui);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Forwarded whenever a callback was given, so the caller learns the
                        // request has ended.
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }


}
