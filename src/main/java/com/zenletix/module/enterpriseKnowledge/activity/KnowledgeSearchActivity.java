package com.zenletix.module.enterpriseKnowledge.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventVoiceSearch;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.widget.VoiceWaterLayout;
import com.zenletix.common.widget.XiaoLePopupWindowNew;
import com.zenletix.module.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.enterpriseKnowledge.listener.HidingScrollListener;
import com.zenletix.module.richscan.activity.RichScanActivity;
import com.zenletix.module.xuanke.adapter.XuankeSearchAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.MyLinearLayoutManager;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.VolumeBean;
import com.zalterix.record.fragment.NewRecordFragment;
import com.zalterix.record.listener.RecordListener;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

public class KnowledgeSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.knowledge_search_input)
    EditText knowledgeSearchInput;
    @BindView(R.id.knowledge_search_result)
    RecyclerView knowledgeSearchResult;
    @BindView(R.id.knowledge_search_empty)
    TextView knowledgeSearchEmpty;
    @BindView(R.id.knowledge_search_history_view)
    RecyclerView knowledgeSearchHistoryView;
    private LinearLayoutManager layoutManager;

    private List<String> historyList;
    private XuankeSearchAdapter searchHistoryAdapter;
    private EnterpriseKnowledgeListAdapter knowledgeAdapter;
    private XiaoLePopupWindowNew mPop;

    @BindView(R.id.voice_btn_animation)
    LottieAnimationView voice_btn_animation;
    @BindView(R.id.knowledge_record_img)
    SkinCompatImageView knowledgeRecordImg;
    @BindView(R.id.knowledge_record_text)
    SkinCompatTextView knowledgeRecordText;
    @BindView(R.id.knowledge_searching)
    TextView knowledgeSearching;
    @BindView(R.id.search_knowledge_root)
    AutoRelativeLayout searchKnowledgeRoot;
    @BindView(R.id.knowledge_record_event)
    AutoRelativeLayout knowledgeRecordEvent;
    @BindView(R.id.knowledge_search_edit_layout)
    AutoRelativeLayout knowledgeSearchEditLayout;
    @BindView(R.id.knowledge_search_voice)
    AutoRelativeLayout knowledgeSearchVoice;
    @BindView(R.id.voice_search_gif)
    ImageView voice_search_gif;
    @BindView(R.id.knowledge_search_voice_root)
    AutoRelativeLayout knowledge_search_voice_root;
    @BindView(R.id.voicewater)
    VoiceWaterLayout voicewater;
    @BindView(R.id.search_overlay)
    View cv1;
    @BindView(R.id.searchRoot)
    AutoRelativeLayout searchRoot;
    @BindView(R.id.audio_fail)
    AutoRelativeLayout audioFail;
    private NewRecordFragment mRecordFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_search);

        // initView looks up the record fragment from the inflated layout, so it must run after
        // setContentView.
        initView();


        mPop = new XiaoLePopupWindowNew(this);

        // A keyword passed in the intent starts a search at once and fills the input with it.
        nowKeyWords = getIntent().getStringExtra("keyword");
        if (!Utils.isEmpty(nowKeyWords)) {
            search();
            knowledgeSearchHistoryView.setVisibility(View.GONE);
            knowledgeSearchEditLayout.setVisibility(View.VISIBLE);
            knowledgeSearchInput.setText(nowKeyWords + "");
            knowledgeSearchInput.setSelection(nowKeyWords.length());
        }
        // The voice search entry is hidden entirely when isYXTOnly is set.
        if (ConstantsData.isYXTOnly) {
            knowledge_search_voice_root.setVisibility(View.GONE);
        } else {
            knowledge_search_voice_root.setVisibility(View.VISIBLE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        UIUtils.getInstance().setStatusBar(findViewById(R.id.knowledge_search_edit_layout_root), getRes().getColor(R.color.black));
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SEARCH_INDEX);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any pending Alert dialog and the keyboard so neither outlives the visible
        // screen.
        Alert.getInstance().hideDialog();
        Utils.hideSystemKeyBoard(getMbContext(), knowledgeSearchInput);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard through the focused window's token. Both the focus and the token can
        // be null during teardown.
        if (getMbContext() != null && knowledgeSearchInput != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        super.onDestroy();
    }

    private void initView() {
        mRecordFragment = (NewRecordFragment) getSupportFragmentManager().findFragmentById(R.id.knowledge_record);
        mRecordFragment.setVisibility(View.GONE);
        mRecordFragment.setIdentify(true);
        mRecordFragment.setAudioSend(knowledgeRecordEvent);
        mRecordFragment.setRecordListener(new RecordListener() {
            @Override
            public void recordStartFinish() {
                knowledgeSearching.setVisibility(View.GONE);
                audioFail.setVisibility(View.GONE);

                knowledgeRecordText.setTextColor(getRes().getColor(R.color.c_666666));
                knowledgeRecordImg.setImageDrawable(getResources().getDrawable(R.drawable.common_voice_nor));
            }

            // isDDE decides whether the "searching" label is shown while recognition completes.
            @Override
            public void recordEndFinish(boolean isDDE) {
                if (isDDE) {
                    knowledgeSearching.setVisibility(View.VISIBLE);
                }
                knowledgeRecordImg.setImageDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.voice_longpress));
                knowledgeRecordText.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
                Utils.hideSystemKeyBoard(getMbContext(), knowledgeSearchInput);
            }

            @Override
            public void recordCancel() {
                knowledgeSearching.setVisibility(View.GONE);
                audioFail.setVisibility(View.GONE);
                knowledgeRecordImg.setImageDrawable(SkinCompatResources.getDrawable(getMbContext(), R.drawable.voice_longpress));
                knowledgeRecordText.setTextColor(SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color));
            }

            // A null content means recognition failed, and the failure view is shown. Any non-null
            // content, even an empty one, triggers search().
            @Override
            public void insideFinish(String content) {
                knowledgeSearching.setVisibility(View.GONE);
                if (content != null) {
                    nowKeyWords = content;
                    search();
                    if (!Utils.isEmpty(nowKeyWords)) {
                        knowledgeSearchHistoryView.setVisibility(View.GONE);
                        knowledgeSearchEditLayout.setVisibility(View.VISIBLE);
                        knowledgeSearchInput.setText(nowKeyWords + "");
                        knowledgeSearchInput.setSelection(nowKeyWords.length());
                    }
                } else {
                    //识别发生错误
                    audioFail.setVisibility(View.VISIBLE);
                    searchKnowledgeRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void recordStart() {

            }

            @Override
            public void recordFinish(String msg, String voicePath, long systemTime) {
                Log.w( msg );
            }
        });

        knowledgeSearchInput.setOnEditorActionListener(this);
        knowledgeSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (audioFail != null) {
                    audioFail.setVisibility(View.GONE);
                }
                searchKnowledgeRoot.setVisibility(View.VISIBLE);
                knowledgeSearchVoice.setVisibility(View.GONE);
                cv1.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        voice_btn_animation.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
        voice_btn_animation.enableMergePathsForKitKatAndAbove(true);


        // Scrolling the result list hides the floating voice button and shows it again when
        // scrolling back.
        knowledgeSearchResult.setOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                Log.w( "hide" );
                voicewater.playDown();
            }

            @Override
            public void onShow() {
                Log.w( "show" );
                voicewater.playUp();
            }
        });

        voicewater.setOnClickListener(view -> {
            onKnowledgeSearchVoide();
        });
        initHistory(true);

        knowledgeAdapter = new EnterpriseKnowledgeListAdapter(KnowledgeSearchActivity.this);
        knowledgeAdapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(getMbContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getMbContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);


        knowledgeSearchResult.setLayoutManager(linearLayoutManager);
        knowledgeSearchResult.setAdapter(knowledgeAdapter);
        // Load-more reuses the current nowOffset and keyword, so both must stay unchanged between
        // pages.
        knowledgeAdapter.setOnLoadMoreListener(() -> searchKnowledge(), knowledgeSearchResult);
        knowledgeSearchVoice.setVisibility(View.GONE);
        cv1.setVisibility(View.GONE);


    }

    /**
     * VolumeBean events drive the popup's level display. EventVoiceSearch resolves the spoken text
     * to a search entity first, and the dialog shown here is hidden in that request's onFinish,
     * whatever the result.
     */
    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof VolumeBean) {
            mPop.setVoice((((VolumeBean) event).getVolume()));
        } else if (event instanceof EventVoiceSearch) {
            Alert.getInstance().showDialog();
            getDaShuJu(((EventVoiceSearch) event).getKey());
        }
    }

    private void getDaShuJu(String keyWords) {
        // JSONObject.quote escapes and wraps the spoken text, so quotes or backslashes in it
        // cannot break the body. For example, ab"c is sent as [{"query":"ab\"c"}].
        String filter = "[{\"query\":" + JSONObject.quote(keyWords) + "}]";


        HttpUtil.post(ApiSuffix.SEARCH_ENTITY, filter, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                if (response.length() > 0) {
                    JSONObject resp = response.optJSONObject(0);
                    String entity = resp.optString("entity");
                    nowKeyWords = entity;
                    // The UI update goes through mHandler instead of running here. The message's
                    // what value is ignored by the callback.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });

    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity. The callback only searches when the recognised entity is non-empty. optString
     * yields "" when the entity is missing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!Utils.isEmpty(nowKeyWords)) {
                // No loading image here, because the Alert dialog shown in onEventBase is still up
                // until the request's onFinish.
                search(false);
                knowledgeSearchHistoryView.setVisibility(View.GONE);
                knowledgeSearchEditLayout.setVisibility(View.VISIBLE);
                knowledgeSearchInput.setText(nowKeyWords + "");
                knowledgeSearchInput.setSelection(nowKeyWords.length());
            }
            return false;
        }
    });

    /**
     * Despite the id, this handler starts the camera scan.
     */
    @OnClick(R.id.knowledge_search_clean_edit)
    public void onKnowledgeSearchCleanEditClicked() {
        scan();
    }

    @OnClick(R.id.knowledge_search_voice)
    public void onKnowledgeSearchVoide() {
        // The fragment's recognizer is destroyed before the voice popup takes over the input.
        mRecordFragment.onDestroyRecognizer();
        mPop.showAtLocation(searchRoot);
    }

    @OnClick(R.id.knowledge_search_cancel)
    public void onKnowledgeSearchCancelClicked() {
        finish();
    }

    /**
     * Stores an empty string as the history, so the next initHistory yields no entries.
     */
    public void onKnowledgeSearchEmptyHistoryClicked() {
        LocalDataTool.getInstance().putString("knowledgeSearchHistory" + ZenletixDbUtils.getInstance().getUserId(), "");
        searchHistoryAdapter.setNewData(new ArrayList<>());
        searchHistoryAdapter.removeAllFooterView();
        knowledgeSearchEmpty.setVisibility(View.VISIBLE);
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SEARCH_HISTORY_DELETE);
    }

    /**
     * Bypasses search(), so the tapped entry is not written to history again. That means nowOffset
     * has to be reset here.
     */
    public void onHistoryItemClick(String item) {
        nowKeyWords = item;
        knowledgeSearchEditLayout.setVisibility(View.VISIBLE);
        knowledgeSearchInput.setText(item + "");
        nowOffset = 0;
        showImageLoading(searchRoot);
        searchKnowledge();
        knowledgeSearchHistoryView.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EnterpriseKnowledgeBean.DatasBean item = (EnterpriseKnowledgeBean.DatasBean) adapter.getData().get(position);
        OpenMedia.openKnowledge(getMbContext(), item.getFileType(), item.getKnowledgeType(), item.getId(), "", "", 1);
    }

    private int nowOffset = 0;
    private String nowKeyWords = "";
    private List<EnterpriseKnowledgeBean.DatasBean> enterpriseKnowledgeBeanList = new ArrayList<>();

    /**
     * Returning true consumes the search action even when it is rejected. After trimming, a
     * keyword needs at least 2 characters. Other IME actions return false and keep their default
     * handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = knowledgeSearchInput.getText().toString().trim();
            if (Utils.isEmpty(keyword)) {
                Alert.getInstance().showToast(getMbContext().getResources().getString(R.string.search_nosearchkeytip));
                return true;

            } else if (keyword.length() <= 1) {
                Alert.getInstance().showToast(getString(R.string.search_twowordsrequired));
                return true;
            } else {
                knowledgeSearchInput.setSelection(keyword.length());
                nowKeyWords = keyword;
                search();
                return true;
            }
        }
        return false;
    }

    private void search() {
        search(true);
    }

    private void search(boolean show) {
        // History is one comma-joined string per user, newest first. For example, stored "b,a"
        // plus keyword "c" becomes "c,b,a". With nothing stored it becomes "c,", and the empty
        // tail is skipped when loading. Duplicates are checked against historyList, which holds
        // only the first five stored entries.
        if (!TextUtils.isEmpty(nowKeyWords)&&!historyList.contains(nowKeyWords)) {
            LocalDataTool.getInstance().putString("knowledgeSearchHistory" + ZenletixDbUtils.getInstance().getUserId(), nowKeyWords + "," + LocalDataTool.getInstance().getString("knowledgeSearchHistory" + ZenletixDbUtils.getInstance().getUserId()));
        }
        // Resetting to 0 makes the response replace the list (setNewData) instead of appending to
        // it.
        nowOffset = 0;
        Utils.hideSystemKeyBoard(getMbContext(), knowledgeSearchInput);
        // Reloads historyList so the next duplicate check sees the keyword just stored. Passing
        // false keeps the history view hidden.
        initHistory(false);
        if (show) {
            showImageLoading(searchRoot);
        }
        searchKnowledge();
    }


    private void searchKnowledge() {
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SEARCH_ACTION);
        knowledgeSearchHistoryView.setVisibility(View.GONE);
        searchKnowledgeRoot.setVisibility(View.GONE);
        knowledgeSearchVoice.setVisibility(View.VISIBLE);
        cv1.setVisibility(View.VISIBLE);
        Utils.hideSystemKeyBoard(getMbContext(), knowledgeSearchInput);
        Map<String, String> map = new HashMap<>();
        // The page size of 10 must match the "< 10" last-page checks and the "nowOffset += 10"
        // step below.
        map.put("limit", "10");
        map.put("offset", nowOffset + "");
        map.put("keywords", nowKeyWords);
        map.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(ApiSuffix.SEARCH_KNOWLEDGE, map, new JsonHttpHandler() {
            private boolean handled = false;

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                handled = true;
                super.onSuccessJSONObject(statusCode, response);
                Gson gson = HttpUtil.getGson();
                // For a non-null response both instanceof tests hold, so the instrumented toString
                // and fromJson calls are the ones used.
                String json = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                EnterpriseKnowledgeBean bean = !(gson instanceof Gson)
                        ? gson.fromJson(json, EnterpriseKnowledgeBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, json, EnterpriseKnowledgeBean.class);
                // The response is expected to carry a non-null datas list.
                enterpriseKnowledgeBeanList = bean.getDatas();
                if (enterpriseKnowledgeBeanList.size() > 0) {
                    // A first page shorter than 10 ends loading at once. Passing true to
                    // loadMoreEnd there hides the "no more" footer for a short single page.
                    if (nowOffset == 0) {
                        knowledgeAdapter.setNewData(enterpriseKnowledgeBeanList);
                        if (enterpriseKnowledgeBeanList.size() < 10) {
                            knowledgeAdapter.loadMoreEnd(true);
                        } else {
                            knowledgeAdapter.loadMoreComplete();
                        }
                    } else {
                        knowledgeAdapter.addData(enterpriseKnowledgeBeanList);
                        if (enterpriseKnowledgeBeanList.size() < 10) {
                            knowledgeAdapter.loadMoreEnd();
                        } else {
                            knowledgeAdapter.loadMoreComplete();
                        }
                    }
                    // Advances only when a page arrived. For example, after two full pages the
                    // next load-more requests offset=20.
                    nowOffset += 10;
                    knowledgeSearchResult.setVisibility(View.VISIBLE);
                    voicewater.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page shows the no-data view and hides the voice button. An
                    // empty later page only ends load-more.
                    if (nowOffset == 0) {
                        knowledgeSearchEmpty.setVisibility(View.GONE);
                        knowledgeSearchHistoryView.setVisibility(View.GONE);
                        knowledgeSearchResult.setVisibility(View.VISIBLE);
                        knowledgeAdapter.setNewData(new ArrayList<>());
                        knowledgeAdapter.setEmptyView(new UIEmptyBaseView(getMbContext(), R.drawable.xuanke_search_blank, R.string.common_searchNoData).getEmptyView());
                        voicewater.setVisibility(View.GONE);
                    } else {
                        knowledgeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideImageLoading();
                if (!handled && nowOffset > 0) {
                    knowledgeAdapter.loadMoreFail();
                }
            }
        });

    }


    /**
     * Loads at most five non-empty entries into historyList. The view is built only when show is
     * true, there is at least one entry and no result list is visible yet.
     */
    private void initHistory(boolean show) {
        String[] history;
        if (LocalDataTool.getInstance().getString("knowledgeSearchHistory" + ZenletixDbUtils.getInstance().getUserId()).isEmpty()) {
            history = new String[0];
        } else {
            history = LocalDataTool.getInstance().getString("knowledgeSearchHistory" + ZenletixDbUtils.getInstance().getUserId()).split(",");
        }

        historyList = new ArrayList<>();
        int count = 0;
        for (String item : history) {
            // Skips blanks left by a leading comma or by a run of commas in the stored string.
            if (!TextUtils.isEmpty(item)) {
                if (count < 5) {
                    historyList.add(item);
                }
                count++;
            }
        }
        if (historyList.size() > 0 && knowledgeSearchResult.getVisibility() == View.GONE && show) {
            knowledgeSearchEmpty.setVisibility(View.GONE);
            knowledgeSearchHistoryView.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            knowledgeSearchHistoryView.setLayoutManager(mLayoutManager);
            // A new adapter and footer are created on each call. The footer acts as the
            // clear-history button.
            searchHistoryAdapter = new XuankeSearchAdapter();
            knowledgeSearchHistoryView.setAdapter(searchHistoryAdapter);
            searchHistoryAdapter.setNewData(historyList);
            View footer = LayoutInflater.from(getMbContext()).inflate(R.layout.activity_xuanke_search_item_footer, null);
            searchHistoryAdapter.setFooterView(footer);
            footer.setOnClickListener(v -> onKnowledgeSearchEmptyHistoryClicked());
            searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Guards against a click arriving after the data was cleared.
                if (adapter.getData().size() > 0)
                    onHistoryItemClick((String) adapter.getData().get(position));
            });
        }
    }

    /**
     * Requests the CAMERA permission with request code 230. Only when it is granted does
     * RichScanActivity start, with extra_select_index 1 and CLEAR_TOP.
     */
    public void scan() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            Intent it = new Intent();
            it.setClass(getMbContext(), RichScanActivity.class);
            it.putExtra("extra_select_index", 1);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name))).setRequestCode(230).build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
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
