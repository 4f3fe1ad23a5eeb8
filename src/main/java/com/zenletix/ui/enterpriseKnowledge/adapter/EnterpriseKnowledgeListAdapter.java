package com.zenletix.ui.enterpriseKnowledge.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 企业知识）课程列表adapter
 */
public class EnterpriseKnowledgeListAdapter extends BaseQuickAdapter<EnterpriseKnowledgeBean.DatasBean, AutoBaseViewHolder> {

    /**
     * Used for string resources and image loading, and kept for the adapter's whole lifetime.
     */
    private Context context;

    /**
     * When true, the formatted update date is shown. Nothing is shown if the date is missing or
     * cannot be parsed.
     */
    private boolean isShowUpdateTime;

    public EnterpriseKnowledgeListAdapter(Context context) {
        super(R.layout.layout_enterprise_knowledge_item);
        this.context = context;
    }

    public void setIsShowUpdateTime(boolean isShow) {
        isShowUpdateTime = isShow;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, EnterpriseKnowledgeBean.DatasBean datasBean) {
        if (datasBean != null) {
            int defaultCover = R.drawable.knowledge_course_package;
            // Picks a placeholder cover by file type. A type not listed here, CoursePackage
            // included, keeps the course-package drawable. A null file type throws, because a
            // switch on a String calls hashCode.
            switch (datasBean.getFileType()) {
                case "RecordingCourse":
                    defaultCover = R.drawable.knowledge_recording;
                    break;
                case "XuanYes":
                    defaultCover = R.drawable.knowledge_xuanyes;
                    break;
                case "ScormCourse":
                    defaultCover = R.drawable.knowledge_scorm;
                    break;
                case "EBookCourse":
                    defaultCover = R.drawable.knowledge_ebook;
                    break;
                case "SourceCode":
                    defaultCover = R.drawable.knowledge_zip;
                    break;
                case "Image":
                    defaultCover = R.drawable.knowledge_image;
                    break;
                case "Video":
                    defaultCover = R.drawable.knowledge_video;
                    break;
                case "PDF":
                    defaultCover = R.drawable.knowledge_pdf;
                    break;
                case "Excel":
                    defaultCover = R.drawable.knowledge_excel;
                    break;
                case "PPT":
                    defaultCover = R.drawable.knowledge_ppt;
                    break;
                case "Word":
                    defaultCover = R.drawable.knowledge_word;
                    break;
                case "TXT":
                    defaultCover = R.drawable.knowledge_txt;
                    break;
                case "Article":
                    defaultCover = R.drawable.knowledge_article;
                    break;
                case "Audio":
                    defaultCover = R.drawable.knowledge_audio;
                    break;
                case "Course":
                    defaultCover = R.drawable.knowledge_mcourse;
                    break;

            }
            ImageView imgCover = (ImageView) holder.getView(R.id.cover);
            Object img = defaultCover;

            // A remote photo replaces the placeholder only for course packages or items flagged as
            // having an uploaded image, and only when the URL is valid. The placeholder is still
            // used while loading and on error.
            if ((datasBean.getFileType().equals("CoursePackage") || datasBean.getIsUploadImg() == 1) && CommonUtil.isValid(datasBean.getPhotoUrl())) {
                img= UtilsMain.getTargetUrl(414,234,datasBean.getPhotoUrl());
            }
            Utils.loadImg(context, img, imgCover, new GlideRoundTransform(15, 0, RoundedCornersTransformation.CornerType.ALL), defaultCover, defaultCover, null);
            // A price is shown only for course packages with positive integral. The value is
            // truncated, so 12.9 shows as "12".
            if (datasBean.getFileType().equals("CoursePackage") && datasBean.getIntegral() > 0) {
                holder.setGone(R.id.study_package_price, true);
                holder.setText(R.id.study_package_price, "" + (int) datasBean.getIntegral());
            } else {
                holder.setGone(R.id.study_package_price, false);
            }
            holder.setText(R.id.title, Html.fromHtml(datasBean.getTitle()));
            holder.setText(R.id.study_count, String.format(context.getString(R.string.common_label_coursepackagelearnd), "" + datasBean.getStudyPersonCount()));
            holder.setText(R.id.study_score, datasBean.getStandardStudyScore() + " " + context.getString(R.string.common_label_coursepackagecredit));
            // Rounds the average rating to whole stars. For example, 3.5 becomes 4 filled stars
            // and 3.4 becomes 3. Negative values fill no stars, and values above 5 fill all five.
            int score = (int) Math.round(datasBean.getAverageCommentScore());
            for (int i = 0; i < 5; i++) {
                boolean isShow = false;
                if (i < score) {
                    isShow = true;
                }
                ImageView imageView = null;
                switch (i) {
                    case 0:
                        imageView = (ImageView) holder.getView(R.id.star1);
                        break;
                    case 1:
                        imageView = (ImageView) holder.getView(R.id.star2);
                        break;
                    case 2:
                        imageView = (ImageView) holder.getView(R.id.star3);
                        break;
                    case 3:
                        imageView = (ImageView) holder.getView(R.id.star4);
                        break;
                    case 4:
                        imageView = (ImageView) holder.getView(R.id.star5);
                        break;
                }
                if (imageView != null) {
                    imageView.setImageResource(isShow ? R.drawable.knowledge_full_star : R.drawable.knowledge_empty_star);
                }
            }

            // Hidden first so that a recycled row never keeps a badge from an earlier item.
            holder.setGone(R.id.new_tip, false);
            Date date = parseDate(datasBean.getUpdateDate());
            if (date != null) {
                // Seven days in milliseconds is 604,800,000, which still fits in an int. A future
                // update date gives a negative difference and also shows the badge.
                if (System.currentTimeMillis() - date.getTime() < 1000 * 60 * 60 * 24 * 7) {//一周更新内的课程
                    Utils.loadImg(context, R.drawable.knowledge_new, (ImageView) holder.getView(R.id.new_tip), new GlideRoundTransform(15, 0, RoundedCornersTransformation.CornerType.TOP_LEFT), defaultCover, defaultCover, null);
                    holder.setGone(R.id.new_tip, true);
                } else {
                    holder.setGone(R.id.new_tip, false);
                }
                // These branches run only when the date parsed. Otherwise the update_time
                // visibility is left as the recycled row had it.
                if (isShowUpdateTime) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    holder.setGone(R.id.update_time, true);
                    holder.setText(R.id.update_time, formatter.format(date));
                } else {
                    holder.setGone(R.id.update_time, false);
                }
            }

            if (isSupportMobileApp(datasBean.getKnowledgeType(), datasBean.getFileType(), datasBean.getIsSupportApp())) {
                holder.setGone(R.id.un_support_tip, false);
            } else {
                holder.setGone(R.id.un_support_tip, true);
            }

        }
    }

    /**
     * Returns whether the item can be opened in the app. Only two course file types depend on the
     * isSupportApp flag equalling 1. Every unknown type returns false. A null knowledgeType, or a
     * null fileType for CourseKnowledge, throws.
     */
    private boolean isSupportMobileApp(String knowledgeType, String fileType, int isSupportApp) {
        switch (knowledgeType) {
            case "DocumentKnowledge":
            case "VideoKnowledge":
            case "XuanYes":
            case "ArticleKnowledge":
            case "OteExam":
                return true;
            case "CourseKnowledge":
                switch (fileType) {
                    case "RecordingCourse":
                    case "CoursePackage":
                        return true;
                    case "EBookCourse":
                    case "ScormCourse":
                        return isSupportApp == 1;
                        default:
                            return false;
                }
                default:
                return false;
        }
    }


    //时间格式转化工具
    private Date parseDate(String strDate) {
        Date date = null;
        if (!Utils.isEmpty(strDate)) {
            // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            try {
                date = format2.parse(strDate);
            } catch (Exception e) {
                try {
                    SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = format3.parse(strDate);
                } catch (Exception e2) {
                    try {
                        SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd");
                        date = format5.parse(strDate);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
        return date;
    }
}
