package com.zenletix.module.search.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.zenletix.R
import com.zenletix.common.utils.UtilsMain
import com.zenletix.module.search.entity.CommunitySearchData
import com.zenletix.module.search.entity.KnowledgeSearchData
import com.zenletix.module.search.entity.LecturerSearchData
import com.zenletix.module.search.entity.MomentSearchData
import com.zenletix.module.search.entity.SearchBaseData
import com.zenletix.module.search.keyword.KeywordHelper
import com.zenletix.module.search.util.DisplayUtil
import com.zenletix.module.special.activity.FlowLabelLayout
import com.zalterix.base.frame.base.AutoBaseViewHolder
import com.zalterix.base.frame.utils.Utils
import com.zalterix.base.frame.view.StarBar
import java.util.ArrayList

/**
 * Types 1-4 are section headers sharing one layout; types 5-8 are result rows. Each row type casts
 * its item to one data class, so an item's type must match its class or convert throws
 * ClassCastException.
 */
class GlobalSearchAdapter(private val context: Context) : BaseMultiItemQuickAdapter<SearchBaseData, AutoBaseViewHolder>(ArrayList()) {

    /**
     * Computed once per adapter and passed to getTargetUrl, so every knowledge row asks for the
     * same image size.
     */
    private val knowledgeImgWidth = DisplayUtil.getAdaptWidth(context, 302)
    private val knowledgeImgHeight = DisplayUtil.getAdaptWidth(context, 170)

    init {
        addItemType(1, R.layout.item_common_search_header)
        addItemType(2, R.layout.item_common_search_header)
        addItemType(3, R.layout.item_common_search_header)
        addItemType(4, R.layout.item_common_search_header)
        addItemType(5, R.layout.item_knowledge_search)
        addItemType(6, R.layout.item_community_search)
        addItemType(7, R.layout.item_moment_search)
        addItemType(8, R.layout.item_lecturer_search)
    }

    override fun convert(helper: AutoBaseViewHolder?, item: SearchBaseData?) {
        // The adapter's Java signature allows nulls; such calls bind nothing.
        if (helper == null || item == null) {
            return
        }

        // Dispatch is on the view type alone. Header types never read the item's fields.
        when (helper.itemViewType) {
            1 -> {
                // 知识
                handleKnowledgeSearchType(helper)
            }

            2 -> {
                // 微社区
                handleCommunitySearchType(helper)
            }

            3 -> {
                // 微时刻
                handleMomentSearchType(helper)
            }

            4 -> {
                // 讲师筛选
                handleLecturerSearchType(helper)
            }

            5 -> {
                // 知识
                handleKnowledgeSearchItem(helper, item as KnowledgeSearchData)
            }

            6 -> {
                // 微社区
                handleCommunitySearchItem(helper, item as CommunitySearchData)
            }

            7 -> {
                // 微时刻
                handleMomentSearchItem(helper, item as MomentSearchData)
            }

            8 -> {
                // 讲师筛选
                handleLecturerSearchItem(helper, item as LecturerSearchData)
            }

            else -> {
            }
        }
    }

    /**
     * 处理知识筛选项的头部信息
     * @param helper AutoBaseViewHolder
     */
    private fun handleKnowledgeSearchType(helper: AutoBaseViewHolder) {
        showTypeDivider(helper)
        helper.setImageResource(R.id.header_img, R.drawable.global_search_knowledge_icon)
        helper.setText(R.id.header_title, R.string.common_knowledge)
    }

    /**
     * 处理微社区筛选项的头部信息
     * @param helper AutoBaseViewHolder
     */
    private fun handleCommunitySearchType(helper: AutoBaseViewHolder) {
        showTypeDivider(helper)
        helper.setImageResource(R.id.header_img, R.drawable.global_search_community_icon)
        helper.setText(R.id.header_title, R.string.community_community)
    }

    /**
     * 处理微时刻筛选项的头部信息
     * @param helper AutoBaseViewHolder
     */
    private fun handleMomentSearchType(helper: AutoBaseViewHolder) {
        showTypeDivider(helper)
        helper.setImageResource(R.id.header_img, R.drawable.global_search_moment_icon)
        helper.setText(R.id.header_title, R.string.common_moment)
    }

