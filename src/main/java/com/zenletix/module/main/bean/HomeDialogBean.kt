package com.zenletix.module.main.bean

/**
 * Every field is a nullable String, dates and interval included, so callers must null-check and
 * parse them; equality compares all fields, not only id.
 */
data class HomeDialogBean(
    /**记录标识*/
    var id: String?,
    var orgId: String?,
    /**标题*/
    var title: String?,
    /**图片链接*/
    var imgUrl: String?,
    /**显示开始时间*/
    var startDate: String?,
    /**显示结束时间*/
    var endDate: String?,
    /**显示时间间隔*/
    var showTime: String?,
    /**显示类型*/
    var showType: String?,
    /**链接地址*/
    var linkUrl: String?,
    /**目标标识*/
    var linkTargetId: String?,
    var linkTargetName: String?,
    /**状态*/
    var status: String?,
    var createUserId: String?,
    var createUserName: String?,
    var createDate: String?,
    var updateUserId: String?,
    var updateUserName: String?,
    var updateDate: String?,
    var knowledgeType: String?,
    var fileType: String?,
)
