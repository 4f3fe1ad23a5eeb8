package com.zalterix.sdk.rankinglist.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.base.AutoBaseViewHolder;
import com.zalterix.sdk.rankinglist.base.BaseFragment;
import com.zalterix.sdk.rankinglist.bean.EventRanking;
import com.zalterix.sdk.rankinglist.bean.UserScoreBean;
import com.zalterix.sdk.rankinglist.bean.UserScoreHeadBean;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.ui.activity.PaiseActivity;
import com.zalterix.sdk.rankinglist.util.RankingListLogActionEnum;
import com.zalterix.sdk.rankinglist.util.StringUtils;
import com.zalterix.sdk.rankinglist.util.Utils;
import com.zalterix.sdk.rankinglist.util.UtilsCommon;
import com.blankj.utilcode.util.GsonUtils;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.widget.SkinCompatImageView;

public class RankingListHourFragment extends BaseFragment {

    private static String TYPE = "type";
    private static String SUBTYPE = "subType";
    private int type;
    private int subtype;
    private View mRoot;
    private YXTRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<UserScoreBean.DatasBean, AutoBaseViewHolder> ScoreAdapter;
    /**
     * This is sent as thumbsType with every praise request, and stays 0 here.
     */
    private int thumbsType = 0;
    private View emptyView = null;
    private ImageView ivError;
    private TextView tvErrorMsg;
    private TextView tv_error_msg1;
    private boolean isloading;

    public RankingListHourFragment() {
    }

