package com.zalterix.sparring.utils.http

/**
 * width is the only field that cannot be null.
 */
data class FileResponse(
    val cloudType: String?,
    val fileDomain: String?,
    val fileId: String?,
    val fileKey: String?,
    val height: Int?,
    val jobItems: List<JobItem>?,
    val label: String?,
    val width: Int
)
