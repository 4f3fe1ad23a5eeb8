package com.zenletix.module.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.index.bean.GuessULikeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GuessYouLikeAdapter extends BaseQuickAdapter<GuessULikeBean.DatasBean, AutoBaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public GuessYouLikeAdapter() {
        super(R.layout.layout_fragment_index_guess_you_like);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GuessULikeBean.DatasBean item) {
        if (null == item) {
            return;
        }
        // The default icon depends on the file type, so items without a usable photo still get a
        // fitting image.
        int knowledgeIconRes = UtilsMain.getDefaultKnowledgeImg(item.getFileType());// 知识库文档默认图标
        ImageView baseImageView = helper.getView(R.id.column_item_type2_image);
        // The photo is used only if it is valid and does not contain the text "null". The URL is
        // then sized to 414x234. Otherwise the default icon is loaded, and it is also passed as
        // the fallback.
        Utils.loadRoundedImgKnowledge(mContext, CommonUtil.isValid(item.getPhotoUrl()) && !item.getPhotoUrl().contains("null")
                        ? UtilsMain.getTargetUrl(414, 234, item.getPhotoUrl()) : knowledgeIconRes, baseImageView, (int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                RoundedCornersTransformation.CornerType.ALL, knowledgeIconRes);

        TextView baseTextView1 = helper.getView(R.id.column_item_type2_name);
        baseTextView1.setText(item.getTitle());

        TextView bvName = helper.getView(R.id.column_item_type2_study_num);
        // The raw count is joined directly to the localized "people have studied" suffix, with no
        // separator.
        bvName.setText(item.getStudyPersonCount() + mContext.getResources().getString(R.string.common_peoplehavestudied));


        TextView baseTextView2 = helper.getView(R.id.column_item_type2_study_fen);
        // The comment count is followed by two localized strings, the people unit and then the
        // evaluation label.
        baseTextView2.setText(item.getTotalCommentScoreCount() + mContext.getResources().getString(R.string.meeting_meeting_detail_btn_people) + mContext.getResources().getString(R.string.common_evaluation));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
