package com.zalterix.sdk.xuanke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fragment form of the own-works grid. Entries from SharedpreferenceLocal come first, followed by
 * server pages of ten.
 */
public class MineNewItemFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private View contentView;
    private LinearLayout setting_layout;
    private BGARefreshLayout mRefreshLayout;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private RecyclerView mDataRv;
    private String url = null;
    private int page = 0;
    private MyAdapter myAdapter = null;
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;
    private String daohangTitle;
    private int daohangtype;
    private Map<String, String> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        // The list is filled with local entries in onCreate, before onCreateView builds the
        // adapter over the same list.
        list = new ArrayList<>();
        list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));
        url = ConstURL.WORKLIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated. initView,
        // and its first request, therefore run only once per instance.
        if (this.contentView == null) {
            this.inflater = inflater;
            contentView = initView(inflater);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppContext.flag is a shared signal. A value of 1 rebuilds the local entries and reloads
        // from page 0; a value of 2 only reloads. Resetting it to 0 keeps the next resume from
        // reloading again.
        if (AppContext.flag == 1) {
            list.clear();
            Log.e("local------" + SharedpreferenceLocal.getLocalList(getActivity()).size());
            setRefresh();
            // Local entries are re-added before getData so server results are appended after them.
            list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));
            Log.e("local---===---" + list.size());
            getData();
            AppContext.flag = 0;
        } else if (AppContext.flag == 2) {

            setRefresh();
            getData();
            AppContext.flag = 0;
        }

    }

    private View initView(LayoutInflater inflater) {
        // Inflated without a parent; the returned view is attached by the fragment host.
        View view = inflater.inflate(R.layout.mine_new_item_fragment_xk_yxtsdk, null, false);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mRefreshLayout = view.findViewById(R.id.rl_recyclerview_refresh);
        mDataRv = view.findViewById(R.id.rv_recyclerview_data);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        moocStyleRefreshViewHolder.setOriginalImage(R.drawable.yxtsdk_xk_bga_refresh_moooc);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.barBlue);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
        mRefreshLayout.setDelegate(this);
        // The 5 dp gap is converted to pixels for the screen density.
        SquareItemFragment.SpacesItemDecoration divider = new SquareItemFragment.SpacesItemDecoration(DisplayUtils.dip2px(getActivity(), 5), 0);
        mDataRv.addItemDecoration(divider);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mDataRv.setLayoutManager(layoutManager);
        // 实例化适配器
        myAdapter = new MyAdapter(getActivity(), list, "mine");
        mDataRv.setAdapter(myAdapter);
        getData();

        return view;
    }

    private void getData() {
        map = new HashMap<String, String>();
        if (AppContext.loginBean != null) {
            map.put("token", AppContext.loginBean.getData().getResult().getToken());
        } else {
            // Without a login the request still goes out, with an empty token.
            map.put("token", "");
        }

        // Page numbers start at 0. After three load-more pulls the request carries pageNumber=3
        // with pageSize=10.
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("allowDefault", "true");
        OKHttpUtil.getInstance().get(getActivity(), url, map, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                try {
                    // A non-200 status is ignored. A parse error or missing field is caught and
                    // leaves the list unchanged.
                    SquareListBean bean = (SquareListBean) HttpJsonCommonParser.getResponse(responseString, SquareListBean.class);
                    if (200 == Integer.parseInt(bean.getStatus())) {
                        getShowData(bean.getData().getResult().getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Ends both the refresh and load-more indicators and clears the flag whichever
                // path started the request.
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

        // A null or empty page appends nothing, so pulling past the end changes nothing on screen.
        if (showList != null && showList.size() > 0) {

            list.addAll(showList);
            myAdapter.setData(list);
            myAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets page to 0, then restores local entries ahead of the refetched server page.
        setRefresh();
        list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载更多回调

        page++;
        // Page is increased before the request so the next page is asked for.
        getData();
        return false;
    }

    /**
     * Page is reset only when the adapter already exists.
     */
    private void setRefresh() {
        // 清空适配器数据并重置页码
        if (myAdapter != null) {
            myAdapter.clearData();
            page = 0;
        }
    }

}
