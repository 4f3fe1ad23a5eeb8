package com.garriVex.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.widget.IntervalTextWatcher;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.garriVex.ui.search.adapter.SearchMessageAdapter;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.common.Contact;
import com.elteVia.ui.search.SearchMessagePresenter;
import com.garriVex.common.util.InputMethodUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 * Searches the messages of the conversation passed in EXTRA_CONTACT_KEY as the user types. Unlike
 * the detail screen, it searches only on input.
 */
public class SearchMessageActivity extends ParentActivity implements SearchMessagePresenter.IViewListener {
    public static final String EXTRA_CONTACT_KEY = "extra_contact_key";
    public NBSTraceUnit _nbs_trace;

    private TextView noResultTip;
    private EditText searchInput;
    private ListView searchSelectListView;
    private SearchMessageAdapter searchSelectAdapter;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    private String cvsKey;

    private SearchMessagePresenter presenter;

    /**
     * Set when a search fires and cleared on the next list scroll, so the keyboard is hidden at
     * most once per search.
     */
    private boolean keyboardOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_search_message);
        initNavBar();
        getData(savedInstanceState);
        presenter = new SearchMessagePresenter(this);
        presenter.setCvsKey(cvsKey);
        initView();
        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_HISTORY_SEARCH);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Only the title and nav bar are set here; no search runs on start.
        updateView();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_CONTACT_KEY, cvsKey);
        super.onSaveInstanceState(outState);
    }

    private void getData(Bundle savedInstanceState){
        // Read under the same key that onSaveInstanceState writes, so recreation keeps the
        // conversation.
        cvsKey = BundleUtil.getString(EXTRA_CONTACT_KEY, "", getIntent().getExtras(), savedInstanceState);
    }

    private void initView(){
        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(SearchMessageActivity.this, R.anim.im_loading_anim);
        noResultTip = findViewById(R.id.no_result);
        searchInput = findViewById(R.id.query);
        searchSelectListView = (ListView) findViewById(R.id.result_list);
        searchSelectAdapter = new SearchMessageAdapter(this);
        searchSelectListView.setAdapter(searchSelectAdapter);
        // Empty or whitespace-only input starts no search. The second callback passed to the
        // watcher clears the results.
        searchInput.addTextChangedListener(new IntervalTextWatcher(searchInput, 1000, () -> {
            keyboardOpen = true;
            if (CommonUtil.isValid(searchInput.getText().toString().trim())) {
                // The untrimmed text is sent, so leading and trailing spaces stay part of the
                // query.
                presenter.doSearch(searchInput.getText().toString());
            }
        }, this::showEmptyLayout));
        searchSelectListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard only on the first scroll-state change after a search.
                if (keyboardOpen){
                    InputMethodUtil.hideInputMethod(searchInput);
                    keyboardOpen = false;
                }
            }
        });

        searchSelectListView.setOnItemClickListener((parent, view, position, id) -> {
            // The message is taken from the adapter, so it always matches the row that was tapped.
            EMMessage msg = (EMMessage) searchSelectAdapter.getItem(position);
            String peerContact = Contact.getMessagePeerContact(msg);
            Intent intent = new Intent();
            intent.setClass(this, ChatActivity.class);
            // The tap does nothing when no valid peer contact can be derived.
            if (CommonUtil.isValid(peerContact)) {
                intent.putExtra("userId", Contact.getIDFromKey(peerContact));
                // type 2 is a group conversation
                intent.putExtra("chatType", Contact.getTypeFromKey(peerContact) == 2 ? 2 : 1);
                intent.putExtra("start_msg_id", msg.getMsgId());
                intent.putExtra("start_msg_time", msg.getMsgTime());
                startActivity(intent);
            }
        });
    }

    private void updateView(){
        setTitle(R.string.im_search_message);
        showRightTextBtn(false);
    }


    private void showResultLayout() {
        searchSelectListView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            // Old results are dropped so they cannot reappear when the list is shown again.
            searchSelectAdapter.setMessages(null);
            searchSelectAdapter.notifyDataSetChanged();

            searchSelectListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            // Both the list and the no-result tip are hidden while loading, so only the spinner
            // shows.
            searchSelectListView.setVisibility(View.GONE);
            noResultTip.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showResultLayout(List<EMMessage> messages) {
        UiThreadUtil.post(() -> {
            // Calls the no-argument overload, which switches visibility from the tip to the list
            // before the data is set.
            showResultLayout();
            searchSelectAdapter.setMessages(messages);
            searchSelectAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
