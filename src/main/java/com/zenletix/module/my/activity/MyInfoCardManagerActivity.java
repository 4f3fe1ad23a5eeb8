package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.databinding.ActivityMyinfoCardmanagerBinding;
import com.zenletix.module.my.adapter.MyInfoCardManagerAdapter;
import com.zenletix.module.my.bean.MyCard;
import com.zenletix.module.my.contract.CardViewClick;
import com.zenletix.module.my.contract.MyCardContract;
import com.zenletix.module.my.presenter.MyCardPresent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

public class MyInfoCardManagerActivity extends BaseActivity implements CardViewClick, MyCardContract.View {
    public NBSTraceUnit _nbs_trace;

    private ActivityMyinfoCardmanagerBinding activityMyinfoCardmanagerBinding;

    private boolean needShowPointMall = false;
    private String pointMallName;
    private boolean needShowMallCourse = false;
    private String mallCourseName;
    private boolean needShowCourse = false;
    private boolean needShowCache = false;
    private boolean needShowProject = false;
    private String buyCourseName;
    private MyInfoCardManagerAdapter myInfoCardManagerAdapter;
    private List<MyCard.DatasBean> cardList;
    private String language;
    private int addtype;
    private int deleteType;

    private List<MyCard.DatasBean> noAddList;


