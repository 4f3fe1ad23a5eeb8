/*
 * onCreate copies the launch extras into fields and starts a capture. The camera helper's callback
 * either reports a failure or hands the photo path to contrast, whose HTTP reply leads to pass or
 * showFailure. Retrying calls startContrast again, while back and the close button both go to
 * giveUp, and every way out releases the shared camera helper first. The static snapSchedule links
 * one check to the next: pass replaces it with a schedule carrying a copy of this screen's intent,
 * and when its timer fires it reopens this activity with the seconds studied attached.
 */
package com.zenletix.module.facecode.contrast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.module.facecode.contrast.event.FaceCodeContrastSuccessEvent;
import com.zenletix.module.facecode.contrast.event.FaceCodeViewAwakenEvent;
import com.zenletix.ui.facecodeContrast.bean.ContrastResultBean;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStudyBackEvent;
import com.zenletix.ui.facecodeContrast.event.OnClickToPlayEvent;
import com.zenletix.ui.facecodeContrast.facecodeTimer.FaceTimer;
import com.zenletix.ui.facecodeContrast.facecodeTimer.FaceTimerListener;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The face comparison before an exam (facecode_type 2) or a study item (1): the front camera takes
 * a picture, the face-match API compares it with the user's registered face. A score above 90 lets
 * the user on (OnClickToPlayEvent; for an exam also FaceCodeContrastSuccessEvent); otherwise the
 * user may try again or give up, which closes the exam or study screen (FaceCodeCloseViewEvent,
 * FaceCodeClose). With snap minutes given, the check comes back at a random moment between them,
 * counting only the time the guarded screen is in front (FaceCodeStateControlEvent), until the
 * guarded screen closes (FaceCodeClose); giving up such a later check of a study item also takes
 * back the study time since the last check (FaceCodeStudyBackEvent).
 */
public class FaceCodeContrastActivity extends BaseActivity implements View.OnClickListener {

    /** The lowest score that counts as the same face, as in the simulation check. */
    private static final double PASS_SCORE = 90.00;
    /** Extra of a later check: the seconds studied since the last one. */
    private static final String EXTRA_STUDY_SECOND = "studySecond";

    /** The schedule of the next check, alive while the guarded screen is. */
    private static SnapSchedule snapSchedule;

    private FrameLayout flPreview;
    private TextView tvStatus;
    private TextView btnRetry;

