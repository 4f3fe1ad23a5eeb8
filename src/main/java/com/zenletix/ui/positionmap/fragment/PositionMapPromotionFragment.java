package com.zenletix.ui.positionmap.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.ui.positionmap.bean.PositionClickBean;
import com.zenletix.ui.positionmap.bean.PositionMapBean;
import com.zenletix.ui.positionmap.contract.PositionMapContract;
import com.zenletix.ui.positionmap.data.PositionMapPointStatus;
import com.zenletix.ui.positionmap.presenter.PositionMapPresenter;
import com.zenletix.ui.positionmap.view.PositionDialogUtils;
import com.zenletix.ui.positionmap.view.PositionMapItemClickListener;
import com.zenletix.ui.positionmap.view.PositionMapPromotionView;
import com.zenletix.ui.positionmap.view.PositionMapSmallPromotionView;
import com.zenletix.utils.OpenMedia;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the position map as a promotion path: free positions, then the current one, then one
 * promotion node that stands for every promotion target.
 */
public class PositionMapPromotionFragment extends BaseFragment implements PositionMapContract.View, PositionMapItemClickListener, PositionDialogUtils.PositionItemClickListen {

    @BindView(R.id.position_layout_container)
    FrameLayout position_layout_container;

    private PositionMapPromotionView positionMapPromotionView;

    private PositionMapSmallPromotionView positionMapSmallPromotionView;

    private boolean isSmall = false;

    private PositionMapContract.Presenter positionMapPresenter;

    private PositionMapBean bean;

    private PositionDialogUtils positionDialogUtils;

    private String positionDetailUrl = "#/app/positions/%s/newdetail";

