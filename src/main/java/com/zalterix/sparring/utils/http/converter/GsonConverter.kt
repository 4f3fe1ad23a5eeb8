package com.zalterix.sparring.utils.http.converter

import com.yanzhenjie.kalle.Response
import com.yanzhenjie.kalle.simple.Converter
import com.yanzhenjie.kalle.simple.SimpleResponse
import com.zalterix.sparring.utils.JsonUtils
import java.lang.reflect.Type

class GsonConverter : Converter {

    override fun <S, F> convert(
        succeed: Type,
        failed: Type,
        response: Response,
        fromCache: Boolean
    ): SimpleResponse<S, F> {
        val code = response.code()
        // The body is read once here as a string.
        val body = response.body().string()
        var succeedData: S? = null
        var failedData: F? = null
        // Only 2xx bodies are parsed as the success type and all other codes as the failure type,
        // so one of succeedData or failedData always stays null.
        if (code in 200..299) {
            succeedData = JsonUtils.fromJson(body, succeed)
        } else {
            failedData = JsonUtils.fromJson(body, failed)
        }

        return SimpleResponse.newBuilder<S, F>()
            .code(code)
            .headers(response.headers())
            .fromCache(fromCache)
            .succeed(succeedData)
            .failed(failedData)
            .build()
    }
}
