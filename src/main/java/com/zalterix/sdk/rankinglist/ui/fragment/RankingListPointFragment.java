package com.zalterix.sdk.rankinglist.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.base.AutoBaseViewHolder;
import com.zalterix.sdk.rankinglist.base.BaseFragment;
import com.zalterix.sdk.rankinglist.bean.EventRanking;
import com.zalterix.sdk.rankinglist.bean.UserRankBean;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import skin.support.widget.SkinCompatImageView;

public class RankingListPointFragment extends BaseFragment {
    private static final String TYPE = "type";
    private static final String SUBTYPE = "subType";
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<UserRankBean.DatasBean, AutoBaseViewHolder> pointAdapter;
    private YXTRefreshLayout mRefreshLayout;//刷新
    private int type = 2;//类型
    private int subtype;//为1时隐藏等级名称
    private TextView tvErrorMsg, tv_error_msg1;//缺省布局
    private ImageView ivError;//缺省图片
    private View mRoot;
    private View emptyView = null;
    private int pointtype = 1;

    public static RankingListPointFragment newInstance(int money_type, int subtype) {
        RankingListPointFragment fragment = new RankingListPointFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, money_type);
        args.putInt(SUBTYPE, subtype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This refetches on becoming visible only when the list has no rows, so switching back to
        // a filled tab sends no request.
        if (pointAdapter != null && ObjectUtils.isEmpty(pointAdapter.getData())) {
            initData();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the subtype argument is read here. type is set to 2 whatever value was passed
            // to newInstance, and a missing arguments bundle also leaves type at 2 and subtype at
            // 0.
            type = 2;
            subtype = getArguments().getInt(SUBTYPE, 0);
        }
        // The guard avoids registering twice when onCreate runs again for the same instance.
        // EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. The adapter is built and data
        // requested only on the first inflation.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_ranking_list, container, false);
            mRefreshLayout = (YXTRefreshLayout) mRoot.findViewById(R.id.refreshLayout);
            mRecyclerView = (RecyclerView) mRoot.findViewById(R.id.ranking_list);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            //缺省布局
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            //缺省布局相关定义
            ivError = (ImageView) emptyView.findViewById(R.id.iv_error);
            tvErrorMsg = (TextView) emptyView.findViewById(R.id.tv_error_msg);
            tv_error_msg1 = (TextView) emptyView.findViewById(R.id.tv_error_msg1);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    initData();

                }
            });
            initAdapter();
            initData();
        }
        return mRoot;
    }

    @Override
    protected void initData() {
        // Each call requests the full list again. It is used by first load, pull-to-refresh,
        // becoming visible while empty, and the retry tap.
        String rankinglistUrl = ConstantHelper.getIns().getUserPointRanklist(getActivity());
        //接口访问
        getuserPointRankList(rankinglistUrl, type, subtype);

    }

    private void initAdapter() {
        pointAdapter = new BaseQuickAdapter<UserRankBean.DatasBean, AutoBaseViewHolder>(R.layout.rankinglist_item, null) {
            @Override
            protected void convert(final AutoBaseViewHolder holder, UserRankBean.DatasBean item) {
                //排名图片
                ImageView ranking_list_type_img = holder.getView(R.id.ranking_list_type_img);
                //排名数值
                TextView ranking_list_type = holder.getView(R.id.ranking_list_type);
                // The layout position counts the header row. With one header and type other than
                // 3, the first data item sits at position 1 and already equals rank 1. With no
                // header it sits at position 0, so one is added.
                if (type == 3 || pointAdapter.getHeaderLayoutCount() != 1) {
                    Utils.showRanklist(ranking_list_type_img, ranking_list_type, holder.getLayoutPosition() + 1);
                } else {
                    Utils.showRanklist(ranking_list_type_img, ranking_list_type, holder.getLayoutPosition());
                }
                //用户分数
                TextView ranking_list_score = holder.getView(R.id.ranking_list_score);
                //用户等级
                TextView ranking_leven_name = holder.getView(R.id.ranking_leven_name);
                if (!TextUtils.isEmpty(item.getLevelName())) {
                    ranking_leven_name.setText(item.getLevelName() + "");
                }
                ranking_list_score.setText(Utils.ConvertData(Double.valueOf(item.getUserPoint())));
                if (subtype == 1) {
                    ranking_leven_name.setVisibility(View.GONE);
                } else {
                    ranking_leven_name.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.ranking_list_name, item.getCnname())//用户名
                        .setText(R.id.ranking_list_depart, !TextUtils.isEmpty(item.getDepartmentName()) ? item.getDepartmentName() : "");//部门

                SkinCompatImageView ranking_list_head = (SkinCompatImageView) holder.getView(R.id.ranking_list_head);
                Glide.with(RankingListPointFragment.this.getActivity()).load(item.getHeadPictureUrl())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.common_my_default_header_pic))
                        .into(ranking_list_head);


            }
        };
        pointAdapter.openLoadAnimation();
        // The loading layout acts as the empty view until the first response swaps in emptyView.
        pointAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        //添加到adapter
        mRecyclerView.setAdapter(pointAdapter);


    }

    //请求数据填充adapter
    public void getuserPointRankList(String url, final int type, int rankType) {
        Map<String, String> params = new HashMap<>();
        // The request type is always pointtype (1), not the type parameter. rankType carries the
        // subtype passed in by initData.
        params.put("type", String.valueOf(pointtype));
        params.put("rankType", String.valueOf(rankType));
        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String response) {
                super.onSuccess(statusCode, info, responseString, response);
                try {
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // This parse is used only to test for the "my" key. The beans come from
                        // the Gson parse below.
                        JSONObject jsonObject = new JSONObject(responseString);
                        UserRankBean resulBean = GsonUtils.getGson().fromJson(responseString, UserRankBean.class);
                        //刷新list
                        pointAdapter.setNewData(resulBean.getDatas());
                        // optString returns "" when "my" is absent, so a missing own entry shows
                        // the empty view even if datas has rows. The list has already been
                        // replaced above, so stale rows never remain.
                        if (jsonObject.optString("my").equals("") || resulBean.getDatas() == null || resulBean.getDatas().isEmpty()) {
                            showEmpty();
                        } else {
                            //设置头部你的排名等信息
                            setHeaderView(type, resulBean.getMy());
                        }
                    } else {
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish ends the refresh for both success and failure. onFailure also calls
                // finishLoading itself.
                finishLoading(mRefreshLayout);
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);
                showEmpty();
                finishLoading(mRefreshLayout);
            }
        });

    }

    public void setHeaderView(int type, UserRankBean.MyBean myBean) {
        // The header is inflated with the RecyclerView for layout params but not attached. The
        // adapter adds it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header, mRecyclerView, false);
        TextView ranking_list_name = (TextView) header.findViewById(R.id.ranking_list_name);
        ranking_list_name.setText(!TextUtils.isEmpty(myBean.getCnname()) ? myBean.getCnname() : "");
        TextView ranking_list_type = (TextView) header.findViewById(R.id.ranking_list_type);
        ranking_list_type.setText(String.valueOf(myBean.getOrderIndex()));

        TextView ranking_list_score = (TextView) header.findViewById(R.id.ranking_list_score);
        TextView ranking_leven_name = (TextView) header.findViewById(R.id.ranking_leven_name);

        if (!TextUtils.isEmpty(myBean.getLevelName())) {
            ranking_leven_name.setText(myBean.getLevelName() + "");
        }
        ranking_list_score.setText(Utils.ConvertData(Double.valueOf(myBean.getUserPoint())));
        if (subtype == 1) {
            ranking_leven_name.setVisibility(View.GONE);
        } else {
            ranking_leven_name.setVisibility(View.VISIBLE);
        }
        SkinCompatImageView head_portrait = (SkinCompatImageView) header.findViewById(R.id.ranking_list_head);
        Glide.with(getActivity()).load(myBean.getHeadPictureUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.common_my_default_header_pic))
                .into(head_portrait);
        TextView ranking_list_depart = (TextView) header.findViewById(R.id.ranking_list_depart);
        ranking_list_depart.setText(!TextUtils.isEmpty(myBean.getDepartmentName()) ? myBean.getDepartmentName() : "");

        // The header is built outside the adapter's holders, so it is scaled here like the item
        // rows.
        AutoUtils.autoSize(header);
        // The header count set here changes how convert numbers the rows. Once it is 1, positions
        // map directly to ranks.
        pointAdapter.setHeaderView(header);

    }

    //显示缺省图
    public void showEmpty() {
        // A response that comes after the fragment has left its activity has no screen to show.
        if (!isAdded()) {
            return;
        }
        // The same emptyView instance is reused on every call, so its texts and visibility are
        // reset in both branches below.
        pointAdapter.setEmptyView(emptyView);
        ImageView iv_error = (ImageView) emptyView.findViewById(R.id.iv_error);
        TextView tv_error_msg = (TextView) emptyView.findViewById(R.id.tv_error_msg);
        // When offline, the page shows an error image and a second message line, and tapping it
        // retries. When online, an empty result shows only the no-data text.
        if (!NetworkUtils.isConnected()) {
            iv_error.setImageResource(R.drawable.common_error_icon);
            tv_error_msg1.setText(this.getResources().getString(R.string.common_loadfail1));
            tv_error_msg.setText(this.getResources().getString(R.string.common_loadfail2));
            ToastUtils.showShort(R.string.common_msg_netbreak);
            tv_error_msg1.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData();
                }
            });
        } else {
            iv_error.setImageResource(R.drawable.blank_common);
            tv_error_msg.setText(this.getResources().getString(R.string.common_nodata));
            tv_error_msg1.setVisibility(View.GONE);
        }
    }

    //刷新配置
    public static void finishLoading(YXTRefreshLayout mRefreshLayout) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The whole ranking arrives in one response, so pull-to-refresh stays on and load-more is
        // kept off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
    }


    @Subscribe
    public void onEventMainThread(EventRanking eventRanking) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
