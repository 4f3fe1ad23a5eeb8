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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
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

//学习成绩

public class RankingListScoreFragment extends BaseFragment {

    private BaseQuickAdapter<UserScoreBean.DatasBean, AutoBaseViewHolder> ScoreAdapter;
    private RecyclerView mRecyclerView;
    private int type;
    private int subtype;
    private static String TYPE = "type";
    private static String SUBTYPE = "subType";
    private View emptyView = null;
    private YXTRefreshLayout mRefreshLayout;
    private ImageView iv_error;
    private TextView tv_error_msg;
    private TextView tv_error_msg1;
    private boolean isloading;
    private int thumbsType=1;
    private View mRoot;


    /**
     * The values go into the arguments bundle so they are restored if the fragment is recreated.
     */
    public static RankingListScoreFragment newInstance(int type, int subtype) {
        RankingListScoreFragment f = new RankingListScoreFragment();
        Bundle b = new Bundle();
        b.putInt(TYPE, type);
        b.putInt(SUBTYPE, subtype);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0, which selects the praise layout.
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE, 0);
            subtype = getArguments().getInt(SUBTYPE, 0);
        }

        // The guard keeps a second onCreate from registering twice. onDestroy unregisters under
        // the same check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Data is fetched again only when the list is still empty, e.g. after a failed or empty
        // load. A filled list is kept as is when the fragment becomes visible again.
        if (ScoreAdapter!=null&&ObjectUtils.isEmpty(ScoreAdapter.getData()))
            initData();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated. Initial loading
        // happens only on that first inflate; later reloads come from onVisible or
        // pull-to-refresh.
        if (mRoot==null){
            mRoot= inflater.inflate(R.layout.fragment_ranking_list, container, false);
            mRefreshLayout= mRoot.findViewById(R.id.refreshLayout);
            mRecyclerView=mRoot.findViewById(R.id.ranking_list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            //设置空布局
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            iv_error=emptyView.findViewById(R.id.iv_error);
            tv_error_msg=emptyView.findViewById(R.id.tv_error_msg);
            tv_error_msg1=emptyView.findViewById(R.id.tv_error_msg1);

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

        getStudyMyScore(ConstantHelper.getIns().getStudyMyScore(getActivity()));
        getStudyScoreRankingList(ConstantHelper.getIns().getStudyScoreRankingList(getActivity()));
    }
    private void initAdapter() {
        ScoreAdapter=new BaseQuickAdapter<UserScoreBean.DatasBean, AutoBaseViewHolder>(R.layout.rankinglist_srore_item, null) {
            @Override
            protected void convert(AutoBaseViewHolder helper, UserScoreBean.DatasBean item) {


                ImageView imageView = helper.getView(R.id.ranking_list_type_img);
                TextView tv = helper.getView(R.id.ranking_list_type);
                // The rank shown comes from the row's layout position, so it must skip the header.
                // With the single header present, the first data row sits at layout position 1 and
                // is ranked 1. Without it, that row sits at position 0 and the +1 makes it rank 1.
                if(ScoreAdapter.getHeaderLayoutCount()==1){
                    Utils.showRanklist(imageView,tv,helper.getLayoutPosition());
                }else{
                    Utils.showRanklist(imageView,tv,helper.getLayoutPosition()+1);
                }
                TextView tvScore =helper.getView(R.id.ranking_list_score);
                TextView ranking_leven_name =helper.getView(R.id.ranking_leven_name);
                ranking_leven_name.setVisibility(View.GONE);
                LinearLayout praise_layout =helper.getView(R.id.praise_layout);
                LinearLayout ranking_list_score_layout =helper.getView(R.id.ranking_list_score_layout);
                TextView tv_praise_text =helper.getView(R.id.ranking_praise_text);
                TextView tv_paise_score=helper.getView(R.id.ranking_paise_score);
                ImageView img_praise=helper.getView(R.id.ranking_praise_img);
                Log.w("item.getIsThumped():"+item.getIsThumped()+" item.getThumpCount():"+item.getThumpCount());

                // Your own row always shows the normal like icon, whatever its thumbed state.
                // Tapping it only shows a toast.
                if(item.getUserId().equals(YXTAccount.getIns().getUserId())){
                    tv_praise_text.setText(String.valueOf(item.getThumpCount()));
                    img_praise.setImageResource(R.drawable.dxskin_ranking_icon_like_normal);
                }else if(item.getIsThumped()==1){
                    tv_praise_text.setText(String.valueOf(item.getThumpCount()));
                    img_praise.setImageResource(R.drawable.skin_icon_like_clicked);
                }else if(item.getIsThumped()==0){
                    tv_praise_text.setText(String.valueOf(item.getThumpCount()));
                    img_praise.setImageResource(R.drawable.dxskin_ranking_icon_like_normal);
                }

                // Subtype 0 shows the praise count; subtypes 1 and 2 show the score. The header
                // applies the same rule.
                if(subtype==0){
                    praise_layout.setVisibility(View.VISIBLE);
                    ranking_list_score_layout.setVisibility(View.GONE);
                }else if(subtype==1){
                    praise_layout.setVisibility(View.GONE);
                    ranking_list_score_layout.setVisibility(View.VISIBLE);
                }else if(subtype==2){
                    praise_layout.setVisibility(View.GONE);
                    ranking_list_score_layout.setVisibility(View.VISIBLE);
                }

                // Both score views are filled because the subtype decides which one is visible.
                tvScore.setText(Utils.ConvertData(item.getStudyScore()));
                tv_paise_score.setText(Utils.ConvertData(item.getStudyScore()));
                helper.setText(R.id.ranking_list_name, item.getCnname())
                        .setText(R.id.ranking_list_depart, !TextUtils.isEmpty(item.getDepartmentName())?item.getDepartmentName():"")
                        .addOnClickListener(R.id.ranking_praise_img);

                SkinCompatImageView ranking_list_head =helper.getView(R.id.ranking_list_head);
                Glide.with(getActivity()).load(item.getHeadPictureUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.common_my_default_header_pic)).into(ranking_list_head);

            }


        };
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The loading layout is the empty view until a result arrives. showEmpty later swaps in
        // emptyView with the error or no-data state.
        ScoreAdapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(ScoreAdapter);

        ScoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final UserScoreBean.DatasBean item = ScoreAdapter.getItem(position);
            if (view.getId() == R.id.ranking_praise_img) {
                    if(item.getUserId().equals(YXTAccount.getIns().getUserId())){
                        ToastUtils.showShort(R.string.rank_already_praised_youself);
                    }else{
                        // Re-praising an already thumbed row still sends the request, but with no
                        // progress dialog. If isThumped is neither 0 nor 1, the field keeps
                        // whatever value the previous click left.
                        if(item.getIsThumped()==1){//已点过赞
                            isloading=true;

                        }else if(item.getIsThumped()==0){//未点过赞
                            isloading=false;

                        }
                        // thumbsType is always 1 here, and the clicked position is passed so the
                        // response can update that row.
                        getThumbsup(ConstantHelper.getIns().getThumbSup(getActivity()),thumbsType,item.getUserId(),position,isloading);
                    }
            }
        });

    }


    public void getStudyMyScore(String url) {
        Map<String, String> params =new HashMap<String, String>();
        // The request's "type" parameter carries subtype, not the type argument.
        params.put("type", String.valueOf(subtype));

        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo response, String responseString, String tag) {
                super.onSuccess(statusCode, response, responseString, tag);

                if (statusCode == 200) {
                    try {
                        // A body of "{}" is treated as no header and leaves any existing header in
                        // place. Only a body that parses to null removes the headers.
                        if (!StringUtils.isEmpty(responseString)&&!responseString.equals("{}")){

                            UserScoreHeadBean userScoreHeadBean = GsonUtils.getGson().fromJson(responseString, UserScoreHeadBean.class);
                            if(userScoreHeadBean!=null){
                                setHeaderView( userScoreHeadBean);
                            }else{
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
            public void onFailure(int statusCode, HttpInfo response, String tag, Throwable throwable) {
                super.onFailure(statusCode, response, tag, throwable);
                finishLoading(mRefreshLayout);

            }


        });

    }

    /**
     * The handler reads the isloading parameter, not the field of the same name. Each request
     * therefore keeps the dialog choice made at click time, even if a later click changes the
     * field.
     */
    public void getThumbsup(String url , int thumbsType, String masterId, final int pos,boolean isloading) {
        Map<String, String> map = new HashMap<>();
        map.put("thumbsType", String.valueOf(thumbsType));
        map.put("masterId", masterId);
        String json = GsonUtils.toJson(map);
        OKHttpUtil.getInstance().post(getActivity(), url, json, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears only for a first-time praise. onFinish and onFailure hide it
                // under the same condition, so shown and hidden stay paired.
                if(!isloading){
                    Utils.getInstance().showDialog();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo response, String tag, String responseString) {
                super.onSuccess(statusCode, response, tag, responseString);
                try {
                    if (statusCode == 200) {

                        // On success the row is updated in place rather than reloaded. It is
                        // marked as thumbed and its count goes up by one, e.g. 4 becomes 5. Any
                        // non-200 status is reported as already praised.
                        final UserScoreBean.DatasBean item = ScoreAdapter.getItem(pos);
                        item.setIsThumped(1);
                        item.setThumpCount(item.getThumpCount()+1);
                        ScoreAdapter.setData(pos,item);

                        UtilsCommon.logInfoUp(
                                getActivity(),
                                RankingListLogActionEnum.RankingListScoreFragment1_parise.positionid,
                                RankingListLogActionEnum.RankingListScoreFragment1_parise.positionid,
                                "",
                                RankingListLogActionEnum.RankingListScoreFragment1_parise.method,
                                RankingListLogActionEnum.RankingListScoreFragment1_parise.logtitle,
                                RankingListLogActionEnum.RankingListScoreFragment1_parise.logcontent,
                                RankingListLogActionEnum.RankingListScoreFragment1_parise.description);


                    } else {
                        ToastUtils.showShort(R.string.rank_toast_already_praised);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(!isloading){
                    Utils.getInstance().hideDialog();
                }


            }


            @Override
            public void onFailure(int statusCode, HttpInfo response, String tag, Throwable throwable) {
                super.onFailure(statusCode, response, tag, throwable);
                if(!isloading){
                    Utils.getInstance().hideDialog();
                }
            }


        });
    }


    public void getStudyScoreRankingList(String url) {
        Map<String, String> params =new HashMap<String, String>();
        params.put("type", String.valueOf(subtype));

        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo response, String responseString, String tag) {
                super.onSuccess(statusCode, response, responseString, tag);

                try {
                    if (statusCode == 200) {
                        if (!TextUtils.isEmpty(responseString)) {
                            UserScoreBean userScoreBean = GsonUtils.getGson().fromJson(responseString, UserScoreBean.class);
                            // An empty data list shows the empty view. A non-empty list replaces
                            // the whole adapter data, which also resets the positions that praise
                            // requests rely on.
                            if(!userScoreBean.getDatas().isEmpty()&&userScoreBean.getDatas().size() > 0){
                                ScoreAdapter.setNewData(userScoreBean.getDatas());
                            }else{
                                showEmpty();
                            }
                        } else {
                            showEmpty();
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
                finishLoading(mRefreshLayout);

            }


            @Override
            public void onFailure(int statusCode, HttpInfo response, String tag, Throwable throwable) {
                super.onFailure(statusCode, response, tag, throwable);
                // A failed list request also shows the empty view, so the network check in
                // showEmpty picks the message.
                showEmpty();
                finishLoading(mRefreshLayout);

            }


        });

    }
    /**
     * Both requests call this, so the refresh indicator stops when whichever finishes first does.
     * Load-more stays disabled because the list is fetched in one page.
     */
    public static void finishLoading(YXTRefreshLayout refreshLayout){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }


    public void setHeaderView(final UserScoreHeadBean userScoreHeadBean) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_score, (ViewGroup) mRecyclerView, false);

        LinearLayout ranking_list_score_head_layout=header.findViewById(R.id.ranking_list_score_head_layout);
        LinearLayout praise_header_layout=header.findViewById(R.id.praise_header_layout);
        TextView tv_name =header.findViewById(R.id.ranking_list_name);
        tv_name.setText(!TextUtils.isEmpty(userScoreHeadBean.getCnname())?userScoreHeadBean.getCnname():"");

        TextView tv_list_type =header.findViewById(R.id.ranking_list_type);
        tv_list_type.setText(String.valueOf(userScoreHeadBean.getOrderIndex()));

        TextView tvScore =header.findViewById(R.id.ranking_list_score);
        TextView ranking_leven_name =header.findViewById(R.id.ranking_leven_name);
        ranking_leven_name.setVisibility(View.GONE);

        TextView tv_praise_text =header.findViewById(R.id.ranking_praise_text);
        TextView tv_paise_score=header.findViewById(R.id.ranking_paise_score);
        ImageView img_praise=header.findViewById(R.id.ranking_praise_img);
        // The header icon follows the thumb count, not a thumbed flag. Any count above 0 shows the
        // clicked icon.
        if(userScoreHeadBean.getThumpCount()>0){
            tv_praise_text.setText(String.valueOf(userScoreHeadBean.getThumpCount()));
            img_praise.setImageResource(R.drawable.skin_icon_like_clicked);
        }else if(userScoreHeadBean.getThumpCount()==0){
            tv_praise_text.setText(String.valueOf(userScoreHeadBean.getThumpCount()));
            img_praise.setImageResource(R.drawable.dxskin_ranking_icon_like_normal);
        }

        if(subtype==0){
            praise_header_layout.setVisibility(View.VISIBLE);
            ranking_list_score_head_layout.setVisibility(View.GONE);
        }else if(subtype==1){
            praise_header_layout.setVisibility(View.GONE);
            ranking_list_score_head_layout.setVisibility(View.VISIBLE);
        }else if(subtype==2){
            praise_header_layout.setVisibility(View.GONE);
            ranking_list_score_head_layout.setVisibility(View.VISIBLE);
        }
        tvScore.setText(Utils.ConvertData(userScoreHeadBean.getStudyScore()));
        tv_paise_score.setText(Utils.ConvertData(userScoreHeadBean.getStudyScore()));

        SkinCompatImageView ranking_list_head =header.findViewById(R.id.ranking_list_head);
        Glide.with(getActivity()).load(userScoreHeadBean.getHeadPictureUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.common_my_default_header_pic)).into(ranking_list_head);

        TextView tv_depart =header.findViewById(R.id.ranking_list_depart);
        tv_depart.setText(!TextUtils.isEmpty(userScoreHeadBean.getDepartmentName())?userScoreHeadBean.getDepartmentName():"");
        AutoUtils.autoSize(header);
        ScoreAdapter.setHeaderView(header);

        // 设置头部布局点击事件
        ScoreAdapter.getHeaderLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the praise subtype opens the praise list. It is opened with thumbsType 1,
                // the same value used when sending a praise.
                if(subtype==0){
                    Intent intent=new Intent(getActivity(), PaiseActivity.class);
                    intent.putExtra("thumbsType",1);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void showEmpty(){
        // A response that comes after the fragment has left its activity has no screen to show.
        if (!isAdded()) {
            return;
        }
        ScoreAdapter.setEmptyView(emptyView);
        // When offline, the empty view shows the load-failed text and reloads both requests on
        // tap. When online, it shows the no-data state.
        if (!NetworkUtils.isConnected()) {
            iv_error.setImageResource(R.drawable.common_error_icon);
            tv_error_msg.setText(getResources().getString(R.string.common_loadfail2));
            tv_error_msg1.setText(getResources().getString(R.string.common_loadfail1));
            tv_error_msg1.setVisibility(View.VISIBLE);
            ToastUtils.showShort(R.string.common_msg_netbreak);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStudyMyScore(ConstantHelper.getIns().getStudyMyScore(getActivity()));
                    getStudyScoreRankingList(ConstantHelper.getIns().getStudyScoreRankingList(getActivity()));

                }
            });
        }else{
            iv_error.setImageResource(R.drawable.blank_common);
            tv_error_msg.setText(getResources().getString(R.string.common_nodata));
            tv_error_msg1.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(EventRanking event) {
    }

}
