/*
 * A process-wide object holding one StreamDetail and two cursors into it, the line index and the
 * rate. Every lookup goes through line, which gives null for a missing detail or an index out of
 * range, and videoUrl, which treats an empty address as absent. init is the only way to replace
 * the detail and reset both cursors, so it runs for each new room.
 */
package com.zalterix.sdk.live.pull.manager

import com.zalterix.sdk.live.pull.bean.StreamDetail
import com.zalterix.sdk.live.pull.constant.VideoRateType

/**
 * The streams of the room being watched and the line chosen; a new room starts on its first line.
 * A line's video streams are keyed by their rate (VideoRateType as text: "0" high, "1" standard,
 * "2" fluency).
 */
object LiveStreamUrlManager {

    private var streamDetail: StreamDetail? = null

    /** The line playing (VideoLineType). */
    var currentLine = 0
        private set

    /** The video rate chosen (VideoRateType). */
    var currentVideoRate = VideoRateType.HIGH
        private set

    fun init(detail: StreamDetail?) {
        streamDetail = detail
        currentLine = 0
        currentVideoRate = VideoRateType.HIGH
    }

    /**
     * getOrNull makes a negative or too-large index give null instead of throwing.
     */
    private fun line(index: Int): StreamDetail.Line? = streamDetail?.lines?.getOrNull(index)

    /**
     * The rate is looked up by its text form: rate 1 looks for key "1".
     */
    private fun videoUrl(line: StreamDetail.Line?, rate: Int): String? =
        line?.videoUrls?.get(rate.toString())?.takeIf { it.isNotEmpty() }

    fun updateCurrentRate(rate: Int) {
        currentVideoRate = rate
    }

    /**
     * Not checked against the number of lines; an index with no line just makes the address
     * getters return null.
     */
    fun updateCurrentLine(line: Int) {
        currentLine = line
    }

    /** The chosen rate's video on the current line, or null when the line has no such stream. */
    fun getCurrentVideoUrl(): String? = videoUrl(line(currentLine), currentVideoRate)

    fun getCurrentAudioUrl(): String? = line(currentLine)?.audioUrl?.takeIf { it.isNotEmpty() }

    /**
     * The chosen rate's video, or else the best rate the current line has (high, standard,
     * fluency), which then becomes the chosen rate.
     */
    fun getProperVideoStreamUrl(): String? {
        getCurrentVideoUrl()?.let { return it }
        // Tries the ints from HIGH to FLUENCY, best first. For example, with chosen rate 2 and a
        // line holding only "1", the current URL is null, 0 finds nothing, and 1 is found, becomes
        // the rate and is returned.
        for (rate in VideoRateType.HIGH..VideoRateType.FLUENCY) {
            val url = videoUrl(line(currentLine), rate)
            if (url != null) {
                currentVideoRate = rate
                return url
            }
        }
        return null
    }

    /** A line is usable when it exists and has any video or audio stream. */
    fun getLineStatus(lineIndex: Int): Boolean {
        val line = line(lineIndex) ?: return false
        // Null or empty strings in the map do not count as a stream.
        return !line.audioUrl.isNullOrEmpty() || line.videoUrls?.values?.any { !it.isNullOrEmpty() } == true
    }

    /**
     * Counts usable lines: lines [video, empty, audio-only] count 2 and give true. No detail
     * counts 0.
     */
    fun hasMultiLine(): Boolean = (streamDetail?.lines?.indices?.count { getLineStatus(it) } ?: 0) > 1

    fun isLineAudioAvailable(lineIndex: Int): Boolean = !line(lineIndex)?.audioUrl.isNullOrEmpty()

    fun isCurrentAudioAvailable(): Boolean = isLineAudioAvailable(currentLine)
}
