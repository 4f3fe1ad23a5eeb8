/*
 * Shows a paged list of moments. onCreate builds the bar and the list, decides whether the list is
 * the user's own, and asks the presenter for the first page. The presenter answers through
 * getMomentList, which replaces or extends momentList depending on isLoadMore and toggles the
 * empty view. Reaching the end asks for the next page from the current count, and a refresh event
 * from the event bus reloads from offset 0.
 */
package com.ixranix.justmoment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentListModule;
import com.ixranix.justmoment.presenter.MomentListPresent;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.ixranix.justmoment.view.IMomentListView;
import com.zalterix.goldteam.util.Utils_String;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's moments, newest first, 20 a page. Started without an extra it shows your own; the
 * moment detail passes the author's id (under the key {@link MomentConstantsData#MOMENT_USERID})
 * to show theirs. A row opens the moment's detail.
 */
public class MomentListActivity extends BaseActivity implements IMomentListView {

    private MomentListPresent momentListPresent;
    private MomentListAdapter adapter;
    private RecyclerView lrMomentList;
    private LinearLayout llEmpty;
    private final List<MomentListModule.DatasBean> momentList = new ArrayList<>();
    /**
     * Passed to the presenter together with userId to choose whose moments are fetched.
     */
    private boolean isMine;
    private String userId;
    /**
     * True while the pending answer is a next page, so that page is appended instead of replacing
     * the list.
     */
    private boolean isLoadMore;
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_list);
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(MomentConstantsData.MOMENT_TOOLBARTITLE);
        lrMomentList = findViewById(R.id.lr_moment_list);
        llEmpty = findViewById(R.id.ll_moment_list_empty);

        userId = getIntent().getStringExtra(MomentConstantsData.MOMENT_USERID);
        // No extra, an empty extra, or one equal to MomentConstantsData.MOMENT_USERID selects the
        // user's own list.
        isMine = Utils_String.isEmpty(userId) || userId.equals(MomentConstantsData.MOMENT_USERID);
        momentListPresent = new MomentListPresent(this, this);

        adapter = new MomentListAdapter();
        lrMomentList.setLayoutManager(new LinearLayoutManager(this));
        lrMomentList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Rows are drawn from momentList, so the clicked position indexes it directly.
                startActivity(new Intent(MomentListActivity.this, MomentDetailActivity.class)
                        .putExtra("momentId", momentList.get(position).getPid()));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next offset is the count already loaded. With totalCount 45, pages start at
                // 20 and then 40, and once 45 are loaded, loading is ended.
                if (momentList.size() < totalCount) {
                    isLoadMore = true;
                    momentListPresent.getMomentList(momentList.size(), isMine, userId);
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }, lrMomentList);
        // Guarded because EventBus throws when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        refresh();
    }

    private void refresh() {
        // Reset so that the answer replaces the whole list from offset 0.
        isLoadMore = false;
        momentListPresent.getMomentList(0, isMine, userId);
    }

    @Override
    public void getMomentList(List<MomentListModule.DatasBean> datasBeans, int type) {
        // type is the total number of moments the server holds for the user.
        totalCount = type;
        if (!isLoadMore) momentList.clear();
        if (datasBeans != null) momentList.addAll(datasBeans);
        // The whole list is handed to the adapter each time, and loadMoreComplete re-arms the
        // load-more trigger for the next time the end is reached.
        adapter.setNewData(momentList);
        adapter.loadMoreComplete();
        // The empty view and the list swap visibility, so an empty first page shows only the
        // placeholder.
        boolean empty = momentList.isEmpty();
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        lrMomentList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** A moment deleted in its detail leaves the list. */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Every posted event reaches this Object subscriber; only this string starts a reload, and
        // other events are ignored.
        if ("MOMENT_EVENT_LIST_REFRESH".equals(event)) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the bar's left icon routes clicks here, so any click means back.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering in onDestroy stops the bus from delivering events to a finished screen.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A row: the day, the text and the first picture of one moment. */
    private class MomentListAdapter extends BaseQuickAdapter<MomentListModule.DatasBean, BaseViewHolder> {
        private final UILImageLoader imageLoader = new UILImageLoader();

        MomentListAdapter() {
            super(R.layout.activity_moment_list_item, new ArrayList<MomentListModule.DatasBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, MomentListModule.DatasBean item) {
            String time = item.getCreateTime();
            // A time with a fraction is cut at the first '.', so what remains matches the
            // yyyy-MM-dd HH:mm:ss pattern; a null time shows empty text.
            if (time != null && time.indexOf(".") > 0) time = time.substring(0, time.indexOf("."));
            helper.setText(R.id.tv_moment_list_time, time == null ? ""
                    : MomentUtil.formatDisplayTime(MomentListActivity.this, time, "yyyy-MM-dd HH:mm:ss"));
            helper.setText(R.id.tv_moment_list_title, item.getTitle());
            ImageView cover = helper.getView(R.id.img_moment_list_cover);
            // Only the first picture is shown. A moment without contents hides the cover, and
            // visibility is set both ways because rows are reused.
            if (item.getContents() == null || item.getContents().isEmpty()) {
                cover.setVisibility(View.GONE);
            } else {
                cover.setVisibility(View.VISIBLE);
                imageLoader.displayImageView(MomentListActivity.this, item.getContents().get(0).getImageUrl(), cover,
                        R.drawable.img_moment_default);
            }
        }
    }
}
