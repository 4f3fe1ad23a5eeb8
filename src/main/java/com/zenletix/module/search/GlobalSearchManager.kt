package com.zenletix.module.search

import android.content.Context
import android.content.Intent
import com.zenletix.common.utils.OpenMedia
import com.zenletix.common.utils.UtilsMain
import com.zenletix.common.utils.toSafeInt
import com.zenletix.module.search.activity.GlobalSearchActivity
import com.zenletix.module.search.entity.CommunitySearchData
import com.zenletix.module.search.entity.CommunitySearchItemData
import com.zenletix.module.search.entity.KnowledgeSearchData
import com.zenletix.module.search.entity.KnowledgeSearchItemData
import com.zenletix.module.search.entity.LecturerSearchData
import com.zenletix.module.search.entity.LecturerSearchItemData
import com.zenletix.module.search.entity.MomentSearchData
import com.zenletix.module.search.entity.MomentSearchItemData
import com.zenletix.module.search.entity.SearchBaseData
import com.ixranix.community.utils.OpenCommunityPostUtils
import com.ixranix.justmoment.utils.OpenMomentUtils
import com.zalterix.base.frame.utils.Utils

/**
 * 搜索详情跳转统一调用 GlobalSearchManager.openSearchDetail
 */
object GlobalSearchManager {

    /**
     * 打开搜索页面
     * @param sourceType 搜索来源类型
     * @param defaultKeyword 传入组件的搜索关键字, 如果没有传null
     */
    @JvmOverloads
    fun openSearchView(context: Context?, sourceType: Int = 0, defaultKeyword: String? = null) {
        // A null context opens nothing.
        context?.run {
            val intent = Intent(this, GlobalSearchActivity::class.java)
            intent.putExtra("source_type", sourceType)
            intent.putExtra("default_keyword", defaultKeyword)
            startActivity(intent)
        }
    }

    /**
     * 跳转搜索项目详情
     */
    fun openSearchDetail(context: Context, item: SearchBaseData) {
        // Each folder type and its name-search type go to the same opener. Any other
        // SearchBaseData subtype matches no branch and is ignored.
        when(item) {

            // 知识-文件夹
            is KnowledgeSearchData -> {
                openKnowledgeDetail(context, item.id, item.fileType, item.knowledgeType)
            }
            // 知识-文件夹-名称搜索
            is KnowledgeSearchItemData -> {
                openKnowledgeDetail(context, item.id, item.fileType, item.knowledgeType)
            }
            // 社区分类
            is CommunitySearchData -> {
                // The type arrives as text and is converted here. A negative result is rejected in
                // openCommunityDetail.
                openCommunityDetail(context, item.id, item.type.toSafeInt())
            }
            // 社区-搜索
            is CommunitySearchItemData -> {
                openCommunityDetail(context, item.id, item.type.toSafeInt())
            }
            // 叭叭
            is MomentSearchData -> {
                openMomentDetail(context, item.id)
            }
            // 叭叭-搜索
            is MomentSearchItemData -> {
                openMomentDetail(context, item.id)
            }
            // 讲师
            is LecturerSearchData -> {
                openLecturerDetail(item.id)
            }
            // 讲师-搜索
            is LecturerSearchItemData -> {
                openLecturerDetail(item.id)
            }
        }
    }

    /**
     * 打开知识文件夹正文
     */
    private fun openKnowledgeDetail(context: Context, itemId: String?, fileType: String?, knowledgeType: String?) {
        // All three values are required, so an empty one opens nothing.
        val isArgumentNull = Utils.isEmpty(itemId) || Utils.isEmpty(fileType) || Utils.isEmpty(knowledgeType)
        if (isArgumentNull) return
        OpenMedia.openKnowledge(context, fileType, knowledgeType, itemId, "", "", 1)
    }

    /**
     * 打开社区帖子正文
     */
    private fun openCommunityDetail(context: Context, itemId: String?, itemType: Int) {
        val isArgumentNull = Utils.isEmpty(itemId) || itemType < 0
        if (isArgumentNull) return
        // Community config is initialized before the post is opened, so the post screen has it
        // ready.
        UtilsMain.initCommunityConfig()
        OpenCommunityPostUtils.openBBsPostDetail(context, itemId, itemType)
    }

    /**
     * 打开moment正文
     */
    private fun openMomentDetail(context: Context, itemId: String?) {
        if (Utils.isEmpty(itemId)) return
        // Moments are initialized before the detail is opened.
        UtilsMain.initMoments()
        OpenMomentUtils.openMomentDetail(context, itemId)
    }

    /**
     * 打开讲师正文
     */
    private fun openLecturerDetail(itemId: String?) {
        if (Utils.isEmpty(itemId)) return
        // The lecturer page is loaded by an in-app path, so no context is needed.
        OpenMedia.loadInner("o/#/app/lecturersubject/lecturerdetail?id=${itemId}", true)
    }
}