    public static PositionMapPromotionFragment newInstance() {
        Bundle args = new Bundle();
        PositionMapPromotionFragment fragment = new PositionMapPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(PositionMapContract.Presenter presenter) {
        positionMapPresenter = presenter;
    }

    @Override
    public void showPositionMap(PositionMapBean positionMapBean) {
        setDatas(positionMapBean);
    }

    @Override
    public void showEmptyView() {

    }


    /**
     * Builds the point list in display order (type 1 free, 2 current, 3 promotion) and adds a new
     * map view to the container on each call; earlier views are not removed.
     */
    public void setDatas(PositionMapBean positionMapBean) {
        bean = positionMapBean;
        List<PositionMapPointStatus> positionMapPointStatuses = new ArrayList<>();
        // position types: 1 = free, 2 = current, 3 = promotion
        if (!positionMapBean.getFreePositionMap().isEmpty()) {
            for (int i = 0; i < positionMapBean.getFreePositionMap().size(); i++) {
                // Each free position gets its own point of type 1.
                positionMapPointStatuses.add(new PositionMapPointStatus(true, positionMapBean.getFreePositionMap().get(i), positionMapBean.getFreePositionMap().get(i).getPositionName(), 1));
            }
        }
        // The current position is always added, so the list is never empty and
        // getCurrentPositionMap must not be null.
        positionMapPointStatuses.add(new PositionMapPointStatus(true, positionMapBean.getCurrentPositionMap(), positionMapBean.getCurrentPositionMap().getPositionName(), 2));
        if (!positionMapBean.getPromotePositionMap().isEmpty()) {
            // Only the first promotion target becomes a point; setMore marks that further targets
            // exist behind it.
            PositionMapPointStatus promotePositionMapPointStatus =
                    new PositionMapPointStatus(true,
                            positionMapBean.getPromotePositionMap().get(0),
                            positionMapBean.getPromotePositionMap().get(0).getPositionName(),
                            3);
            if (positionMapBean.getPromotePositionMap().size() > 1) {
                promotePositionMapPointStatus.setMore(true);
            } else {
                promotePositionMapPointStatus.setMore(false);
            }
            positionMapPointStatuses.add(promotePositionMapPointStatus);
        }

        // Under 6 points uses the small layout; for example 3 free + current + promotion gives 5
        // points and the small view.
        if (positionMapPointStatuses.size() < 6) {
            positionMapSmallPromotionView = new PositionMapSmallPromotionView(mbContext);
            positionMapSmallPromotionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            position_layout_container.addView(positionMapSmallPromotionView);
            positionMapSmallPromotionView.setData(positionMapPointStatuses);
            positionMapSmallPromotionView.setPositionItemClickListener(this);
            isSmall = true;
            setHeadPic();
        } else {
            positionMapPromotionView = new PositionMapPromotionView(mbContext);
            position_layout_container.addView(positionMapPromotionView);
            positionMapPromotionView.setPositionItemClickListener(this);
            // The large view takes at most 9 points; with 12 points only indexes 3 to 11 are
            // passed, so the earliest free positions are dropped.
            if (positionMapPointStatuses.size() > 9) {
                positionMapPromotionView.setData(positionMapPointStatuses.subList(positionMapPointStatuses.size() - 9, positionMapPointStatuses.size()));
            } else {
                positionMapPromotionView.setData(positionMapPointStatuses);
            }
            isSmall = false;
            setHeadPic();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_position_map;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // Creating the presenter registers this fragment through setPresenter, so the field is
        // assigned twice with the same object.
        positionMapPresenter = new PositionMapPresenter(this);
        positionMapPresenter.getPositionMaps();
        // The dialog is created after the request starts; its listener is set before any list
        // dialog can be shown, since clicks arrive only after data is rendered.
        positionDialogUtils = new PositionDialogUtils(mbContext);
        positionDialogUtils.setOnPositionItemClickListen(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after isSmall and the matching view are set, because the callback picks the view by
     * isSmall when the image arrives.
     */
    private void setHeadPic() {
        GlideApp.with(this).asBitmap().load(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (isSmall) {
                    positionMapSmallPromotionView.setInnerHeadIconBitmap(resource);
                } else {
                    positionMapPromotionView.setInnerHeadIconBitmap(resource);
                }
            }
        });
    }

    @Override
    public void onItemClickListener(int position, List<PositionMapPointStatus> viewStatus) {
        showPositionDetail(position, viewStatus);
    }


    /**
     * A promotion point may stand for several targets, so it goes through openPromotionPosition;
     * other points open their own detail page directly.
     */
    private void showPositionDetail(int position, List<PositionMapPointStatus> viewStatus) {
        if (viewStatus.get(position).getPositionType() == 3) {
            openPromotionPosition(position, viewStatus);
        } else {
            OpenMedia.loadInner(String.format(positionDetailUrl, viewStatus.get(position).getPositionClickBean().getId()), true);
        }

        // The access log is written after navigation for every click, choosing the event by point
        // type.
        if (viewStatus.get(position).getPositionType() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HIS_POSITION);
        } else if (viewStatus.get(position).getPositionType() == 2) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_CURRENT_POSITION);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MANUL_UPGRADE_POSITION);
        }
    }

    /**
     * Reads the targets from the stored bean instead of the clicked point, because the point holds
     * only the first target.
     */
    private void openPromotionPosition(int position, List<PositionMapPointStatus> viewStatus) {
        List<PositionClickBean> dBs = new ArrayList<>();
        for (PositionMapBean.PromotePositionMapBean p : bean.getPromotePositionMap()) {
            dBs.add(p);
        }

        // Several targets open a chooser; a single one opens directly. The list is non-empty here
        // because a type 3 point only exists when targets exist.
        if (dBs.size() > 1) {
            positionDialogUtils.showListDialog(false, dBs, true);
        } else {
            OpenMedia.loadInner(String.format(positionDetailUrl, dBs.get(0).getId()), true);
        }
    }

    /**
     * Called from the chooser dialog; isClickable is ignored and the chosen item always opens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position, boolean isClickable) {
        List<PositionClickBean> dataBeans = adapter.getData();

        OpenMedia.loadInner(String.format(positionDetailUrl, dataBeans.get(position).getId()), true);
    }


}
