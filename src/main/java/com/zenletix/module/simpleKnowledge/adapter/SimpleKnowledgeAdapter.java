package com.zenletix.module.simpleKnowledge.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;
import com.zalterix.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 知识列表Adapter
 */

public class SimpleKnowledgeAdapter extends BaseQuickAdapter<SimpleKnowledgeListBean.DatasBean, AutoBaseViewHolder> {

    private Context mContext;
    private boolean isShowUpdateTime;

    /**
     * The row layout goes to the base adapter. The context is kept for string and dimension
     * resources and for image loading.
     */
    public SimpleKnowledgeAdapter(Context context) {
        super(R.layout.fragment_simple_knowledge_item);
        mContext = context;
    }

    /**
     * Rows already on screen keep their update-time state until they are bound again.
     */
    public void setIsShowUpdateTime(boolean isShowUpdateTime) {
        this.isShowUpdateTime = isShowUpdateTime;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, SimpleKnowledgeListBean.DatasBean item) {
        // A null item returns before any view is touched, so a recycled row keeps the previous
        // item's content.
        if (item == null) {
            return;
        }
        int defaultImageId = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        ImageView imageView = (ImageView) helper.getView(R.id.cover);

        Object obj;
        //封面用哪个图片：默认/网络
        if (!Utils.isEmpty(item.getPhotoUrl()) && item.getPhotoUrl().startsWith("http")) {
            obj = UtilsMain.getTargetUrl(414, 234, item.getPhotoUrl());
        } else {
            obj = defaultImageId;
        }
        // The match ignores case, so "video" and "VIDEO" also show the tip. For setGone, true
        // shows the view and false hides it.
        if ("Video".equalsIgnoreCase(item.getFileType())) {
            helper.setGone(R.id.video_tip, true);
        } else {
            helper.setGone(R.id.video_tip, false);
        }
        Utils.loadRoundedImgKnowledge(mContext, obj, imageView, (int) mContext.getResources().getDimension(R.dimen.index_column_radius), RoundedCornersTransformation.CornerType.ALL);
        //title
        helper.setText(R.id.title, Html.fromHtml(item.getTitle()));
        //我已学习人数
        helper.setText(R.id.study_count, String.format(mContext.getString(R.string.common_my_learned), Utils.formatNumberWan(item.getStudyPersonCount() + "")));
        //学习积分
        helper.setText(R.id.study_score, item.getStandardStudyScore() + " " + mContext.getString(R.string.common_credits));
        //评论分数
        int score = (int) Math.round(item.getAverageCommentScore());
        ((StarBar) helper.getView(R.id.knowledge_rating_score)).setStarMark(score);
        //新的知识
        helper.setGone(R.id.new_tip, false);
        Date updateDate = parseDate(item.getUpdateDate());
        if (updateDate != null) {
            // The window is 7 days, which is 604,800,000 ms. A date later than now gives a
            // negative difference and also counts as new.
            if (System.currentTimeMillis() - updateDate.getTime() < 7 * 24 * 60 * 60 * 1000L) {
                helper.setGone(R.id.new_tip, true);
            } else {
                helper.setGone(R.id.new_tip, false);
            }
            if (isShowUpdateTime) {
                // The date is formatted in the device's default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                helper.setGone(R.id.update_time, true);
                helper.setText(R.id.update_time, formatter.format(updateDate));
            } else {
                helper.setGone(R.id.update_time, false);
            }
        }

        //不适配APP的
        if (isSupportMobileApp(item.getKnowledgeType(), item.getFileType(), item.getIsSupportApp())) {
            helper.setGone(R.id.un_support_tip, false);
        } else {
            helper.setGone(R.id.un_support_tip, true);
        }
    }

    /**
     * Every listed knowledge type is supported. CourseKnowledge is supported only for
     * RecordingCourse or CoursePackage, or for EBookCourse or ScormCourse when isSupportApp is
     * exactly 1. Any other type is not. These matches are case-sensitive.
     */
    private boolean isSupportMobileApp(String knowledgeType, String fileType, int isSupportApp) {
        switch (knowledgeType) {
            case "XuanYes":
            case "VideoKnowledge":
            case "ArticleKnowledge":
            case "DocumentKnowledge":
            case "OteExam":
                return true;
            case "CourseKnowledge":
                if (fileType.equals("RecordingCourse")
                        || fileType.equals("CoursePackage")
                        || ((fileType.equals("EBookCourse") || fileType.equals("ScormCourse")) && isSupportApp == 1)) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Tries three patterns, most precise first, and returns the first that parses. A bare day
     * parses as local midnight. Returns null on empty input or when no pattern fits, and only the
     * last failure is logged.
     */
    private Date parseDate(String dateStr) {
        if (Utils.isEmpty(dateStr)) {
            return null;
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = sdf.parse(dateStr);
            } catch (Exception e1) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date = sdf.parse(dateStr);
                } catch (Exception e2) {
                    Log.e(e2.getMessage());
                }
            }
        }
        return date;
    }
}
