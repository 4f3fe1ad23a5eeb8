package com.zenletix.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Style-2 adapter for CourseItemsBean. It uses the same layout as IndexColumnItem2Adapter but
 * picks its image differently.
 */
public class IndexColumnItem2AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {

    IndexColumnItem2AutoAdapter(@Nullable List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type2, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        // A null entry leaves the recycled row with its previous content.
        if (null == item) {
            return;
        }

        Object url;
        // Only when the upload flag is 1 is the knowledge URL sized to 415 by 235. Otherwise a
        // default picture is chosen by file type, even if a URL exists.
        if (item.getIsUploadImg() == 1) {
            url = UtilsMain.getTargetUrl(415, 235, item.getKnowledgeUrl());
        } else {
            url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        }

        Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type2_image),
                new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                R.drawable.touming, R.drawable.touming, null);

        ((TextView) helper.getView(R.id.column_item_type2_name)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.column_item_type2_jianjie)).setText(item.getSummary());

        // Stars, study count and points show only when a knowledge id is set.
        if (!Utils.isEmpty(item.getKnowledgeId())) {//课程
            helper.getView(R.id.column_item_type2_xingxing).setVisibility(View.VISIBLE);

            //学习人数
            ((TextView) helper.getView(R.id.column_item_type2_study_num)).setText(item.getStudypersoncount() + mContext.getResources().getString(R.string.common_label_studyedpeople));

            //积分
            if (item.getIntegral() > 0) {
                // Visibility is set in both branches so a recycled row does not keep stale state.
                helper.getView(R.id.column_item_type2_jifen).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.column_item_type2_jifen)).setText(item.getIntegral() + mContext.getResources().getString(R.string.share_label_rankjf));
            } else {
                helper.getView(R.id.column_item_type2_jifen).setVisibility(View.GONE);
            }
            //星级
            int fullStar = (int) Math.round(item.getAveragecommentscore());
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
            helper.getView(R.id.column_item_type2_xingxing).setVisibility(View.GONE);
        }
    }
}
