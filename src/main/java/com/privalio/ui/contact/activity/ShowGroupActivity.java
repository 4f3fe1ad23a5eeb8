package com.privalio.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.contact.adapter.ShowGroupAdapter;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.organization.activity.GroupDetailActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.contact.presenter.ShowGroupPresenter;

import java.util.List;

/**
 * 展示已加入的组
 */

@NBSInstrumented
public class ShowGroupActivity extends ParentActivity implements TraceFieldInterface, ShowGroupPresenter.IViewListener {
    private static final String EXTRA_ORIGIN_ACTIVITY = "origin_activity";
    private ShowGroupPresenter presenter;
    //页面来源
    private String originActivity = "";
    private LinearLayout emptyLayout;
    private CustomErrorView errorLayout;
    private RelativeLayout loadingLayout;
    private PullToRefreshListView listView;
    private ShowGroupAdapter showGroupAdapter;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_show_group_layout);
        // The extra is read under "extra_origin_activity", while state is saved under
        // "origin_activity". A saved value wins over the intent after the activity is recreated.
        originActivity = getIntent().getStringExtra("extra_origin_activity");
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ORIGIN_ACTIVITY)) {
            originActivity = savedInstanceState.getString(EXTRA_ORIGIN_ACTIVITY);
        }
        // Both getStringExtra and getString give null when the key is absent. The empty string
        // sends clicks to the default group-detail branch.
        if (originActivity == null) {
            originActivity = "";
        }
        presenter = new ShowGroupPresenter(this);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The origin is saved first, so a recreated activity still hides the right button and
        // routes clicks the same way.
        outState.putString(EXTRA_ORIGIN_ACTIVITY, originActivity);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        updateView();
    }

    private void initView() {
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(this::updateView);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        listView = (PullToRefreshListView) findViewById(R.id.show_group_listView);
        showGroupAdapter = new ShowGroupAdapter(this);
        listView.setAdapter(showGroupAdapter);
        setActionBarRightIcon(R.drawable.im_menu_overflow_selector);
        showRightButton(true);
        // When the screen was opened to edit or choose members, the overflow button is hidden
        // again right after it is shown.
        if ("come_form_group_mem_edit_activity".equals(originActivity)
                || "come_form_group_mem_choose_activity".equals(originActivity)) {
            showRightButton(false);
        }

        //设置标题
        setTitle(getString(R.string.im_org_group));

        //设置列表监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view,position,this);
                // Switching on originActivity needs a non-null value, which is why
                // initOnCreateObject replaces null with "".
                switch (originActivity) {
                    case "come_form_group_mem_edit_activity":
                        // The click position is lowered by one for the list header before it
                        // reaches the adapter, the same way as in the choose case.
                        goChatActivity(position - 1);
                        break;
                    case "come_form_group_mem_choose_activity":
                        onChooseActivityClicked(position);
                        break;
                    default:
                        //查看该群组默认的信息
                        goGroupDetailActivity(position - 1);
                        break;
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        //设置下拉刷新模式
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener((PullToRefreshBase<ListView> refreshView) -> presenter.addMore());
    }

    private void onChooseActivityClicked(int position) {
        Intent intent = new Intent();
        // Items go to the adapter at position - 1 because the pull-to-refresh list puts its header
        // row at index 0. The header itself is never checked, so position 0 would ask the adapter
        // for index -1.
        intent.putExtra("extra_contact_id", ((Contact)showGroupAdapter.getItem(position - 1)).getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This is called from every onStart and from the error view's retry. It wipes the presenter
     * history and the adapter before loading again, so each return to the screen starts from an
     * empty list.
     */
    final void updateView() {
        presenter.clearHistory();
        showDataLayout();
        // The list is cleared here so old rows are not shown while the server request runs.
        showGroupAdapter.setContactList(null);
        showGroupAdapter.notifyDataSetChanged();
        showLoading();
        presenter.updateFromServer();
    }

    /**
     * 显示加载中ui
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    /**
     * 隐藏加载中ui
     */
    @Override
    public void hideLoading() {
        // The presenter callbacks are posted to the UI thread, so they can be called from any
        // thread.
        UiThreadUtil.post(() -> {
            listView.onRefreshComplete();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showErrorLayout() {
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showNoMore() {
        // A 1 s delay goes before the toast and onRefreshComplete, so the pull gesture has time to
        // settle before it is closed.
        UiThreadUtil.postDelayed(() -> {
            showToast(getString(R.string.im_no_more));
            listView.onRefreshComplete();
        }, 1000);
    }

    @Override
    public void showDataLayout(boolean hasNew, List<Contact> contactList) {
        UiThreadUtil.post(() -> {
            showDataLayout();
            if (hasNew) {
                showGroupAdapter.setContactList(contactList);
                showGroupAdapter.notifyDataSetChanged();
            } else {
                showToast(getString(R.string.im_no_more));
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        });
    }

    /**
     * 显示数据ui
     */
    private void showDataLayout() {
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到chatActivity
     * @param position 列表的位置
     */
    private void goChatActivity(int position) {
        Logger.v(TAG, "goChatActivity, conversationKey:" + ((Contact)showGroupAdapter.getItem(position)).getContactKey()
                + ", orgId:" + OrgPool.getInstance().getCurrentOrgID());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("extra_conversation_key", ((Contact)showGroupAdapter.getItem(position)).getContactKey());
        startActivity(intent);
        // finishActivity closes any activity this screen started with request code 4444. It does
        // not finish this screen itself.
        finishActivity(4444);
    }

    /**
     * 打开群名片
     * @param position 群组列表的位置
     */
    private void goGroupDetailActivity(int position) {
        // The adapter holds Contact items, the same as in the other branches.
        Contact discussionGroup = (Contact) showGroupAdapter.getItem(position);
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("extra_contact_id", discussionGroup.getId());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
