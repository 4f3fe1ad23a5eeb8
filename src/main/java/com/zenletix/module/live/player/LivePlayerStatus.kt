package com.zenletix.module.live.player

object LivePlayerStatus {
    /**
     * Protocol codes use their own numbering, separate from the player states below. For example,
     * PAUSE is 3 here but 1 on the protocol.
     */
    private const val PROTOCOL_PLAY_PAUSE = 1
    private const val PROTOCOL_PLAY_START = 2
    private const val PROTOCOL_PLAY_COMPLETE = 0
    private const val PROTOCOL_PLAY_ERROR = 3

    const val INIT = 0
    const val STARTING = 1
    const val START = 2
    const val PAUSE = 3
    const val COMPLETE = 4
    const val ERROR = 5

    /**
     * START→2, PAUSE→1, COMPLETE→0. INIT, STARTING and ERROR all map to 3.
     */
    fun convertProtocolStatus(playerStatus: Int) = when (playerStatus) {
        START ->    PROTOCOL_PLAY_START
        PAUSE ->    PROTOCOL_PLAY_PAUSE
        COMPLETE -> PROTOCOL_PLAY_COMPLETE
        else ->     PROTOCOL_PLAY_ERROR
    }
}
