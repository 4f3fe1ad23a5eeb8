package com.zenletix.module.richscan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.richscan.activity.SmartScanImgCropActivity;
import com.zenletix.module.richscan.presenter.SmartScanResultPresenter;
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
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Shows the captured image and a list of matching knowledge entries, with pull-to-refresh and
 * load-more. Tapping the image opens the crop screen to search again.
 */
public class SmartScanResultFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SmartScanResultPresenter.IViewListener {

    @BindView(R.id.fragment_layout_root) AutoRelativeLayout layoutRoot;
    @BindView(R.id.search_image) ImageView searchImage;
    @BindView(R.id.swipeLayout) PtrClassicFrameLayout ptrClassicFrameLayout;//刷新
    @BindView(R.id.item_list) RecyclerView itemList;
    @BindView(R.id.error_layout) View errorLayout;

    private SmartScanResultPresenter presenter;

    private EnterpriseKnowledgeListAdapter knowledgeAdapter;//列表适配器

    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    /**
     * Request code for the crop screen, matched in onActivityResult.
     */
    private static final int REQUEST_CROP_IMAGE = 1;

    public static SmartScanResultFragment newInstance() {
        Bundle args = new Bundle();
        SmartScanResultFragment fragment = new SmartScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because initView passes activity to the adapter and mbContext to Glide and the
        // layout manager.
        this.mbContext = context;
        this.activity = (AppCompatActivity) context;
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showImageLoading(layoutRoot);
        // Starts the first load. Later loads come from pull-to-refresh, a crop, or the error view.
        presenter.doRefresh();
        return view;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_smart_scan_result;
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    private void initView(View view) {
        showToolbar();
        showBackImg();
        hideMoreImg();
        setToolbarTitle(getString(R.string.scan_smart_title_search));

        searchImage.setOnClickListener(this);

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes itemList as the content view, so the pull check is made against the list.
                return super.checkCanDoRefresh(frame, itemList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });

        knowledgeAdapter = new EnterpriseKnowledgeListAdapter(activity);
        knowledgeAdapter.setOnItemClickListener(this);
        //setRecyclerViewManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mbContext);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        itemList.setLayoutManager(mLayoutManager);
        itemList.setAdapter(knowledgeAdapter);
        // Fetches the next page when the list reaches its end.
        knowledgeAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), itemList);

        updateCropImage(presenter.getImgPath());
    }

    /**
     * Both caches are skipped because the file behind a path can be replaced, and a cached copy
     * would show the old image.
     */
    private void updateCropImage(String path) {
        GlideApp.with(mbContext)
                .load(path)
                .placeholder(R.drawable.touming)
                .error(R.drawable.touming)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(searchImage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_image: {
                Intent intent = new Intent();
                // Cropping always starts from the original image, not from the last cropped one.
                intent.putExtra(SmartScanResultFragment.EXTRA_IMAGE_PATH, presenter.getOriginImgPath());
                intent.setClass(mbContext, SmartScanImgCropActivity.class);
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
                break;
            }
            default: {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CROP_IMAGE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                presenter.setImgPath(result.getUri().getPath());

                //重置
                presenter.resetState();
                updateCropImage(presenter.getImgPath());
                UiThreadUtil.post(() -> {
                    //清空原来列表
                    knowledgeAdapter.setNewData(null);
                    errorLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    //刷新列表
                    presenter.doRefresh();
                });
            } else if (resultCode == 204) { // crop error result
                Exception error = result.getError();
                Alert.getInstance().showToast("Cropping failed: " + error);
            }
        }
    }

    @Override
    public void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas) {
        // The update is posted to the UI thread, so the presenter may call this from any thread.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.GONE);
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            // A null or empty list shows the empty view.
            if (datas != null && datas.size() > 0) {
                knowledgeAdapter.setNewData(datas);
            } else {
                knowledgeAdapter.setNewData(null);
                knowledgeAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());//不足一页时为空时
            }
            ptrClassicFrameLayout.refreshComplete();
        });
    }

    @Override
    public void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas) {
        // A null page is ignored.
        if(datas != null) {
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
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            });
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data.
        EnterpriseKnowledgeBean.DatasBean datasBean = (EnterpriseKnowledgeBean.DatasBean) adapter.getData().get(position);
        // On a mobile network, when Utils.needShowNetwork is true, the user must confirm first.
        // Continue calls Utils.updateShowNetwork and then opens the item. Cancel does nothing.
        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
            String message = this.getString(R.string.knowledge_downloadselectlist_msg_wwantip);
            String title = this.getString(R.string.common_msg_prompt1);
            String leftBtnText = this.getString(R.string.common_cancel);
            String rightBtnText = this.getString(R.string.common_btn_continue);
            Alert.getInstance().showTwo(message, title, leftBtnText, rightBtnText, new AlertBackLinstenerImpl() {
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
