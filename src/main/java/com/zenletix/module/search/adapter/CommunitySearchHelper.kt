package com.zenletix.module.search.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import com.zenletix.R
import com.zenletix.common.utils.toSafeInt
import com.zenletix.common.utils.toSafeLong
import com.zenletix.module.search.entity.CommunitySearchItemData
import com.zenletix.module.search.keyword.KeywordHelper
import com.zenletix.module.search.keyword.SpanHelper
import com.zenletix.module.search.util.DisplayUtil
import com.zalterix.base.frame.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shared by every caller. Gives minute precision with no seconds, in the device's default locale
 * and time zone.
 */
private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

/**
 * A null or blank URL skips the loader and shows the default community image. The same image also
 * serves as placeholder and as error image.
 */
fun loadCommunityImageUrl(view: ImageView, url: String?) {
    if (!Utils.isEmpty(url)) {
        Utils.loadImg(view.context, url, view,
                null, R.drawable.img_community_default,
                R.drawable.img_community_default, null, false)
    } else {
        view.setImageResource(R.drawable.img_community_default)
    }
}

/**
 * createDate is read as epoch milliseconds. Zero or negative gives "", and so does any formatting
 * exception, so callers always get a non-null string.
 */
fun getCommunityCreateDate(item: CommunitySearchItemData): String {
    if (item.createDate <= 0) {
        return ""
    }
    try {
        val createDate = dateFormat.format(Date(item.createDate))
        return createDate ?: ""
    } catch (e: Exception) {
    }
    return ""
}

/**
 * 获取问答类型内容帖子文本
 * @param textView TextView
 * @param item CommunitySearchItemData
 * @return Spannable
 */
fun getQuestionContent(textView: TextView, item: CommunitySearchItemData): CharSequence {
    // The icon is always prepended, then a space, then the content formatted to a budget reduced
    // by the icon's width.
    val labelDrawable = SpanHelper.createDrawable(textView.context, R.drawable.community_search_qa_icon)
    val spannable = SpanHelper.createImageSpan(labelDrawable)
    val textStrBuilder = SpannableStringBuilder(" ")
    spannable.append(textStrBuilder).append(KeywordHelper.getFormatTextInView(textView, getTextMaxWidth(textView, labelDrawable.bounds.width()), item.content))
    return spannable
}

/**
 * 获取文字宽度
 * @param textView TextView
 * @param labelWidth Int
 * @return Int
 */
fun getTextMaxWidth(textView: TextView, labelWidth: Int = 0): Int {
    // Budget covers all allowed lines together. Example: maxWidth 300, maxLines 2, textSize 40
    // gives width 600 and fontWidth 20. With a 30 px label the result is 600 - 30 - 40 = 530; with
    // no label it is 580. A label of zero width, such as a drawable with empty bounds, takes the
    // no-label path.
    val width = textView.maxWidth * textView.maxLines
    val fontWidth = Math.max(textView.textSize.toInt() / 2, 14)
    if (labelWidth > 0) {
        return width - labelWidth - (fontWidth * 2)
    }
    return width - fontWidth
}

/**
 * 获取单个Item宽度
 * @param context Context
 * @param itemSize Int
 * @return Int
 */
fun getItemImageWidth(context: Context, itemSize: Int): Int {
    // Splits the adapted 964 width evenly, dropping the remainder. itemSize must be positive; zero
    // throws ArithmeticException.
    val size = DisplayUtil.getAdaptWidth(context, 964)
    return size / itemSize
}

/**
 * 获取知识类型内容帖子文本
 * @param textView TextView
 * @param item CommunitySearchItemData
 * @return Spannable
 */
fun getPostContent(textView: TextView, item: CommunitySearchItemData): CharSequence? {
    // 回复帖子内容为空
    if (Utils.isEmpty(item.content)) {
        // With empty content an essence post still shows its icon and a trailing space; any other
        // post returns null.
        return if (item.isEssence.toSafeInt() == 1) {
            // 精帖
            val labelDrawable = SpanHelper.createDrawable(textView.context, R.drawable.community_search_essence_icon)
            SpanHelper.createImageSpan(labelDrawable)
                    .append(SpannableStringBuilder(" "))
        } else {
            null
        }
    }

    // 精帖
    if (item.isEssence.toSafeInt() == 1) {
        // The text budget shrinks by the icon width so the icon and the text share the same lines.
        val labelDrawable = SpanHelper.createDrawable(textView.context, R.drawable.community_search_essence_icon)
        val spannable = SpanHelper.createImageSpan(labelDrawable)
        val textStrBuilder = SpannableStringBuilder(" ")
        spannable.append(textStrBuilder).append(KeywordHelper.getFormatTextInView(textView, getTextMaxWidth(textView, labelDrawable.bounds.width()), item.content))
        return spannable
    }

    // Without an icon the full budget is used.
    return KeywordHelper.getFormatTextInView(textView, getTextMaxWidth(textView), item.content)
}

/**
 * 获取转载类型内容帖子文本
 * @param textView TextView
 * @param item CommunitySearchItemData
 * @return Spannable
 */
fun getReprintDescription(textView: TextView, item: CommunitySearchItemData): CharSequence? {
    // 描述为空
    if (Utils.isEmpty(item.description)) {
        // With no description an essence item still shows its icon and a trailing space; any other
        // item returns null.
        return if (item.isEssence.toSafeInt() == 1) {
            // 精帖
            val labelDrawable = SpanHelper.createDrawable(textView.context, R.drawable.community_search_essence_icon)
            SpanHelper.createImageSpan(labelDrawable)
                    .append(SpannableStringBuilder(" "))
        } else {
            null
        }
    }

    // The text budget shrinks by the icon width so the icon and the description share the same
    // lines.
    if (item.isEssence.toSafeInt() == 1) {
        // 精帖
        val labelDrawable = SpanHelper.createDrawable(textView.context, R.drawable.community_search_essence_icon)
        val spannable = SpanHelper.createImageSpan(labelDrawable)
        val textStrBuilder = SpannableStringBuilder(" ")
        spannable.append(textStrBuilder).append(KeywordHelper.getFormatTextInView(textView, getTextMaxWidth(textView, labelDrawable.bounds.width()), item.description))
        return spannable
    }

    return KeywordHelper.getFormatTextInView(textView, getTextMaxWidth(textView), item.description)
}

/**
 * 获取视频的时长信息
 * @param item CommunitySearchItemData
 * @return String
 */
fun getVideoDuration(item: CommunitySearchItemData): String {
    // Milliseconds to "mm:ss": 125000 gives 125 s, so "02:05". Minutes are not wrapped into hours,
    // so 3725000 gives "62:05". A missing or non-positive length shows "00:00".
    val length = item.videoLength.toSafeLong(0)
    if (length <= 0) {
        return "00:00"
    }
    val time = length / 1000
    val minutes = time / 60
    val hour = time % 60
    val minuteStr = if (minutes < 10) "0$minutes" else minutes
    val hourStr = if (hour < 10) "0$hour" else hour
    return "$minuteStr:$hourStr"
}