    public static RankingListHourFragment newInstance(int type, int subtype) {
        RankingListHourFragment fragment = new RankingListHourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt(SUBTYPE, subtype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments default to 0. Subtype 0 is the praise variant of the list.
            type = getArguments().getInt(TYPE, 0);
            subtype = getArguments().getInt(SUBTYPE, 0);
        }
        // The guard keeps a second onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This reloads only once initView has created the adapter and the list holds no rows, so a
        // filled list is not fetched again when it becomes visible.
        if (ScoreAdapter != null && ObjectUtils.isEmpty(ScoreAdapter.getData())) {
            initData();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept, so a later call returns the same view without building the
        // adapter or reloading data again.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_ranking_list, container, false);
            mRefreshLayout = mRoot.findViewById(R.id.refreshLayout);
            mRecyclerView = mRoot.findViewById(R.id.ranking_list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The RecyclerView's parent is passed only for layout params. The view stays
            // unattached until showEmpty hands it to the adapter.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            ivError = emptyView.findViewById(R.id.iv_error);
            tvErrorMsg = emptyView.findViewById(R.id.tv_error_msg);
            tv_error_msg1 = emptyView.findViewById(R.id.tv_error_msg1);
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
        // The header and list requests run independently and may finish in either order.
        getStudyHour(ConstantHelper.getIns().getStudyMystudyhour(getActivity()));
        getStudyHourRankingList(ConstantHelper.getIns().getStudyHourRankingList(getActivity()));
    }

    private void initAdapter() {

        // The adapter starts with no data. Rows arrive later through setNewData.
        ScoreAdapter = new BaseQuickAdapter<UserScoreBean.DatasBean, AutoBaseViewHolder>(R.layout.rankinglist_srore_item, null) {
            @Override
            protected void convert(AutoBaseViewHolder holder, UserScoreBean.DatasBean person) {
                ImageView typeImg = holder.getView(R.id.ranking_list_type_img);
                TextView typetxt = holder.getView(R.id.ranking_list_type);
                // With a header row, the first data row sits at layout position 1, which is
                // already its 1-based rank. Without one it sits at 0, so 1 is added, e.g. position
                // 0 gives rank 1.
                if (ScoreAdapter.getHeaderLayoutCount() == 1) {
                    Utils.showRanklist(typeImg, typetxt, holder.getLayoutPosition());

                } else {
                    Utils.showRanklist(typeImg, typetxt, holder.getLayoutPosition() + 1);
                }
                TextView score = holder.getView(R.id.ranking_list_score);
                TextView rankingLeveName = holder.getView(R.id.ranking_leven_name);
                rankingLeveName.setVisibility(View.GONE);
                LinearLayout praisLayout = holder.getView(R.id.praise_layout);
                LinearLayout scoreLayout = holder.getView(R.id.ranking_list_score_layout);
                TextView prazisetext = holder.getView(R.id.ranking_praise_text);
                TextView paisels = holder.getView(R.id.ranking_paise_score);
                ImageView praiseImg = holder.getView(R.id.ranking_praise_img);
                // The user's own row always shows the normal icon with its count, whatever its
                // isThumped value.
                if (person.getUserId().equals(YXTAccount.getIns().getUserId())) {
                    prazisetext.setText(String.valueOf(person.getThumpCount()));
                    praiseImg.setImageResource(R.drawable.dxskin_ranking_icon_like_normal);
                } else {
                    if (person.getIsThumped() == 1) {
                        prazisetext.setText(String.valueOf(person.getThumpCount()));
                        praiseImg.setImageResource(R.drawable.skin_icon_like_clicked);
                    } else if (person.getIsThumped() == 0) {
                        prazisetext.setText(String.valueOf(person.getThumpCount()));
                        praiseImg.setImageResource(R.drawable.dxskin_ranking_icon_like_normal);
                    }
                }
                // Subtype 0 shows the praise block, and 1 or 2 show the score block. Any other
                // value leaves both as the layout defines them.
                if (subtype == 0) {
                    praisLayout.setVisibility(View.VISIBLE);
                    scoreLayout.setVisibility(View.GONE);
                } else if (subtype == 1) {
                    praisLayout.setVisibility(View.GONE);
                    scoreLayout.setVisibility(View.VISIBLE);
                } else if (subtype == 2) {
                    praisLayout.setVisibility(View.GONE);
                    scoreLayout.setVisibility(View.VISIBLE);
                }
                // The same study-hour value goes to both text views because only one of the two
                // blocks is visible.
                score.setText(Utils.ConvertData(Double.valueOf(person.getStudyHour())));
                paisels.setText(Utils.ConvertData(Double.valueOf(person.getStudyHour())));
                holder.setText(R.id.ranking_list_name, person.getCnname())
                        .setText(R.id.ranking_list_depart, !TextUtils.isEmpty(person.getDepartmentName()) ? person.getDepartmentName() : "")
                        .addOnClickListener(R.id.ranking_praise_img);

                SkinCompatImageView head = holder.getView(R.id.ranking_list_head);
                Glide.with(getActivity()).load(person.getHeadPictureUrl()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())
                        //设置占位图
                        .placeholder(R.drawable.common_my_default_header_pic))
                        .into(head);

            }

        };

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The loading layout serves as the empty view until the first list response. showEmpty
        // then replaces it.
        ScoreAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(ScoreAdapter);
        ScoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserScoreBean.DatasBean person = ScoreAdapter.getItem(position);
            // The user's own row cannot be praised, so no request is sent for it.
            if (person.getUserId().equals(YXTAccount.getIns().getUserId())) {
                ToastUtils.showShort(R.string.rank_already_praised_youself);
                return;
            }
            // An already-praised row sets isloading, so the request is still sent but no progress
            // dialog is shown or hidden for it.
            if (person.getIsThumped() == 1) {
                isloading = true;
            } else if (person.getIsThumped() == 0) {
                isloading = false;
            }
            getThumbsup(ConstantHelper.getIns().getThumbSup(getActivity()), thumbsType, person.getUserId(), position, isloading);

        });

    }

    public void getStudyHour(String url) {
        Map<String, String> params = new HashMap<String, String>();
        // The subtype is sent to the server as the "type" query parameter.
        params.put("type", String.valueOf(subtype));
        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, url, params, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String errorMsg) {
                super.onSuccess(statusCode, info, responseString, errorMsg);
                // A non-200 status also leaves the header unchanged.
                if (statusCode == 200) {
                    try {
                        // An empty body or "{}" leaves the current header as it is. A null parse
                        // result removes it.
                        if (!StringUtils.isEmpty(responseString) && !responseString.equals("{}")) {
                            Gson gson = GsonUtils.getGson();
                            // Parsing goes through NBSGsonInstrumentation whenever GsonUtils
                            // returns a Gson instance.
                            UserScoreHeadBean bean = !(gson instanceof Gson) ? gson.fromJson(responseString, UserScoreHeadBean.class) : NBSGsonInstrumentation.fromJson(gson, responseString, UserScoreHeadBean.class);
                            if (bean != null) {
                                setHeaderView(bean);
                            } else {
                                ScoreAdapter.removeAllHeaderView();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(mRefreshLayout);
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                finishLoading(mRefreshLayout);
            }
        });
    }

    /**
     * The isloading parameter shadows the field. The handler below reads this value, fixed at the
     * time of the click.
     */
    public void getThumbsup(String url, int thumbsType, String masterId, int pos, boolean isloading) {
        Map map = new HashMap();
        // The praise body is JSON with thumbsType and masterId, the praised user's id.
        map.put("thumbsType", String.valueOf(thumbsType));
        map.put("masterId", masterId);
        String json = GsonUtils.toJson(map);
        OKHttpUtil.getInstance().post(getActivity(), url, json, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isloading) {
                    // The dialog shown here is hidden in onFinish and onFailure under the same
                    // isloading condition.
                    Utils.getInstance().showDialog();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String errorMsg) {
                super.onSuccess(statusCode, info, responseString, errorMsg);
                try {
                    if (statusCode == 200) {
                        // On success the row at pos is changed in place to praised with one more
                        // count, and only that row is rebound.
                        UserScoreBean.DatasBean mItem = ScoreAdapter.getItem(pos);
                        mItem.setIsThumped(1);
                        mItem.setThumpCount(mItem.getThumpCount() + 1);
                        ScoreAdapter.setData(pos, mItem);
                        //打日志
                        UtilsCommon.logInfoUp(getActivity(),
                                RankingListLogActionEnum.RankingListHourFragment1_parise.positionid,
                                RankingListLogActionEnum.RankingListHourFragment1_parise.positionid,
                                "",
                                RankingListLogActionEnum.RankingListHourFragment1_parise.method,
                                RankingListLogActionEnum.RankingListHourFragment1_parise.logtitle,
                                RankingListLogActionEnum.RankingListHourFragment1_parise.logcontent,
                                RankingListLogActionEnum.RankingListHourFragment1_parise.description);
                    } else {
                        // Any non-200 status is reported to the user as already praised.
                        ToastUtils.showShort(R.string.rank_toast_already_praised);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isloading) {
                    Utils.getInstance().hideDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                if (!isloading) {
                    Utils.getInstance().hideDialog();
                }
            }
        });
    }

    public void getStudyHourRankingList(String url) {

        Map<String, String> params = new HashMap<String, String>();
        // The list uses the same "type" parameter as the header request, so both show the same
        // subtype.
        params.put("type", String.valueOf(subtype));
        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String errorMsg) {
                super.onSuccess(statusCode, info, responseString, errorMsg);
                try {
                    if (statusCode == 200) {
                        if (!TextUtils.isEmpty(responseString)) {
                            Gson gson = GsonUtils.getGson();
                            UserScoreBean mAnchorBean = !(gson instanceof Gson) ? gson.fromJson(responseString, UserScoreBean.class) : NBSGsonInstrumentation.fromJson(gson, responseString, UserScoreBean.class);
                            // A list with no entries swaps the loading view for the empty view.
                            if (!mAnchorBean.getDatas().isEmpty() && mAnchorBean.getDatas().size() > 0) {
                                ScoreAdapter.setNewData(mAnchorBean.getDatas());
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }
                    } else {
                        // A non-200 status is shown the same way as an empty list.
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading(mRefreshLayout);
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                // A failed list request shows the empty view, which offers a retry when there is
                // no connection.
                showEmpty();
                finishLoading(mRefreshLayout);
            }
        });
    }

    /**
     * Both requests call this, so the refresh spinner stops at the first response of either.
     * Pull-to-refresh stays enabled and load-more stays off, because the list is fetched in one
     * page.
     */
    public static void finishLoading(YXTRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    public void setHeaderView(UserScoreHeadBean bean) {

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_score, mRecyclerView, false);
        LinearLayout scoreLayout = headView.findViewById(R.id.ranking_list_score_head_layout);
        LinearLayout praisLayout = headView.findViewById(R.id.praise_header_layout);
        TextView name = headView.findViewById(R.id.ranking_list_name);
        name.setText(!TextUtils.isEmpty(bean.getCnname()) ? bean.getCnname() : "");
        TextView orderIndex = headView.findViewById(R.id.ranking_list_type);
        orderIndex.setText(String.valueOf(bean.getOrderIndex()));
        TextView score = headView.findViewById(R.id.ranking_list_score);
        TextView rankingLeveName = headView.findViewById(R.id.ranking_leven_name);
        rankingLeveName.setVisibility(View.GONE);
        TextView prazisetext = headView.findViewById(R.id.ranking_praise_text);
        TextView paisels = headView.findViewById(R.id.ranking_paise_score);
        ImageView praiseImg = headView.findViewById(R.id.ranking_praise_img);
        // The header shows the clicked icon whenever its count is above zero. A count of zero
        // shows the normal icon, and a negative count leaves the icon from the layout.
        if (bean.getThumpCount() > 0) {
            prazisetext.setText(String.valueOf(bean.getThumpCount()));
            praiseImg.setImageResource(R.drawable.skin_icon_like_clicked);
        } else if (bean.getThumpCount() == 0) {
            prazisetext.setText(String.valueOf(bean.getThumpCount()));
            praiseImg.setImageResource(R.drawable.dxskin_ranking_icon_like_normal);
        }
        if (subtype == 0) {
            praisLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
        } else if (subtype == 1) {
            praisLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
        } else if (subtype == 2) {
            praisLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
        }

        score.setText(Utils.ConvertData(Double.valueOf(bean.getStudyHour())));
        paisels.setText(Utils.ConvertData(Double.valueOf(bean.getStudyHour())));
        SkinCompatImageView photo = headView.findViewById(R.id.ranking_list_head);

        Glide.with(getActivity()).load(bean.getHeadPictureUrl()).
                apply(RequestOptions.bitmapTransform(new CircleCrop())
                //设置占位图
                .placeholder(R.drawable.common_my_default_header_pic))
                .into(photo);
        TextView department = headView.findViewById(R.id.ranking_list_depart);
        department.setText(!TextUtils.isEmpty(bean.getDepartmentName()) ? bean.getDepartmentName() : "");
        // The sizes are scaled before the header is handed to the adapter.
        AutoUtils.autoSize(headView);
        ScoreAdapter.setHeaderView(headView);
        // Only the praise list (subtype 0) opens PaiseActivity from the header, with thumbsType 0.
        ScoreAdapter.getHeaderLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subtype == 0) {
                    Intent intent = new Intent(getActivity(), PaiseActivity.class);
                    intent.putExtra("thumbsType", 0);
                    startActivity(intent);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters in the matching lifecycle end of the onCreate registration, so the bus
        // holds no reference after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(EventRanking event) {

    }

    /**
     * 设置空视图
     **/
    private void showEmpty() {
        // A response that comes after the fragment has left its activity has no screen to show.
        if (!isAdded()) {
            return;
        }
        // With no network, the view shows a load-failure message and a toast, and a tap on it
        // reissues both requests. With a network, it shows the no-data message.
        ScoreAdapter.setEmptyView(emptyView);
        if (!NetworkUtils.isConnected()) {
            ivError.setImageResource(R.drawable.common_error_icon);
            tv_error_msg1.setText(getResources().getString(R.string.common_loadfail1));
            tvErrorMsg.setText(getResources().getString(R.string.common_loadfail2));
            tv_error_msg1.setVisibility(View.VISIBLE);
            ToastUtils.showShort(R.string.common_msg_netbreak);

            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getStudyHour(ConstantHelper.getIns().getStudyMystudyhour(getActivity()));
                    getStudyHourRankingList(ConstantHelper.getIns().getStudyHourRankingList(getActivity()));
                }
            });
        } else {
            ivError.setImageResource(R.drawable.blank_common);
            tvErrorMsg.setText(getResources().getString(R.string.common_nodata));
            tv_error_msg1.setVisibility(View.GONE);
        }

    }

}