    /**
     * 处理讲师筛选项的头部信息
     * @param helper AutoBaseViewHolder
     */
    private fun handleLecturerSearchType(helper: AutoBaseViewHolder) {
        showTypeDivider(helper)
        helper.setImageResource(R.id.header_img, R.drawable.global_search_lecturer_icon)
        helper.setText(R.id.header_title, R.string.common_lecturer)
    }

    /**
     * 是否显示上下分割线
     * @param helper AutoBaseViewHolder
     */
    private fun showTypeDivider(helper: AutoBaseViewHolder) {
        // The first row gets no divider, so the list does not open with a line. Views are
        // recycled, so both branches must set visibility.
        val dividerView: View = helper.getView(R.id.divider_view)
        dividerView.visibility = if (helper.layoutPosition != 0) View.VISIBLE else View.GONE
    }

    /**
     * 处理知识搜索项
     * @param helper AutoBaseViewHolder
     * @param item KnowledgeSearchData
     */
    private fun handleKnowledgeSearchItem(helper: AutoBaseViewHolder, item: KnowledgeSearchData) {
        // Chosen by file type and used both as the fallback image and when no photo URL exists.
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
        helper.setText(R.id.knowledge_study_intro, String.format(context.getString(R.string.common_my_learned), item.studyPersonCount))

        // 关键字标签
        helper.getView<FlowLabelLayout>(R.id.knowledge_keyword_labels)
                .showLabelTags(buildTextListByTag(item.tags))

        showItemDivider(this, helper)
    }

    /**
     * 处理微社区搜索项目
     * @param helper AutoBaseViewHolder
     * @param item CommunitySearchData
     */
    private fun handleCommunitySearchItem(helper: AutoBaseViewHolder, item: CommunitySearchData) {
        // 头像
        helper.getView<ImageView>(R.id.community_user_avatar).loadAvatarUrl(item.imageUrl)

        // 用户昵称
        helper.setText(R.id.community_user_name, item.createUserName.normalFormatText)

        // 问答/帖子内容
        KeywordHelper.setKeywordText(helper.getView<TextView>(R.id.community_article_content), item.content)

        // 重要信息
        val descTextView = helper.getView<TextView>(R.id.community_article_description)
        // Both branches set visibility because recycled views may keep the previous row's state.
        if (!Utils.isEmpty(item.description)) {
            descTextView.visibility = View.VISIBLE
            KeywordHelper.setKeywordText(descTextView, item.description)
        } else {
            descTextView.visibility = View.GONE
        }

        showItemDivider(this, helper)
    }

    /**
     * 处理微时刻搜索项
     * @param helper AutoBaseViewHolder
     * @param item MomentSearchData
     */
    private fun handleMomentSearchItem(helper: AutoBaseViewHolder, item: MomentSearchData) {
        // 头像
        helper.getView<ImageView>(R.id.moment_user_avatar).loadAvatarUrl(item.userImageUrl)
        // 用户昵称
        helper.setText(R.id.moment_user_name, item.userName.normalFormatText)
        // 微时刻内容
        KeywordHelper.setKeywordText(helper.getView<TextView>(R.id.moment_article_title), item.content)

        showItemDivider(this, helper)
    }

    /**
     * 处理讲师搜索项
     * @param helper AutoBaseViewHolder
     * @param item LecturerSearchData
     */
    private fun handleLecturerSearchItem(helper: AutoBaseViewHolder, item: LecturerSearchData) {
        // 头像
        helper.getView<ImageView>(R.id.lecturer_user_avatar).loadAvatarUrl(item.userImageUrl)
        // 用户昵称
        helper.setText(R.id.lecturer_user_name, item.userName.normalFormatText)

        val postView = helper.getView<TextView>(R.id.lecturer_user_position)
        // An empty post hides the position line entirely instead of leaving a blank gap.
        if (!Utils.isEmpty(item.post)) {
            postView.visibility = View.VISIBLE
            KeywordHelper.setKeywordText(postView, item.post)
        } else {
            postView.visibility = View.GONE
        }

        val summaryView = helper.getView<TextView>(R.id.lecturer_user_intro)
        // An empty summary shows a placeholder text instead of hiding the view, so the intro line
        // is always present.
        if (!Utils.isEmpty(item.summary)) {
            KeywordHelper.setKeywordText(summaryView, item.summary)
        } else {
            summaryView.text = context.getString(R.string.common_lbl_nointroduction)
        }

        helper.getView<FlowLabelLayout>(R.id.lecturer_keyword_labels)
                .showLabelTags(item.tagList)

        showItemDivider(this, helper)
    }
}
