package com.zenletix.module.enterpriseKnowledge.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;
import com.zalterix.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Binds one knowledge item per row: the cover, the video and points badges, title, learner count,
 * credits, star rating, "new" mark, update date and the not-supported tip.
 */
public class EnterpriseKnowledgeListAdapter extends BaseQuickAdapter<EnterpriseKnowledgeBean.DatasBean, AutoBaseViewHolder> {

    private Context context;
    private boolean isShowUpdateTime;

    public EnterpriseKnowledgeListAdapter(Context context) {
        super(R.layout.layout_enterprise_knowledge_item);
        this.context = context;
    }

    public void setIsShowUpdateTime(boolean isShowUpdateTime) {
        this.isShowUpdateTime = isShowUpdateTime;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, EnterpriseKnowledgeBean.DatasBean item) {
        if (item == null) {
            return;
        }
        int defaultKnowledgeImg = UtilsMain.getDefaultKnowledgeImg(item.getFileType());

        //课程封面
        ImageView index_column_img = (ImageView) holder.getView(R.id.cover);
        // Starts as the default image resource for the file type. Only a photo URL beginning with
        // "http" replaces it, so any other value keeps the default.
        Object url = defaultKnowledgeImg;
        if (!Utils.isEmpty(item.getPhotoUrl())) {
            String replace = item.getPhotoUrl();
            if (replace.startsWith("http")) {
                url = UtilsMain.getTargetUrl(414, 234, replace);
            }
        }
        // In BaseQuickAdapter the second argument of setGone is visibility: true shows the view
        // and false hides it.
        if ("Video".equalsIgnoreCase(item.getFileType())) {
            holder.setGone(R.id.video_tip, true);
        } else {
            holder.setGone(R.id.video_tip, false);

        }
        Utils.loadRoundedImgKnowledge(mContext, url, index_column_img,(int) mContext.getResources().getDimension(R.dimen.index_column_radius), RoundedCornersTransformation.CornerType.ALL,defaultKnowledgeImg);


        // The cast drops any fraction, so 12.9 points shows as "12".
        if (item.getFileType().equals("CoursePackage") && item.getIntegral() > 0) {
            holder.setGone(R.id.study_package_price, true);
            holder.setText(R.id.study_package_price, ((int) item.getIntegral()) + context.getResources().getString(R.string.common_points));
        } else {
            holder.setGone(R.id.study_package_price, false);
        }
        //课程名称
        holder.setText(R.id.title, Html.fromHtml(item.getTitle()));
        //学习人数
        holder.setText(R.id.study_count, String.format(context.getString(R.string.common_my_learned),Utils.formatNumberWan(""+item.getStudyPersonCount())));
        //学分设置
        holder.setText(R.id.study_score, item.getStandardStudyScore() + " " + context.getString(R.string.common_credits));
        //评分
        int score = (int) Math.round(item.getAverageCommentScore());
        StarBar knowledge_rating_score = (StarBar) holder.getView(R.id.knowledge_rating_score);
        knowledge_rating_score.setStarMark(score);

        // Hide the mark first so a recycled row doesn't keep it when the date is missing or fails
        // to parse.
        holder.setGone(R.id.new_tip, false);

        Date date = parseDate(item.getUpdateDate());
        if (date != null) {
            // 一周内更新的显示新标记
            if ((System.currentTimeMillis() - date.getTime()) < 60*60*24*7*1000) {
                holder.setGone(R.id.new_tip, true);
            } else {
                holder.setGone(R.id.new_tip, false);
            }

            if (isShowUpdateTime) {
                //显示更新的时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                holder.setGone(R.id.update_time,true);
                holder.setText(R.id.update_time, sdf.format(date));
            } else {
                holder.setGone(R.id.update_time,false);
            }
        }

        // The not-supported tip shows only when the item can't be studied in the app.
        if (isSupportMobileApp(item.getKnowledgeType(),item.getFileType(),item.getIsSupportApp())) {
            holder.setGone(R.id.un_support_tip, false);
        } else {
            holder.setGone(R.id.un_support_tip, true);
        }
    }

    /**
     * CourseKnowledge counts as supported for RecordingCourse and CoursePackage, and for
     * EBookCourse or ScormCourse only when isSupportApp is 1. The five listed types are always
     * supported, and any other type is not.
     */
    private boolean isSupportMobileApp(String knowledgeType,String fileType,int isSupportApp) {
        boolean isSupport = false;
        switch (knowledgeType) {
            case "CourseKnowledge":
                if (fileType.equals("RecordingCourse")
                        || fileType.equals("CoursePackage")
                        || ((fileType.equals("EBookCourse") || fileType.equals("ScormCourse")) && 1 == isSupportApp)) {
                    //录播课      课程包    H5课可以手机学习的
                    isSupport = true;
                }
                break;
            case "ArticleKnowledge":
            case "DocumentKnowledge":
            case "VideoKnowledge":
            case "OteExam":
            case "XuanYes":
                isSupport = true;
                break;
            default:
                isSupport = false;
        }
        return isSupport;
    }

    /**
     * Returns null for an empty string or when no pattern matches. Only the last failure is
     * logged.
     */
    private Date parseDate(String updateDate) {
        if (Utils.isEmpty(updateDate)) {
            return null;
        }

        java.util.Date result = null;
        // Patterns go from most to least precise. parse() does not need to consume the whole
        // string, so trying "yyyy-MM-dd" first would accept a full timestamp and drop its time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        try {
            result = sdf.parse(updateDate);
        } catch (Exception e) {
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                result = sdf.parse(updateDate);
            } catch (Exception e2) {

                try {
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    result = sdf.parse(updateDate);
                } catch (Exception e3) {
                    Log.e(e3.getMessage());
                }

            }
        }
        return result;
    }
}
