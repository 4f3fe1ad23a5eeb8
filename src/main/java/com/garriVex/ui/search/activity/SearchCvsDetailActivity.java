package com.garriVex.ui.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.garriVex.ui.search.adapter.SearchCVSAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.search.SearchMessagePresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the messages that match searchText inside the single conversation named by cvsKey. The
 * presenter's view callbacks drive the loading, empty and result states.
 */
public class SearchCvsDetailActivity extends ParentActivity implements SearchMessagePresenter.IViewListener {
    public static final String EXTRA_SEARCH_TEXT = "search_text";
    public static final String EXTRA_SEARCH_CVS_KEY = "search_cvs_key";
    public NBSTraceUnit _nbs_trace;
    private String searchText;
    private RelativeLayout loadingLayout;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    private CustomErrorView errorLayout;
    private ListView resultListView;
    private SearchCVSAdapter searchCVSAdapter;

    private String cvsKey;

    private SearchMessagePresenter presenter;

    private List<EMMessage> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_search_cvs_detail);
        initNavBar();
        // Both values are read under the same keys that onSaveInstanceState writes. A recreated
        // activity therefore repeats the same search in the same conversation.
        searchText = BundleUtil.getString(EXTRA_SEARCH_TEXT, "", getIntent().getExtras(), savedInstanceState);
        cvsKey = BundleUtil.getString(EXTRA_SEARCH_CVS_KEY, "", getIntent().getExtras(), savedInstanceState);
        presenter = new SearchMessagePresenter(this);
        presenter.setCvsKey(cvsKey);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.onDestroy();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keep these keys identical to the ones read in onCreate, or a recreated activity loses
        // its query and conversation.
        outState.putString(EXTRA_SEARCH_TEXT, searchText);
        outState.putString(EXTRA_SEARCH_CVS_KEY, cvsKey);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());;
        super.onStart();
        // The search reruns every time the activity becomes visible, so coming back from a chat
        // refreshes the results.
        updateView();
        NBSAppInstrumentation.activityStartEndIns();
    }

    private void initView(){
        // The title starts as the raw id and is replaced only when a matching group or user is
        // found.
        if (CommonUtil.isValid(cvsKey)) {
            String id = Contact.getIDFromKey(cvsKey);
            int type = Contact.getTypeFromKey(cvsKey);
            setTitle(id);
            // type 2 is a group conversation
            if (type == 2) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
                if (group != null) {
                    setTitle(group.getGroupName());
                }
            } else {
                User user = UserPool.getInstance().getUserById(id);
                if (user != null) {
                    setTitle(user.getName());
                }
            }
        }
        showRightTextBtn(false);
        errorLayout = findViewById(R.id.error_layout);
        errorLayout.init();
        // Retry from the error view shows the list again and repeats the same search.
        errorLayout.setViewListener(() -> {
            showDataLayout();
            doSearch();
        });

        loadingLayout = findViewById(R.id.page_loading_layout);
        loadingView = findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(SearchCvsDetailActivity.this, R.anim.im_loading_anim);

        resultListView = findViewById(R.id.result_list);

        searchCVSAdapter = new SearchCVSAdapter(this);
        searchCVSAdapter.setShowTime(true);
        resultListView.setAdapter(searchCVSAdapter);
        resultListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position maps straight into messages. This works because showResultLayout builds
            // exactly one adapter item per message, in the same order.
            EMMessage msg = messages.get(position);
            String peerContact = Contact.getMessagePeerContact(msg);
            String targetId = Contact.getIDFromKey(peerContact);
            int targetType = Contact.getTypeFromKey(peerContact);
            Intent intent = new Intent();
            intent.setClass(this, ChatActivity.class);
            // The tap does nothing when no valid peer contact can be derived from the message.
            if (CommonUtil.isValid(peerContact)) {
                intent.putExtra("userId", targetId);
                // Any type other than 2 is opened as chatType 1.
                intent.putExtra("chatType", targetType == 2 ? 2 : 1);
                // The tapped message's id and time go along with the chat target.
                intent.putExtra("start_msg_id", msg.getMsgId());
                intent.putExtra("start_msg_time", msg.getMsgTime());
                startActivity(intent);
            }
        });
    }

    private void updateView(){
        showDataLayout();
        doSearch();
    }

    @Override
    public void showLoading() {
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startAnimation(loadingAnimation);
            resultListView.setVisibility(View.GONE);
        });
    }

    @Override
    public void hideLoading() {
        UiThreadUtil.post(() -> loadingLayout.setVisibility(View.GONE));
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showResultLayout(List<EMMessage> messages) {
        // Stored for the item click handler, which resolves tapped positions against this list.
        this.messages = messages;
        UiThreadUtil.post(() -> {
            loadingLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            int msgCount = messages.size();
            // The format gets the match count and the query, for example 3 and "hi" for three hits
            // on "hi".
            searchCVSAdapter.setTipMessage(String.format(getString(R.string.im_search_result_format_string), msgCount, searchText));
            List<SearchCVSAdapter.Item> items = new ArrayList<>();
            for (EMMessage message : messages) {
                SearchCVSAdapter.Item item = new SearchCVSAdapter.Item();
                item.key = Contact.getUserKey(message.getFrom());
                // Every result must carry an EMTextMessageBody; the cast requires it.
                item.content = ((EMTextMessageBody)message.getBody()).getMessage();
                item.time = message.getMsgTime();
                items.add(item);
            }
            searchCVSAdapter.setItems(items);
            searchCVSAdapter.notifyDataSetChanged();
        });
    }

    private void doSearch(){
        presenter.doSearch(searchText);
    }

    private void showDataLayout(){
        errorLayout.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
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
