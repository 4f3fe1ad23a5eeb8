package com.zenletix.mentoring.homework.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityDoRequestHomeworkBinding;
import com.zenletix.mentoring.homework.adapter.HomeworkAnnexAdapter;
import com.zenletix.mentoring.homework.adapter.HomeworkSubmitHistoryAdapter;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.homework.contract.HomeworkContract;
import com.zenletix.mentoring.homework.fragment.ExperienceDetailFragment;
import com.zenletix.mentoring.homework.fragment.HomeWorkDetailFragment;
import com.zenletix.mentoring.homework.listener.CallBackListener;
import com.zenletix.mentoring.homework.presenter.DoHomeWorkPresenter;
import com.zenletix.mentoring.homework.presenter.HomeWorkPresenter;
import com.zenletix.mentoring.homework.view.IDoHomeWorkView;
import com.zenletix.mentoring.weight.SaveOrDeleteDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.IPhotoSelectResult;
import com.zalterix.base.frame.photoselect.PhotoSelectFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.MyItemTouchHelper;
import com.zalterix.base.frame.view.VoiceTransferTextView;
import com.zalterix.base.frame.view.popup.TriangleDrawable;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DoHomeworkRequestActivity extends BaseActivity implements IPhotoSelectResult, IDoHomeWorkView, MyItemTouchHelper.ItemMoved, PhotoSelectFragment.PhotoSelectedListener, HomeworkContract.View, BaseQuickAdapter.OnItemClickListener, HomeWorkDetailFragment.TutorEditListener {
    public NBSTraceUnit _nbs_trace;
    private List<PhotoInfoSelect> selectImgs = new ArrayList<>();
    @BindView(R.id.add_photo_layout)
    AutoRelativeLayout addPhotoLayout;
    private PhotoSelectFragment add_photo_fragment;
    private static final String FRAGMENT_TAG = PhotoSelectFragment.class.getSimpleName();
    @BindView(R.id.auto_save)
    TextView auto_save;
    private String taskId = "";
    private String teacherId = "";
    private String studentId = "";
    private String projectId = "";
    private String mapId="";

    @BindView(R.id.homework_pick_photo)
    AutoLinearLayout homeworkPickPhoto;
    @BindView(8797)
    AutoLinearLayout homeworkPicvocie;
    @BindView(R.id.homework_context)
    EditText homework_context;
    @BindView(R.id.homework_voice)
    LinearLayout homeworkVoice;
    private HomeWork homeWork;
    private DoHomeWorkPresenter doHomeWorkPresenter;
    private int type;
    private boolean isDraft = false;
    private boolean isOpenHistory;
    private int marked;
    /**
     * 来源：1-混合训练营 2-在岗实训
     */
    private int originType;

    private TaskDetails taskDetails;
    //混合作业提示
    private String mixHomeworkTips;

    private ExperienceDetailFragment experienceDetailFragment;
    private HomeWorkDetailFragment homeWorkDetailFragment;
    private HomeworkContract.Presenter presenter;
    private boolean projectFinished;


    private int videoNum = 0;

    private boolean isChangedUp = false;//向上滑动
    private boolean isChangedDown = false;//向下滑动
    private boolean isMovedUp = false;//向上滑动
    private boolean isMoveDown = false;//向下滑动
    private boolean isUped = false;//向上滑动
    private boolean isChangedLayout = false;//是否已经改变了
    private float X1;//down事件X
    private float X2;//move事件X
    private float Y1;//down事件Y
    private float Y2;//move事件Y
    private float ComparedX;//比较上下俩动作X
    private float ComparedY;//比较上下俩动作Y
    private int dp = 28;
    private LinearLayout.LayoutParams layoutParamsTou;
    private int touGaoFinal = 0;

    private int status;

    private MentoringLayoutActivityDoRequestHomeworkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_do_request_homework);

        binding = DataBindingUtil.setContentView(this,R.layout.mentoring_layout_activity_do_request_homework);
        // The created instance is not kept here. The presenter field is only assigned through
        // setPresenter.
        new HomeWorkPresenter(this, this);
        // initData must run first: initTitle needs type, and initView's TextWatcher needs
        // homeWork.
        initData();
        initTitle();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        //需要进行埋点的回来的状态
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // MASTER_EXPERIENCE logs only for originType 1 or 2. Other types log nothing.
        if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_DO_HOMEWORK);
        } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_DO_EXPERIENCE);
        } else if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_DO_HOMEWORK);
        } else if (type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_DO_EXPERIENCE);
        } else if (type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()) {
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
        // getStringExtra returns null for an absent key, replacing the "" defaults. A missing
        // taskId then appears as "null" in the draft key.
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        taskId = intent.getStringExtra("taskId");
        projectId = intent.getStringExtra("projectId");
        mapId = intent.getStringExtra("mapId");
        originType = intent.getIntExtra("originType", 0);
        marked= intent.getIntExtra("marked", 0);
        // A HomeWork passed in the intent is resumed as is. Otherwise a fresh one gets the local
        // draft key as its id.
        homeWork = (HomeWork) getIntent().getSerializableExtra("homeWork");
        if (homeWork == null) {
            homeWork = new HomeWork();
            // The local draft key is taskId + userId + type, e.g. "t1" + "u9" + 3 gives "t1u93".
            // The deletes in backImgClick, saveServer and submitMixTaskSuccess rebuild the same
            // string, so all of them must change together.
            homeWork.setId(taskId + ZenletixDbUtils.getInstance().getUserId() + type);
        }

        selectImgs = homeWork.getImgs();
        if (selectImgs != null && selectImgs.size() > 0) {
            // Counts videos among the draft's restored images. The photo fragment gets this count
            // in initView.
            for (int i = 0; i < selectImgs.size(); i++) {
                PhotoInfoSelect photoInfoSelect = selectImgs.get(i);
                if (Utils.isVideo(photoInfoSelect.getFileType())) {//视频
                    videoNum++;
                }
            }
        }

        // The task detail request goes out here, and the reply arrives in showMixHomeworkTips.
        doHomeWorkPresenter.getMixHomeWorkDetail(taskId);
        if (!Utils.isEmpty(homeWork.getContext())) {
            // This runs before initView adds the TextWatcher, so restoring saved text here does
            // not trigger a save. "&nbsp;" becomes a plain space before HTML parsing. The cursor
            // is then put at the end.
            homework_context.setText(Utils.isEmpty(homeWork.getContext()) ? "" : Html.fromHtml(homeWork.getContext().replaceAll("&nbsp;", " ")));
            homework_context.setSelection(homework_context.getText().toString().length());
        }


    }

    private void initTitle() {
        if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()
                || type == HomeworkActivity.Type.MASTER_HOMEWORK.getType()
                || type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            setToolbarTitle(getResources().getString(R.string.ojt_homework_dohomework));
            showMoreBtn(getResources().getString(R.string.common_btn_submit));
            homework_context.setHint(getResources().getString(R.string.ojt_homework_plzdohomework));
        } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()
                || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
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
                // Every text change stores the trimmed text and saves the draft locally, so
                // setText calls elsewhere also trigger a save.
                homeWork.setContext(homework_context.getText().toString().trim());
                doHomeWorkPresenter.save(homeWork);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (auto_save.getVisibility() != View.VISIBLE) {
                    auto_save.setVisibility(View.VISIBLE);
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        add_photo_fragment = (PhotoSelectFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (add_photo_fragment == null) {
            add_photo_fragment = new PhotoSelectFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The photo fragment receives the same extras this activity was started with.
                add_photo_fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.add_photo_layout, add_photo_fragment, FRAGMENT_TAG);
            transaction.commit();
            // The add is executed at once, so later findFragmentByTag calls see it. Reusing the
            // fragment found by tag avoids adding a second one after recreation.
            fragmentManager.executePendingTransactions();
        }
        // videoNum counts the video entries among restored images, counted in initData.
        add_photo_fragment.setVideoNum(videoNum);
        add_photo_fragment.setNeedUpLoad(false);
        add_photo_fragment.setNeedCompress(false);
        add_photo_fragment.setMaxNum(30);
        add_photo_fragment.setPhotoSelectResult(this);
        add_photo_fragment.setAllowMove(true);
        add_photo_fragment.setItemMoved(this);
        add_photo_fragment.setPhotoSelectedListener(this);
        // Restored images make the photo area visible and are handed to the fragment as its
        // initial data.
        if (homeWork.getImgs().size() > 0) {//已有图片时展示
            addPhotoLayout.setVisibility(View.VISIBLE);
            add_photo_fragment.setFristData(homeWork.getImgs());
        }


        //展开/收起要求
        binding.homeworkContentExpandTv.setOnClickListener(v -> {
            boolean expanded = binding.homeworkContentExpand.isExpanded();
            if (expanded) {
                binding.homeworkContentExpand.collapse(true);
                binding.homeworkContentExpandBtn.setImageResource(R.drawable.mentoring_icon_down_new);
                binding.homeworkContentExpandTv.setText(getResources().getString(R.string.mix_require_unfold));
                binding.workRequestScrollview.setVisibility(View.GONE);
                binding.workRequestTitle.setSingleLine(true);
                binding.workRequestTitle.setEllipsize(TextUtils.TruncateAt.END);

            } else {
                binding.homeworkContentExpand.expand(true);
                binding.homeworkContentExpandBtn.setImageResource(R.drawable.mentoring_icon_up_new);
                binding.homeworkContentExpandTv.setText(getResources().getString(R.string.mix_require_fold));
                binding.workRequestScrollview.setVisibility(View.VISIBLE);
                binding.workRequestTitle.setSingleLine(false);
            }
            hideKeyboard();
        });
        binding.homeworkContentExpandBtn.setOnClickListener(v -> {
            boolean expanded = binding.homeworkContentExpand.isExpanded();
            if (expanded) {
                binding.homeworkContentExpand.collapse(true);
                binding.homeworkContentExpandBtn.setImageResource(R.drawable.mentoring_icon_down_new);
                binding.homeworkContentExpandTv.setText(getResources().getString(R.string.mix_require_unfold));
                binding.workRequestScrollview.setVisibility(View.GONE);
                binding.workRequestTitle.setSingleLine(true);
                binding.workRequestTitle.setEllipsize(TextUtils.TruncateAt.END);

            } else {
                binding.homeworkContentExpand.expand(true);
                binding.homeworkContentExpandBtn.setImageResource(R.drawable.mentoring_icon_up_new);
                binding.homeworkContentExpandTv.setText(getResources().getString(R.string.mix_require_fold));
                binding.workRequestScrollview.setVisibility(View.VISIBLE);
                binding.workRequestTitle.setSingleLine(false);
            }
            hideKeyboard();
        });

        // The key is userId + "allOpenTaskPosition" + taskId. On the first open of a task it is
        // empty, so the requirements stay expanded and the key is written. Every later open of the
        // same task starts collapsed.
        if (!Utils.isEmpty(LocalDataTool.getInstance().getString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + taskId))) {
            binding.homeworkContentExpand.collapse(true);
            binding.homeworkContentExpandBtn.setImageResource(R.drawable.mentoring_icon_down_new);
            binding.homeworkContentExpandTv.setText("展开要求");
            binding.workRequestScrollview.setVisibility(View.GONE);
            binding.workRequestTitle.setSingleLine(true);
            binding.workRequestTitle.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            LocalDataTool.getInstance().putString(ZenletixDbUtils.getInstance().getUserId() + "allOpenTaskPosition" + taskId, taskId);
        }
        // Crossfade between the full requirements and the short summary. For example,
        // expansionFraction 0.25 gives alpha 0.25 to the expanded view and 0.75 to the summary.
        binding.homeworkContentExpand.setOnExpansionUpdateListener((expansionFraction, state) -> {
            binding.homeworkContentExpand.setAlpha(expansionFraction);
            binding.homeworkRequireDetailShow.setAlpha((1 - expansionFraction));
        });

        // The listener removes itself on the first pre-draw and returns true, so that frame is
        // still drawn.
        ViewTreeObserver vto = binding.workRequestTitle.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                binding. workRequestTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });


        layoutParamsTou = (LinearLayout.LayoutParams) binding.workRequestTitle.getLayoutParams();
        if (layoutParamsTou == null) {
            layoutParamsTou = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // Records the swipe direction of a drag on the requirements scroll view. Only moves where
        // |dy| > |dx| count. For example, down at (100,200) and move to (110,260) gives dx=10 and
        // dy=60, a downward drag. The listener returns false so the scroll view still scrolls.
        binding.workRequestScrollview.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获得X轴数值
                    X1 = event.getX();
                    //获得Y轴数值
                    Y1 = event.getY();
                    // Cleared on each new touch so the scroll listener can collapse the title once
                    // per gesture.
                    isChangedLayout = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    X2 = event.getX();
                    Y2 = event.getY();
                    ComparedX = X2 - X1;
                    ComparedY = Y2 - Y1;

                    if (Math.abs(ComparedX) < Math.abs(ComparedY)) {
                        if (ComparedY > 0) {
                            // isMoveDown and isMovedUp latch the direction so each gesture is
                            // handled once. ACTION_UP clears them.
                            if (!isMoveDown) {
                                isChangedUp = false;
                                isChangedDown = true;
                                isMoveDown = true;
                                if (isUped) {
                                    binding.workRequestTitle.setSingleLine(false);
                                }
                            }
                        } else {
                            if (!isMovedUp) {//向上滑动
                                isChangedUp = true;
                                isMovedUp = true;
                                isChangedDown = false;
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    isMoveDown = false;
                    isMovedUp = false;
                    break;

                default:
                    break;
            }

            return false;
        });

        //获取ScrollView 是否滑动到顶部和底部
        binding.workRequestScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Scrolling back to scrollY == 0 re-expands the title to multiple lines, unless an
            // upward drag is latched.
            if (scrollY < oldScrollY) {
                if (!isChangedUp && !isMovedUp) {//检测到是向上拉事件则开始转为多行显示
                    if (scrollY == 0) {//已滚动到顶部
                        isChangedUp = true;
                        isUped = true;
                        isChangedDown = false;
                        binding.workRequestTitle.setSingleLine(false);
                    }

                }
            } else if (scrollY > oldScrollY) {
                // Scrolling down collapses the title to one ellipsised line. isChangedLayout
                // limits this to once per touch gesture, and it is skipped while a downward drag
                // is latched.
                if (!isChangedDown && !isChangedLayout && !isMoveDown) {
                    isChangedUp = false;
                    isUped = false;
                    isChangedDown = true;
                    binding.workRequestTitle.setSingleLine(true);
                    binding.workRequestTitle.setEllipsize(TextUtils.TruncateAt.END);
                    isChangedLayout = true;
                }
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backImgClick("");
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void backImgClick(String title) {
        // Empty content, or originType 1, closes without the save dialog or any local save.
        if (Utils.isEmpty(homeWork.getContext()) || originType == 1) {

            finish();
            return;
        }
        if (this.type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            if (!Utils.isEmpty(mixHomeworkTips)) {
                // Both sides are normalised by dropping "\r" and spaces and trimming. For example,
                // "a b\r\n" becomes "ab", while inner newlines stay. The field is overwritten with
                // its normalised form, which is idempotent on later calls. Text still equal to the
                // tip counts as unedited: the local draft is deleted and the screen closes without
                // the dialog.
                mixHomeworkTips = mixHomeworkTips.replace("\r", "").replace(" ", "").trim();
                if (!Utils.isEmpty(homeWork.getContext())
                        && homeWork.getContext().replace("\r", "").replace(" ", "").trim()
                        .equals(mixHomeworkTips)) {
                    //上面判断是的确提示的话，内容没改，直接finish
                    ZenletixDbUtils.getInstance().delete(HomeWork.class, whereEquals("id", taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                    finish();
                    return;
                }
            }
        }
        // The draft is stored locally before the dialog, so it survives whichever choice is made,
        // including cancel.
        doHomeWorkPresenter.save(homeWork);
        SaveOrDeleteDialog.getInstance(getMbContext()).showConfirm("",new CallBackListener(){
            @Override
            public void onSave() {
                if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                    // 混合训练调用service
                    isDraft = true;
                    Alert.getInstance().showDialog();
                    doHomeWorkPresenter.submitMixTask(selectImgs, homeWork.getContext(), type == HomeworkActivity.Type.MIX_EXPERIENCE.getType(), 0, taskId);
                } else {
                    isDraft = true;
                    Alert.getInstance().showDialog();
                    doHomeWorkPresenter.imgUpLoad(selectImgs, homeWork.getContext(), 0, taskId
                            , teacherId, studentId
                            , (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType())
                            , type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(),originType, mapId);
                }
            }

            @Override
            public void onDelete() {
                if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                    // 混合训练调用service
                    Alert.getInstance().showDialog();
                    doHomeWorkPresenter.deleteMixTask(taskId, type, type == HomeworkActivity.Type.MIX_EXPERIENCE.getType());

                } else {
                    Alert.getInstance().showDialog();
                    doHomeWorkPresenter.deleteHomeWork(taskId, teacherId,mapId
                            , (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()|| type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType())
                            , type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()
                          ,type);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Posted straight after showConfirm returns, outside the dialog callbacks, so it does not
        // depend on the button chosen.
        if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
            EventBus.getDefault().post(new RefreshEvent(5));
        }

    }

    @Override
    public void moreBtnClick(String title) {

        if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
            //混合训练营
            if (!Utils.isEmpty(mixHomeworkTips)) {
                // Same normalisation as in backImgClick. Submitting content that still equals the
                // tip is refused like empty content.
                mixHomeworkTips = mixHomeworkTips.replace("\r", "").replace(" ", "").trim();
                if (!Utils.isEmpty(homeWork.getContext())
                        && homeWork.getContext().replace("\r", "").replace(" ", "").trim()
                        .equals(mixHomeworkTips)) {
                    //内容仍是提示，没改，提示输入
                    Alert.getInstance().showToast(getResources().getString(R.string.common_entertext));
                    return;
                }
            }
        }
        if (Utils.isEmpty(homeWork.getContext())) {
            Alert.getInstance().showToast(getResources().getString(R.string.common_entertext));
            return;
        }
        isDraft = false;
        Alert.getInstance().showDialog();
        if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType() || type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
            // 混合训练调用service
            doHomeWorkPresenter.submitMixTask(selectImgs, homeWork.getContext(), type == HomeworkActivity.Type.MIX_EXPERIENCE.getType(), 1, taskId);

        } else {
            doHomeWorkPresenter.imgUpLoad(selectImgs, homeWork.getContext(), 1, taskId
                    , teacherId, studentId
                    , (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()|| type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType())
                    , type == HomeworkActivity.Type.MASTER_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType(),originType, mapId);
        }
    }

    @Override
    public void save() {
        // The presenter may report the save from a background thread, so the label is updated on
        // the UI thread. Calendar fields are not zero-padded, so 9:05 shows as "9:5".
        runOnUiThread(() -> {
            auto_save.setText(getResources().getString(R.string.ojt_homework_autosaved) + " " + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":" + Calendar.getInstance().get(Calendar.MINUTE));
        });
    }

    @Override
    public void saveServer(boolean isOk) {
        // On failure nothing happens and the screen stays open with its content. Only a final
        // submission (not a draft) removes the local HomeWork and its images.
        if (isOk) {
            if (isDraft) {
                if (this.type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_SAVE, taskId);
                } else if (this.type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_EXPERIENCE_SAVE);
                } else if (this.type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_EXPERIENCE_SAVE, taskId);
                } else if (this.type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_DO_HOMEWORK_SAVE, taskId);
                }
            } else {
                if (this.type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_SUBMIT, taskId);
                } else if (this.type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_EXPERIENCE_SUBMIT);
                } else if (this.type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_EXPERIENCE_SUBMIT, taskId);
                } else if (this.type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MIX_DO_HOMEWORK_SUBMIT, taskId);
                }
            }
            if (!isDraft) {
                //不是草稿删除本地的
                ZenletixDbUtils.getInstance().delete(HomeWork.class, whereEquals("id", taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, whereEquals("tagId", taskId + ZenletixDbUtils.getInstance().getUserId() + type));
            }
            // && binds tighter than ||, so this reads (!isDraft && STUDENT_HOMEWORK) ||
            // MASTER_HOMEWORK. MASTER_HOMEWORK posts RefreshEvent(1) whether or not it was a
            // draft, and a STUDENT_HOMEWORK draft falls through to the experience check.
            if (!isDraft && type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_HOMEWORK.getType()) {
                EventBus.getDefault().post(new RefreshEvent(1));
            } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()) {
                EventBus.getDefault().post(new RefreshEvent(2));
            }
            finish();
        }

    }

    @Override
    public void submitMixTaskSuccess(boolean isOk) {
        if (isOk) {
            // Local records are removed and the list refreshed only for a final submission. A
            // successful draft save just closes.
            if (!isDraft) {
                //不是草稿删除本地的
                ZenletixDbUtils.getInstance().delete(HomeWork.class, whereEquals("id", taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, whereEquals("tagId", taskId + ZenletixDbUtils.getInstance().getUserId() + type));
                EventBus.getDefault().post(new RefreshEvent(5));
            }
            finish();
        }
    }

    @Override
    public void deleteMixServer(boolean isOk) {
        if (isOk) {
            finish();
        }
    }

    @Override
    public void deleteServer(boolean isOk) {
        if (isOk) {
            if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_DO_HOMEWORK_DELETE, taskId);
            } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType()) {
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_EXPERIENCE_DELETE, taskId);
            } else if (type == HomeworkActivity.Type.MIX_EXPERIENCE.getType()) {
                LogSubmit.getInstance().setLogBody(LogEnum.MIX_EXPERIENCE_DELETE, taskId);
            } else if (type == HomeworkActivity.Type.MIX_HOMEWORK.getType()) {
                LogSubmit.getInstance().setLogBody(LogEnum.MIX_DO_HOMEWORK_DELETE, taskId);
            }
            finish();
        }
    }

    @Override
    public void showInfo(String msg) {
        runOnUiThread(() -> {
            Alert.getInstance().setDialogText(msg);
        });
    }


    @Override
    public void upload(PhotoInfoSelect photoInfo) {

    }

    @Override
    public void onItemMoved(List<PhotoInfoSelect> photoInfoSelects) {
        // selectImgs is rebuilt in the order of the moved list, leaving out entries whose photo id
        // is 585. Each kept item is re-tagged with this draft's id before saving.
        selectImgs.clear();
        for (int i = 0; i < photoInfoSelects.size(); i++) {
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
    public void selected(List<PhotoInfoSelect> photoInfos) {
        boolean isExit;
        //循环遍历判断，只加入尚未选择的图片
        for (int i = 0; i < photoInfos.size(); i++) {
            isExit = false;
            String path = photoInfos.get(i).getPhotoPath();
            for (PhotoInfoSelect photoInfo : selectImgs) {
                if (photoInfo.getPhotoPath().equals(path)) {//是否存在相同数据
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                PhotoInfoSelect photoInfoSelect = photoInfos.get(i);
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
        // When the last image is removed, the local draft row and its image rows are deleted. This
        // happens before the save below, so the deletes do not remove what that save writes.
        if (homeWork.getImgs() == null || homeWork.getImgs().size() == 0) {
            ZenletixDbUtils.getInstance().delete(homeWork);
            ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, whereEquals("tagId", homeWork.getId()));
        }

        doHomeWorkPresenter.save(homeWork);
    }

    /**
     * Builds "column='value'" for the local DB deletes. sqlEscapeString wraps the value in single
     * quotes and doubles any inner quote, e.g. id, "t1'x" gives id='t1''x'. Any value is passed
     * through String.valueOf first.
     */
    private static String whereEquals(String column, Object value) {
        return column + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public void batchSummitSuccess(JSONObject jsonObject) {
        // Any open HomeworkActivity is closed first, then reopened for MASTER_EXPERIENCE with
        // originType 2, using ids from the response. optString gives "" for a missing key.
        AppManager.getAppManager().finishActivity(HomeworkActivity.class);//关闭已打开的HomeworkActivity
        Intent intent = new Intent();
        intent.setClass(this, HomeworkActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("studentId", jsonObject.optString("userId"));
        intent.putExtra("taskId", jsonObject.optString("taskId"));
        intent.putExtra("mapId", jsonObject.optString("mapId"));
        intent.putExtra("projectId", jsonObject.optString("projectId"));
        intent.putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
        intent.putExtra("projectFinished", false);
        intent.putExtra("originType", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void batchMixCallSuccessToJs(int submitNum, String nextMapId) {

        // With marked == 1 only the refresh event is posted. Otherwise a toast depends on whether
        // submitNum is 0. The screen closes in every case.
        if (marked == 1) {
            //直接带结果返回
            EventBus.getDefault().post(new RefreshEvent(5));
        } else {
            if (submitNum == 0) {
                Alert.getInstance().showToast(getString(R.string.common_reviewed));
                EventBus.getDefault().post(new RefreshEvent(2));
                EventBus.getDefault().post(new RefreshEvent(6, nextMapId, submitNum));
            } else {
                Alert.getInstance().showToast(String.format(getString(R.string.ojt_review_tutoredtip), "" + submitNum));
                EventBus.getDefault().post(new RefreshEvent(6, nextMapId, submitNum));
            }
        }
        finish();
    }

    @Override
    public void batchOjtReviewExperience(int submitNum) {
        if (marked == 1) {
            //直接带结果返回
            EventBus.getDefault().post(new RefreshEvent(2));
            finish();
        } else {
            // With submitNum > 0 and marked != 1 the screen stays open and the next review is
            // requested. RefreshEvent(5) below is posted on every path.
            if (submitNum == 0) {
                Alert.getInstance().showToast(getString(R.string.common_reviewed));
                EventBus.getDefault().post(new RefreshEvent(2));
                finish();
            } else {
                Alert.getInstance().showToast(String.format(getString(R.string.ojt_review_tutoredtip), "" + submitNum));
                doHomeWorkPresenter.getNextOjtReviewInfo();
            }
        }
        EventBus.getDefault().post(new RefreshEvent(5));
    }

    @Override
    public void showMixHomeworkTips(String res) {
        Gson gson = HttpUtil.getGson();
        // instanceof is false only when getGson returns null.
        if (gson instanceof Gson) {
            taskDetails = NBSGsonInstrumentation.fromJson(gson, res, TaskDetails.class);
        } else {
            taskDetails = gson.fromJson(res, TaskDetails.class);
        }
        // Saved draft content takes priority over the tip. The tip is filled in only when there is
        // no content.
        if (taskDetails != null) {
            if (!Utils.isEmpty(taskDetails.getTips())) {
                mixHomeworkTips = taskDetails.getTips();
            }
            if (!Utils.isEmpty(homeWork.getContext())) {
                homework_context.setText(Utils.isEmpty(homeWork.getContext()) ? "" : Html.fromHtml(homeWork.getContext().replaceAll("&nbsp;", " ")));
                homework_context.setSelection(homework_context.getText().toString().length());
            } else if (!Utils.isEmpty(taskDetails.getTips())) {
                // Html.fromHtml treats raw line breaks as whitespace, so "\r\n" becomes <br> to
                // keep the tip's lines. setText fires the TextWatcher, which stores this tip as
                // the draft content. That is why back and submit compare the content against
                // mixHomeworkTips.
                String tip = taskDetails.getTips().replace("\r\n", "<br>");
                homework_context.setText(Html.fromHtml(tip));
                homework_context.setSelection(homework_context.getText().toString().length());
            }
            showHomeworkDetailsNew(taskDetails);
        }
    }

    @OnClick({R.id.homework_pick_photo, R.id.homework_voice, R.id.homework_take_photo, R.id.homework_take_video})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.homework_pick_photo) {
            add_photo_fragment.pupWindowSelectPhoto();
        } else if (id == R.id.homework_take_photo) {
            add_photo_fragment.pupWindowTakePhoto();
        } else if (id == R.id.homework_take_video) {
            add_photo_fragment.pupWindowTakeVodeo();
        } else if (id == R.id.homework_voice) {//语音转文字,需要录音权限
            requestRecordPermission();
        }
    }

    @Override
    public void onRecordPermissionAllowed() {
        super.onRecordPermissionAllowed();
        VoiceTransferTextView mVoiceTransferTextView = VoiceTransferTextView.create(this)
                .setAnimationStyle(R.style.RightBottomPopAnim)
                .setOnViewListener((view, mPopup) -> {
                    View arrowView = view.findViewById(R.id.arrow);
                    arrowView.setBackgroundDrawable(new TriangleDrawable(13, Color.parseColor("#ffffff")));
                })
                .apply();
        mVoiceTransferTextView.showAtAnchorView(homeworkVoice, 1
                , 4, 0, 0);
        mVoiceTransferTextView.setVoiceListener(res -> {
            // Recognised speech is appended after the current text regardless of cursor position.
            // Through the TextWatcher this also saves the draft.
            homework_context.setText(homework_context.getText() + res);
            homework_context.setSelection(homework_context.getText().length());
        });

    }

    @Override
    public void photoFirstSelected() {
        addPhotoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An adapter other than the submit history adapter is treated as the attachment list.
        isOpenHistory = true;
        if (adapter instanceof HomeworkSubmitHistoryAdapter) {
            WorkDetails dataBean = (WorkDetails) adapter.getData().get(position);
            if (adapter.getData().size() > 0) {
                Intent intent = new Intent(getMbContext(), HomeworkHistoryActivity.class);
                intent.putExtra("workDetails", dataBean);
                intent.putExtra("isHistory", true);
                startActivity(intent);
            }
        } else {
            TaskAttachement taskAttachement = (TaskAttachement) adapter.getData().get(position);
            presenter.openAttach(taskAttachement);
        }


    }

    @Override
    public void showHomeworkDetails(TaskDetails taskDetails) {
        hideImageLoading();
        this.taskDetails = taskDetails;
        binding.homeworkTitle.setText(taskDetails.getName());
        if (!Utils.isEmpty(taskDetails.getEndDate())) {
            binding.homeworkDeadlineLayout.setVisibility(View.VISIBLE);
            binding.homeworkDeadline.setText(taskDetails.getEndDate());
        } else {
            binding.homeworkDeadlineLayout.setVisibility(View.GONE);
        }
        if (Utils.isEmpty(taskDetails.getDescription())) {
            binding.homeworkRequireDetailShow.setText(getString(R.string.ojt_homework_norequire));
            binding.homeworkRequireDetail.setText(getString(R.string.ojt_homework_norequire));
        } else {
            binding.homeworkRequireDetailShow.setText(taskDetails.getDescription());
            binding.homeworkRequireDetail.setText(taskDetails.getDescription());
        }
        showAnnexLayout(taskDetails);
        showHomeworkResultLayout(taskDetails);
    }

    /**
     * Unlike showHomeworkDetails, the deadline row is always shown, with " - " when there is no
     * end date. A non-empty name also fills the collapsible title.
     */
    public void showHomeworkDetailsNew(TaskDetails taskDetails) {
        hideImageLoading();
        this.taskDetails = taskDetails;
        binding.homeworkTitle.setText(taskDetails.getName());
        if (!Utils.isEmpty(taskDetails.getName()))
            binding.workRequestTitle.setText(taskDetails.getName());
        if (!Utils.isEmpty(taskDetails.getEndDate())) {
            binding.homeworkDeadlineLayout.setVisibility(View.VISIBLE);
            binding.homeworkDeadline.setText(taskDetails.getEndDate());
        } else {
            binding.homeworkDeadlineLayout.setVisibility(View.VISIBLE);
            binding.homeworkDeadline.setText(" - ");
        }
        if (Utils.isEmpty(taskDetails.getDescription())) {
            binding.homeworkRequireDetailShow.setText(getString(R.string.ojt_homework_norequire));
            binding.homeworkRequireDetail.setText(getString(R.string.ojt_homework_norequire));
        } else {
            binding.homeworkRequireDetailShow.setText(taskDetails.getDescription());
            binding.homeworkRequireDetail.setText(taskDetails.getDescription());
        }
        showAnnexLayout(taskDetails);
        showHomeworkResultLayout(taskDetails);
    }

    /**
     * 作业的附件，如果没有就隐藏
     */
    private void showAnnexLayout(TaskDetails taskDetails) {
        // A new adapter is created on every call and replaces the previous one.
        if (taskDetails.getTaskAttachements().size() > 0) {
            binding.homeworkAnnexLayout.setVisibility(View.VISIBLE);
            HomeworkAnnexAdapter adapter = new HomeworkAnnexAdapter(R.layout.mentoring_layout_homework_request_item);
            binding.homeworkAnnex.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.setNewData(taskDetails.getTaskAttachements());
        } else {
            binding.homeworkAnnexLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 作业的提交详情
     */
    private void showHomeworkResultLayout(TaskDetails taskDetails) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Mixed-training types load no result section here.
        if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType() || type == HomeworkActivity.Type.MASTER_HOMEWORK.getType()) {
            loadHomeworkResultLayout(taskDetails, fragmentManager);
        } else if (type == HomeworkActivity.Type.STUDENT_EXPERIENCE.getType() || type == HomeworkActivity.Type.MASTER_EXPERIENCE.getType()) {
            loadExperienceResultLayout(taskDetails, fragmentManager);
        }
    }

    /**
     * 纯体验的展示
     */
    private void loadExperienceResultLayout(TaskDetails taskDetails, FragmentManager fragmentManager) {
        binding.homeworkResultTip.setText(getString(R.string.ojt_experience_detils));

        if (taskDetails.getSummaryContents() != null && taskDetails.getSummaryContents().size() > 0) {
            // When the latest submission is a draft, the method returns and leaves the container's
            // visibility unchanged.
            if (taskDetails.getWorkDetails() != null && taskDetails.getWorkDetails().size() > 0 && taskDetails.getWorkDetails().get(0).getStatus() == 1) {//草稿状态则不显示
                return;
            }
            binding.homeworkResultContainerLayout.setVisibility(View.VISIBLE);
            // Homework and experience result fragments share one tag and container. Only one kind
            // is loaded for a given type.
            experienceDetailFragment = (ExperienceDetailFragment) fragmentManager.findFragmentByTag("homework_result_container");
            if (experienceDetailFragment == null) {
                experienceDetailFragment = ExperienceDetailFragment.newInstance(taskDetails);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.homework_result_container, experienceDetailFragment, "homework_result_container");
                // commitAllowingStateLoss avoids an exception when this runs after state is saved,
                // at the cost of losing the change on restore.
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            } else {
                experienceDetailFragment.updateData(taskDetails);
            }
        } else {
            binding.homeworkResultContainerLayout.setVisibility(View.GONE);
            if (experienceDetailFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(experienceDetailFragment);
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * 作业提交了才显示，草稿不显示
     */
    private void loadHomeworkResultLayout(TaskDetails taskDetails, FragmentManager fragmentManager) {
        if (taskDetails.getWorkDetails() != null && taskDetails.getWorkDetails().size() > 0) {
            WorkDetails workDetails = taskDetails.getWorkDetails().get(0);
            if (workDetails.getStatus() == 1) {//草稿状态则不显示
                return;
            }
            binding.homeworkResultContainerLayout.setVisibility(View.VISIBLE);
            homeWorkDetailFragment = (HomeWorkDetailFragment) fragmentManager.findFragmentByTag("homework_result_container");
            if (homeWorkDetailFragment == null) {
                homeWorkDetailFragment = HomeWorkDetailFragment.newInstance(taskDetails, type, projectFinished, taskDetails.getScoreType());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.homework_result_container, homeWorkDetailFragment, "homework_result_container");
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                // Set after the transaction executes, once the new fragment is attached.
                homeWorkDetailFragment.setTutorEditListener(this);
            } else {
                homeWorkDetailFragment.refreshData(workDetails);
            }
        } else {
            binding.homeworkResultContainerLayout.setVisibility(View.GONE);
            if (homeWorkDetailFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(homeWorkDetailFragment);
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    @Override
    public void reviewAndReturnSuccess() {
        // Reloads the task after a review so the result section reflects it.
        presenter.getHomeworkDetail(mapId, taskId);
    }

    @Override
    public void onTutorEditResult() {

    }

    @Override
    public void setPresenter(HomeworkContract.Presenter presenter) {
        this.presenter = presenter;
    }
    public void hideKeyboard() {
        if (getMbContext()!=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // Nothing to hide without a focused view that has a window token.
                if (null == getCurrentFocus() || null == getCurrentFocus().getWindowToken()) {
                    return;
                }

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart(); NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart(); NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
