/*
 * Declares no fields, so an instance only marks that a draw message arrived; the fixed
 * serialVersionUID keeps serialized forms readable.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * The result of a lottery draw (who won); the message carried by LotteryActionEvent. Nothing reads its fields yet.
 */
public class LotteryActionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
