package com.zalterix.sparring.utils.http

import com.zalterix.sparring.utils.JsonUtils
import java.util.Locale

data class NextNode(
    val action: String?,
    val appPic: String?,
    val appStyleConfig: String,
    val audioUrl: String?,
    val clientUserName: String?,
    val compId: Long,
    val content: String?,
    val id: Long?,
    val isReadWait: Int,
    val nodeType: String,
    val speaker: String,
    val statePic: String?,
    val voiceRead: Int
) {
    /**
     * Throws IllegalArgumentException if a name matches no constant in its enum.
     */
    fun convertToNodeViewConfigBean(): NodeViewConfig {
        val appConfigurationBean = JsonUtils.fromJson(appStyleConfig, AppUIConfig::class.java)
        val nodeViewConfigBean = NodeViewConfig().apply {
            this.title = clientUserName
            this.content = this@NextNode.content
            // A null or blank action becomes null; otherwise it is upper-cased, so "next" maps to
            // NEXT.
            this.action = if (this@NextNode.action.isNullOrBlank()) null else Action.valueOf(this@NextNode.action.uppercase(Locale.getDefault()))
            // Not upper-cased, so nodeType must already match the constant's exact case.
            this.nodeType = NodeType.valueOf(this@NextNode.nodeType)
            // Only a value of exactly 1 opens a new page.
            this.newPage = appConfigurationBean.isNewPage == 1
            this.position = Position.valueOf(appConfigurationBean.position.uppercase(Locale.getDefault()))
        }
        return nodeViewConfigBean
    }
}
