/*
 * A serializable type with no fields: receiving one tells only that the lottery stage changed, not
 * which stage.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * A lottery's stage: started, draw ordered, ended; the message carried by LotteryAttendeeEvent. Nothing reads its fields yet.
 */
public class LotteryAttendeeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
