package com.zalterix.sparring.utils.http.interceptor

import com.yanzhenjie.kalle.Response
import com.yanzhenjie.kalle.connect.Interceptor
import com.yanzhenjie.kalle.connect.http.Chain
import com.zalterix.sparring.utils.common.log.SparringLog

/**
 * @description 接口重试
 */
class RetryInterceptor(private var mCount: Int) : Interceptor {

    /**
     * mCount is never reset, so retries used by one request leave fewer for later ones. Starting
     * at 2 allows up to three attempts.
     */
    override fun intercept(chain: Chain): Response {
        return try {
            SparringLog.d("RetryInterceptor count", "$mCount")
            chain.proceed(chain.request())
        } catch (e: Exception) {
            if (mCount <= 0) {
                throw e // 重试次数已完，抛出异常。
            }
            // 重试次数自减，然后重试。
            mCount--
            intercept(chain)
        }
    }
}
