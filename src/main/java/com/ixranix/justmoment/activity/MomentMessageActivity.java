package com.ixranix.justmoment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.adapter.MomentMessageAdapter;
import com.ixranix.justmoment.entity.MomentMessage;
import com.ixranix.justmoment.presenter.MomentMessagePresent;
import com.ixranix.justmoment.utils.MomentLogEnum;
import com.ixranix.justmoment.utils.MomentLogUtils;
import com.ixranix.justmoment.view.IMomentMessageView;
import com.ixranix.justmoment.widget.SpaceItemDecoration;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.ui.pickerview.bean.LinkifyEnum;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒
 */
public class MomentMessageActivity extends BaseActivity implements IMomentMessageView, OnLoadMoreListener {

    private static final String TAG = MomentMessageActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private MomentMessageActivity instance;

    private LinearLayout llEmpty;
    private LRecyclerView lrMessageList;
    private LinearLayout llMessageMore;   //点击显示更多布局

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private MomentMessageAdapter momentMessageAdapter;
    private List<MomentMessage.DatasBean> messageList;

    private MomentMessagePresent momentMessagePresent;

    private View bottomView;    //加载更多
    /**
     * Screen density, used to turn dp values into pixels.
     */
    private float dis;
    /**
     * Number of unread messages passed in by the caller. Zero means the "more" prompt is never
     * offered.
     */
    private int unReadCount;   //未读消息数量
    private boolean isLoadMore = false;
    private boolean isClickMore = false;     //是否点击“更多”
    /**
     * Always equals the number of rows already loaded. It is the start index for the next page
     * request.
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * Total count as reported by the last non-empty page.
     */
    private int TOTAL_COUNTER = 0;       // 总条数

