package com.zalterix.sdk.xuanke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.refreshlayout.BGAMoocStyleRefreshViewHolder;
import com.zalterix.sdk.refreshlayout.BGARefreshLayout;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.BaseActivity;
import com.zalterix.sdk.xuanke.adapter.MyAdapter;
import com.zalterix.sdk.xuanke.bean.SquareListBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;
import com.zalterix.sdk.xuanke.utils.DisplayUtils;
import com.zalterix.sdk.xuanke.view.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the user's own works in a two-column grid. Entries from SharedpreferenceLocal come first,
 * and server pages of ten are appended behind them.
 */
public class MineNewItemActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private BGARefreshLayout mRefreshLayout;
    private View headerView;
    private DisplayImageOptions options;
    private LayoutInflater inflater;
    private RecyclerView mDataRv;
    private int daohangtype;
    private String url = null;
    private int page = 0;
    private LinearLayout setting_layout;
    private MyAdapter myAdapter = null;
    private String daohangTitle;
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;
    private Map<String, String> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_new_item_activity_xk_yxtsdk);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        // The list must exist and hold the local entries before initView. The adapter is built
        // over this same list, and the first request appends to it.
        list = new ArrayList<>();
        list.addAll(SharedpreferenceLocal.getLocalList(this));
        url = ConstURL.WORKLIST;
        initView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // AppContext.flag is a shared signal read on every resume. A value of 1 rebuilds the local
        // entries and reloads from page 0; a value of 2 only reloads from page 0. Both paths reset
        // it to 0 so the next resume does nothing.
        if (AppContext.flag == 1) {
            list.clear();
            Log.e("local------" + SharedpreferenceLocal.getLocalList(this).size());
            setRefresh();
            // Local entries are re-added after the reset and before getData, so server results
            // land behind them.
            list.addAll(SharedpreferenceLocal.getLocalList(this));
            Log.e("local---===---" + list.size());
            getData();
            AppContext.flag = 0;
        } else if (AppContext.flag == 2) {

            setRefresh();
            getData();
            AppContext.flag = 0;
        }

    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.rl_recyclerview_refresh);
        mDataRv = findViewById(R.id.rv_recyclerview_data);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        moocStyleRefreshViewHolder.setOriginalImage(R.drawable.yxtsdk_xk_bga_refresh_moooc);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.barBlue);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
        mRefreshLayout.setDelegate(this);
        // The 5 dp spacing is converted to pixels for the current screen density.
        SquareItemFragment.SpacesItemDecoration divider = new SquareItemFragment.SpacesItemDecoration(DisplayUtils.dip2px(this, 5), 0);
        mDataRv.addItemDecoration(divider);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mDataRv.setLayoutManager(layoutManager);
        // 实例化适配器
        myAdapter = new MyAdapter(this, list, "mine");
        mDataRv.setAdapter(myAdapter);

        getData();
    }

    private void getData() {
        map = new HashMap<String, String>();
        if (AppContext.loginBean != null) {
            map.put("token", AppContext.loginBean.getData().getResult().getToken());
        } else {
            // Without a login the request is still sent, with an empty token.
            map.put("token", "");
        }

        // Page numbers start at 0. After two load-more pulls, page is 2 and the request carries
        // pageNumber=2 with pageSize=10.
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("allowDefault", "true");
        OKHttpUtil.getInstance().get(this, url, map, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                try {
                    SquareListBean bean = (SquareListBean) HttpJsonCommonParser.getResponse(responseString, SquareListBean.class);
                    // Any status other than 200 is ignored. A non-numeric status or a missing
                    // field throws, is caught below, and leaves the list as it was.
                    if (200 == Integer.parseInt(bean.getStatus())) {
                        getShowData(bean.getData().getResult().getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                AppContext.flag = 0;
            }

            @Override
            public void onFailure(int code, HttpInfo info, String responseString, Throwable error) {
                super.onFailure(code, info, responseString, error);
                if (page > 0) {
                    page--;
                }
            }
        });
    }


    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> showList) {

        // A null or empty page adds nothing, so pulling past the last page leaves the grid
        // unchanged.
        if (showList != null && showList.size() > 0) {

            list.addAll(showList);
            myAdapter.setData(list);
            myAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Page goes back to 0 before refetching. Local entries are put back first so server
        // results follow them.
        setRefresh();
        list.addAll(SharedpreferenceLocal.getLocalList(this));
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载更多回调

        page++;
        // Page is raised before the request, so each pull asks for the next page number.
        getData();
        return false;
    }

    /**
     * Page is reset only once the adapter exists.
     */
    private void setRefresh() {
        // 清空适配器数据并重置页码
        if (myAdapter != null) {
            myAdapter.clearData();
            page = 0;
        }
    }
}
