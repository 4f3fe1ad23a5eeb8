/*
 * A serializable type with no fields: an instance signals that a winners' message came, but holds
 * no winner data itself.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * The winners' list of a lottery, sent after the draw; the message carried by LotteryAwardeeEvent. Nothing reads its fields yet.
 */
public class LotteryAwardeeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
