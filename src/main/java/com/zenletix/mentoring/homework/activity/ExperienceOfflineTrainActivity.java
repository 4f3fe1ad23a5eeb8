package com.zenletix.mentoring.homework.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.homework.listener.CallBackListener;
import com.zenletix.mentoring.homework.presenter.ExperienceOffTrainPresenter;
import com.zenletix.mentoring.homework.view.IDoHomeWorkView;
import com.zenletix.mentoring.weight.SaveOrDeleteDialog;
import com.zenletix.offline.bean.EventRefresh;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.IPhotoSelectResult;
import com.zalterix.base.frame.photoselect.PhotoSelectFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.MyItemTouchHelper;
import com.zalterix.base.frame.view.VoiceTransferTextView;
import com.zalterix.base.frame.view.popup.TriangleDrawable;
import com.zalterix.http.NetUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen for writing an offline-training experience: text plus up to 9 images. Every edit is saved
 * locally through the presenter, and the result is then saved to the server as a draft or
 * submitted.
 */
public class ExperienceOfflineTrainActivity extends BaseActivity implements IPhotoSelectResult, IDoHomeWorkView, PhotoSelectFragment.PhotoSelectedListener, MyItemTouchHelper.ItemMoved {
    public NBSTraceUnit _nbs_trace;
    private HomeWork homeWork;
    private ExperienceOffTrainPresenter experienceOffTrainPresenter;
    private List<PhotoInfoSelect> selectImgs = new ArrayList<>();
    private PhotoSelectFragment add_photo_fragment;
    private String trainingId = "";
    private String optUserId = "";
    private String acquaintanceDescription = "";
    private int videoNum = 0;
    private int isNative = 0;
    @BindView(R.id.add_photo_layout)
    AutoRelativeLayout addPhotoLayout;
    @BindView(R.id.homework_context)
    EditText homework_context;//写经验

    @BindView(R.id.auto_save)
    TextView auto_save;

