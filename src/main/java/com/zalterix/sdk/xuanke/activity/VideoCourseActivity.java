/*
 * Edits a video course on top of the shared editor base. The static startActivity turns a recorder
 * event into intent extras. onCreate copies those extras into fields and shows the file name and
 * length in mediaView. The overrides give the base the type, title, contents and thumbnail;
 * contents builds one paragraph with the editor text plus, when a video is set, its url, cover,
 * length and cover size.
 */
package com.zalterix.sdk.xuanke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.ksyun.ToolsUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.VideoText;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor of a video course (work type "007"): the recorded video ("videoFile", its first
 * frame "thum" and length "times", ms), a title and a text; see WorkEditorActivity for loading and
 * publishing.
 */
public class VideoCourseActivity extends WorkEditorActivity {

    /**
     * Empty rather than null, so contents, thumbnail and onCreate can test them without null
     * checks when an extra is missing.
     */
    private String videoFile = "";
    private String thum = "";
    private String times = "";

    /** Opens the editor for a video that has just been recorded (the event of the recorder). */
    public static void startActivity(Activity activity, FirstEvent event) {
        Intent intent = new Intent(activity, VideoCourseActivity.class);
        intent.putExtra("thum", event.getThum());
        intent.putExtra("videoFile", event.getVideoFile());
        intent.putExtra("times", event.getTimes());
        intent.putExtra("workId", "");
        intent.putExtra("new", "0");
        // WorkChoiseActivity reads a "videoSource" extra from its own intent before calling the
        // host's workBean.
        intent.putExtra("videoSource", AppContext.videoSource);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("videoFile") != null) {
            videoFile = getIntent().getStringExtra("videoFile");
        }
        if (getIntent().getStringExtra("thum") != null) {
            thum = getIntent().getStringExtra("thum");
        }
        if (getIntent().getStringExtra("times") != null) {
            times = getIntent().getStringExtra("times");
        }
        if (!TextUtils.isEmpty(videoFile)) {
            // times is passed to ToolsUtil.formatTime as the string it came in as.
            mediaView.setText(getString(R.string.work_editor_video_xk, new File(videoFile).getName(), ToolsUtil.formatTime(times)));
            mediaView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String workType() {
        return "007";
    }

    @Override
    protected int barTitle() {
        return R.string.work_editor_video_title_xk;
    }

    @Override
    protected Object contents(String text) {
        VideoText.VideoTextBean bean = new VideoText.VideoTextBean();
        bean.setText(text);
        if (!TextUtils.isEmpty(videoFile)) {
            VideoText.VideoTextBean.VideoBean video = new VideoText.VideoTextBean.VideoBean();
            video.setUrl(videoFile);
            video.setCover(thum);
            video.setTimes(times);
            // The size comes from the cover frame file, not the video. A cover that can't be read
            // as a local file gives 0 x 0.
            int[] size = AddNewTextActivity.getImageWidthHeight(thum);
            video.setWidth(String.valueOf(size[0]));
            video.setHeight(String.valueOf(size[1]));
            bean.setVideo(video);
        }
        List<VideoText.VideoTextBean> contents = new ArrayList<>();
        contents.add(bean);
        VideoText videoText = new VideoText();
        videoText.setContents(contents);
        return videoText;
    }

    @Override
    protected String thumbnail() {
        // Only an uploaded cover, one starting with "http", is offered; a local frame gives "".
        return thum != null && thum.startsWith("http") ? thum : "";
    }
}
