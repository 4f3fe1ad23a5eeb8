package com.privalio.ui.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.agent.activity.AgentManageActivity;
import com.privalio.ui.base.fragment.FragmentBase;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.chat.adapter.ConversationListAdapter;
import com.privalio.ui.search.activity.SearchAllActivity;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.home.presenter.ConversationPresenter;

import java.util.List;

/**
 * Conversation list screen. It shows the presenter's conversations, holds back list updates while
 * the user scrolls, and restores the saved scroll position when the list is rebuilt.
 */
public class ConversationFragment extends FragmentBase implements ConversationListAdapter.SwipeLayoutListener, ConversationPresenter.IViewListener {

    private final static String EXTRA_LAST_POSITION = "extra_last_position";
    private PullToRefreshListView conversationView = null;
    private LinearLayout emptyLayout = null;

    private ConversationListAdapter conversationAdapter = null;
    private int lastPosition = -1;
    private boolean isIntercept = false;

    // 用于更新UI列表的标志和缓存
    private boolean isOnScrolling = false;
    private boolean needUpdateList = false;
    private List<Conversation> pendingConversations;

    private ConversationPresenter presenter;
    private View rootView;
    private RelativeLayout searchLayout;
    private RelativeLayout agentTipLayout;
    private TextView agentTipTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 初始化协调者
        presenter = new ConversationPresenter(this);

        // Reads the position restored from state. onViewStateRestored reads it again, so either
        // path can supply it.
        getData(savedInstanceState);