    /**
     * 2 marks an exam; any other value, including the 0 used when the extra is missing, is handled
     * as a study item.
     */
    private int faceType;
    private String faceMasterId;
    private String refId1;
    private String refId2;
    private String refId3;
    private String batch;
    private String batchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facecode_contrast);
        faceType = getIntent().getIntExtra("facecode_type", 0);
        faceMasterId = getIntent().getStringExtra("masterId");
        refId1 = getIntent().getStringExtra("refId1");
        refId2 = getIntent().getStringExtra("refId2");
        refId3 = getIntent().getStringExtra("refId3");
        // Read under the keys bachNo and bachName and sent back to the server under the same keys.
        batch = getIntent().getStringExtra("bachNo");
        batchName = getIntent().getStringExtra("bachName");

        flPreview = findViewById(R.id.camera_preview);
        tvStatus = findViewById(R.id.tv_facecode_result);
        btnRetry = findViewById(R.id.btn_recheck);
        btnRetry.setOnClickListener(this);
        findViewById(R.id.btn_facecode_close).setOnClickListener(this);

        // Only an exam is told that the check has come up, and this happens before the camera
        // starts.
        if (faceType == 2) {
            EventBus.getDefault().post(new FaceCodeViewAwakenEvent());
        }
        startContrast();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recheck) {
            startContrast();
        } else if (id == R.id.btn_facecode_close) {
            giveUp();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply leave: it counts as giving up, which also closes the guarded
        // screen.
        giveUp();
    }

    /** The guarded screen closed: so does its check. */
    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof FaceCodeClose) {
            // The camera helper is shared through getInstance, so it is released here before
            // finishing.
            InitTimetoTakePic.getInstance(this).releaseCarema();
            finish();
        }
    }

    private void startContrast() {
        // Shared by onCreate and the retry button: each run hides retry and sets up the preview in
        // flPreview again, because every failure path has released the camera.
        btnRetry.setVisibility(View.GONE);
        tvStatus.setText(R.string.facecode_contrasting);
        InitTimetoTakePic take = InitTimetoTakePic.getInstance(this);
        take.initView(flPreview, new FaceTakePhotoListener() {
            @Override
            public void takeCameraSuccess(String photoPath) {
                // The network is checked first, so with no connection a missing photo is reported
                // as a network failure.
                if (!NetUtils.isNetworkConnected(FaceCodeContrastActivity.this)) {
                    showFailure(R.string.face_progress_netlinkfailed);
                } else if (photoPath == null || photoPath.isEmpty()) {
                    showFailure(R.string.facecode_contrast_exceptions);
                } else {
                    contrast(photoPath);
                }
            }

            @Override
            public void onFailure() {
                showFailure(R.string.face_progress_camerafailed);
            }
        });
        take.start();
    }

    /** Sends the picture to the face-match API with what the caller said the check is for. */
    private void contrast(String photoPath) {
        // The same path is given as source and target, so the file encoded next is whatever this
        // step leaves at that path.
        new ImageUtils().compressAndGenImage(this, photoPath, photoPath, 80);
        Map<String, Object> params = new HashMap<>();
        params.put("targetImageDataBase64", ImageUtils.encodeBase64File(photoPath).replace("\n", ""));
        params.put("isNoRecord", 0);
        params.put("masterId", faceMasterId);
        params.put("masterType", faceType == 2 ? "exam" : "plan");
        params.put("refId1", refId1);
        params.put("refId2", refId2);
        params.put("refId3", refId3);
        params.put("bachNo", batch);
        params.put("bachName", batchName);
        HttpUtil.post(ApiSuffix.COMMON_FACE_MACH, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null reply and a reply whose score is not above PASS_SCORE both count as a
                // failed match.
                ContrastResultBean result = response == null ? null
                        : new Gson().fromJson(response.toString(), ContrastResultBean.class);
                // The comparison is strict: a score of 90.00 fails, 90.01 passes.
                if (result != null && result.getScore() > PASS_SCORE) {
                    pass();
                } else {
                    showFailure(R.string.face_progress_recognitionfail);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                showFailure(R.string.face_progress_recognitionfailnetnormal);
            }
        });
    }

    private void pass() {
        // The camera is released and the events are posted before the next check is scheduled and
        // the screen finishes.
        InitTimetoTakePic.getInstance(this).releaseCarema();
        if (faceType == 2) {
            EventBus.getDefault().post(new FaceCodeContrastSuccessEvent());
        }
        EventBus.getDefault().post(new OnClickToPlayEvent());
        scheduleNextCheck();
        finish();
    }

    private void scheduleNextCheck() {
        // Both minute extras must be positive; with either one missing or 0 no later check is
        // scheduled, e.g. min 3 and max 0 gives none.
        int max = getIntent().getIntExtra("maxSnapMinute", 0);
        int min = getIntent().getIntExtra("minSnapMinute", 0);
        if (max <= 0 || min <= 0) return;
        // Only one schedule may run: a previous one is stopped so its timer and event subscription
        // do not outlive it.
        if (snapSchedule != null) snapSchedule.stop();
        // The copy keeps every extra, including both minute values, so a later check that passes
        // schedules the one after it in turn.
        Intent next = new Intent(getIntent()).setClass(getApplicationContext(), FaceCodeContrastActivity.class);
        snapSchedule = new SnapSchedule(next, min, max);
    }

    /**
     * Counts the guarded screen's time in front with the face timer and opens the next check at
     * its random moment.
     */
    public static class SnapSchedule implements FaceTimerListener {
        private final Intent next;
        private final FaceTimer timer = FaceTimer.getInstance();
        private final Handler main = new Handler(Looper.getMainLooper());

        SnapSchedule(Intent next, int minMinute, int maxMinute) {
            this.next = next;
            timer.setFaceTimerListener(this);
            timer.create(AppManager.getAppManager().getAppContext(), minMinute, maxMinute, minMinute);
            timer.play();
            // Registered so that state control and close events reach onEvent; stop is the only
            // place it is unregistered.
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Object event) {
            if (event instanceof FaceCodeStateControlEvent) {
                if (((FaceCodeStateControlEvent) event).isPause()) timer.pause();
                else timer.play();
            } else if (event instanceof FaceCodeClose) {
                stop();
            }
        }

        /**
         * Can be called more than once: unregistering is guarded by isRegistered, and the static
         * field is cleared only while it still points at this schedule, so stopping an older one
         * leaves a newer one in place.
         */
        void stop() {
            timer.destroy();
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
            if (snapSchedule == this) snapSchedule = null;
        }

        @Override
        public void faceRandom(final int studySecond) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    stop();
                    Context now = AppManager.getAppManager().getNowContext();
                    Intent intent = new Intent(next).putExtra(EXTRA_STUDY_SECOND, studySecond);
                    // When the current context is not an activity, the application context is used
                    // and NEW_TASK is added, which Android requires to start an activity from
                    // outside one.
                    if (!(now instanceof Activity)) {
                        now = AppManager.getAppManager().getAppContext();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    now.startActivity(intent);
                }
            });
        }

        @Override
        public void faceSecond(int second, int totalSecond) {
        }

        @Override
        public void faceOneMinute(int second, int totalSecond) {
        }

        @Override
        public void faceCheckCode(int totalSecond) {
        }
    }

    private void showFailure(int messageRes) {
        // Releases the camera and leaves the screen open with the message and a visible retry
        // button; retrying starts the camera again.
        InitTimetoTakePic.getInstance(this).releaseCarema();
        tvStatus.setText(messageRes);
        btnRetry.setVisibility(View.VISIBLE);
    }

    /** Giving up the check closes what it guarded. */
    private void giveUp() {
        InitTimetoTakePic.getInstance(this).releaseCarema();
        // Only a check opened by the schedule carries studySecond; the first check reads 0 and
        // takes no study time back.
        int studySecond = getIntent().getIntExtra(EXTRA_STUDY_SECOND, 0);
        // Exams never take study time back, even on a later check.
        if (faceType != 2 && studySecond > 0) {
            EventBus.getDefault().post(new FaceCodeStudyBackEvent(studySecond));
        }
        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
        // Type 1 closes for an exam and 0 for a study item; any schedule still registered also
        // stops on this event.
        EventBus.getDefault().post(new FaceCodeClose(faceType == 2 ? 1 : 0));
        finish();
    }
}