    private static final String FRAGMENT_TAG = PhotoSelectFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experrienceoffline);
        Intent intent = getIntent();
        // getExtras() must not be null here. The launching intent is expected to carry trainingId,
        // optUserId and acquaintanceDescription.
        trainingId = intent.getExtras().getString("trainingId");
        optUserId = intent.getExtras().getString("optUserId");
        acquaintanceDescription = intent.getExtras().getString("acquaintanceDescription");
        showToolbar();
        showBackImg();
        initText();
        // The presenter must exist before initData and initView, because the text watcher and the
        // photo callbacks call save() on it.
        this.experienceOffTrainPresenter = new ExperienceOffTrainPresenter(ExperienceOfflineTrainActivity.this, ExperienceOfflineTrainActivity.this);
        initData(); //初始化数据
        initView();//初始化view
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        homework_context.requestFocus();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_OFFLINE_EXPERIENCE);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initText() {
        setToolbarTitle(getResources().getString(R.string.ojt_experience_write));
        homework_context.setHint(getResources().getString(R.string.ojt_experience_plzwrite));
        showMoreBtn(getResources().getString(R.string.common_btn_submit));
    }

    private void initData() {
        // A HomeWork passed in the intent resumes an existing draft. Otherwise a new one gets the
        // id trainingId + current user id, e.g. "t1" and "u9" give "t1u9", so there is one local
        // record per training per user.
        homeWork = (HomeWork) getIntent().getSerializableExtra("homeWork");
        isNative = getIntent().getExtras().getInt("isNative");
        if (homeWork == null) {
            homeWork = new HomeWork();
            homeWork.setId(trainingId + ZenletixDbUtils.getInstance().getUserId()); //为了存入数据库
        }
        // videoNum counts the videos already attached so the picker can take them into account.
        selectImgs = homeWork.getImgs();
        if (null != selectImgs && selectImgs.size() > 0) {
            for (PhotoInfoSelect item : selectImgs) {
                if (Utils.isVideo(item.getFileType())){
                    videoNum++;
                }
            }
        }

        if (!Utils.isEmpty(acquaintanceDescription)) {
            this.homework_context.setHint(acquaintanceDescription);
        }

        if (!Utils.isEmpty(homeWork.getContext())) {
            this.homework_context.setText(homeWork.getContext());
        }
        // Puts the cursor at the end of the restored text, or at 0 when the text is empty.
        this.homework_context.setSelection(homework_context.getText().toString().length());
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The watcher is attached after initData has filled in the restored text, so restoring a
        // draft does not trigger an autosave.
        this.homework_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows "editing..." on each change; the save() callback later replaces it with
                // the autosaved label.
                auto_save.setText(getResources().getString(R.string.ojt_homework_editing) + "...");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is stored, so whitespace-only input is kept as an empty string
                // and treated as no content by the back and submit checks.
                homeWork.setContext(homework_context.getText().toString().trim());
                experienceOffTrainPresenter.save(homeWork);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (auto_save.getVisibility() != View.VISIBLE) {
                    auto_save.setVisibility(View.VISIBLE);
                }
            }
        });


        //在Activity中往Fragment传递数据
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // After recreation, the fragment restored by the FragmentManager is found by tag and
        // reused instead of adding a second copy.
        add_photo_fragment = (PhotoSelectFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (add_photo_fragment == null) {
            add_photo_fragment = new PhotoSelectFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                add_photo_fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.add_photo_layout, add_photo_fragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
            // Runs the transaction now so the fragment is attached before the setters and
            // setFristData below.
            fragmentManager.executePendingTransactions();
        }
        // The fragment neither uploads nor compresses here; at most 9 items and no new videos are
        // allowed, and the files go to the presenter through selectImgs.
        add_photo_fragment.setVideoNum(videoNum);
        add_photo_fragment.setNeedUpLoad(false); //上传
        add_photo_fragment.setNeedCompress(false);//压缩
        add_photo_fragment.setMaxNum(9);
        add_photo_fragment.setMaxVideoNum(0);
        add_photo_fragment.setPhotoSelectResult(this);

        add_photo_fragment.setAllowMove(true); //允许拖动
        add_photo_fragment.setItemMoved(this); //拖动结束回调接口
        add_photo_fragment.setPhotoSelectedListener(this); //相册选中回调
        // The image area stays hidden until there are images; photoFirstSelected shows it when the
        // first one is picked.
        if (homeWork.getImgs().size() > 0) {
            addPhotoLayout.setVisibility(View.VISIBLE);
            add_photo_fragment.setFristData(homeWork.getImgs());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The hardware back key uses the same confirm flow as the toolbar back button instead of
        // finishing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backImgClick("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 返回事件
     * @param msg
     */
    @Override
    public void backImgClick(String msg) {
        // Leaves without asking when there is no text or isNative is 1. Otherwise it saves locally
        // first, then offers: save a server draft, delete, or cancel.
        if (Utils.isEmpty(homeWork.getContext()) || isNative == 1) {//为空直接销毁当前页面
            finish();
        } else {//有内容进行保存确认提示处理
            experienceOffTrainPresenter.save(homeWork);
            SaveOrDeleteDialog.getInstance(getMbContext()).showConfirm("", new CallBackListener() {
                @Override
                public void onSave() {
                    // Both server actions need a network; without one they only show a toast and
                    // the page stays open.
                    if (!NetUtils.isNetworkConnected(ExperienceOfflineTrainActivity.this)) {
                        Alert.getInstance().showToast(getResources().getString(R.string.common_checknetwork_experience));
                        return;
                    }
                    Alert.getInstance().showDialog();
                    // Flag 1 is the draft path; moreBtnClick passes 0 to submit.
                    experienceOffTrainPresenter.saveDraft(selectImgs, homeWork.getContext(), 1, trainingId);//保存草稿
                    LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_EXPERIENCE_SAVE_DRAFT);
                }

                @Override
                public void onDelete() {
                    if (!NetUtils.isNetworkConnected(ExperienceOfflineTrainActivity.this)) {
                        Alert.getInstance().showToast(getResources().getString(R.string.common_checknetwork_experience));
                        return;
                    }
                    Alert.getInstance().showDialog();
                    experienceOffTrainPresenter.deleteMixTask(optUserId, trainingId);
                    LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_EXPERIENCE_DEL_DRAFT);
                }

                @Override
                public void onCancel() {
                }
            });
            // The refresh event is posted as soon as the dialog appears, before the user picks an
            // option.
            EventBus.getDefault().post(new RefreshEvent(5));
        }
    }

    @Override
    public void moreBtnClick(String msg) {
        // Submitting requires text; images alone are not enough.
        if (Utils.isEmpty(homeWork.getContext())) {
            Alert.getInstance().showToast(getResources().getString(R.string.common_entertext));
            return;
        }
        if (!NetUtils.isNetworkConnected(this)) {
            Alert.getInstance().showToast(getResources().getString(R.string.common_checknetwork_experience));
            return;
        }
        Alert.getInstance().showDialog();
        experienceOffTrainPresenter.saveDraft(selectImgs, homeWork.getContext(), 0, trainingId);
        LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_EXPERIENCE_COMMIT);
    }

    @Override
    public void showInfo(String msg) {

    }


    @Override
    public void save() {
        // The label update is posted to the UI thread, so this callback can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                auto_save.setText(getResources().getString(R.string.ojt_homework_autosaved));
            }
        });

    }

    @Override
    public void saveServer(boolean isSucess) {//草稿保存
        // Only success closes the page; on failure the local copy remains and the page stays open.
        if (isSucess) {
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_SUBMIT, trainingId);
            finish();
        }
    }

    @Override
    public void submitMixTaskSuccess(boolean isSuccess) {//提交混合类型作业
        if (isSuccess) {
            EventBus.getDefault().post(new RefreshEvent(5));
            finish();
        }
    }

    @Override
    public void batchOjtReviewExperience(int count) {
    }

    @Override
    public void batchSummitSuccess(JSONObject object) {
    }

    @Override
    public void showMixHomeworkTips(String prompt) {
    }

    @Override
    public void upload(PhotoInfoSelect photo) {

    }

    @Override
    public void deleteMixServer(boolean isSuccess) {//删除混合类型作业
        if (isSuccess) {
            EventBus.getDefault().post(new RefreshEvent(5));
            finish();
        }
    }

    @Override
    public void deleteServer(boolean isSucess) {
        if (isSucess) {
            finish();
        }
    }

    @Override
    public void batchMixCallSuccessToJs(int count, String prompt) {
    }

    @Override
    public void selected(List<PhotoInfoSelect> selects) {
        // Duplicates are matched by photo path, so choosing the same file again does not add it
        // twice. New items are tagged with the homework id so stored images can later be found by
        // tagId.
        for (int i = 0; i < selects.size(); i++) {
            boolean isExit = false;
            String photoPath = selects.get(i).getPhotoPath();
            for (PhotoInfoSelect p : selectImgs) {
                if (p.getPhotoPath().equals(photoPath)) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                PhotoInfoSelect photoInfoSelect = selects.get(i);
                photoInfoSelect.setTagId(homeWork.getId());
                selectImgs.add(photoInfoSelect);
            }
        }
        homeWork.setImgs(selectImgs);
        experienceOffTrainPresenter.save(homeWork);
    }

    @Override
    public void delete(PhotoInfoSelect photo) {
        selectImgs.remove(photo);
        homeWork.setImgs(selectImgs);
        // Removing the last image deletes the local HomeWork record and every image tagged with
        // its id; the following save then writes the current state again.
        if (homeWork.getImgs() == null || homeWork.getImgs().size() == 0) {
            ZenletixDbUtils.getInstance().delete(homeWork);
            ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId='" + homeWork.getId() + "'");
        }
        experienceOffTrainPresenter.save(homeWork);
    }

    @OnClick({R.id.homework_pick_photo, R.id.homework_take_photo, R.id.homework_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_pick_photo://添加图片
                add_photo_fragment.pupWindowSelectPhoto();
                break;
            case R.id.homework_take_photo:
                add_photo_fragment.pupWindowTakePhoto();  //添加拍照
                break;
            case R.id.homework_voice://语音转换
                requestRecordPermission();
                break;
        }
    }

    //语音转文字权限允许后回调
    @Override
    public void onRecordPermissionAllowed() {
        View view = findViewById(R.id.homework_voice);
        openVoice(view);
    }

    private void openVoice(View view) {
        VoiceTransferTextView voiceTransferTextView = VoiceTransferTextView.create(this)
                .setAnimationStyle(R.style.RightBottomPopAnim)
                .setOnViewListener((popupView, popup) -> {
                    View arrow = popupView.findViewById(R.id.arrow);
                    arrow.setBackgroundDrawable(new TriangleDrawable(13, Color.parseColor("#ffffff")));
                })
                .apply();
        voiceTransferTextView.showAtAnchorView(view, 1, 4, 0, 0);

        voiceTransferTextView.setVoiceListener(text -> {
            // Recognised speech is appended to the existing text, and the cursor moves to the end.
            // The text watcher fires as well, so voice input is autosaved.
            homework_context.setText(homework_context.getText() + text);
            homework_context.setSelection(homework_context.getText().length());
        });
    }


    @Override
    public void photoFirstSelected() {
        addPhotoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemMoved(List<PhotoInfoSelect> list) {
        // Rebuilds the list in the new drag order and tags each kept item with the homework id
        // again.
        selectImgs.clear();
        for (int i = 0; i < list.size(); i++) {
            // entries with photo id 585 are not real photos and are skipped
            if(list.get(i).getPhotoId() != 585){
                PhotoInfoSelect photoInfoSelect = list.get(i);
                photoInfoSelect.setTagId(homeWork.getId());
                selectImgs.add(photoInfoSelect);
            }
        }
        homeWork.setImgs(selectImgs);
        experienceOffTrainPresenter.save(homeWork);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy: after submit, after delete, and on a plain back.
        EventBus.getDefault().post(new EventRefresh());
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
