package com.zenletix.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <pre>
 *
 *      desc   : 首页栏目item样式2
 * </pre>
 */
public class IndexColumnItem2Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    /**
     * Bound to the style-2 row layout; the data list may be null and is handed to the base adapter
     * unchanged.
     */
    IndexColumnItem2Adapter(@Nullable List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type2, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        // A null entry leaves the recycled row showing whatever it was last bound to, because
        // nothing below runs.
        if (null == item) {
            return;
        }

        // Type 0 falls back to the out-link drawable, both when no image URL is set and as the
        // placeholder and error image.
        if (item.getType() == 0) {//外链
            Object uri = R.drawable.common_default_outlink;
            if (!Utils.isEmpty(item.getImageUrl())) {
                uri = item.getImageUrl();
            }
            Utils.loadImg(mContext, uri, (ImageView) helper.getView(R.id.column_item_type2_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.common_default_outlink, R.drawable.common_default_outlink, null);
        } else if (item.getType() == 2) { //专题
            // Type 2 uses the topic drawable the same way; any other type goes to the knowledge
            // branch below.
            Object uri = R.drawable.common_default_topic;
            if (!Utils.isEmpty(item.getImageUrl())) {
                uri = item.getImageUrl();
            }
            Utils.loadImg(mContext, uri, (ImageView) helper.getView(R.id.column_item_type2_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.common_default_topic, R.drawable.common_default_topic, null);
        } else {
            // Without an image URL the default picture is chosen by file type, and the placeholder
            // and error image are the touming drawable instead.
            Object uri;
            if (!Utils.isEmpty(item.getImageUrl())) {
                uri = item.getImageUrl();
            } else {
                uri = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            }
            Utils.loadImg(mContext, uri, (ImageView) helper.getView(R.id.column_item_type2_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.touming, R.drawable.touming, null);
        }

        ((TextView) helper.getView(R.id.column_item_type2_name)).setText(item.getName());

        ((TextView) helper.getView(R.id.column_item_type2_jianjie)).setText(item.getRemark());

        // The star, study-count and points block shows only when a knowledge id is set; otherwise
        // the whole block is hidden.
        if (!Utils.isEmpty(item.getKnowledgeId())) {//课程
            helper.getView(R.id.column_item_type2_xingxing).setVisibility(View.VISIBLE);

            //学习人数
            ((TextView) helper.getView(R.id.column_item_type2_study_num)).setText(item.getStudyPersonCount() + mContext.getResources().getString(R.string.common_label_studyedpeople));

            //积分
            if (item.getIntegral() > 0) {
                // Both branches set visibility, because a recycled row may still carry the state
                // of its previous item.
                helper.getView(R.id.column_item_type2_jifen).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.column_item_type2_jifen)).setText(item.getIntegral() + mContext.getResources().getString(R.string.share_label_rankjf));
            } else {
                helper.getView(R.id.column_item_type2_jifen).setVisibility(View.GONE);
            }
            //星级
            int fullStar = (int) Math.round(item.getAverageCommentScore());
            for (int i = 0; i < 5; i++) {
                boolean isShowFull = (i < fullStar) ? true : false;
                ImageView ivStar = null;
                switch (i) {
                    case 0:
                        ivStar = helper.getView(R.id.column_item_type2_star1);
                        break;
                    case 1:
                        ivStar = helper.getView(R.id.column_item_type2_star2);
                        break;
                    case 2:
                        ivStar = helper.getView(R.id.column_item_type2_star3);
                        break;
                    case 3:
                        ivStar = helper.getView(R.id.column_item_type2_star4);
                        break;
                    case 4:
                        ivStar = helper.getView(R.id.column_item_type2_star5);
                        break;
                }
                // The switch covers i from 0 to 4, so ivStar is set only if the layout has all
                // five star views.
                if (null != ivStar) {
                    ivStar.setImageResource(isShowFull ? R.drawable.knowledge_full_star : R.drawable.knowledge_empty_star);
                }
            }

            //最后一个分隔不显示
            if ((helper.getLayoutPosition() + 1) == getData().size()) {
                helper.getView(R.id.column_item_type2_fenge).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.column_item_type2_fenge).setVisibility(View.VISIBLE);
            }

        } else {
            // The divider is only updated inside the knowledge branch, so rows without a knowledge
            // id keep their previous divider state.
            helper.getView(R.id.column_item_type2_xingxing).setVisibility(View.GONE);
        }
    }
}
