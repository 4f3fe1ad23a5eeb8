package com.zalterix.sparring.utils

import android.content.Context
import android.os.Build
import com.zalterix.sparring.utils.common.log.SparringLog
import java.io.PrintWriter
import java.io.StringWriter

object PackageUtils {

    /**
     * A null throwable gives an empty string rather than throwing.
     */
    fun getStackTraceString(t: Throwable?): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t?.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * @param context
     * 程序上下文
     * @return 返回当前应用程序版本名
     *
     * @see PackageInfo.versionName 版本名
     */
    fun getVersionName(context: Context?): String {
        // Returns an empty string for a null context, and also when the package lookup fails.
        if (context == null) return ""
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            SparringLog.e("getVersionName", e)
        }

        return versionName
    }



    fun getOSVersion(): Int {
        return Build.VERSION.SDK_INT
    }


}
