package com.zenletix.ui.play.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zalterix.base.frame.utils.Utils;

/**
 * Lists recommended items and picks a placeholder icon from each item's file type.
 */
public class RecommendVideoAdapter extends BaseQuickAdapter<RecommendVideoBean, BaseViewHolder> {

    private static final String DOC_TYPE_ARTICLE = "Article";
    private static final String DOC_TYPE_AUDIO = "Audio";
    private static final String DOC_TYPE_SOURCECODE = "SourceCode";
    private static final String DOC_TYPE_WORD = "Word";
    private static final String DOC_TYPE_PPT = "PPT";
    private static final String DOC_TYPE_EXCEL = "Excel";
    private static final String DOC_TYPE_PDF = "PDF";
    private static final String DOC_TYPE_TXT = "TXT";
    private static final String DOC_TYPE_EBOOKCOURSE = "EBookCourse";
    /**
     * These values are compared exactly, with matching case, against getFileType().
     */
    private static final String DOC_TYPE_RECORDING_COURSE = "RecordingCourse";      //录制课程 录屏视频
    private static final String DOC_TYPE_RECORDING_SCORM_COURSE = "ScormCourse";    //录制课程 Scorm课程
    private static final String DOC_TYPE_IMAGE = "Image";
    private static final String DOC_TYPE_VIDEO = "Video";
    private static final String DOC_TYPE_XUAN_YES = "XuanYes";
    private static final String DOC_TYPE_COURSE = "Course";


    public RecommendVideoAdapter() {
        super(R.layout.activity_video_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendVideoBean item) {
        if (item != null) {
            int defaultImgResource;
            // A switch on a String throws NullPointerException when getFileType() returns null, so
            // every item needs a file type. Any unlisted type, including "CoursePackage", falls
            // back to the course package icon.
            switch (item.getFileType()) {
                case DOC_TYPE_ARTICLE:
                    defaultImgResource = R.drawable.knowledge_article;
                    break;
                case DOC_TYPE_VIDEO:
                    defaultImgResource = R.drawable.knowledge_video;
                    break;
                case DOC_TYPE_AUDIO:
                    defaultImgResource = R.drawable.knowledge_audio;
                    break;
                case DOC_TYPE_SOURCECODE:
                    defaultImgResource = R.drawable.knowledge_zip;
                    break;
                case DOC_TYPE_WORD:
                    defaultImgResource = R.drawable.knowledge_word;
                    break;
                case DOC_TYPE_PPT:
                    defaultImgResource = R.drawable.knowledge_ppt;
                    break;
                case DOC_TYPE_EXCEL:
                    defaultImgResource = R.drawable.knowledge_excel;
                    break;
                case DOC_TYPE_PDF:
                    defaultImgResource = R.drawable.knowledge_pdf;
                    break;
                case DOC_TYPE_TXT:
                    defaultImgResource = R.drawable.knowledge_txt;
                    break;

                case DOC_TYPE_EBOOKCOURSE:
                    defaultImgResource = R.drawable.knowledge_ebook;
                    break;

                case DOC_TYPE_RECORDING_COURSE:
                    defaultImgResource = R.drawable.knowledge_recording;
                    break;
                case DOC_TYPE_RECORDING_SCORM_COURSE:
                    defaultImgResource = R.drawable.knowledge_scorm;
                    break;

                case DOC_TYPE_IMAGE:
                    defaultImgResource = R.drawable.knowledge_image;
                    break;
                case DOC_TYPE_XUAN_YES:
                    defaultImgResource = R.drawable.knowledge_xuanyes;
                    break;
                case DOC_TYPE_COURSE:
                    defaultImgResource = R.drawable.knowledge_mcourse;
                    break;
                default:
                    defaultImgResource = R.drawable.knowledge_course_package;
                    break;
            }
            ImageView coverIV = helper.getView(R.id.video_recommend_image);

            // A remote cover is loaded only for course packages or items flagged with isUploadImg
            // == 1, and only with a valid photo URL. The type icon then serves as placeholder and
            // error image.
            if ((item.getFileType().equals("CoursePackage") || item.getIsUploadImg() == 1) && CommonUtil.isValid(item.getPhotoUrl())) {
                Utils.loadImg(mContext,item.getPhotoUrl(),coverIV,null,defaultImgResource,defaultImgResource,null);
            }else {
                // Rows are recycled, so any pending Glide request on this view is cancelled first.
                // Otherwise a late image from an earlier item could overwrite the icon.
                Glide.with(mContext).clear(coverIV);
                coverIV.setImageResource(defaultImgResource);
            }

            // Concatenating with an empty string turns a null title into the text "null" instead
            // of an exception.
            helper.setText(R.id.video_recommend_title, ""+item.getTitle());
            // The count is passed as a String, so the comment_label_studynum format must use a
            // string placeholder; for example a count of 12 fills it with "12".
            helper.setText(R.id.video_recommend_study_num,  String.format(mContext.getString(R.string.comment_label_studynum), ""+item.getStudyPersonCount()));

        }
    }
}