    private MyCardContract.Presenter present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initData, so layout inflation and
        // the first list request fall inside the measured span.
        NBSTraceEngine.startTracing(this.getClass().getName());
super.onCreate(savedInstanceState);
        activityMyinfoCardmanagerBinding = DataBindingUtil.setContentView(this, R.layout.activity_myinfo_cardmanager);
        // Content stays hidden behind the loading image until loadFinish makes it visible.
        activityMyinfoCardmanagerBinding.myinfoNestedScrollView.setVisibility(View.GONE);
        showImageLoading(activityMyinfoCardmanagerBinding.infoRoot);
        initView();
        initData();
NBSAppInstrumentation.activityCreateEndIns();    }

    private void initData() {
        // The presenter reaches this screen only through setPresenter; doRefresh at the end of
        // this method and both click listeners read that field, so it must be assigned by then.
        new MyCardPresent(this);
        cardList = new ArrayList<>();
        noAddList = new ArrayList<>();
        needShowPointMall = getIntent().getBooleanExtra("pointsmall", false);
        needShowMallCourse = getIntent().getBooleanExtra("mallcourse", false);
        needShowCourse = getIntent().getBooleanExtra("courses", false);
        needShowProject = getIntent().getBooleanExtra("needShowProject", false);
        pointMallName = getIntent().getStringExtra("pointMallName");
        buyCourseName = getIntent().getStringExtra("buyCourseName");
        mallCourseName = getIntent().getStringExtra("mallCourseName");

        // A non-empty stored language wins. Next, any language treated as "other" falls back to
        // "en". Only then is the app's current language used.
        if (!"".equals(LocalDataTool.getInstance().getLanguage())) {
            language = LocalDataTool.getInstance().getLanguage();
        } else if(LanguageUtils.isOtherLanguage()){
            language = "en";
        } else {
            language = LanguageUtils.getAppCurrentLanguage(true);
        }

        myInfoCardManagerAdapter = new MyInfoCardManagerAdapter();
        myInfoCardManagerAdapter.setPointMallName(pointMallName);
        myInfoCardManagerAdapter.setMallCourseName(mallCourseName);
        myInfoCardManagerAdapter.setBuyCourseName(buyCourseName);
        activityMyinfoCardmanagerBinding.listCardManager.setLayoutManager(new LinearLayoutManager(getMbContext()));
        activityMyinfoCardmanagerBinding.listCardManager.setAdapter(myInfoCardManagerAdapter);
        activityMyinfoCardmanagerBinding.tvPointmallName.setText(pointMallName);
        // English uses fixed strings. Other languages prefix the passed-in name, so a missing name
        // extra shows "null".
        if (language.equals("en")) {
            activityMyinfoCardmanagerBinding.tvEnterPointmall.setText(getString(R.string.mine_enter_mall));
        } else {
            activityMyinfoCardmanagerBinding.tvEnterPointmall.setText(getString(R.string.common_access) + pointMallName);
        }
        activityMyinfoCardmanagerBinding.tvEnterPointmall.setBackgroundDrawable(ImageUtils.setViewBackground(getApplicationContext(),
                44, getResources().getColor(R.color.c_ff5253), 1));
        activityMyinfoCardmanagerBinding.tvMallcourseName.setText(mallCourseName);
        if (language.equals("en")) {
            activityMyinfoCardmanagerBinding.tvEnterMallcourse.setText(getString(R.string.mine_morecourse));
        } else {
            activityMyinfoCardmanagerBinding.tvEnterMallcourse.setText(getString(R.string.common_view) + mallCourseName);
        }
        activityMyinfoCardmanagerBinding.tvEnterMallcourse.setBackgroundDrawable(ImageUtils.setViewBackground(getApplicationContext(),
                44, getResources().getColor(R.color.c_42a4f8), 1));
        activityMyinfoCardmanagerBinding.tvBuycourseName.setText(buyCourseName);
        if (language.equals("en")) {
            activityMyinfoCardmanagerBinding.tvEnterBuycourse.setText(getString(R.string.mine_card_view_buy_course));
        } else {
            activityMyinfoCardmanagerBinding.tvEnterBuycourse.setText(getString(R.string.common_view) + buyCourseName);
        }
        activityMyinfoCardmanagerBinding.tvEnterBuycourse.setBackgroundDrawable(ImageUtils.setViewBackground(getApplicationContext(),
                44, getResources().getColor(R.color.c_e94562), 1));
        myInfoCardManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                                 @Override
                                                                 public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                                     if (view.getId() == R.id.tv_card_delete) {
                                                                         LogSubmit.getInstance().setLogBody(LogEnum.MY_CARDMANAGER_DELETE);
                                                                         // The deleteCard() callback carries no card, so the
                                                                         // deleted card's type is kept in deleteType for it
                                                                         // to log and to re-show its add row.
                                                                         present.deleteCard(cardList.get(position).getId());
                                                                         deleteType = cardList.get(position).getType();
                                                                     } else if (view.getId() == R.id.delete_card) {
                                                                         // Keeps at most one row swiped open: all are closed
                                                                         // before the tapped one opens.
                                                                         for (MyCard.DatasBean cardData : cardList) {
                                                                             cardData.setSwipeOpen(false);
                                                                         }
                                                                         cardList.get(position).setSwipeOpen(true);
                                                                     }

                                                                     myInfoCardManagerAdapter.notifyDataSetChanged();
                                                                 }
                                                             }

        );
        myInfoCardManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row body closes any open swipe.
                for (MyCard.DatasBean cardData : cardList) {
                    cardData.setSwipeOpen(false);
                }
                myInfoCardManagerAdapter.notifyDataSetChanged();
            }
        });

        // Each enabled optional type adds one entry to noAddList. getCardList uses only its size,
        // so the entries just count how many add rows can exist.
        if (needShowPointMall) {
            activityMyinfoCardmanagerBinding.relMycardPointmall.setVisibility(View.VISIBLE);
            noAddList.add(new MyCard.DatasBean(1));
        } else {
            activityMyinfoCardmanagerBinding.relMycardPointmall.setVisibility(View.GONE);
        }

        if (needShowMallCourse) {
            noAddList.add(new MyCard.DatasBean(4));
            activityMyinfoCardmanagerBinding.relMycardMallcourse.setVisibility(View.VISIBLE);
        } else {
            activityMyinfoCardmanagerBinding.relMycardMallcourse.setVisibility(View.GONE);
        }

        if (needShowCourse) {
            noAddList.add(new MyCard.DatasBean(5));
            activityMyinfoCardmanagerBinding.relMycardBuycourse.setVisibility(View.VISIBLE);
        } else {
            activityMyinfoCardmanagerBinding.relMycardBuycourse.setVisibility(View.GONE);
        }

        if (LocalDataTool.getInstance().isNeedShowDownload()) {
            noAddList.add(new MyCard.DatasBean(3));
            // Unlike the other flags, the cache flag comes from stored settings rather than the
            // intent. It is set only here.
            needShowCache = true;
            activityMyinfoCardmanagerBinding.relMycardCache.setVisibility(View.VISIBLE);
        } else {
            activityMyinfoCardmanagerBinding.relMycardCache.setVisibility(View.GONE);
        }

        if (needShowProject) {
            noAddList.add(new MyCard.DatasBean(6));
            activityMyinfoCardmanagerBinding.relMycardProject.setVisibility(View.VISIBLE);
        } else {
            activityMyinfoCardmanagerBinding.relMycardProject.setVisibility(View.GONE);
        }

        doRefresh();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