        rootView = inflater.inflate(R.layout.im_conversation_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(rootView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the last scroll position across recreation of the fragment.
        outState.putInt(EXTRA_LAST_POSITION, lastPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        getData(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 先清空列表，再重新加载数据
        if(conversationAdapter != null) {
            conversationAdapter.setConversations(null);
            conversationAdapter.notifyDataSetChanged();
        }
        updateFragment();
        // Re-checks the agent state on each resume, so the PC login tip is shown or hidden to
        // match.
        presenter.getUserAgent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This row index counts the header rows as well, and it is restored as-is by setSelection.
        lastPosition = conversationView.getRefreshableView().getFirstVisiblePosition();
        // Swiped-open rows are closed after a delay rather than at once.
        UiThreadUtil.postDelayed(() -> {
            conversationAdapter.closeAllExcept(null);
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(presenter != null){
            // Releases the presenter so it stops calling back into this fragment after
            // destruction.
            presenter.onDestroy();
        }
    }

    private void getData(Bundle bundle) {
        if (bundle != null && bundle.containsKey(EXTRA_LAST_POSITION)) {
            lastPosition = bundle.getInt(EXTRA_LAST_POSITION);
        }
    }

    private void initView(View view) {

        emptyLayout = (LinearLayout) view.findViewById(R.id.conversation_empty);
        conversationView = (PullToRefreshListView) view.findViewById(R.id.conversation_list);

        View headView = View.inflate(getContext(), R.layout.im_conversation_head_item, null);
        searchLayout = (RelativeLayout) headView.findViewById(R.id.search_layout);
        agentTipLayout = (RelativeLayout) headView.findViewById(R.id.agent_tip_layout);
        agentTipTv = (TextView) headView.findViewById(R.id.agent_tip);

        // The header has to be added before setAdapter for the search bar and agent tip to appear.
        conversationView.getRefreshableView().addHeaderView(headView);
        conversationAdapter = new ConversationListAdapter(getContext(), this);

        // Pull-to-refresh is turned off; the widget is used only as a list container.
        conversationView.setMode(PullToRefreshBase.Mode.DISABLED);
        conversationView.setAdapter(conversationAdapter);
        conversationView.setOnLastItemVisibleListener(() -> {

        });

        conversationView.setOnScrollListener(new MyOnScrollListener());

        conversationView.setOnItemClickListener((parent, itemView, position, id) -> {
            // 减去首项和head
            int newPosition = position - 2;
            goChatActivity(newPosition);
        });

        // Returning true consumes the touch while a swipe row is opening or closing, so the list
        // neither scrolls nor fires item clicks during the swipe animation.
        conversationView.setOnTouchListener((v, event) -> {
            return isIntercept;
        });

        searchLayout.setOnClickListener((v) -> gotoSearchActivity());

        agentTipLayout.setOnClickListener((v) -> gotoAgentManageActivity());
    }

    private void goChatActivity(final int postion) {
        Organization curOrganization = OrgPool.getInstance().getCurrentOrganization();
        if (curOrganization != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            // The chat screen is opened only when a current organization exists; otherwise the
            // click does nothing.
            intent.putExtra("extra_conversation_key", conversationAdapter.getItemKey(postion));
            startActivity(intent);
        }
    }

    private void gotoAgentManageActivity() {
        Intent intent = new Intent(getContext(), AgentManageActivity.class);
        startActivity(intent);
    }

    public void gotoSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchAllActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.im_showpop_come_in, R.anim.im_stay_vanish);
    }

    /** 以下是 IViewListener 的实现 **/
    @Override
    public void updateConversation(final List<Conversation> conversationList) {
        // Presenter callbacks may arrive off the main thread, so every adapter and view change is
        // posted to the UI thread.
        UiThreadUtil.post(() -> {
            // 滚动中先缓存数据，停止滚动后再刷新列表
            if (!isOnScrolling) {
                conversationAdapter.setConversations(conversationList);
                conversationAdapter.notifyDataSetChanged();

                if (CommonUtil.isValid(conversationList)) {
                    showConversation();
                    initConversationListPosition();
                }else{
                    showConversationEmptyLayout();
                }
            } else {
                // Only the newest list is kept; a later update during the same scroll replaces an
                // earlier pending one.
                needUpdateList = true;
                pendingConversations = conversationList;
            }
        });
    }

    public void updateFragment(){
        presenter.updateConversation();
    }

    private void initConversationListPosition() {
        // 回到原先所在的位置
        if (CommonUtil.clickValid() && lastPosition > 0) {
            // The short delay lets the list lay out the new data before the selection is applied.
            UiThreadUtil.postDelayed(() -> {
                conversationView.getRefreshableView().setSelection(lastPosition);
                lastPosition = -1;
            }, 50);
        }
    }

    private void showConversationEmptyLayout() {
        // 显示空视图
        UiThreadUtil.post(() -> {
            // With no conversations the search bar is hidden, but the list stays visible so its
            // header with the agent tip can still show.
            searchLayout.setVisibility(View.GONE);
            conversationView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showErrorCode(int resultCode) {
        ToastUtil.showErrorToast(resultCode);
    }

    @Override
    public void hideProcessingDialog() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    private void showConversation() {
        // 显示列表视图
        UiThreadUtil.post(() -> {
            emptyLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            conversationView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDeleted(int position) {
        // The loading dialog is dismissed later, through hideProcessingDialog from the presenter.
        DialogUtil.showLoadingDialog(getActivity(), R.string.IM_TIP_DELETE);
        Conversation conversation = conversationAdapter.getItem(position);
        if(conversation != null) {
            presenter.deleteConversation(conversation.getKey());
        }
    }

    @Override
    public void onIgnored(int position) {
        DialogUtil.showLoadingDialog(getActivity(), R.string.IM_TIP_INGORE);
        Conversation conversation = conversationAdapter.getItem(position);
        if(conversation != null) {
            presenter.ignoreConversation(conversation.getKey());
        }
    }

    /**
     * Touches stay intercepted from the start of a swipe until onOpen or onClose clears the flag.
     */
    @Override
    public void onStartOpen() {
        isIntercept = true;
    }


    @Override
    public void onStartClose() {
        isIntercept = true;
    }

    @Override
    public void onOpen() {
        isIntercept = false;
    }

    @Override
    public void onClose() {
        isIntercept = false;
    }

    private class MyOnScrollListener implements AbsListView.OnScrollListener{

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // View静止后再刷新缓存的数据
                    isOnScrolling = false;
                    if (needUpdateList) {
                        // 更新Adapter数据范围
                        needUpdateList = false;
                        // A null or empty pending list does not replace the adapter data; the
                        // current conversations stay and are only redrawn.
                        if (CommonUtil.isValid(pendingConversations)) {
                            conversationAdapter.setConversations(pendingConversations);
                            pendingConversations = null;
                        }
                        conversationAdapter.notifyDataSetChanged();
                    }
                    break;
                // Fling, touch scroll and any unknown state deliberately fall through, so all of
                // them mark the list as scrolling.
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    // 由于惯性，View还在自由滚动中
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // 有触屏，屏幕上有手指
                default:
                    isOnScrolling = true;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    @Override
    public void showPCLoginTip() {
        UiThreadUtil.post(() ->{
            agentTipLayout.setVisibility(View.VISIBLE);
            agentTipTv.setText(R.string.im_agent_pc_login);
        });
    }

    @Override
    public void hidePCLoginTip() {
        UiThreadUtil.post(() -> agentTipLayout.setVisibility(View.GONE));
    }
}
