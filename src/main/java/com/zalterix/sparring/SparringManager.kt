package com.zalterix.sparring

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.hjq.toast.ToastUtils
import com.yanzhenjie.kalle.Kalle
import com.yanzhenjie.kalle.KalleConfig
import com.yanzhenjie.kalle.connect.BroadcastNetwork
import com.yanzhenjie.kalle.connect.http.LoggerInterceptor
import com.yanzhenjie.kalle.cookie.DBCookieStore
import com.yanzhenjie.kalle.exception.ConnectTimeoutError
import com.yanzhenjie.kalle.exception.HostError
import com.yanzhenjie.kalle.exception.NetworkError
import com.yanzhenjie.kalle.exception.ParseError
import com.yanzhenjie.kalle.exception.ReadTimeoutError
import com.yanzhenjie.kalle.exception.URLError
import com.yanzhenjie.kalle.exception.WriteException
import com.yanzhenjie.kalle.simple.SimpleResponse
import com.yanzhenjie.kalle.simple.cache.DiskCacheStore
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory
import com.zalterix.sparring.ui.RemoteSparringDataSource
import com.zalterix.sparring.ui.LowMobileOperatingSystemActivity
import com.zalterix.sparring.ui.SparringActivity
import com.zalterix.sparring.ui.SparringRepository
import com.zalterix.sparring.ui.SparringWebviewActivity
import com.zalterix.sparring.ui.widget.dialog.DialogBackLinstenerImpl
import com.zalterix.sparring.ui.widget.dialog.DialogUtils
import com.zalterix.sparring.ui.widget.dialog.SparringLoading
import com.zalterix.sparring.utils.ClickUtils
import com.zalterix.sparring.utils.FileUtil
import com.zalterix.sparring.utils.PackageUtils
import com.zalterix.sparring.utils.SPUtil
import com.zalterix.sparring.utils.common.log.SparringLog
import com.zalterix.sparring.utils.http.FailResponse
import com.zalterix.sparring.utils.http.StartType
import com.zalterix.sparring.utils.http.UserInfo
import com.zalterix.sparring.utils.http.config.UrlConfig
import com.zalterix.sparring.utils.http.converter.GsonConverter
import com.zalterix.sparring.utils.http.interceptor.RetryInterceptor
import com.zalterix.sparring.utils.iflytek.XunFeiUtil
import com.zalterix.sparring.utils.netstatus.NetworkManager
import org.json.JSONObject

object SparringManager {

    private const val DEFAULT_SOURCE = "8004"
    private lateinit var config: SparringConfig
    val TAG = SparringManager::class.java.simpleName

     var context: Context? = null
     var tempIsPreview: String? = null

    /**
     * The order matters. initFolder runs before initHttp because the disk cache store reads
     * FileUtil's cache path. initLog runs first so the later steps can log.
     */
    fun init(context: Context, config: SparringConfig) {
        this.context = context
        this.config = config
        initFolder()
        initLog()
        initXunFei()
        initNetworkMonitor()
        initHttp()
        initToast()
        SPUtil.getInstance().init(context)
    }

