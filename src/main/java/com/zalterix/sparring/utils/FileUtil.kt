package com.zalterix.sparring.utils

import android.content.Context
import android.os.Environment
import com.yanzhenjie.kalle.util.IOUtils
import java.io.File

class FileUtil private constructor() {

    // 应用根目录，优先SDCard，其次内置文件目录
    lateinit var PATH_APP_ROOT: String
    // 下载目录
    lateinit var PATH_APP_DOWNLOAD: String
    // 媒体文件目录
    lateinit var PATH_APP_MEDIA: String
    // 缓存目录
    lateinit var PATH_APP_CACHE: String

    /**
     * 文件目录初始化
     */
    fun initFileDir(context: Context) {
        // Call this before reading any PATH_ field, since the lateinit fields throw until they are
        // set. Example: filesDir/yxt/Sparring/Download.
        PATH_APP_ROOT = getAppRootPath(context).absolutePath + File.separator + "yxt" + File.separator + "Sparring"
        PATH_APP_DOWNLOAD = PATH_APP_ROOT + File.separator + "Download"
        PATH_APP_MEDIA = PATH_APP_ROOT + File.separator + "Medias"
        PATH_APP_CACHE = PATH_APP_ROOT + File.separator + "Cache"
        // The root folder is created before its three subfolders.
        IOUtils.createFolder(PATH_APP_ROOT)
        IOUtils.createFolder(PATH_APP_DOWNLOAD)
        IOUtils.createFolder(PATH_APP_MEDIA)
        IOUtils.createFolder(PATH_APP_CACHE)
    }

    /**
     * 获取应用根目录
     */
    private fun getAppRootPath(context: Context): File {
        // The fallback to internal filesDir keeps the paths usable when shared storage is missing
        // or read-only.
        return if (sdCardIsAvailable()) {
            Environment.getExternalStorageDirectory()
        } else {
            context.filesDir
        }
    }

    /**
     * sdCard是否可用
     */
    private fun sdCardIsAvailable(): Boolean {
        // Shared storage counts only when it is mounted and also writable.
        return if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            false
        } else File(Environment.getExternalStorageDirectory().absolutePath).canWrite()
    }

    companion object {

        /**
         * One shared instance, built on first access under a lock.
         */
        val sInstance: FileUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileUtil()
        }
    }

}
