package com.zenletix.module.search.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenletix.R
import com.zenletix.common.utils.UtilsMain
import com.zenletix.module.search.entity.KnowledgeSearchItemData
import com.zenletix.module.search.entity.SearchBaseData
import com.zenletix.module.search.keyword.KeywordHelper
import com.zenletix.module.search.util.DisplayUtil
import com.zenletix.module.special.activity.FlowLabelLayout
import com.zalterix.base.frame.base.AutoBaseViewHolder
import com.zalterix.base.frame.utils.Utils
import com.zalterix.base.frame.view.StarBar

/**
 * Single layout. Every item in the list must be a KnowledgeSearchItemData, since convert casts
 * without checking.
 */
class KnowledgeSearchAdapter(private val context: Context) : BaseQuickAdapter<SearchBaseData, AutoBaseViewHolder>(R.layout.item_knowledge_search) {

    /**
     * Computed once per adapter and reused for every row's image URL.
     */
    private val knowledgeImgWidth = DisplayUtil.getAdaptWidth(context, 302)
    private val knowledgeImgHeight = DisplayUtil.getAdaptWidth(context, 170)

    override fun convert(helper: AutoBaseViewHolder?, item: SearchBaseData?) {
        // The adapter's Java signature allows nulls; such calls bind nothing.
        if (helper == null || item == null) {
            return
        }
        // 处理知识搜索项
        handleKnowledgeSearchItem(helper, item as KnowledgeSearchItemData)
    }

    /**
     * 处理知识搜索项
     * @param helper AutoBaseViewHolder
     * @param item KnowledgeSearchItemData
     */
    private fun handleKnowledgeSearchItem(helper: AutoBaseViewHolder, item: KnowledgeSearchItemData) {
        // Chosen by file type and used both as the image when no photo URL exists and as the round
        // image's fallback.
        val fileType = UtilsMain.getDefaultKnowledgeImg(item.fileType)
        if (!Utils.isEmpty(item.photoUrl)) {
            val imageUrl = UtilsMain.getTargetUrl(knowledgeImgWidth, knowledgeImgHeight, item.photoUrl)
            helper.getView<ImageView>(R.id.knowledge_img).loadRoundImageUrl(imageUrl, fileType)
        } else {
            helper.getView<ImageView>(R.id.knowledge_img).loadDefaultRoundImage(fileType)
        }

        // 设置标题
        KeywordHelper.setKeywordText(helper.getView<TextView>(R.id.knowledge_title), item.title)

        // 作者
        val author: String = when {
            // Author falls back in order: contributorsName, then uploadUserName, then author, else
            // an empty string.
            !Utils.isEmpty(item.contributorsName) -> {
                item.contributorsName
            }

            !Utils.isEmpty(item.uploadUserName) -> {
                item.uploadUserName
            }

            !Utils.isEmpty(item.author) -> {
                item.author
            }

            else -> {
                ""
            }
        }
        helper.setText(R.id.knowledge_author, author.normalFormatText)

        // 评分
        helper.getView<StarBar>(R.id.star_bar).setStarMark(item.averageCommentScore.toFloat())

        // 已学习人数
        helper.setText(R.id.knowledge_study_intro, String.format(context.getString(R.string.common_my_learned), item.studyPersonCount.toString()))

        // 关键字标签
        helper.getView<FlowLabelLayout>(R.id.knowledge_keyword_labels).showLabelTags(buildTextListByTag(item.tags))
    }
}