    @JvmOverloads
    fun start(code: String, isPreview: String = "", startType: StartType = StartType.DEFAULT) {
        // 校验环境
        if (PackageUtils.getOSVersion() < 19) {
            context?.startActivity(
                Intent(context, LowMobileOperatingSystemActivity::class.java)
            )
            return
        }

        // 防止重复点击
        if (ClickUtils.isFastRepeatClick(500)) return

        val sparringRepository = SparringRepository.getInstance(
            RemoteSparringDataSource.instance,
            RemoteSparringDataSource.instance
        )
        // This is a var captured by the callbacks, so the dismiss callback sees the dialog the
        // start callback created. It stays null if the start callback never ran.
        var sparringLoading: SparringLoading? = null

        sparringRepository.fetchToken(code, {
            // Every "context as Activity" cast needs init to have received an Activity. An
            // application context, or a null context after close(), makes these casts throw.
            sparringLoading = DialogUtils.showLoading(context as Activity, "", 0) {}
        }, {
            DialogUtils.dismissLoading(context as Activity, sparringLoading)
        }, { e ->
            SparringLog.e(TAG, e?.cause)
            val message = when (e) {
                is NetworkError -> "网络似乎有问题，请检查网络"
                is URLError -> "Url格式错误啦"
                is HostError -> "没有找到Url指定的服务器"
                is ConnectTimeoutError -> "连接服务器超时"
                is WriteException -> "发送数据失败"
                is ReadTimeoutError -> "读取数据超时"
                is ParseError -> "解析数据异常"
                else -> "啊哦，服务器打瞌睡了，再试一次吧~"
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }, { response: SimpleResponse<UserInfo, FailResponse> ->
            if (response.isSucceed) {
                // succeed
                val userInfo = response.succeed()
                SparringLog.e(TAG, userInfo.toString())
                val config = Kalle.getConfig()
                // The header is set on the global Kalle config, so every later request carries
                // this token until it is replaced.
                config.headers.set("Token", userInfo.token)
                if (startType == StartType.REVIEW) {
                    // JSONObject throws if jsonContent is not valid JSON. A missing key gives an
                    // empty projectId rather than an error.
                    val projectId = JSONObject(userInfo.jsonContent).optString("projectId", "")
                    SparringLog.d(TAG, "fetchToken (ACTION_REVIEW) projectId =${projectId}")
                    SparringWebviewActivity.startActivity(
                        context as Activity,
                        projectId,
                        userInfo.token,
                        "review"
                    )
                } else {
                    // isPreview is only kept on this path. The review path leaves the previous
                    // value in place.
                    tempIsPreview = isPreview
                    SparringActivity.start(context as Activity, userInfo.flowId)
                }
            } else {
                // failed
                val failed = response.failed()
                SparringLog.e(TAG, failed.toString())

                // Only 401 and 403 get their own text. Every other failure code shares the generic
                // message.
                val message = when (response.code()) {
                    401 -> "您还未登陆，请先登录"
                    403 -> "您还没有被授权"
                    else -> "啊哦，服务器打瞌睡了，再试一次吧~"
                }
                DialogUtils.showOne(
                    context as Activity,
                    message,
                    "",
                    "确定",
                    object : DialogBackLinstenerImpl() {
                        override fun oneBtn() {
                        }
                    })
            }
        })
    }

    fun close() {
        NetworkManager.getDefault().unRegisterAllObserver()
        // close() before init throws, because config is lateinit. The callback is optional.
        config.sdkCloseCallBack?.sdkClosed()
        // After this, start needs a new init, because the casts and the startActivity call depend
        // on context.
        context = null
    }

    data class SparringConfig(
        var source: String = DEFAULT_SOURCE,
        var environment: AISparringEnvironment = AISparringEnvironment.DEVELOPMENT,
        var enableReachabilityToast: Boolean = false,
        var enableLog: Boolean = false,
        var sdkCloseCallBack: SdkCloseCallBack?=null
    )

    interface SdkCloseCallBack {
        fun sdkClosed()
    }

    /**
     * 网络监控
     */
    private fun initNetworkMonitor() {
        // The cast throws if context is null. Together with the other calls in init, this requires
        // a non-null context.
        NetworkManager.getDefault().init(context?.applicationContext as Application)
        // 断网toast提示
        NetworkManager.getDefault().noNetworkTips = config.enableReachabilityToast
    }

    private fun initBaseUrl() {
        // The when is exhaustive over the enum, so a new environment value must be added here and
        // in the H5 block below.
        val baseUrl = when (config.environment) {
            AISparringEnvironment.DEVELOPMENT -> "http://api-dev.example/v2"
                    AISparringEnvironment.STAGE -> "https://api-stage.example/v1"
            AISparringEnvironment.PRODUCTION -> "https://api.example/v2/"
        }
        UrlConfig.baseUrl = baseUrl
        // A setting (system property), as the base server's, points the sparring API at its server:
        // this machine unless it is given.
        UrlConfig.baseUrl = System.getProperty("zenletix.sparring.server", "http://localhost:8080/v2")

        val baseH5Url = when (config.environment) {
            AISparringEnvironment.DEVELOPMENT -> "https://m-dev.example/"
                AISparringEnvironment.STAGE -> "https://m-stage.example/"
            AISparringEnvironment.PRODUCTION -> "https://m.example/"
        }
        UrlConfig.baseH5Url = baseH5Url
    }

    private fun initXunFei() {
        context?.let {
            XunFeiUtil.instance.init(it)
        }
    }

    private fun initLog() {
        SparringLog.setShowDDMSLog(config.enableLog)    //来控制在IDE Logcat中的日志开关
        // Writing logs to the SD card is always on. Only the Logcat output follows enableLog.
        SparringLog.setShowSDLog(true)   //来控制在SDCard中记录的日志的开关
    }

    private fun initToast() {
        ToastUtils.init(context?.applicationContext as Application)
        ToastUtils.setView(R.layout.tool_toast_custom)
    }

    private fun initFolder() {
        context?.let {
            FileUtil.sInstance.initFileDir(it)
        }
    }

    private fun initHttp() {
        // 基础地址配置
        initBaseUrl()

        val builder = KalleConfig.newBuilder()
            //  注册数据连接工厂，使用它获取连接，进行网络请求。
            .connectFactory(
                URLConnectionFactory.newBuilder()
                    .build()
            )
            // 设置Cookie存储
            .cookieStore(
                DBCookieStore.newBuilder(context)
                    .build()
            )
            //  设置缓存存储器
            .cacheStore(
                DiskCacheStore.newBuilder(FileUtil.sInstance.PATH_APP_CACHE)
                    .build()
            )
            //  设置网络状态监控器
            .network(BroadcastNetwork(context))
            //  添加拦截器：失败重试、打印请求日志
            .addInterceptor(RetryInterceptor(3))
            .addInterceptor(
                LoggerInterceptor("SparringHttpLog", true)
            )
            //  设置转换器
            .converter(GsonConverter())

        // With no override, every request sends Source "8004" through the global config.
        builder.addHeader("Source", config.source)
        // build
        val kalleConfig = builder.build()
        // Set global configuration to Kalle.
        Kalle.setConfig(kalleConfig)
    }


    enum class AISparringEnvironment(var desc: String) {
        DEVELOPMENT("测试环境"), STAGE("预发布环境"), PRODUCTION("产线环境")
    }
}
