package com.zenletix.module.videoListPlay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.simpleKnowledge.bean.CatalogListBean;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeEvent;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.zenletix.module.simpleKnowledge.presenter.SimpleKnowledgePresenter;
import com.zenletix.module.videoListPlay.adapter.VideoListPlayAdapter;
import com.zenletix.module.videoListPlay.iview.IPraiseFavBack;
import com.zenletix.module.videoListPlay.presenter.KnowledgePraiseFavPresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.player.YXTPlayerListBase;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.blankj.utilcode.util.ScreenUtils;
import com.yxtsdk.ccb.player.manager.PlayerItemChangeListener;
import com.yxtsdk.ccb.player.manager.meta.MetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Paged list of catalog videos. It supports pull-to-refresh, load-more, inline playback through
 * mVideoPlayerManager, and praise and collection toggles on each row.
 */
public class VideoListPlayFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, SimpleKnowledgePresenter.ISimpleKnowledgeListener , IPraiseFavBack {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.fragment_layout_root)
    RelativeLayout examLayoutRoot;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.exam_list)
    RecyclerView examList;
    @BindView(R.id.error_layout)
    View errorLayout;
    private SimpleKnowledgePresenter presenter;
    private VideoListPlayAdapter videoListPlayAdapter;
    private String title;
    private SingleVideoPlayerManager mVideoPlayerManager;
    /**
     * Replaced by presenter.getOrderTypeStr when the catalog's default order arrives or a
     * SimpleKnowledgeEvent is received. sortType stays "desc".
     */
    private String sort = "title";
    private final String sortType = "desc";
    KnowledgePraiseFavPresenter knowledgePraiseFavPresenter;
    private String knowledgeCatalogId;
    /**
     * Query sent with every refresh and load-more. It is filled only by setParams, so setParams
     * must run before the view is created; initView also reads knowledgeCatalogId.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Only origin goes into the arguments. Title, catalog id and the query map come from
     * setParams.
     */
    public static VideoListPlayFragment newInstance(int origin) {

        Bundle args = new Bundle();
        args.putInt("origin", origin);
        VideoListPlayFragment fragment = new VideoListPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calling this again overwrites the same keys. origin 0 sends isOnlyNowCatalog=1 and any other
     * origin sends 0. The other flags are fixed strings.
     */
    public void setParams(String title, String knowledgeCatalogId, int origin){
        this.title = title;
        this.knowledgeCatalogId = knowledgeCatalogId;
        map.put("knowledgeCatalogId", knowledgeCatalogId);
        map.put("fileType", "Video");
        map.put("needCollection", "1");
        map.put("needSupport","1");
        map.put("isOnlyNowCatalog",origin == 0 ? 1 : 0);
    }

    /**
     * A sort change maps the new sort type to its string and reloads from the first page with the
     * same query map.
     */
    @Subscribe
    public void onEventMainThread(SimpleKnowledgeEvent event) {
        if(event instanceof SimpleKnowledgeEvent){
            sort = presenter.getOrderTypeStr(event.getSortType());
            presenter.doRefresh(sort,sortType,map);
        }
    }

    @Override
    public void getDatas(List<CatalogListBean.DatasBean> datas) {

    }

    @Override
    public void onAttach(Context mbContext) {
        super.onAttach(mbContext);
        // Attaching to a context that is not an AppCompatActivity throws ClassCastException here.
        this.mbContext = mbContext;
        activity = (AppCompatActivity) mbContext;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_simple_knowledge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment",container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new SimpleKnowledgePresenter(this);
        knowledgePraiseFavPresenter = new KnowledgePraiseFavPresenter(this);
        // Presenter state is restored only when the fragment is recreated.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        showImageLoading(examLayoutRoot);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment");
        return view;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        /**
         * 沉浸式
         * */
        reloadStatusBar();
        initView();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        // The presenter is null from here on, which is why onSaveInstanceState checks it.
        presenter = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            presenter.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        // This same manager instance is given to the adapter and to every VideoItemList. The
        // lifecycle methods below pause, resume or stop playback through it.
        mVideoPlayerManager = new SingleVideoPlayerManager(getActivity(),
                new PlayerItemChangeListener() {
                    @Override
                    public void onPlayerItemChanged(MetaData metaData) {

                    }
                });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests examList rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, examList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh(sort,sortType,map);
            }
        });
        videoListPlayAdapter = new VideoListPlayAdapter(activity,mVideoPlayerManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        examList.setLayoutManager(layoutManager);
        examList.setAdapter(videoListPlayAdapter);
        videoListPlayAdapter.setLoadMoreView(new VideoListLoadMoreView());
        videoListPlayAdapter.setOnItemChildClickListener(this);
        videoListPlayAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore(sort,sortType,map);
            }
        }, examList);
        // Starts the first load. The default order comes back through getDefaultOrderType, which
        // then runs the first refresh.
        presenter.getCatalogDefaultOrderType(knowledgeCatalogId);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        int i = view.getId();
        // Position indexes the adapter's data, so the row is resolved before any branch uses it.
        final SimpleKnowledgeListBean.DatasBean datasBean = videoListPlayAdapter.getData().get(position).getDatasBean();
        if (i == R.id.item_player_center_status) {
            // Ignores a tap within 500 ms of the previous one; taps at t and t+300 ms start only
            // one playback. lastTime starts at 0, so the first tap always passes.
            if(System.currentTimeMillis() - lastTime < 500){
                return;
            }
            lastTime = System.currentTimeMillis();
            // On mobile data with the warning enabled, the current video is paused and the user is
            // asked first. Continue updates the warning setting and then plays. Cancel only hides
            // the dialog, so the paused video stays paused.
            if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
                mVideoPlayerManager.pauseCurrentMediaPlayer();
                    Alert.getInstance().showTwo(
                            mbContext.getString(R.string.knowledge_downloadselectlist_msg_wwantip),
                            mbContext.getString(R.string.common_msg_prompt1),
                            mbContext.getString(R.string.common_cancel),mbContext.getString(R.string.common_btn_continue),new AlertBackLinstenerImpl(){
                                @Override
                                public void rightBtn() {
                                    super.rightBtn();
                                    Utils.updateShowNetwork();
                                    playInfo(view,position);
                                }

                                @Override
                                public void leftBtn() {
                                    super.leftBtn();
                                    Alert.getInstance().hideDialog();
                                }
                            });

            } else {
                playInfo(view,position);
            }
        } else if (i == R.id.document_praise_img_lottie) {
            LottieAnimationView praiseView = (LottieAnimationView) view;
            // Praise only goes one way. An already-praised row shows a toast and sends nothing.
            if (datasBean.getIsSupport() == 0) {
                praiseView.playAnimation();
                knowledgePraiseFavPresenter.support(position,datasBean.getId());
            } else {
                Alert.getInstance().showToast(getString(R.string.course_package_detail_likedalready));
            }
        } else if (i == R.id.document_collect_img_lottie) {
            LottieAnimationView collectImagView = (LottieAnimationView) view;
            // The animation plays in both directions. The success callbacks later snap it to its
            // final frame.
            collectImagView.playAnimation();
            if (datasBean.getIsCollection() == 1) {
                knowledgePraiseFavPresenter.unCollection(position,datasBean.getId());
            } else {
                knowledgePraiseFavPresenter.collection(position,null,datasBean.getId(),null,-1);
            }
        } else if (i == R.id.img_more) {
            VideoPlayMobileUtils.share(getActivity(),mVideoPlayerManager,datasBean,examLayoutRoot);
        }
    }

    /**
     * Time of the last accepted play tap, used for the 500 ms check.
     */
    private long lastTime = 0;
    /**
     * The row view's tag must be its BaseViewHolder. Playback starts from the stored history
     * position, keyed by id for new-model items and by fileId for others.
     */
    public void playInfo(View view,final int position){
        final SimpleKnowledgeListBean.DatasBean datasBean = videoListPlayAdapter.getData().get(position).getDatasBean();
        BaseViewHolder v = (BaseViewHolder) view.getTag();
        v.setVisible(R.id.layout_cover, false);

        long lastPosition = 0;
        if (datasBean.getIsNewModel() == 1) {
            lastPosition = StudyUtils.getKnowledgeHistoryPosition("", datasBean.getId(), 0, "");
        } else {
            lastPosition = StudyUtils.getKnowledgeHistoryPosition("", datasBean.getFileId(), 0, "");
        }
        Log.w("lastPosition:"+lastPosition);
        YXTPlayerListBase yxtPlayer = (YXTPlayerListBase) v.getView(R.id.player);
        PlayInfo playInfo = new PlayInfo();
        playInfo.setCurrent((int) lastPosition);
        playInfo.setFileId(videoListPlayAdapter.getData().get(position).getDatasBean().getFileId());
        // Concatenation keeps the title non-null; a null title becomes the text "null".
        playInfo.setTitle(videoListPlayAdapter.getData().get(position).getDatasBean().getTitle() + "");
        WaterMarqueeUtils.setVideoMarquee(yxtPlayer);
        mVideoPlayerManager.playNewVideo(null, yxtPlayer, playInfo);
    }

    @Override
    public void praiseSucess(int position) {
        // Updates the bean as well as the visible row, so a later rebind shows the praised state
        // and the new count. Progress 1.0 holds the finished frame.
        final SimpleKnowledgeListBean.DatasBean datasBean = videoListPlayAdapter.getData().get(position).getDatasBean();
        datasBean.setIsSupport(1);
        datasBean.setSupportCount(datasBean.getSupportCount() + 1);
        TextView praiseCountView = (TextView) videoListPlayAdapter.getViewByPosition(position,R.id.tv_praise_count);
        praiseCountView.setText(datasBean.getSupportCount() + "");
        LottieAnimationView praiseView = (LottieAnimationView) videoListPlayAdapter.getViewByPosition(position,R.id.document_praise_img_lottie);
        praiseView.cancelAnimation();
        praiseView.setProgress(1.0f);
    }

    @Override
    public void collecitonSucess(int position) {
        final SimpleKnowledgeListBean.DatasBean datasBean = videoListPlayAdapter.getData().get(position).getDatasBean();
        // Progress 1.0 shows collected.
        datasBean.setIsCollection(1);
        LottieAnimationView collectionView = (LottieAnimationView) videoListPlayAdapter.getViewByPosition(position,R.id.document_collect_img_lottie);
        collectionView.cancelAnimation();
        collectionView.setProgress(1.0f);
    }

    @Override
    public void uncollecitonSucess(int position) {
        final SimpleKnowledgeListBean.DatasBean datasBean = videoListPlayAdapter.getData().get(position).getDatasBean();
        // Progress 0 shows not collected.
        datasBean.setIsCollection(0);
        LottieAnimationView collectionView = (LottieAnimationView) videoListPlayAdapter.getViewByPosition(position,R.id.document_collect_img_lottie);
        collectionView.cancelAnimation();
        collectionView.setProgress(0);
    }

    /**
     * A refresh result replaces the whole list. A null or empty page clears it and shows the empty
     * view. refreshComplete runs in both cases to close the pull header.
     */
    @Override
    public void updateKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> datas) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        if (datas != null && datas.size() > 0) {
            List<VideoItemList> videoItemLists = converData(datas);
            videoListPlayAdapter.setNewData(videoItemLists);
            // Must follow setNewData so a first page that doesn't fill the screen doesn't trigger
            // load-more right away.
            videoListPlayAdapter.disableLoadMoreIfNotFullPage();
            examList.scrollToPosition(0);
        } else {
            videoListPlayAdapter.setNewData(null);
            videoListPlayAdapter.setEmptyView(new UIEmptyBaseView(mbContext, R.drawable.common_comment_nodate, R.string.common_nodata).getEmptyView());
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> datas) {
        // A null page adds nothing. Ending the load-more state comes separately through
        // loadMoreComplete or loadMoreEnd.
        if (datas != null) {
            List<VideoItemList> videoItemLists = converData(datas);
            videoListPlayAdapter.addData(videoItemLists);
        }
    }

    /**
     * Wraps each bean with the shared player manager. A three-part value with a "00" first part
     * loses that part in place: "00:03:25" becomes "03:25", while "01:03:25" and "03:25" stay as
     * they are.
     */
    public List<VideoItemList> converData(List<SimpleKnowledgeListBean.DatasBean> datas) {
        List<VideoItemList> videoItemLists = new ArrayList<>();
        for (SimpleKnowledgeListBean.DatasBean datasBean : datas) {
            if (!TextUtils.isEmpty(datasBean.getPagesize())){
                String[] split = datasBean.getPagesize().split(":");
                if (split.length > 2) {
                    if ("00".equals(split[0])) {
                        datasBean.setPagesize(split[1] + ":" + split[2]);
                    }
                }
            }
            VideoItemList videoItemList = new VideoItemList(datasBean, mVideoPlayerManager);
            videoItemLists.add(videoItemList);
        }
        return videoItemLists;
    }

    @Override
    public void loadMoreComplete() {
        videoListPlayAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        videoListPlayAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        videoListPlayAdapter.loadMoreFail();
    }

    @Override
    public void updateFail(int resultCode) {
        // Posted so the view changes run on the UI thread. resultCode is not used. Each failure
        // installs a fresh retry listener that reloads with the current sort and query.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                hideImageLoading();
                ptrClassicFrameLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        errorLayout.setVisibility(View.GONE);
                        showImageLoading(examLayoutRoot);
                        presenter.doRefresh(sort,sortType,map);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    @Override
    public void showProcessingDialog(boolean isShowDialog) {
        if (isShowDialog){
            Alert.getInstance().showDialog();
        }else{
            Alert.getInstance().hideDialog();
        }
    }

    @Override
    public void showAlert(String alert) {
        if (alert != null){
            // Only the permission-denied key shows a message. Any other key, or null, is ignored.
            switch (alert){
                case "common_tip_permissiondenied":
                    Alert.getInstance().showOne(mbContext.getString(R.string.exam_examlist_nopermission));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void route(Bundle bundle) {
        Intent intent = new Intent(mbContext, ExamDetailActivity.class);
        intent.putExtra("extra_params", bundle);
        mbContext.startActivity(intent);
    }

    @Override
    public void getDefaultOrderType(int orderType) {
        // The initial refresh is issued from here, after the default order is known.
        sort = presenter.getOrderTypeStr(orderType);
        presenter.doRefresh(sort,sortType,map);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment");
        super.onResume();
        // The null check covers lifecycle calls that arrive before initView has created the
        // manager.
        if (mVideoPlayerManager != null) {
            mVideoPlayerManager.resumeCurrentMediaPlayer();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment");
    }

    @Override
    public void onPause() {

        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
        if (mVideoPlayerManager != null) {
            mVideoPlayerManager.pauseCurrentMediaPlayer();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Playback is stopped when the page is hidden. Becoming visible again does not restart it.
        if (mVideoPlayerManager != null && !isVisibleToUser) {
            mVideoPlayerManager.stopAnyPlayback();
        }
    }

    public void judgeMobile() {
        VideoPlayMobileUtils.judgeMobile(getActivity(),mVideoPlayerManager);
    }

    /**
     * In full screen, Back only leaves full screen. Otherwise it finishes the host activity.
     */
    public void onBackPressed() {
        if (ScreenUtils.isFullScreen(getActivity())) {
            if(mVideoPlayerManager != null){
            mVideoPlayerManager.finishCurrentFullscreen();
            }
        } else {
            getActivity().finish();
        }
    }
}
