/*
 * Maps a command bean to its card: the first enum constant whose type equals the bean's wins, so a
 * null or unlisted type gives COMMAND_OTHER, and content is copied even when empty.
 */
package com.zalterix.sdk.live.pull.business.command.util

import com.zalterix.sdk.live.pull.business.command.model.LiveCommandBean
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandEntity
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandEnum

/**
 * The card of a command: the look of its type (an unknown type looks like "other") and its text.
 */
internal fun LiveCommandBean.buildEntity(): LiveCommandEntity {
    val commandEnum = LiveCommandEnum.values().firstOrNull { it.type == type } ?: LiveCommandEnum.COMMAND_OTHER
    val entity = LiveCommandEntity(commandEnum)
    entity.contentText = content
    return entity
}