super.onResume();
        // Logged on every resume, not just on first creation.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_CARDMANAGER);
        NBSAppInstrumentation.activityResumeEndIns();    }

    private void initView() {
        showBackImg();
        setToolbarTitle(getString(R.string.mine_card_manager));
        activityMyinfoCardmanagerBinding.setOnCardViewClick(this);
    }

    // Card types: 0 study, 1 point mall, 2 favorites, 3 cache, 4 mall course, 5 bought course, 6 project
    @Override
    public void onCardViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mycard_add_study:
                addtype = 0;
                present.addCard(0);
                break;
            case R.id.tv_mycard_add_pointmall:
                addtype = 1;
                present.addCard(1);
                break;
            case R.id.tv_mycard_add_fav:
                addtype = 2;
                present.addCard(2);
                break;
            case R.id.tv_mycard_add_cache:
                addtype = 3;
                present.addCard(3);
                break;
            case R.id.tv_mycard_add_mallcourse:
                addtype = 4;
                present.addCard(4);
                break;
            case R.id.tv_mycard_add_buycourse:
                addtype = 5;
                present.addCard(5);
                break;
            case R.id.tv_mycard_add_project:
                addtype = 6;
                present.addCard(6);
                break;
        }

        // An id not matched above leaves addtype at its previous value, and that value is logged.
        LogSubmit.getInstance().setLogBody(LogEnum.MY_CARDMANAGER_ADD, "" + addtype, "" + addtype, "", "");
    }

    @Override
    public void deleteCard() {
        LogSubmit.getInstance().setLogBody(LogEnum.MY_CARDMANAGER_DELETE, "" + deleteType, "" + deleteType, "", "");
        // Re-shows the add row before reloading, because showCard only hides rows.
        managerCard(deleteType, false);
        doRefresh();
    }

    @Override
    public void addCard(MyCard.DatasBean card) {
        // The row to hide is taken from the returned card's type, not from addtype.
        managerCard(card.getType(), true);
        Alert.getInstance().showToast(getString(R.string.mine_card_add_success));
        doRefresh();
    }

    @Override
    public void getCardList(List<MyCard.DatasBean> list) {
        cardList.clear();
        List<MyCard.DatasBean> cardGetList = new ArrayList<>();
        // Cards of optional types are dropped when their feature is off here. Types 0, 2 and any
        // unlisted type are always kept.
        for (MyCard.DatasBean card : list) {
            if (card.getType() == 1) {
                if (needShowPointMall) {
                    cardGetList.add(card);
                }
            } else if (card.getType() == 3) {
                if (needShowCache) {
                    cardGetList.add(card);
                }
            } else if (card.getType() == 4) {
                if (needShowMallCourse) {
                    cardGetList.add(card);
                }
            } else if (card.getType() == 5) {
                if (needShowCourse) {
                    cardGetList.add(card);
                }
            } else if (card.getType() == 6) {
                if (needShowProject) {
                    cardGetList.add(card);
                }
            } else {
                cardGetList.add(card);
            }
        }

        cardList.addAll(cardGetList);
        myInfoCardManagerAdapter.setNewData(cardList);
        // llHaveCard is only made visible here. Hiding it when nothing remains is left to
        // loadEmpty.
        if (cardGetList.size() > 0) {
            activityMyinfoCardmanagerBinding.llHaveCard.setVisibility(View.VISIBLE);
        }
        if (!noAddList.isEmpty()) {
            // The 2 counts types 0 (study) and 2 (favorites), which are always offered; noAddList
            // holds the optional types turned on. For example, with point mall and cache enabled,
            // 4 cards hide llNoCard and 3 show it.
            if (noAddList.size() + 2 <= cardList.size()) {
                activityMyinfoCardmanagerBinding.llNoCard.setVisibility(View.GONE);
            } else {
                activityMyinfoCardmanagerBinding.llNoCard.setVisibility(View.VISIBLE);
            }
        } else {
            // With no optional types, only types 0 and 2 can be added. This compares the
            // filtered cardList, not the unfiltered server list.
            if (cardList.size() == 2) {
                activityMyinfoCardmanagerBinding.llNoCard.setVisibility(View.GONE);
            } else {
                activityMyinfoCardmanagerBinding.llNoCard.setVisibility(View.VISIBLE);

            }
        }
        showCard();


    }

    /**
     * Hides the add row of every card already present. It never shows a row again, so rows for
     * deleted cards come back only through managerCard.
     */
    private void showCard() {
        for (MyCard.DatasBean card : cardList) {
            if (card.getType() == 0) {
                activityMyinfoCardmanagerBinding.relMycardStudy.setVisibility(View.GONE);
            } else if (card.getType() == 1) {
                activityMyinfoCardmanagerBinding.relMycardPointmall.setVisibility(View.GONE);
            } else if (card.getType() == 2) {
                activityMyinfoCardmanagerBinding.relMycardFav.setVisibility(View.GONE);
            } else if (card.getType() == 3) {
                activityMyinfoCardmanagerBinding.relMycardCache.setVisibility(View.GONE);
            } else if (card.getType() == 4) {
                activityMyinfoCardmanagerBinding.relMycardMallcourse.setVisibility(View.GONE);
            } else if (card.getType() == 5) {
                activityMyinfoCardmanagerBinding.relMycardBuycourse.setVisibility(View.GONE);
            } else if (card.getType() == 6) {
                activityMyinfoCardmanagerBinding.relMycardProject.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true means the card was added, so its add row is hidden; false means it was deleted, so the
     * row shows again. Types outside 0..6 change nothing.
     */
    private void managerCard(int addtype, boolean AddOrDelete) {
        if (addtype == 0) {
            activityMyinfoCardmanagerBinding.relMycardStudy.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        } else if (addtype == 1) {
            activityMyinfoCardmanagerBinding.relMycardPointmall.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        } else if (addtype == 2) {
            activityMyinfoCardmanagerBinding.relMycardFav.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        } else if (addtype == 3) {
            activityMyinfoCardmanagerBinding.relMycardCache.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        } else if (addtype == 4) {
            activityMyinfoCardmanagerBinding.relMycardMallcourse.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        } else if (addtype == 5) {
            activityMyinfoCardmanagerBinding.relMycardBuycourse.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        } else if (addtype == 6) {
            activityMyinfoCardmanagerBinding.relMycardProject.setVisibility(!AddOrDelete ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadEmpty() {
        activityMyinfoCardmanagerBinding.llHaveCard.setVisibility(View.GONE);
        activityMyinfoCardmanagerBinding.llNoCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFailure() {

    }

    @Override
    public void loadFinish() {
        // Reverses the hiding done in onCreate, whatever the load outcome that led here.
        hideImageLoading();
        activityMyinfoCardmanagerBinding.myinfoNestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Every add or delete result reloads the full list from the presenter instead of editing
     * cardList in place.
     */
    public void doRefresh() {
        present.getCardList();
    }

    @Override
    public void setPresenter(MyCardContract.Presenter presenter) {
        this.present = presenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
super.onRestart();
NBSAppInstrumentation.activityRestartEndIns();    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
super.onStart();
        NBSAppInstrumentation.activityStartEndIns();    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }



}
