package com.zenletix.ui.richscan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.presenter.smartScan.SmartScanResultPresenter;
import com.zenletix.ui.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.module.richscan.activity.SmartScanImgCropActivity;
import com.zenletix.utils.OpenMedia;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.cropper.CropImage;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Result list for a scanned or cropped image, filtered by five top-bar types; the presenter does
 * the loading and calls back through IViewListener.
 */
@NBSInstrumented
public class SmartScanResultFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SmartScanResultPresenter.IViewListener {
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    private static final int REQUEST_CROP_IMAGE = 0x01;
    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout layoutRoot;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.item_list)
    RecyclerView itemList;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.empty_layout)
    View emptyLayout;
    @BindView(R.id.search_image)
    ImageView searchImage;

    TextView[] topBarTipTvs;
    ImageView[] topBarLineIvs;

    private EnterpriseKnowledgeListAdapter knowledgeAdapter;

    private SmartScanResultPresenter presenter;


    public static SmartScanResultFragment newInstance() {
        Bundle args = new Bundle();
        SmartScanResultFragment fragment = new SmartScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_smart_scan_result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        activity = (AppCompatActivity) mbContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SmartScanResultPresenter(this);
        if (getArguments() != null) {
            presenter.initState(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Loading starts here, before initEventAndData has bound listeners; the result reaches the
        // view through the posted callbacks below.
        showImageLoading(layoutRoot);
        presenter.doRefresh();
        return root;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCAN_PHOTO_SUGGEST);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter lives as long as the fragment, so a view recreated from the back stack
        // still has it; any lambda here that calls presenter after this point would throw.
        presenter.onDestroy();
        presenter = null;
    }

    private void initView(View mView) {
        showToolbar();
        showBackImg();
        hideMoreImg();
        setToolbarTitle(getString(R.string.smart_scan_title_search));

        searchImage.setOnClickListener(this);

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list view is passed instead of content, so pull-to-refresh only starts when
                // the RecyclerView is scrolled to the top.
                return super.checkCanDoRefresh(frame, itemList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });

        knowledgeAdapter = new EnterpriseKnowledgeListAdapter(activity);
        knowledgeAdapter.setOnItemClickListener(this);
        LinearLayoutManager knowledgeLayoutManger = new LinearLayoutManager(mbContext);
        knowledgeLayoutManger.setSmoothScrollbarEnabled(true);
        knowledgeLayoutManger.setAutoMeasureEnabled(true);
        itemList.setLayoutManager(knowledgeLayoutManger);
        itemList.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), itemList);

        // The two id arrays are matched by index and must stay the same length; index i is also
        // the type sent to the presenter.
        int[] tipIDs = new int[]{R.id.bar_1_tip, R.id.bar_2_tip, R.id.bar_3_tip, R.id.bar_4_tip, R.id.bar_5_tip};
        int[] tipLineIDs = new int[]{R.id.bar_1_line, R.id.bar_2_line, R.id.bar_3_line, R.id.bar_4_line, R.id.bar_5_line};
        topBarTipTvs = new TextView[tipIDs.length];
        topBarLineIvs = new ImageView[tipLineIDs.length];
        for (int i = 0; i < tipIDs.length; i++) {
            topBarTipTvs[i] = (TextView) mView.findViewById(tipIDs[i]);
            topBarLineIvs[i] = (ImageView) mView.findViewById(tipLineIDs[i]);
            // A local copy of i lets the lambda capture it; each tab keeps its own index.
            int type = i;
            topBarTipTvs[i].setOnClickListener(v -> {
                // The highlight moves even when the same tab is tapped again, but a reload only
                // happens when the type changes.
                updateSelectType(type);
                if (type != presenter.getCurrentType()) {
                    presenter.setCurrentType(type);
                    // Old rows are cleared and the empty view hidden so results of the previous
                    // type don't show while loading.
                    knowledgeAdapter.setNewData(null);
                    emptyLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    presenter.doRefresh();
                }
            });
        }
        updateSelectType(presenter.getCurrentType());

        updateCropImage(presenter.getImgPath());
    }

    /**
     * Caching is off because the cropped file can be rewritten at the same path, and a cached
     * image would be stale.
     */
    private void updateCropImage(String path) {
        GlideApp.with(mbContext)
                .load(path)
                .placeholder(R.drawable.touming)
                .error(R.drawable.touming)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .skipMemoryCache(true)//不做内存缓存
                .into(searchImage);
    }

    /**
     * The selected tab gets the accent color and its underline; a type outside 0..4 leaves every
     * tab unselected.
     */
    private void updateSelectType(int type) {
        for (int i = 0; i < topBarTipTvs.length; i++) {
            if (i == type) {
                topBarTipTvs[i].setTextColor(0xFF1A81D1);
                topBarLineIvs[i].setVisibility(View.VISIBLE);
            } else {
                topBarTipTvs[i].setTextColor(0xFF333333);
                topBarLineIvs[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick already runs for every click, so the default branch calls it a second
        // time.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_image:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_IMAGE_PATH, presenter.getOriginImgPath());
                intent.setClass(mbContext, SmartScanImgCropActivity.class);
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CROP_IMAGE:
                // Read before the result code is checked so the error branch can report
                // result.getError().
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // The cropper returns a file Uri; only its path is kept, and resetState runs
                    // after it so the refresh starts over for the new image.
                    presenter.setImgPath(result.getUri().getPath());
                    presenter.resetState();
                    updateCropImage(presenter.getImgPath());
                    // The list reset and refresh are posted so they run on the UI thread after
                    // this result callback returns.
                    UiThreadUtil.post(() -> {
                        knowledgeAdapter.setNewData(null);
                        errorLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        showImageLoading(layoutRoot);
                        presenter.doRefresh();
                    });
                } else if (resultCode == 204) {
                    // cropper reported an error
                    Alert.getInstance().showToast("Cropping failed: " + result.getError());
                }
                break;
        }
    }

    @Override
    public void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas) {
        // Posted because the presenter may call back off the UI thread. A null or empty list shows
        // the empty view instead of rows.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            if (datas != null && datas.size() > 0) {
                knowledgeAdapter.setNewData(datas);
                emptyLayout.setVisibility(View.GONE);
            } else {
                knowledgeAdapter.setNewData(null);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            ptrClassicFrameLayout.refreshComplete();
        });
    }

    @Override
    public void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas) {
        if (datas != null) {
            knowledgeAdapter.addData(datas);
        }
    }

    @Override
    public void loadMoreComplete() {
        knowledgeAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        knowledgeAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        knowledgeAdapter.loadMoreFail();
    }

    @Override
    public void updateFail() {
        UiThreadUtil.post(() -> {
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The retry listener is set again on each failure and reloads whatever type and image
            // the presenter currently has.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            });
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's current data, so the position must match what is now
        // shown.
        EnterpriseKnowledgeBean.DatasBean datasBean = (EnterpriseKnowledgeBean.DatasBean) adapter.getData().get(position);
        // On mobile data, if the prompt is enabled, the user must confirm first; confirming turns
        // the prompt off through updateShowNetwork before opening.
        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(getString(R.string.common_msg_wwantip), getString(R.string.common_label_tip),
                    getString(R.string.cancel), getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            super.rightBtn();
                            Utils.updateShowNetwork();
                            OpenMedia.enterpriseKnowledgeOpen(datasBean);
                        }
                    });
        } else {
            OpenMedia.enterpriseKnowledgeOpen(datasBean);
        }
    }

}
