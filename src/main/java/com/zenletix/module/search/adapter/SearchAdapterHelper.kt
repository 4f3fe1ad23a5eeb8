/*
 * Stateless helpers shared by the search result adapters. They cover null-safe text, image loading
 * through Utils, splitting a tag string into labels, and deciding whether a row's divider shows.
 */
package com.zenletix.module.search.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenletix.R
import com.zenletix.module.search.entity.SearchBaseData
import com.zalterix.base.frame.base.AutoBaseViewHolder
import com.zalterix.base.frame.utils.Utils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Helpers shared by the search result adapters. */

/** Corner radius of the knowledge pictures, in px. */
private const val KNOWLEDGE_IMAGE_RADIUS = 8

/** A text to show: null shows as empty. */
val String?.normalFormatText: String
    get() = this ?: ""

/** A knowledge picture with rounded corners; the type's default picture until it loads or if it fails. */
fun ImageView.loadRoundImageUrl(url: String?, defaultRes: Int) {
    Utils.loadRoundedImg(context, url, this, KNOWLEDGE_IMAGE_RADIUS,
        RoundedCornersTransformation.CornerType.ALL, defaultRes)
}

/** The type's default knowledge picture, with rounded corners. */
fun ImageView.loadDefaultRoundImage(defaultRes: Int) {
    Utils.loadRoundedImg(context, defaultRes, this, KNOWLEDGE_IMAGE_RADIUS,
        RoundedCornersTransformation.CornerType.ALL, 0)
}

/** A user's head picture, cut round; the default head when there is none. */
fun ImageView.loadAvatarUrl(url: String?) {
    Utils.loadImg(context, url, this, true, R.drawable.common_my_default_header_pic, R.drawable.common_my_default_header_pic)
}

/** The keyword labels of a knowledge item: its tags, separated by commas, blanks left out. */
fun buildTextListByTag(tags: String?): List<CharSequence> {
    if (tags.isNullOrBlank()) return emptyList()
    // Splits on both the ASCII comma and the full-width comma, so 'a, b，c' gives [a, b, c]. An
    // input of ',,' gives an empty list once blanks are filtered out.
    return tags.split(",", "，").map { it.trim() }.filter { it.isNotEmpty() }
}

/** The line under a result row: shown unless the row is the last of its section. */
fun showItemDivider(adapter: BaseQuickAdapter<SearchBaseData, *>, helper: AutoBaseViewHolder) {
    // layoutPosition counts header views, so headerLayoutCount is subtracted to get the data
    // index, and one is added to reach the next row. For example, with one header, the row at
    // layoutPosition 3 is data[2] and its next row is data[3].
    val next = adapter.data.getOrNull(helper.layoutPosition - adapter.headerLayoutCount + 1)
    // Item types 1 to 4 are the section headers that globalRows inserts. A row followed by a
    // header, or by nothing, therefore ends its section.
    val lastOfSection = next == null || next.itemType in 1..4
    helper.getView<View>(R.id.divider_view).visibility = if (lastOfSection) View.GONE else View.VISIBLE
}
