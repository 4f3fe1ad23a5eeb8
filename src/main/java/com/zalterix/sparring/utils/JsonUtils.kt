/*
 * One Gson instance is shared by all calls; the Type overload covers generic targets such as
 * lists, which a Class cannot express.
 */
package com.zalterix.sparring.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson for the sparring module: reads a response body or a config string into a type, and writes
 * request beans.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
