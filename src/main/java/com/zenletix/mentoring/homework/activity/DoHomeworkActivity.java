package com.zenletix.mentoring.homework.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.zenletix.mentoring.R2;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.homework.listener.CallBackListener;
import com.zenletix.mentoring.homework.presenter.DoHomeWorkPresenter;
import com.zenletix.mentoring.homework.view.IDoHomeWorkView;
import com.zenletix.mentoring.weight.SaveOrDeleteDialog;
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
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 做作业活动
 */
public class DoHomeworkActivity extends BaseActivity implements IPhotoSelectResult, IDoHomeWorkView, MyItemTouchHelper.ItemMoved, PhotoSelectFragment.PhotoSelectedListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.auto_save)
    TextView auto_save;
    @BindView(R2.id.homework_context)
    EditText homework_context;
    @BindView(R2.id.add_photo_layout)
    AutoRelativeLayout addPhotoLayout;
    private final static String FRAGMENT_TAG = PhotoSelectFragment.class.getSimpleName();
    private DoHomeWorkPresenter doHomeWorkPresenter;
    private PhotoSelectFragment add_photo_fragment;
    private List<PhotoInfoSelect> selectImgs = new ArrayList<>();
    private HomeWork homeWork;
    private int type, originType, marked;
    private String taskId = "", teacherId = "", studentId = "", projectId = "",mapId = "", mixHomeworkTips;
    private int videoNum = 0;
    private boolean isDraft = false;
    @BindView(R2.id.homework_pick_photo)
    AutoLinearLayout homeworkPickPhoto;
    @BindView(R2.id.homework_voice)
    AutoLinearLayout homeworkVoice;
    @BindView(R2.id.homework_picvocie)
    AutoLinearLayout homeworkPicvocie;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_do_homework);
        initData();
        initTitle();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Focus goes back to the editor on every resume, not only on first creation.
        homework_context.requestFocus();
        if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_DO_HOMEWORK);
        } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_DO_EXPERIENCE);
        } else if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_DO_HOMEWORK);
        } else if (type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_DO_EXPERIENCE);
        } else if (type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()) {
            // Master experience logs by originType: 1 and 2 each have their own event, and other
            // values log nothing.
            if (originType == 1) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REVIEW_MIX_EXPERIENCE);
            } else if (originType == 2) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REVIEW_OJT_EXPERIENCE);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    private void initData() {
        doHomeWorkPresenter = new DoHomeWorkPresenter(this, this);
        showToolbar();
        showBackImg();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        taskId = intent.getStringExtra("taskId");
        projectId = intent.getStringExtra("projectId");
        mapId = intent.getStringExtra("mapId");
        originType = intent.getIntExtra("originType", 0);
        marked = intent.getIntExtra("marked",0);
        homeWork = (HomeWork) getIntent().getSerializableExtra("homeWork");
        if (homeWork == null) {
            homeWork = new HomeWork();
            // The draft id is taskId + userId + type, e.g. "t1" + "u9" + 3 gives "t1u93". The
            // deletes of HomeWork rows by id and PhotoInfoSelect rows by tagId rebuild this same
            // string, so the three parts and their order must stay in step.
            homeWork.setId(taskId + ZenletixDbUtils.getInstance().getUserId() + type);
        }
        // selectImgs now refers to the homework's own image list, so later edits to selectImgs
        // change homeWork's list as well.
        selectImgs = homeWork.getImgs();
        if (selectImgs != null && selectImgs.size() > 0) {
            for (PhotoInfoSelect photoInfoSelect : selectImgs) {
                if (Utils.isVideo(photoInfoSelect.getFileType())) {
                    videoNum++;
                }
            }
        }
        if (Utils.isEmpty(homeWork.getContext()) && type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            // Tips are fetched only for mixed homework that has no draft text yet. In every other
            // case the stored draft, or an empty string, is shown.
            doHomeWorkPresenter.getMixHomeWorkTips(taskId);
        } else {
            // Draft content is stored as HTML; &nbsp; becomes a plain space before Html.fromHtml
            // renders it. The watcher is not attached yet, so loading the draft does not trigger a
            // save.
            homework_context.setText(Utils.isEmpty(homeWork.getContext()) ? "" : Html.fromHtml(homeWork.getContext().replaceAll("&nbsp;", " ")));
            homework_context.setSelection(homework_context.getText().toString().length());
        }
    }

    private void initTitle() {
        if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            setToolbarTitle(getResources().getString(R.string.ojt_homework_dohomework));
            showMoreBtn(getResources().getString(R.string.common_btn_submit));
            homework_context.setHint(getResources().getString(R.string.ojt_homework_plzdohomework));
        } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
            setToolbarTitle(getResources().getString(R.string.ojt_experience_write));
            homework_context.setHint(getResources().getString(R.string.ojt_experience_plzwrite));
            showMoreBtn(getResources().getString(R.string.common_btn_submit));
        } else if (type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()) {
            setToolbarTitle(getResources().getString(R.string.ojt_experience_tutorstudents));
            homework_context.setHint(getResources().getString(R.string.ojt_experience_tutorstudents));
            showMoreBtn(getResources().getString(R.string.common_btn_submit));
        }

    }

    private void initView() {
        homework_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                auto_save.setText(getResources().getString(R.string.ojt_homework_editing) + "...");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change trims the content and saves the draft locally. The presenter's
                // save then reaches save(), which refreshes the auto-save label.
                homeWork.setContext(homework_context.getText().toString().trim());
                doHomeWorkPresenter.save(homeWork);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The auto-save label stays hidden until the first edit.
                if (auto_save.getVisibility() != View.VISIBLE) {
                    auto_save.setVisibility(View.VISIBLE);
                }
            }
        });
        //添加图片的fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored by the FragmentManager after recreation is found by tag and reused,
        // so a second copy is never added to add_photo_layout.
        add_photo_fragment = (PhotoSelectFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (add_photo_fragment == null) {
            add_photo_fragment = new PhotoSelectFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                add_photo_fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.add_photo_layout, add_photo_fragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
            // This runs the commit at once, so the fragment is attached before the setters below
            // configure it.
            fragmentManager.executePendingTransactions();
        }
        // The count of videos already in the draft is handed to the fragment together with the
        // other limits; at most 30 items can be selected.
        add_photo_fragment.setVideoNum(videoNum);
        add_photo_fragment.setNeedUpLoad(false);
        add_photo_fragment.setNeedCompress(false);
        add_photo_fragment.setMaxNum(30);
        add_photo_fragment.setPhotoSelectResult(this);
        add_photo_fragment.setAllowMove(true);
        add_photo_fragment.setItemMoved(this);
        add_photo_fragment.setPhotoSelectedListener(this);
        if (homeWork.getImgs().size() > 0) {
            addPhotoLayout.setVisibility(View.VISIBLE);
            add_photo_fragment.setFristData(homeWork.getImgs());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Back is consumed here and sent through the same save/delete prompt as the toolbar back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backImgClick("") ;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backImgClick(String icon) {
        // With no text, or when originType is 1, the screen closes without the save/delete prompt.
        // The text is already saved locally on every change.
        if (Utils.isEmpty(homeWork.getContext()) || originType == 1) {
            finish();
        } else {
            if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() && !Utils.isEmpty(mixHomeworkTips)) {
                // Carriage returns and spaces are stripped from the tips before comparing. Content
                // equal to the unedited tips counts as nothing written, so the local draft row is
                // deleted and the screen closes without asking.
                mixHomeworkTips = mixHomeworkTips.replace("\r", "").replace(" ", "").trim();
                if (homeWork.getContext().replace(" ", "").equals(mixHomeworkTips)) {
                    ZenletixDbUtils.getInstance().delete(HomeWork.class, "id=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                    finish();
                    return;
                }
            }
            // The draft is saved locally before the dialog, so cancelling still keeps the latest
            // text.
            doHomeWorkPresenter.save(homeWork);
            SaveOrDeleteDialog.getInstance(getMbContext()).showConfirm("", new CallBackListener() {
                @Override
                public void onSave() {
                    if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                        // isDraft sends saveServer and submitMixTaskSuccess down the save branch,
                        // which keeps the local rows. The status argument here is 0, where
                        // moreBtnClick passes 1.
                        isDraft = true;
                        Alert.getInstance().showDialog();
                        doHomeWorkPresenter.submitMixTask(selectImgs, homeWork.getContext(), type == HomeworkActivity.Type.MIX_EXPERIENCE.getType() ? true : false, 0, taskId);
                    } else {
                        isDraft = true;
                        Alert.getInstance().showDialog();
                        doHomeWorkPresenter.imgUpLoad(selectImgs, homeWork.getContext(), 0, taskId, teacherId, studentId, type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(), type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(), originType, mapId);
                    }
                }

                @Override
                public void onDelete() {
                    if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                        Alert.getInstance().showDialog();
                        doHomeWorkPresenter.deleteMixTask(taskId, type, type == HomeworkActivity.Type.MIX_EXPERIENCE.getType() ? true : false);
                    } else {
                        Alert.getInstance().showDialog();
                        doHomeWorkPresenter.deleteHomeWork(taskId, teacherId,mapId, type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(), type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(), type);
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                // This refresh is posted as soon as the dialog opens, whatever the user then
                // chooses.
                EventBus.getDefault().post(new RefreshEvent(5));
            }

        }
    }

    @Override
    public void moreBtnClick(String icon) {
        if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() && !Utils.isEmpty(mixHomeworkTips)) {
            // Unedited tips count as empty input, so the same "enter text" toast as below is shown
            // and nothing is sent.
            mixHomeworkTips = mixHomeworkTips.replace("\r", "").replace(" ", "").trim();
            if (homeWork.getContext().replace(" ", "").equals(mixHomeworkTips)) {
                Alert.getInstance().showToast(getResources().getString(R.string.common_entertext));
                return;
            }
        }
        if (Utils.isEmpty(homeWork.getContext())) {
            Alert.getInstance().showToast(getResources().getString(R.string.common_entertext));
            return;
        }
        isDraft = false;
        Alert.getInstance().showDialog();

        if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
            doHomeWorkPresenter.submitMixTask(selectImgs, homeWork.getContext(), type == HomeworkActivity.Type.MIX_EXPERIENCE.getType() ? true : false, 1, taskId);
        } else {
            doHomeWorkPresenter.imgUpLoad(selectImgs, homeWork.getContext(), 1, taskId, teacherId, studentId, type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(), type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(), originType, mapId);
        }
    }

    @Override
    public void save() {
        // Posted to the UI thread so auto_save is touched only on the main thread, whichever
        // thread calls save().
        runOnUiThread(() -> auto_save.setText(getResources().getString(R.string.ojt_homework_autosaved) + " " + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":" + Calendar.getInstance().get(Calendar.MINUTE)));
    }

    @Override
    public void upload(PhotoInfoSelect photoInfoSelect) {

    }

    @Override
    public void saveServer(boolean isSuccess) {
        // On failure nothing is logged, nothing is deleted and the screen stays open.
        if (isSuccess) {
            if (isDraft){//保存至后台
                if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {//导师作业
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_SAVE,taskId);
                } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {//导师经历
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_EXPERIENCE_SAVE);
                } else if (type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {//混合经历
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_EXPERIENCE_SAVE,taskId);
                } else if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {//混合导学
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_DO_HOMEWORK_SAVE,taskId);
                }
            }else {//提交至后台
                if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {//导师作业
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_SUBMIT,taskId);
                } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {//导师经历
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_EXPERIENCE_SUBMIT);
                } else if (type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {//混合经历
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_EXPERIENCE_SUBMIT,taskId);
                } else if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {//混合导学
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_DO_HOMEWORK_SUBMIT,taskId);
                }
            }

            // Only a real submit removes the local homework row and its photo rows; a server-side
            // draft save keeps them.
            if (!isDraft) {
                ZenletixDbUtils.getInstance().delete(HomeWork.class, "id=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type));
            }
            // && binds tighter than ||, so MASTER_HOMEWORK posts RefreshEvent(1) even for a draft
            // save, while STUDENT_HOMEWORK posts it only on submit.
            if (!isDraft&&type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_HOMEWORK.getType()) {
                EventBus.getDefault().post(new RefreshEvent(1));
            } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()) {
                EventBus.getDefault().post(new RefreshEvent(2));
            }
            finish();
        }
    }

    @Override
    public void submitMixTaskSuccess(boolean isSuccess) {
        if (isSuccess) {
            // As in saveServer, local rows are cleared and the list refreshed only after a submit,
            // not a draft save.
            if (!isDraft) {
                ZenletixDbUtils.getInstance().delete(HomeWork.class, "id=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                EventBus.getDefault().post(new RefreshEvent(5));
            }
            finish();
        }
    }

    @Override
    public void deleteMixServer(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void deleteServer(boolean isSuccess) {
        if (isSuccess) {
            if (type ==HomeworkActivity.Type.STUDENT_HOMEWORK.getType()){//导师作业
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_DELETE,taskId);
            }else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()){//导师经历
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_EXPERIENCE_DELETE,taskId);
            }else if (type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()){//混合经历
                LogSubmit.getInstance().setLogBody(LogEnum.MIX_EXPERIENCE_DELETE,taskId);
            }else if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()){//混合导学
                LogSubmit.getInstance().setLogBody(LogEnum.MIX_DO_HOMEWORK_DELETE,taskId);
            }
            finish();
        }
    }

    @Override
    public void showInfo(String info) {
        runOnUiThread(() -> Alert.getInstance().setDialogText(info));
    }

    @Override
    public void onItemMoved(List<PhotoInfoSelect> photoInfoSelects) {
        // selectImgs is rebuilt in the fragment's new order, so the saved order follows the drag
        // result.
        selectImgs.clear();
        for (int i = 0; i < photoInfoSelects.size(); i++) {
            // Items whose photo id is 585 are left out. Each kept item is tagged with the homework
            // id so its row can later be deleted by tagId.
            if (photoInfoSelects.get(i).getPhotoId() != 585) {
                PhotoInfoSelect photoInfoSelect = photoInfoSelects.get(i);
                photoInfoSelect.setTagId(homeWork.getId());
                selectImgs.add(photoInfoSelect);
            }
        }
        homeWork.setImgs(selectImgs);
        doHomeWorkPresenter.save(homeWork);
    }

    @Override
    public void selected(List<PhotoInfoSelect> photoInfoSelects) {
        // Incoming items are matched against the current list by photo path; a path already
        // present is not added again.
        for (int i = 0; i < photoInfoSelects.size(); i++) {
            boolean isSelected = false;
            String id = photoInfoSelects.get(i).getPhotoPath();
            for (PhotoInfoSelect photoInfoSelect : selectImgs) {
                if (photoInfoSelect.getPhotoPath().equals(id)) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                PhotoInfoSelect photoInfoSelect = photoInfoSelects.get(i);
                photoInfoSelect.setTagId(homeWork.getId());
                selectImgs.add(photoInfoSelect);
            }
        }
        homeWork.setImgs(selectImgs);
        doHomeWorkPresenter.save(homeWork);
    }

    @Override
    public void delete(PhotoInfoSelect photoInfoSelect) {
        selectImgs.remove(photoInfoSelect);
        homeWork.setImgs(selectImgs);
        // When the last image is removed, the stored homework and its photo rows are deleted. The
        // save below then writes the homework again without images.
        if (homeWork.getImgs()==null||homeWork.getImgs().size()==0) {//如果没有图片的时候取消挂载homeWork和删除其中图片信息
            ZenletixDbUtils.getInstance().delete(homeWork);
            ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId=" + DatabaseUtils.sqlEscapeString(String.valueOf(homeWork.getId())));
        }
        doHomeWorkPresenter.save(homeWork);

    }

    @Override
    public void batchSummitSuccess(JSONObject object) {
        // Closes the open HomeworkActivity and starts a fresh one in master-experience mode with
        // originType 2 for the next record from the server reply.
        AppManager.getAppManager().finishActivity(HomeworkActivity.class);
        Intent intent = new Intent();
        intent.setClass(this, HomeworkActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("studentId", object.optString("userId"));
        intent.putExtra("taskId", object.optString("taskId"));
        intent.putExtra("mapId", object.optString("mapId"));
        intent.putExtra("projectId", object.optString("projectId"));
        intent.putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
        intent.putExtra("projectFinished", false);
        intent.putExtra("originType", 2);
        startActivity(intent);
        finish();
    }

    @Override
    //count != 0 评价下一个 ==0 返回上个页面
    public void batchMixCallSuccessToJs(int count,String mapId) {
        // marked 1 means a single review: only the refresh is posted before closing. Otherwise
        // count is the number still to review.
        if (marked == 1){//单个评价
            EventBus.getDefault().post(new RefreshEvent(5));//刷新混合体评价页面的消息
        }else {//批量
            // Zero left: the whole batch is reviewed. Both branches post RefreshEvent 6 with the
            // map id and the remaining count.
            if (count == 0) {//混合体评完了
                Alert.getInstance().showToast(getString(R.string.common_reviewed));
                EventBus.getDefault().post(new RefreshEvent(2));
                EventBus.getDefault().post(new RefreshEvent(6,mapId,count));

            }else {
                Alert.getInstance().showToast(String.format(getString(R.string.ojt_review_tutoredtip), count + ""));
                EventBus.getDefault().post(new RefreshEvent(6,mapId,count));

            }
        }
        finish();
    }

    /**
     *
     * @param count count != 0 评价下一个 ==0 返回上个页面
     */
    @Override
    public void batchOjtReviewExperience(int count) {
        if (marked == 1){//单个评价
            EventBus.getDefault().post(new RefreshEvent(2));//刷新评价页面的消息
            finish();
        }else {//批量
            if (count == 0) {//评完了
                Alert.getInstance().showToast(getString(R.string.common_reviewed));
                EventBus.getDefault().post(new RefreshEvent(2));
                finish();
            }else {
                Alert.getInstance().showToast(String.format(getString(R.string.ojt_review_tutoredtip), count + ""));
                doHomeWorkPresenter.getNextOjtReviewInfo();
            }
        }
        // Posted on every path, including when the screen stays open for the next review.
        EventBus.getDefault().post(new RefreshEvent(5));//刷新混合体评价页面的消息
    }

    @Override
    public void showMixHomeworkTips(String tips) {
        mixHomeworkTips = tips;
        // Html.fromHtml treats raw line breaks as whitespace, so CRLF is turned into <br> to keep
        // the lines. mixHomeworkTips keeps the unconverted text for the later comparison.
        tips = tips.replace("\r\n", "<br>");
        homework_context.setText(Html.fromHtml(tips));
        homework_context.setSelection(homework_context.getText().toString().length());
    }

    @Override
    public void onRecordPermissionAllowed() {
        super.onRecordPermissionAllowed();
        final VoiceTransferTextView voiceTransferTextView = ((VoiceTransferTextView) VoiceTransferTextView.create(this)
                .setAnimationStyle(R.style.RightBottomPopAnim)// 设置动画
                .setOnViewListener((anchorView, basePopup) -> {
                    // arrow设置背景
                    anchorView.findViewById(R.id.arrow).setBackgroundDrawable(new TriangleDrawable(13, Color.parseColor("#ffffff")));
                }).apply());
        voiceTransferTextView.showAtAnchorView(homeworkVoice, 1, 4, 0, 0);
        voiceTransferTextView.setVoiceListener(text -> {
            // Recognised speech is appended to the existing text, which fires the watcher and
            // saves the draft.
            homework_context.setText(homework_context.getText() + text);
            homework_context.setSelection(homework_context.getText().length());//添加文字后显示游标在末尾
        });
    }

    @Override
    public void photoFirstSelected() {
        addPhotoLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.homework_pick_photo, R2.id.homework_voice,R2.id.homework_take_photo,R2.id.homework_take_video})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.homework_pick_photo) {//导入图片
            add_photo_fragment.pupWindowSelectPhoto();
        } else if (viewId == R.id.homework_take_photo) {//拍张照片
            add_photo_fragment.pupWindowTakePhoto();
        } else if (viewId == R.id.homework_take_video) {//拍个视频
            add_photo_fragment.pupWindowTakeVodeo();
        } else if (viewId == R.id.homework_voice) {//语音转换成文字
            requestRecordPermission();
        }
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
