package com.zenletix.module.positionmap.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.widget.MyScrollView;
import com.zenletix.module.positionmap.bean.PositionClickBean;
import com.zenletix.module.positionmap.bean.PositionMapBean;
import com.zenletix.module.positionmap.contract.PositionMapContract;
import com.zenletix.module.positionmap.data.PositionMapPointStatus;
import com.zenletix.module.positionmap.widget.PositionDialogUtils;
import com.zenletix.module.positionmap.widget.PositionMapItemClickListener;
import com.zenletix.module.positionmap.widget.PositionMapPromotionView;
import com.zenletix.module.positionmap.widget.PositionMapSmallPromotionView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the position map. Up to five points use a small fixed layout and more use a scrolling
 * large layout. It also receives clicks from the map views and from the promotion list dialog.
 */
public class PositionMapPromotionFragment extends BaseFragment implements PositionMapContract.View, PositionMapItemClickListener, PositionDialogUtils.PositionItemClickListen {
    @BindView(R.id.position_layout_container)
    FrameLayout position_layout_container;
    private PositionMapContract.Presenter positionMapPresenter;
    private PositionMapBean bean;
    private boolean isSmall = false;

    private PositionMapPromotionView positionMapPromotionView;
    private PositionMapSmallPromotionView positionMapSmallPromotionView;

    @BindView(R.id.position_scrollview)
    MyScrollView scrollView;
    @BindView(R.id.small_bottom_pic)
    ImageView small_bottom_pic;
    private PositionDialogUtils positionDialogUtils;

    public static PositionMapPromotionFragment newInstance() {
        return new PositionMapPromotionFragment();
    }

    @Override
    public void setPresenter(PositionMapContract.Presenter presenter) {
        positionMapPresenter = presenter;
    }

    @Override
    public void showPositionMap(PositionMapBean bean) {
        setDatas(bean);
    }

    /**
     * Builds points in display order. Free positions (type 1) come first unless
     * notShowFreePosition is 1, then the current position (type 2), then at most one promotion
     * point (type 3). For example, 3 free + current + promotion gives 5 points, which still picks
     * the small view.
     */
    public void setDatas(PositionMapBean bean) {
        this.bean = bean;
        List<PositionMapPointStatus> datas = new ArrayList<>();
        if (this.bean.getNotShowFreePosition() == 1) {
        } else {
            if (!bean.getFreePositionMap().isEmpty()) {
                for (int i = 0; i < bean.getFreePositionMap().size(); i++) {
                    datas.add(new PositionMapPointStatus(true, bean.getFreePositionMap().get(i), bean.getFreePositionMap().get(i).getPositionName(), 1));
                }
            }
        }
        datas.add(new PositionMapPointStatus(true, bean.getCurrentPositionMap(), bean.getCurrentPositionMap().getPositionName(), 2));
        if (!bean.getPromotePositionMap().isEmpty()) {
            // Only the first promotion becomes a point. setMore marks that others exist, and
            // openPromotionPosition opens the full list.
            PositionMapPointStatus positionMapPointStatus = new PositionMapPointStatus(true, bean.getPromotePositionMap().get(0), bean.getPromotePositionMap().get(0).getPositionName(), 3);
            if (bean.getPromotePositionMap().size() > 1) {
                positionMapPointStatus.setMore(true);
            } else {
                positionMapPointStatus.setMore(false);
            }
            datas.add(positionMapPointStatus);
        }
        // Fewer than six points use the small view with scrolling off. isSmall is set before
        // setHeadPic so the avatar goes to the view that was just added.
        if (datas.size() < 6) {
            //小方图
            positionMapSmallPromotionView = new PositionMapSmallPromotionView(mbContext);
            positionMapSmallPromotionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            position_layout_container.addView(positionMapSmallPromotionView);
            positionMapSmallPromotionView.setData(datas);
            positionMapSmallPromotionView.setPositionItemClickListener(this);
            isSmall = true;
            scrollView.setCanScroll(false);
            small_bottom_pic.setVisibility(View.VISIBLE);
            setHeadPic();
        } else {
            //大方图
            positionMapPromotionView = new PositionMapPromotionView(mbContext);
            position_layout_container.addView(positionMapPromotionView);
            positionMapPromotionView.setPositionItemClickListener(this);
            // The large view takes at most nine points, so 12 points show only the last 9.
            if (datas.size() > 9) {
                positionMapPromotionView.setData(datas.subList(datas.size() - 9, datas.size()));
            } else {
                positionMapPromotionView.setData(datas);
            }
            scrollView.setCanScroll(true);
            small_bottom_pic.setVisibility(View.GONE);
            isSmall = false;
            setHeadPic();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_position_map;
    }

    @Override
    protected void initEventAndData(View mView, Bundle savedInstanceState) {
        // The "bean" argument must be present, since setDatas dereferences it without a null
        // check.
        PositionMapBean bean = (PositionMapBean) getArguments().getSerializable("bean");
        setDatas(bean);
        positionDialogUtils = new PositionDialogUtils(mbContext);
        positionDialogUtils.setOnPositionItemClickListen(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Loads the current user's avatar and passes it to whichever view isSmall names. The callback
     * can arrive after setDatas has returned.
     */
    private void setHeadPic() {
        GlideApp.with(PositionMapPromotionFragment.this).asBitmap().load(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl()).into(new SimpleTarget<Bitmap>() {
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
    public void onItemClickListener(int position, List<PositionMapPointStatus> data) {
        showPositionDetail(position, data);
    }

    /**
     * %s is filled with the clicked position's id to build the in-app route passed to
     * OpenMedia.loadInner.
     */
    private String positionDetailUrl = "#/app/positions/%s/newdetail";

    private void showPositionDetail(int position, List<PositionMapPointStatus> list) {
        // A position outside the list is ignored rather than throwing.
        if (position >= list.size()) {
            return;
        }
        // Promotion points (type 3) may lead to several targets, and other types open their own
        // detail page. The log event is then chosen by type, and anything not 1 or 2 is logged as
        // an upgrade position access.
        if (list.get(position).getPositionType() == 3) {
            openPromotionPosition(position, list);
        } else {
            OpenMedia.loadInner(String.format(positionDetailUrl, list.get(position).getPositionClickBean().getId()), true);
        }
        if (list.get(position).getPositionType() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HIS_POSITION);
        } else if (list.get(position).getPositionType() == 2) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_CURRENT_POSITION);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MANUL_UPGRADE_POSITION);
        }
    }

    /**
     * Reads the promotions from the stored bean, not from the clicked point. More than one entry
     * shows the chooser dialog, and a single entry opens directly. A type 3 point only exists when
     * that list is non-empty, so get(0) has an entry.
     */
    private void openPromotionPosition(int position, List<PositionMapPointStatus> list) {
        List<PositionClickBean> datas = new ArrayList<>();
        for (PositionMapBean.PromotePositionMapBean positionMapBean : bean.getPromotePositionMap()) {
            datas.add(positionMapBean);
        }
        if (datas.size() > 1) {
            positionDialogUtils.showListDialog(false,datas, true);
        } else {
            OpenMedia.loadInner(String.format(positionDetailUrl, datas.get(0).getId()), true);
        }
    }

    /**
     * Called back from the promotion list dialog and opens the chosen entry; isClickable is not
     * consulted.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position, boolean isClickable) {
        List<PositionClickBean> datas = adapter.getData();
        OpenMedia.loadInner(String.format(positionDetailUrl, datas.get(position).getId()), true);
    }
}
