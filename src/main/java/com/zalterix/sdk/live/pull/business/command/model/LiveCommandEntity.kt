package com.zalterix.sdk.live.pull.business.command.model

import java.io.Serializable

/**
 * Copies the enum's resource ids once at construction. An empty contentText makes the view show
 * contentDefaultText.
 */
internal class LiveCommandEntity(commandEnum: LiveCommandEnum) : Serializable {
    val headerAvatar: Int = commandEnum.headerAvatar
    val contentDefaultText: Int = commandEnum.contentDefaultText
    val contentBgRes: Int = commandEnum.contentBgRes
    val btnText: Int = commandEnum.btnText
    var contentText:String = ""
}
