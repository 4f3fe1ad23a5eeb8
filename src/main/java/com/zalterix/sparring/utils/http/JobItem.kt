package com.zalterix.sparring.utils.http

/**
 * Only type is non-null; callers must null-check every other field.
 */
data class JobItem(
        val code: Int?,
        val convertedFileUrl: String?,
        val enc: Boolean?,
        val h5: Boolean?,
        val jobId: String?,
        val jobIdV1: String?,
        val message: String?,
        val preview: Boolean?,
        val reSolution: String?,
        val type: Int
)