    /**
     * @see BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing( this.getClass().getName() );
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moment_message);
        instance = this;
        dis = AppCommonDateUtils.getScreenDensity(this);  //获取屏幕密度
        initView();
        initDate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        MomentLogUtils.logActivityInfoUp(MomentLogEnum.ACCESS_MOMENT_MESSAGE);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        lrMessageList = findViewById(R.id.moment_message_list);
        llEmpty = findViewById(R.id.message_empty);
        llMessageMore = findViewById(R.id.message_more);
        llline.setVisibility(View.VISIBLE);
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarTitle(getString(R.string.common_comments));
        showToolbarRightTextView();
        setToolbarRightTextString(getString(R.string.moment_list_clear));
        setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
    }


    /**
     * @see BaseActivity#onClick(android.view.View) ()
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int iID = view.getId();
        if (iID == R.id.right_textview) {
            //清空所有消息
            ConfirmDialogUtil.getInstance(instance).showConfirm(getString(R.string.moment_list_clearcomment), "", new String[]{getString(R.string.common_ok), getString(R.string.common_cancel)}, true, LinkifyEnum.WEB_URLS, new CallBackListener() {
                @Override
                public void onSuccess() {
                    // Clearing is not done on this path; this callback only calls through to the
                    // base class.
                    super.onSuccess();
                }

                @Override
                public void onFailure() {
                    // The clear request and its log entry are sent from this callback.
                    MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_CLEAR_MESSAGE);
                    momentMessagePresent.clearMessage();
                }
            });
        } else if (iID == R.id.message_more) {
            //加载更多
            isClickMore = true;
            // A multiple of limit, including 0, means the unread rows end on a page boundary, so
            // the next page is fetched. With limit 10, unReadCount 20 fetches from offset.
            if (unReadCount % limit == 0) {
                isLoadMore = true;
                momentMessagePresent.getMomentMessage(offset, limit);
            } else if (unReadCount >= (TOTAL_COUNTER / limit * limit) && unReadCount <= (TOTAL_COUNTER / limit + 1) * limit) {
                momentMessageAdapter.setItemCount(messageList.size());
                momentMessageAdapter.notifyDataSetChanged();
            } else {
                isLoadMore = true;
                momentMessagePresent.getMomentMessage(offset, limit);
            }
            // The "more" bar is shown at most once per prompt; it hides after any branch.
            llMessageMore.setVisibility(View.GONE);
        } else {
            super.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Defaults to 0 when the extra is absent.
        unReadCount = getIntent().getIntExtra("unReadCount", 0);
        messageList = new ArrayList<>();
        momentMessagePresent = new MomentMessagePresent(this, instance);

        momentMessageAdapter = new MomentMessageAdapter(instance);
        LinearLayoutManager manager = new LinearLayoutManager(instance);
        // The gap is 10dp in pixels; at density 3.0 that is 30 px.
        lrMessageList.addItemDecoration(new SpaceItemDecoration((int) (10 * dis)));
        lrMessageList.setHasFixedSize(true);
        lrMessageList.setLayoutManager(manager);// 设置布局管理器
        lrMessageList.setVerticalScrollBarEnabled(false);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(momentMessageAdapter);
        bottomView = LayoutInflater.from(instance).inflate(R.layout.loading_more_layout, null);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        lRecyclerViewAdapter.addFooterView(bottomView);
        lrMessageList.setAdapter(lRecyclerViewAdapter);
        lrMessageList.setOnLoadMoreListener(this);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Request code 7 is matched in onActivityResult and triggers a refresh.
                startActivityForResult(new Intent(instance, MomentDetailActivity.class).putExtra("momentId", messageList.get(position).getMomentId()), 7);
            }
        });
        lrMessageList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        momentMessagePresent.getMomentMessage(offset, limit);

    }

    /**
     * 消息列表
     *
     * @param list
     * @param totalCount
     */
    @Override
    public void getMomentMessageList(List<MomentMessage.DatasBean> list, int totalCount) {
        // An empty page during load-more keeps the rows already shown. Only an empty first load or
        // refresh switches to the empty view and disables "clear".
        if (!list.isEmpty()) {
            setToolbarRightTextViewListener(this);
            // A refresh replaces the list, and a load-more appends to it.
            if(!isLoadMore){
                messageList.clear();
            }
            TOTAL_COUNTER = totalCount;
            llEmpty.setVisibility(View.GONE);
            lrMessageList.setVisibility(View.VISIBLE);
            messageList.addAll(list);
            // The adapter is rebuilt from the whole accumulated list, not just the new page.
            momentMessageAdapter.clear();
            momentMessageAdapter.addAll(messageList);
            lrMessageList.refreshComplete(limit);
            if (unReadCount != 0 && !isClickMore) {   //判断有无未读消息，点击更多时不需要提示更多消息按钮
                // Applies only when every unread message is loaded and not every message is
                // unread.
                if (messageList.size() >= unReadCount && unReadCount != TOTAL_COUNTER) {
                    if ((unReadCount <= 0 || unReadCount > limit) && (unReadCount < (unReadCount / limit * limit) || unReadCount > (unReadCount / limit + 1) * limit)) {
                        momentMessageAdapter.setItemCount(messageList.size());
                        llMessageMore.setVisibility(View.GONE);
                    } else {
                        // Shows only the unread rows. On the first page
                        // (offset 0) with 3 unread, 3 rows show and the rest wait behind "more".
                        momentMessageAdapter.setItemCount(unReadCount);
                        llMessageMore.setVisibility(View.VISIBLE);
                        llMessageMore.setOnClickListener(this);
                        // The "more" bar replaces the loading footer while the prompt is shown.
                        lRecyclerViewAdapter.removeFooterView();
                    }
                } else {
                    momentMessageAdapter.setItemCount(messageList.size());
                }
            } else {
                momentMessageAdapter.setItemCount(messageList.size());
            }
            // Updated after the item count above, which still used the previous offset.
            offset = messageList.size();
            // No footer is needed when the list is shorter than one page or holds every message.
            if (messageList.size() < limit || messageList.size() == TOTAL_COUNTER) {
                lRecyclerViewAdapter.removeFooterView();
            }
            Log.e(TAG, "ItemCount : " + momentMessageAdapter.getItemCount());
            lRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            if (!isLoadMore) {
                setToolbarRightTextViewColor(R.color.community_color_unselected);
                setToolbarRightTextViewListener(null);
                llEmpty.setVisibility(View.VISIBLE);
                lrMessageList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resets paging so the next page replaces the list. isClickMore is left as it was.
        offset = 0;
        lrMessageList.setNoMore(false);
        isLoadMore = false;
        momentMessageAdapter.setItemCount(0);
        momentMessagePresent.getMomentMessage(offset, limit);
    }

    @Override
    public void clearAllMessage() {
        setToolbarRightTextViewColor(R.color.community_color_unselected);
        setToolbarRightTextViewListener(null);
        llEmpty.setVisibility(View.VISIBLE);
        lrMessageList.setVisibility(View.GONE);
        llMessageMore.setVisibility(View.GONE);
    }

    /**
     * @see BaseActivity#onActivityResult(int, int, android.content.Intent) ()
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 7) {
            refreshData();
        }
    }


    @Override
    public void onLoadMore() {
        // This reduces to: no unread messages, "more" already tapped, or more unread than visible
        // rows. Otherwise scrolling down must not reveal rows held back by the prompt.
        if ((unReadCount != 0 && isClickMore) || (unReadCount == 0 || (!isClickMore && unReadCount > momentMessageAdapter.getItemCount()))) {
            // offset equals the rows loaded, so once it reaches TOTAL_COUNTER there is nothing
            // left to request.
            if (offset < TOTAL_COUNTER) {
                isLoadMore = true;
                Log.e(TAG, "当前数量：" + offset + "--总数：" + TOTAL_COUNTER);
                lRecyclerViewAdapter.addFooterView(bottomView);
                momentMessagePresent.getMomentMessage(offset, limit);
            } else {
                isLoadMore = false;
                lrMessageList.setNoMore(true);
                lRecyclerViewAdapter.removeFooterView();
            }
        }

    }

	@Override
	public boolean onKeyDown( int keyCode,KeyEvent event){
		// Reports the key press to the monitoring agent, then defers to the default handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns( this.getClass().getName() );
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	@Override
	protected void onStart() {
		// The agent is told the activity started before the base class runs.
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
