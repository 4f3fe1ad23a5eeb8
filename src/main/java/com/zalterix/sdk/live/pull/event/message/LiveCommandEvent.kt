package com.zalterix.sdk.live.pull.event.message

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandBean

/**
 * A command from the host (sign in, survey, exam, sign up, course, other link).
 */
internal class LiveCommandEvent(bean: LiveCommandBean) : EventDataBaseObj<LiveCommandBean>(bean)
