package com.zenletix.module.projectsign.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.module.projectsign.fragment.ProjectSignFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.check.widgit.MyRadioGroup;
import com.zalterix.base.frame.view.SelectView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.Date;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatButton;

public class ProjectSignActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private final static String FRAGMENT_TAG = ProjectSignFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private ProjectSignFragment projectSignFragment;
    @BindView(R.id.project_sign_search_root)
    AutoRelativeLayout projectSignSearchRoot;
    @BindView(R.id.project_sign_search_input)
    EditText projectSignSearchInput;
    @BindView(R.id.project_selectview)
    SelectView projectSelectview;
    private int nowSelectIndex = 0;

    //筛选
    @BindView(R.id.select_reset)
    SkinCompatButton selectReset;

    @BindView(R.id.select_time)
    MyRadioGroup selectTime;
    @BindView(R.id.select_type)
    MyRadioGroup selectType;
    @BindView(R.id.select_status)
    MyRadioGroup selectStatus;
    @BindView(R.id.baoming_time)
    MyRadioGroup baomingTime;
    @BindView(R.id.select_shenhe_status)
    MyRadioGroup selectShenheStatus;
    @BindView(R.id.select_type_study)
    RadioButton selectTypeStudy;

    @BindView(R.id.project_status)
    AutoRelativeLayout projectStatus;
    @BindView(R.id.project_type2)
    AutoLinearLayout projectType2;
    @BindView(R.id.select_baoming)
    AutoRelativeLayout selectBaoming;
    @BindView(R.id.project_shenhe_status)
    AutoRelativeLayout projectShenheStatus;
    @BindView(R.id.search_filer)
    View searchFiler;
    private RadioButton tempButtonTime;
    private RadioButton tempButtonType;
    private RadioButton tempButtonStatus;

    private RadioButton tempButtonBaoming;
    private RadioButton tempButtonShenhe;
    @BindView(R.id.project_toolbar)
    View projectToolbar;
    @BindView(R.id.select_time_jiantou)
    ImageView selectTimeJiantou;
    @BindView(R.id.select_time_layout3)
    AutoLinearLayout selectTimeLayout3;
    @BindView(R.id.select_time_layout4)
    AutoLinearLayout selectTimeLayout4;
    private boolean isShowAll;

    private int nowType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the fragment is set up, so the whole
        // creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_sign);
        initView();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction;
        // After the activity is recreated, the fragment restored under FRAGMENT_TAG is reused, so
        // a second copy is never added on top of it.
        projectSignFragment = (ProjectSignFragment) supportFragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (projectSignFragment == null) {
            projectSignFragment = new ProjectSignFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The intent extras reach the fragment only when it is first created. A restored
                // fragment keeps the arguments it already had.
                projectSignFragment.setArguments(getIntent().getExtras());
            }
            transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.project_sign_layout_root, projectSignFragment, FRAGMENT_TAG);
            transaction.commit();
            // This runs the add right away, so the fragment is attached before any toolbar or
            // filter callback calls into it.
            supportFragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        showToolbar();
        showBackImg();
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        showMoreImg(R.drawable.bar_icon_search);
        showMoreImgRight(R.drawable.dxskin_bar_icon_filtrate);
        projectSelectview.setTitles(new String[]{getResources().getString(R.string.project_title_unregistered), getResources().getString(R.string.project_title_registered)});
        searchFiler.setVisibility(View.GONE);
        setToolbarTitleOnClick(v -> {
            if (projectSelectview.getVisibility() == View.VISIBLE) {
                hidePopupWindow();
            } else {
                showSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });
        // The title must match the initial nowSelectIndex, which is 0.
        setToolbarTitle(projectSelectview.getTitles()[nowSelectIndex]);
        projectSignSearchInput.setOnEditorActionListener(this);
        selectTime.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Any change in a filter group switches the reset button to its normal look.
                // reset() puts back the highlighted look.
                selectReset.setBackgroundDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.shape_project_select_btn_normal));
                selectReset.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
                // The checked button is kept so that its tag can be read when the filter is
                // applied.
                tempButtonTime = findViewById(checkedId);
            }
        });
        selectType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                selectReset.setBackgroundDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.shape_project_select_btn_normal));
                selectReset.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
                tempButtonType = findViewById(checkedId);
            }
        });
        selectStatus.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                selectReset.setBackgroundDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.shape_project_select_btn_normal));
                selectReset.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
                tempButtonStatus = findViewById(checkedId);

            }
        });
        baomingTime.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                selectReset.setBackgroundDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.shape_project_select_btn_normal));
                selectReset.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
                tempButtonBaoming = findViewById(checkedId);
            }
        });
        selectShenheStatus.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                selectReset.setBackgroundDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.shape_project_select_btn_normal));
                selectReset.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
                tempButtonShenhe = findViewById(checkedId);
            }
        });
    }

    /**
     * The filter panel is closed so that it never shows at the same time as the tab list.
     */
    private void showSelectPopupWindow() {
        searchFiler.setVisibility(View.GONE);
        projectSelectview.setSelect(nowSelectIndex);
        projectSelectview.setViewListener(new SelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int index, String itemTxt) {
                hidePopupWindow();
                setToolbarTitle(itemTxt);
                // nowSelectIndex picks the preselected row next time the list opens. nowType picks
                // which status group searchFilerOk reads.
                nowSelectIndex = index;
                // Index 0 (unregistered) shows the search icon, the status and second type rows,
                // and gives the study button tag 3. Index 1 hides those, shows the sign-up time
                // and review rows, and gives the same button tag 0 with the "others" label.
                if (index == 0) {
                    showMoreImg(R.drawable.bar_icon_search);
                    nowType = 0;
                    selectBaoming.setVisibility(View.GONE);
                    projectShenheStatus.setVisibility(View.GONE);
                    projectStatus.setVisibility(View.VISIBLE);
                    projectType2.setVisibility(View.VISIBLE);
                    selectTypeStudy.setTag(3);
                    selectTypeStudy.setText(getResources().getString(R.string.common_studyplan));
                    if (projectSignFragment != null) {
                        // Switching tabs reloads with every filter unset, but the checked filter
                        // buttons are kept.
                        projectSignFragment.getData(0, 0, -1, -1, "", "", "", "", "");
                    }
                    LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_FILTER_STATUS_UN);
                } else if (index == 1) {
                    nowType = 1;
                    selectBaoming.setVisibility(View.VISIBLE);
                    projectShenheStatus.setVisibility(View.VISIBLE);
                    projectStatus.setVisibility(View.GONE);
                    projectType2.setVisibility(View.GONE);
                    selectTypeStudy.setTag(0);
                    selectTypeStudy.setText(getResources().getString(R.string.common_others));
                    hideMoreImg();
                    if (projectSignFragment != null) {
                        projectSignFragment.getData(1, 0, -1, -1, "", "", "", "", "");
                    }
                    LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_FILTER_STATUS);
                }
            }
        });
        projectSelectview.setVisibility(View.VISIBLE);
        projectSelectview.updateView();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_PROJECT_SIGN);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void hidePopupWindow() {
        projectSelectview.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }

    /**
     * The search icon swaps the toolbar for the search bar and clears the list until a query is
     * submitted.
     */
    @Override
    public void moreImgClick(String title) {
        projectToolbar.setVisibility(View.GONE);
        projectSignSearchRoot.setVisibility(View.VISIBLE);
        searchFiler.setVisibility(View.GONE);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_PROJECT_SIGN_SEARCH);
        hidePopupWindow();
        if (projectSignFragment != null) {
            projectSignFragment.cleanData();
        }
    }

    /**
     * The filter icon toggles the filter panel and always closes the tab list.
     */
    @Override
    public void moreImgRightClick(String title) {
        if (searchFiler.getVisibility() == View.GONE) {
            searchFiler.setVisibility(View.VISIBLE);
        } else {
            searchFiler.setVisibility(View.GONE);
        }
        hidePopupWindow();
    }

    /**
     * Cancelling search clears the input and searches for the empty string, which reloads the list
     * without a keyword.
     */
    @OnClick(R.id.search_cancle)
    public void searchCancel() {
        hidePopupWindow();
        Utils.hideSystemKeyBoard(getMbContext(), projectSignSearchInput);
        projectSignSearchInput.setText("");
        projectToolbar.setVisibility(View.VISIBLE);
        projectSignSearchRoot.setVisibility(View.GONE);
        if (projectSignFragment != null) {
            projectSignFragment.searchProject("");
        }
    }

    @OnClick(R.id.close_filer)
    public void searchFilerClose() {
        searchFiler.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_ok)
    public void searchFilerOk() {
        searchFiler.setVisibility(View.GONE);
        if (projectSignFragment != null) {
            String applyStart = "";
            String applyEnd = "";
            if (tempButtonTime != null) {
                // Tags of the filter radio buttons must be integer strings, or parseInt throws.
                int time = Integer.parseInt(tempButtonTime.getTag().toString());
                Calendar calendar = Calendar.getInstance();
                // The deprecated Date constructor counts years from 1900, so YEAR - 2000 + 100 is
                // YEAR - 1900: the first day of month tag in this year. For example, with year
                // 2024 and tag 2 this gives 124 and month index 1, which is February 2024, so
                // maxDay is 29.
                calendar.setTime(new Date(calendar.get(Calendar.YEAR) - 2000 + 100, time - 1, 1));
                int maxDay = calendar.getActualMaximum(Calendar.DATE);
                Log.w(time + "月" + maxDay + "天");
                // The month tag is zero-padded to two digits. With tag 2 in 2024 the range is
                // 2024-02-01 00:00:00 to 2024-02-29 23:59:59.
                applyStart = calendar.get(Calendar.YEAR) + "-" + (time < 10 ? "0" + time : time) + "-01 00:00:00";
                applyEnd = calendar.get(Calendar.YEAR) + "-" + (time < 10 ? "0" + time : time) + "-" + maxDay + " 23:59:59";
            }
            String signStart = "";
            String signEnd = "";
            if (tempButtonBaoming != null) {
                int time = Integer.parseInt(tempButtonBaoming.getTag().toString());
                Calendar calendar = Calendar.getInstance();
                // Tags 1 and 3 run from the same day of month, 1 or 3 months back, up to now. For
                // example, on 2024-02-15 with tag 3, startMonth is 2 - 3 = -1, so the year drops
                // to 2023, the month becomes 11, and the start is 2023-11-15 00:00:00.
                if (time == 1 || time == 3) {//近一个月 和近三个月
                    signEnd = Utils.formatDataCustom(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                    int startMonth = calendar.get(Calendar.MONTH) + 1 - time;
                    // a start month in the previous year wraps around to December and back
                    int shownMonth = startMonth <= 0 ? startMonth + 12 : startMonth;
                    signStart = (startMonth <= 0 ? calendar.get(Calendar.YEAR) - 1 + "" : calendar.get(Calendar.YEAR) + "") + "-"
                            + (shownMonth > 9 ? shownMonth : ("0" + shownMonth))
                            + "-" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) : "0" + calendar.get(Calendar.DAY_OF_MONTH))
                            + " 00:00:00";
                } else if (time == -3) {
                    String year = calendar.get(Calendar.YEAR) + "";
                    int endMonth = calendar.get(Calendar.MONTH) + 1 + time;
                    int shownEndMonth = endMonth <= 0 ? endMonth + 12 : endMonth;
                    signEnd = (endMonth <= 0 ? calendar.get(Calendar.YEAR) - 1 + "" : year) + "-" + (shownEndMonth > 9 ? shownEndMonth : ("0" + shownEndMonth));
                    signEnd += "-" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) : "0" + calendar.get(Calendar.DAY_OF_MONTH))
                            + " " + (calendar.get(Calendar.HOUR_OF_DAY) > 9 ? calendar.get(Calendar.HOUR_OF_DAY) : "0" + calendar.get(Calendar.HOUR_OF_DAY))
                            + ":" + (calendar.get(Calendar.MINUTE) > 9 ? calendar.get(Calendar.MINUTE) : "0" + calendar.get(Calendar.MINUTE))
                            + ":" + (calendar.get(Calendar.SECOND) > 9 ? calendar.get(Calendar.SECOND) : "0" + calendar.get(Calendar.SECOND));
                    // Tag -3 starts on January 1 of the year three months back. In February 2024,
                    // 2 + (-3) = -1, so the start is 2023-01-01 00:00:00.
                    signStart = (calendar.get(Calendar.MONTH) + 1 + time <= 0 ? (calendar.get(Calendar.YEAR) - 1 + "") : calendar.get(Calendar.YEAR) + "") + "-01-01 00:00:00";
                }
                Log.w(signStart + " " + signEnd);
            }
            // -1 means the status filter is not set, the same value the tab switch passes. The
            // unregistered tab (nowType 0) reads the status group; the registered tab reads the
            // review-status group.
            int status = -1;//状态
            if (nowType == 0) {
                if (tempButtonStatus != null) {
                    status = Integer.parseInt(tempButtonStatus.getTag().toString());
                }
            } else {
                if (tempButtonShenhe != null) {
                    status = Integer.parseInt(tempButtonShenhe.getTag().toString());
                }
            }
            int studyType = -1;//类型
            if (tempButtonType != null) {
                studyType = Integer.parseInt(tempButtonType.getTag().toString());
            }
            // Empty strings leave a date range unset. The page argument is always 0, so applying a
            // filter restarts from the first page.
            projectSignFragment.getData(nowType, 0, status, studyType, applyStart, applyEnd, signStart, signEnd, "");
            LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_FILTER_SEARCH);
        }
    }

    /**
     * The fields are nulled and the groups cleared, so an unapplied selection is not sent by a
     * later search_ok.
     */
    @OnClick(R.id.select_reset)
    public void reset() {
        if (tempButtonTime != null) {
            tempButtonTime = null;
        }
        if (tempButtonType != null) {
            tempButtonType = null;
        }
        if (tempButtonStatus != null) {
            tempButtonStatus = null;
        }
        if (tempButtonBaoming != null) {
            tempButtonBaoming = null;
        }
        if (tempButtonShenhe != null) {
            tempButtonShenhe = null;
        }
        selectTime.clearCheck();
        selectType.clearCheck();
        selectStatus.clearCheck();
        baomingTime.clearCheck();
        selectShenheStatus.clearCheck();
        selectReset.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.white));
        selectReset.setBackgroundResource(R.color.skin_main_detail_bar_color);
        LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_FILTER_RESET);
    }

    /**
     * The arrow toggles the third and fourth rows of month choices. isShowAll tracks which arrow
     * is shown.
     */
    @OnClick(R.id.select_time_jiantou)
    public void selectTimeClick() {
        if (isShowAll) {
            selectTimeLayout3.setVisibility(View.GONE);
            selectTimeLayout4.setVisibility(View.GONE);
            selectTimeJiantou.setImageDrawable(getRes().getDrawable(R.drawable.arrow_knowledge));
            isShowAll = false;
        } else {
            selectTimeLayout3.setVisibility(View.VISIBLE);
            selectTimeLayout4.setVisibility(View.VISIBLE);
            selectTimeJiantou.setImageDrawable(getRes().getDrawable(R.drawable.arrow_knowledge_up));
            isShowAll = true;
        }
    }

    /**
     * The soft keyboard is hidden while a focused window token still exists, before the base class
     * tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (getMbContext() != null && projectSignSearchInput != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        super.onDestroy();
    }

    /**
     * While the filter panel is open, back closes it instead of leaving the page.
     */
    @Override
    public void onBackPressed() {
        if (searchFiler.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            searchFiler.setVisibility(View.GONE);
        }
    }

    /**
     * Only the search action is consumed. Other IME actions return false, so default handling
     * still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String s = projectSignSearchInput.getText().toString().trim();
            // The cursor moves to the end of the trimmed text length.
            projectSignSearchInput.setSelection(s.length());
            if (projectSignFragment != null) {
                projectSignFragment.searchProject(s);
            }
            LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_SEARCH, s);
            Utils.hideSystemKeyBoard(getMbContext(), projectSignSearchInput);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
