package com.zenletix.module.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.zenletix.R
import com.zenletix.common.utils.getValidStringList
import com.zenletix.common.utils.toSafeInt
import com.zenletix.module.search.entity.CommunitySearchItemData
import com.zenletix.module.search.entity.SearchBaseData
import com.zenletix.module.search.keyword.KeywordHelper
import com.zenletix.module.search.util.DisplayUtil
import com.zalterix.base.frame.base.AutoBaseViewHolder
import com.zalterix.base.frame.utils.Utils
import kotlin.math.min

/**
 * Description: 综合搜索-学习交流结果列表
 */

class CommunitySearchAdapter(private val context: Context) :
    BaseMultiItemQuickAdapter<SearchBaseData, AutoBaseViewHolder>(null) {

    private val MAX_IMAGE_WIDTH = DisplayUtil.getAdaptWidth(context, 663)

    private val MAX_IMAGE_HEIGHT = DisplayUtil.getAdaptWidth(context, 676)

    //视频封面图片最大的宽度和高度
    private val MAX_VIDEO_WIDTH = DisplayUtil.getAdaptWidth(context, 992)

    private val MAX_VIDEO_HEIGHT = DisplayUtil.getAdaptWidth(context, 676)



    /**
     * These type codes must match the branches in convert.
     */
    init {
        //问题
        addItemType(9, R.layout.item_community_search_question)
        //帖子
        addItemType(10, R.layout.item_community_search_post)
    }


    override fun convert(helper: AutoBaseViewHolder?, item: SearchBaseData?) {
        if (helper != null && item != null) {
            when (helper.itemViewType) {
                // These casts assume every type 9 or 10 item is a CommunitySearchItemData;
                // anything else throws ClassCastException. Other view types are left unbound.
                9 -> handleQuestionItem(helper, item as CommunitySearchItemData)
                10 -> handlePostItem(helper, item as CommunitySearchItemData)
            }
        }
    }

    /** 问题 */
    private fun handleQuestionItem(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        //问题描述
        val titleTv = helper.getView<TextView>(R.id.question_content)
        titleTv.text = getQuestionContent(titleTv, item)

        //摘要
        val descTv = helper.getView<TextView>(R.id.question_description)
        if (!Utils.isEmpty(item.description)) {
            descTv.visibility = View.VISIBLE
            KeywordHelper.setKeywordText(descTv, item.description)
        } else {
            descTv.visibility = View.GONE
        }
        //图片
        handleCommonImages(helper, item)
        //时间
        helper.setText(R.id.question_time, getCommunityCreateDate(item))
        //分类
        if (Utils.isEmpty(item.catalogName)) {
            // An explicit empty string clears the catalog text left over from a recycled row.
            helper.setText(R.id.question_catalog, "")
        } else {
            helper.setText(R.id.question_catalog, item.catalogName)
        }
        //回复数量
        helper.setText(R.id.answer_count_text, item.replyCount ?: "0")

    }

    private fun handleCommonImages(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        val imageList = item.imageList.getValidStringList()
        // A null list and an empty list both hide the image area.
        imageList?.let {
            if (imageList.isNotEmpty()) {
                //显示图片区域
                val imagesRootView = helper.getView<View>(R.id.images_root)
                imagesRootView.visibility = View.VISIBLE
                //最多显示三张图片
                val imagesViewList: List<ImageView> = arrayListOf<ImageView>(
                    helper.getView(R.id.image_1),
                    helper.getView(R.id.image_2),
                    helper.getView(R.id.image_3)
                )
                updateImagesView(imagesViewList, imageList, item)
                // 图片数量超过三张
                val imagesTipView = helper.getView<TextView>(R.id.images_tip)
                // With more than three images, only three are shown and the tip gives the total
                // count.
                if (imageList.size > imagesViewList.size) {
                    imagesTipView.visibility = View.VISIBLE
                    imagesTipView.text = String.format(context.getString(R.string.ft_lbl_picnum), imageList.size.toString())
                } else {
                    imagesTipView.visibility = View.GONE
                }
            } else {
                val imagesRootView = helper.getView<ViewGroup>(R.id.images_root)
                imagesRootView.visibility = View.GONE
            }
        } ?: run {
            val imagesRootView = helper.getView<ViewGroup>(R.id.images_root)
            imagesRootView.visibility = View.GONE
        }
    }

    private fun updateImagesView(
        imagesViewList: List<ImageView>,
        imageList: List<String>,
        item: CommunitySearchItemData,
    ) {
        // Views are recycled, so slots beyond the image count are hidden explicitly. Otherwise a
        // previous row's pictures would stay visible.
        val imagesSize = min(imagesViewList.size, imageList.size)
        for ((index, itemImageView) in imagesViewList.withIndex()) {
            itemImageView.visibility = if (index < imagesSize) View.VISIBLE else View.GONE
        }
        // A single image is sized to its own aspect ratio. Two or three images are shown as equal
        // squares.
        if (imageList.size == 1) {
            val singleImageView: ImageView = imagesViewList[0]
            val imageSize = getProperImageSize(item, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT)
            // If the view has no layout params yet, the size is skipped but the image is still
            // loaded.
            singleImageView.layoutParams?.let {
                it.width = imageSize[0]
                it.height = imageSize[1]
                singleImageView.layoutParams = it
            }
            loadCommunityImageUrl(singleImageView, imageList[0])
        } else {
            // The size is computed for all three slots even when only two images show, so tiles
            // have the same size in every row.
            val imageSize = getItemImageWidth(context, imagesViewList.size)
            imagesViewList.forEachIndexed { index, itemImageView ->
                if (index < imagesSize) {
                    itemImageView.layoutParams?.let {
                        it.width = imageSize
                        it.height = imageSize
                        itemImageView.layoutParams = it
                    }
                    loadCommunityImageUrl(itemImageView, imageList[index])
                }
            }
        }
    }


    /**
     * Fits the image into a maxWidth x maxHeight box while keeping its aspect ratio. If either
     * size is missing, zero or unparsable, it returns the whole box.
     */
    private fun getProperImageSize(item: CommunitySearchItemData, maxWidth: Int, maxHeight: Int): IntArray {
        val imgWidth = item.imgWidth.toSafeInt(0)  //imgWidth在接口中是字符串类型
        val imgHeight = item.imgHeight.toSafeInt(0)
        if (imgWidth == 0 || imgHeight == 0) {
            return intArrayOf(maxWidth, maxHeight)
        }
        val aspectRatio = imgWidth * 1.0 / imgHeight
        val aspectRatioMax = maxWidth * 1.0 / maxHeight
        val imageSize: IntArray
        // For a 663 x 676 box and a 1000 x 500 image, the ratio is 2.0 against a box ratio of
        // about 0.98. The image is wider than the box, so it becomes 663 x 331. A 500 x 1000 image
        // (ratio 0.5) becomes 338 x 676.
        if (aspectRatio < aspectRatioMax) {
            imageSize = intArrayOf((maxHeight * aspectRatio).toInt(), maxHeight)
        } else {
            imageSize = intArrayOf(maxWidth, (maxWidth / aspectRatio).toInt())
        }
        return imageSize
    }


    /** 帖子 */
    private fun handlePostItem(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        // postsType arrives as a string, and any value not listed below falls through to
        // handlePostUnknownTyped, which shows only title and description.
        when (item.postsType.toSafeInt()) {
            COMMUNITY_SEARCH_POST_ARTICLE, COMMUNITY_SEARCH_POST_GRAPHIC -> {
                //原创文章和长文 : 标题, 摘要+图片
                handlePostNormalType(helper, item)
            }
            COMMUNITY_SEARCH_POST_REPRINT, COMMUNITY_SEARCH_POST_ALBUM -> {
                //专辑和转载 : 标题, 转载来源
                handlePostReprintType(helper, item)
            }
            COMMUNITY_SEARCH_POST_VIDEO -> {
                //视频 标题, 视频摘要+视频缩略图+视频时长
                handlePostVideoType(helper, item)
            }
            else -> {
                handlePostUnknownTyped(helper, item)
            }
        }

        //时间
        helper.setText(R.id.post_time, getCommunityCreateDate(item))
        //分类
        if (Utils.isEmpty(item.catalogName)) {
            // An explicit empty string clears the catalog text left over from a recycled row.
            helper.setText(R.id.post_catalog, "")
        } else {
            helper.setText(R.id.post_catalog, item.catalogName)
        }
        //评论数量
        helper.setText(R.id.comment_count, item.commentCount ?: "0")
        //点赞数量
        helper.setText(R.id.like_count, item.praiseCount ?: "0")
    }

    private fun handlePostCommonHeader(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        //标题
        val titleTv = helper.getView<TextView>(R.id.post_content)
        val postContent = getPostContent(titleTv, item)
        // A null title hides the view rather than showing an empty line.
        if (postContent != null) {
            titleTv.visibility = View.VISIBLE
            titleTv.text = postContent
        } else {
            titleTv.visibility = View.GONE
        }

        //摘要
        val descTv = helper.getView<TextView>(R.id.post_description)
        if (!Utils.isEmpty(item.description)) {
            descTv.visibility = View.VISIBLE
            KeywordHelper.setKeywordText(descTv, item.description)
        } else {
            descTv.visibility = View.GONE
        }
    }

    /**
     * 标题、简介和图片
     * item.postsType == 1 || item.postsType == 3
     */
    private fun handlePostNormalType(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        //标题,简介
        handlePostCommonHeader(helper, item)
        //转载布局
        val reprintLayoutView = helper.getView<View>(R.id.post_reprint_layout)
        // Each post handler sets visibility for the reprint, video and image areas. A recycled
        // view may have shown another post type, so a new branch must do the same.
        reprintLayoutView.visibility = View.GONE
        //视频布局
        val videoRootView = helper.getView<View>(R.id.post_video_root)
        videoRootView.visibility = View.GONE
        //图片
        handleCommonImages(helper, item)
    }

    /**
     * 标题和转载来源
     * item.postsType == 0 || item.postsType == 2
     */
    private fun handlePostReprintType(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        //标题
        val titleTv = helper.getView<TextView>(R.id.post_content)
        val reprintDescription = getReprintDescription(titleTv, item)
        if (reprintDescription != null) {
            titleTv.visibility = View.VISIBLE
            titleTv.text = reprintDescription
        } else {
            titleTv.visibility = View.GONE
        }

        //简介
        val descTv = helper.getView<View>(R.id.post_description)
        // The reprint layout does not use handlePostCommonHeader, so it hides the description here
        // itself.
        descTv.visibility = View.GONE
        //转载布局
        val reprintLayoutView = helper.getView<View>(R.id.post_reprint_layout)
        reprintLayoutView.visibility = View.VISIBLE
        //视频布局
        val videoRootView = helper.getView<View>(R.id.post_video_root)
        videoRootView.visibility = View.GONE
        //图片布局
        val imagesRootView = helper.getView<View>(R.id.images_root)
        imagesRootView.visibility = View.GONE
        // 转载图片
        val reprintImageView = helper.getView<ImageView>(R.id.post_reprint_image)
        loadCommunityImageUrl(reprintImageView, item.imageList?.firstOrNull())
        //转载来源
        KeywordHelper.setKeywordText(helper.getView<TextView>(R.id.post_reprint_text), item.content)
    }

    /**
     * 标题，视频简介，视频缩率图和视频时长
     * item.postsType == 4
     */
    private fun handlePostVideoType(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        handlePostCommonHeader(helper, item)
        //转载布局
        val reprintLayoutView = helper.getView<View>(R.id.post_reprint_layout)
        reprintLayoutView.visibility = View.GONE
        //视频布局
        val videoRootView = helper.getView<View>(R.id.post_video_root)
        videoRootView.visibility = View.VISIBLE
        //图片布局
        val imagesRootView = helper.getView<View>(R.id.images_root)
        imagesRootView.visibility = View.GONE
        //图片尺寸
        //视频封面图片填充显示
        val postVideoRoot= helper.getView<ViewGroup>(R.id.post_video_root)
        val videoImageView = helper.getView<ImageView>(R.id.post_video_image)
        val imageSize = getProperImageSize(
            item, MAX_VIDEO_WIDTH, MAX_VIDEO_HEIGHT
        )
        // The cover image and its container get the same size, so the cover fills the whole video
        // area.
        videoImageView.layoutParams?.let {
            it.width = imageSize[0]
            it.height = imageSize[1]
            videoImageView.layoutParams = it
        }
        postVideoRoot.layoutParams?.let {
            it.width = imageSize[0]
            it.height = imageSize[1]
            postVideoRoot.layoutParams = it
        }
        //图片
        loadCommunityImageUrl(videoImageView, item.imageList?.firstOrNull())
        //视频时长
        val videoDurationTv = helper.getView<TextView>(R.id.post_video_duration)
        val videoDuration = getVideoDuration(item)
        // The duration label is hidden when there is no duration to show.
        if (!Utils.isEmpty(videoDuration)) {
            videoDurationTv.visibility = View.VISIBLE
            videoDurationTv.text = videoDuration
        } else {
            videoDurationTv.visibility = View.GONE
        }
    }

    private fun handlePostUnknownTyped(helper: AutoBaseViewHolder, item: CommunitySearchItemData) {
        //标题,简介
        handlePostCommonHeader(helper, item)
        //转载布局
        val reprintLayoutView = helper.getView<View>(R.id.post_reprint_layout)
        reprintLayoutView.visibility = View.GONE
        //视频布局
        val videoRootView = helper.getView<View>(R.id.post_video_root)
        videoRootView.visibility = View.GONE
        //图片
        val imagesRootView = helper.getView<View>(R.id.images_root)
        imagesRootView.visibility = View.GONE
    }


    companion object {
        //帖子类型 COMMUNITY_SEARCH_POST_xxx
        private const val COMMUNITY_SEARCH_POST_ALBUM = 0       //专辑
        private const val COMMUNITY_SEARCH_POST_ARTICLE = 1     //原创文章（短文）图文
        private const val COMMUNITY_SEARCH_POST_REPRINT = 2     //转载
        private const val COMMUNITY_SEARCH_POST_GRAPHIC = 3     //原创（长文）
        private const val COMMUNITY_SEARCH_POST_VIDEO = 4       //视频

    }

}
