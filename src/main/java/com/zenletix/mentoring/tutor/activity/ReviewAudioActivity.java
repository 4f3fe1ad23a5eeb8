/*
 * Collects a tutor's review as trimmed text plus a list of uploaded voice notes, and posts both in
 * one request. The microphone button toggles recording: with no recorder running it asks for
 * permission, the permission callback starts an MP3 recorder writing to the cache directory, and
 * the next tap stops it and hands the file to the presenter for upload. The upload's success
 * callback appends the returned note to audios. Submit turns the intent extras, the text and each
 * listed note into one parameter map, and the presenter's reply in mixSubmitReview hides the
 * dialog and closes the screen.
 */
package com.zenletix.mentoring.tutor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.czt.mp3recorder.Mp3Recorder;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutAudioActivityReviewBinding;
import com.zenletix.mentoring.tutor.adapter.ReviewAudioAdapter;
import com.zenletix.mentoring.tutor.bean.ReviewAudioBean;
import com.zenletix.mentoring.tutor.contract.ReviewAudioContract;
import com.zenletix.mentoring.tutor.presenter.ReviewAudioPresenter;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.listener.RecordUploadListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tutor's comment on a mixed-training work, opened from a web page: text and voice notes
 * (tap the microphone to start, once recording is allowed, and again to stop; each note is uploaded and listed, and can be
 * deleted), sent with the ids the page gave (extras type, projectId, targetId, commentId, parentId,
 * repliedUserId, types).
 */
public class ReviewAudioActivity extends BaseActivity implements ReviewAudioContract.View {

    private MentoringLayoutAudioActivityReviewBinding binding;
    /**
     * Set only through setPresenter; stopRecord and moreBtnClick call it without a null check, so
     * it must be set before either runs.
     */
    private ReviewAudioContract.Presenter presenter;
    private ReviewAudioAdapter audioAdapter;
    /**
     * The list the adapter shows; the delete click and the upload callback edit it and then notify
     * the adapter.
     */
    private final List<ReviewAudioBean> audios = new ArrayList<>();
    /**
     * Non-null exactly while a recording is running; the microphone click uses this to choose
     * between starting and stopping.
     */
    private Mp3Recorder recorder;
    private File recordFile;
    /**
     * Wall-clock start in milliseconds, set only after start succeeds; stopRecord derives the
     * note's length from it.
     */
    private long recordStart;

    @Override
    public void setPresenter(ReviewAudioContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_audio_activity_review);
        setToolbarTitle(getString(R.string.ojt_homework_reviewcomments));
        showMoreBtn(getString(R.string.common_btn_submit));
        new ReviewAudioPresenter(this, this);
        audioAdapter = new ReviewAudioAdapter(this);
        binding.includeStyle1.mentoringReviewAudioRv.setLayoutManager(new LinearLayoutManager(this));
        binding.includeStyle1.mentoringReviewAudioRv.setAdapter(audioAdapter);
        audioAdapter.setNewData(audios);
        audioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mix_audio_delete_ll) {
                // position is the tapped row's place in audios, because the adapter shows this
                // list; removing the entry also drops the note from what submit sends.
                audios.remove(position);
                audioAdapter.notifyDataSetChanged();
            }
        });
        binding.mixPopPickAudioLl.setOnClickListener(v -> {
            if (recorder == null) requestRecordPermission();
            else stopRecord();
        });
    }

    @Override
    public void onRecordPermissionAllowed() {
        startRecord();
    }

    private void startRecord() {
        // A new file for each recording, named by the current millisecond (for example
        // review_1234.mp3), so successive notes get separate files in the cache directory.
        recordFile = new File(getCacheDir(), "review_" + System.currentTimeMillis() + ".mp3");
        recorder = new Mp3Recorder();
        recorder.setOutputFile(recordFile.getPath());
        try {
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (IOException e) {
            // Clearing the recorder after a failed start makes the next tap ask for permission and
            // try again, instead of calling stop on a recorder that never started.
            recorder = null;
        }
    }

    private void stopRecord() {
        recorder.stop(0);
        recorder = null;
        // Length in milliseconds: a start at 1000 and a stop at 4500 give 3500.
        long duration = System.currentTimeMillis() - recordStart;
        Alert.getInstance().showDialog();
        presenter.uploadRecordToCommon(recordFile.getPath(), recordFile.getName(), duration, new RecordUploadListener() {
            @Override
            public void uploadSuccess(Object result) {
                // The result is cast to ReviewAudioBean, so the listener must deliver that type or
                // the cast throws ClassCastException.
                audios.add((ReviewAudioBean) result);
                audioAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void moreBtnClick(String tag) {
        Map<String, Object> params = new HashMap<>();
        // type falls back to 0 when the extra is missing; a missing string extra comes back null
        // and is sent as null.
        params.put("type", getIntent().getIntExtra("type", 0));
        params.put("types", getIntent().getStringExtra("types"));
        params.put("projectId", getIntent().getStringExtra("projectId"));
        params.put("targetId", getIntent().getStringExtra("targetId"));
        params.put("commentId", getIntent().getStringExtra("commentId"));
        params.put("parentId", getIntent().getStringExtra("parentId"));
        params.put("repliedUserId", getIntent().getStringExtra("repliedUserId"));
        params.put("content", binding.includeStyle1.mentoringReviewInputContent.getText().toString().trim());
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (ReviewAudioBean audio : audios) {
            Map<String, Object> file = new HashMap<>();
            file.put("fileId", audio.getFileId());
            file.put("name", audio.getName());
            file.put("url", audio.getUrl());
            file.put("viewUrl", audio.getViewUrl());
            file.put("fileType", audio.getFileType());
            // The server's duration field is filled from pageSize, which holds the note's length.
            file.put("duration", audio.getPageSize());
            attachments.add(file);
        }
        params.put("attachments", attachments);
        Alert.getInstance().showDialog();
        presenter.batchMixSubmitReview(params);
    }

    @Override
    public void mixSubmitReview() {
        Alert.getInstance().hideDialog();
        finish();
    }

    @Override
    public void callNextToJs(String args, int contentType, boolean enable) {
    }

    @Override
    public void mixOperationReviewSuccess(JSONObject result) {
    }

    @Override
    public void ojtReviewSuccess(JSONObject result, int position) {
    }

    @Override
    public void cancelPage(int position) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a recording that is still running when the screen closes; that file is not
        // uploaded.
        if (recorder != null) {
            recorder.stop(0);
            recorder = null;
        }
    }
}
