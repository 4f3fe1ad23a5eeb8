package com.zenletix.module.my.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.my.bean.MyShareBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Binds shared knowledge cards: cover, package price, counts, star rating and an
 * unsupported-on-mobile tip.
 */
public class MyShareAdapter extends BaseQuickAdapter<MyShareBean.DatasBean, AutoBaseViewHolder> {


    public MyShareAdapter() {
        super(R.layout.layout_enterprise_knowledge_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, MyShareBean.DatasBean item) {
        if (item == null) {
            return;
        }
        int defaultImg = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        Object cover;
        ImageView cover_imageview = helper.getView(R.id.cover);
        if (CommonUtil.isValid(item.getPhotoUrl())) {
            // A valid photo URL is requested at 414x234. Otherwise the file type's default image
            // is the cover.
            cover = UtilsMain.getTargetUrl(414, 234, item.getPhotoUrl());
        } else {
            cover = defaultImg;
        }
        // The default image also serves as placeholder and error image, so a failed load still
        // shows the file type's picture.
        Utils.loadImg(mContext, cover, cover_imageview,
                new GlideRoundTransform(15, 0, RoundedCornersTransformation.CornerType.ALL)
                , defaultImg,
                defaultImg, null);
        // The price is shown only for a CoursePackage with a positive integral.
        if (item.getFileType().equals("CoursePackage") && item.getIntegral() > 0) {
            helper.setGone(R.id.study_package_price, true);
            helper.setText(R.id.study_package_price, item.getIntegral() + "");
        } else {
            helper.setGone(R.id.study_package_price, false);
        }
        helper.setText(R.id.title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.study_count, String.format(mContext.getString(R.string.common_my_learned), item.getStudyPersonCount() + ""));
        helper.setText(R.id.study_score, String.format(mContext.getString(R.string.common_my_readcount), item.getReadCount() + ""));
        // Math.round rounds half up, so 3.5 gives 4 stars and 3.4 gives 3.
        int rate = (int) Math.round(item.getAverageCommentScore());
        StarBar starBar = helper.getView(R.id.knowledge_rating_score);
        starBar.setStarMark(rate);
        helper.setGone(R.id.new_tip, false);
        if (isSupportMobileApp(item.getKnowledgeType(), item.getFileType(), item.getIsSupportApp())) {
            helper.setGone(R.id.un_support_tip, false);
        } else {
            helper.setGone(R.id.un_support_tip, true);
        }
    }

    /**
     * True for the listed knowledge types. CourseKnowledge depends on the file type, and any other
     * knowledge type is false.
     */
    private boolean isSupportMobileApp(String knowledgeType, String fileType, int isSupportApp) {
        switch (knowledgeType) {
            case "XuanYes":
            case "DocumentKnowledge":
            case "OteExam":
            case "ArticleKnowledge":
            case "VideoKnowledge":
                return true;
            case "CourseKnowledge":
                //isSupportApp(是否支持移动端学习:0:不支持，1：支持)
                return (fileType.equals("RecordingCourse") || fileType.equals("CoursePackage") || ((fileType.equals("EBookCourse") || fileType.equals("ScormCourse")) && isSupportApp == 1));
            default:
                return false;
        }
    }
}
