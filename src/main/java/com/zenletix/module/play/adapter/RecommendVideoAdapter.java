package com.zenletix.module.play.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garriVex.ui.customize.RoundedImageView;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Binds one RecommendVideoBean into activity_video_recommend_item: thumbnail or type icon, title,
 * learner count, credit and star rating.
 */
public class RecommendVideoAdapter extends BaseQuickAdapter<RecommendVideoBean, BaseViewHolder> {
    /**
     * These strings must equal fileType exactly; a String switch is case-sensitive, so "video"
     * gets the default icon.
     */
    private static final String DOC_TYPE_VIDEO = "Video";//视频
    private static final String DOC_TYPE_AUDIO = "Audio";//音频
    private static final String DOC_TYPE_COURSE = "Course";//课程
    private static final String DOC_TYPE_SOURCECODE = "SourceCode";//压缩包
    private static final String DOC_TYPE_IMAGE = "Image";//图片
    private static final String DOC_TYPE_PDF = "PDF";//pdf
    private static final String DOC_TYPE_PPT = "PPT";//PPT
    private static final String DOC_TYPE_WORD = "Word";//word
    private static final String DOC_TYPE_EXCEL = "Excel";//excel
    private static final String DOC_TYPE_TXT = "TXT";//txt文档
    private static final String DOC_TYPE_RECORDING_SCORM_COURSE = "ScormCourse";//scorm课程
    private static final String DOC_TYPE_RECORDING_COURSE = "RecordingCourse";//录播课程
    private static final String DOC_TYPE_ARTICLE = "Article";//文章
    private static final String DOC_TYPE_XUAN_YES = "XuanYes";//玄鸟互动
    private static final String DOC_TYPE_EBOOKCOURSE = "EBookCourse";//电子书

    public RecommendVideoAdapter() {
        super(R.layout.activity_video_recommend_item);
    }


    /**
     * A null item returns early, so the recycled row keeps whatever the previous item bound.
     */
    @Override protected void convert(BaseViewHolder helper, RecommendVideoBean item) {
        if (item == null) {
            return;
        }
        // Icon used for any fileType not matched below, including the empty string.
        int ID = R.drawable.knowledge_course_package;
        // A String switch throws NullPointerException on null, so fileType must never be null
        // here.
        switch (item.getFileType()) {
            case DOC_TYPE_COURSE://课程
                ID = R.drawable.knowledge_mcourse;
                break;
            case DOC_TYPE_EBOOKCOURSE://电子书
                ID = R.drawable.knowledge_ebook;
                break;
            case DOC_TYPE_RECORDING_SCORM_COURSE://SCORM
                ID = R.drawable.knowledge_scorm;
                break;
            case DOC_TYPE_RECORDING_COURSE://录播
                ID = R.drawable.knowledge_recording;
                break;
            case DOC_TYPE_VIDEO://视频
                ID = R.drawable.knowledge_video;
                break;
            case DOC_TYPE_AUDIO://音频
                ID = R.drawable.knowledge_audio;
                break;
            case DOC_TYPE_SOURCECODE://压缩包
                ID = R.drawable.knowledge_zip;
                break;
            case DOC_TYPE_IMAGE://图片
                ID = R.drawable.knowledge_image;
                break;
            case DOC_TYPE_PDF:
                ID = R.drawable.knowledge_pdf;
                break;
            case DOC_TYPE_PPT:
                ID = R.drawable.knowledge_ppt;
                break;
            case DOC_TYPE_WORD:
                ID = R.drawable.knowledge_word;
                break;
            case DOC_TYPE_EXCEL:
                ID = R.drawable.knowledge_excel;
                break;
            case DOC_TYPE_TXT:
                ID = R.drawable.knowledge_txt;
                break;
            case DOC_TYPE_ARTICLE:
                ID = R.drawable.knowledge_article;
                break;
            case DOC_TYPE_XUAN_YES:
                ID = R.drawable.knowledge_xuanyes;
                break;
            default:
                break;

        }

        RoundedImageView imageView = helper.getView(R.id.video_recommend_image);
        // With no usable photo URL, any Glide request still pending on this recycled view is
        // cleared first, so a late load for an earlier item can't replace the type icon.
        if (CommonUtil.isValid(item.getPhotoUrl())) {
            // getDimension returns float pixels and the cast truncates; 8.75 becomes 8.
            Utils.loadRoundedImgKnowledge(mContext, item.getPhotoUrl(), imageView, (int) mContext.getResources().getDimension(R.dimen.index_column_radius), RoundedCornersTransformation.CornerType.ALL);
        } else {
            GlideApp.with(mContext).clear(imageView);
            imageView.setImageResource(ID);
        }

        // Appending "" turns a null title into the text "null" rather than an empty view.
        helper.setText(R.id.video_recommend_title, item.getTitle() + "");
        helper.setText(R.id.video_recommend_study_num, String.format(mContext.getString(R.string.common_my_learned), item.getStudyPersonCount() + ""));
        // The cast drops the fraction: a score of 2.9 shows as "2".
        helper.setText(R.id.video_recommend_study, String.format(mContext.getString(R.string.scan_course_package_credit), ((int) item.getStandardStudyScore()) + ""));
        StarBar starMark = helper.getView(R.id.video_rating_score);
        // The average is truncated, not rounded: 4.8 gives 4 stars.
        starMark.setStarMark((int) item.getAverageCommentScore());
    }
}
