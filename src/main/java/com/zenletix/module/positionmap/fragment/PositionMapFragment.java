package com.zenletix.module.positionmap.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import com.zenletix.module.positionmap.widget.PositionMapSmallView;
import com.zenletix.module.positionmap.widget.PositionMapView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds point statuses from a PositionMapBean, picks the 5-point or 9-point map view, and routes
 * taps to the detail page or dialogs.
 */
public class PositionMapFragment extends BaseFragment implements PositionMapContract.View, PositionMapItemClickListener, PositionDialogUtils.PositionItemClickListen {

    private PositionMapView positionMapView;
    private PositionMapSmallView positionMapSmallView;

    //position是否小图模式，小图5个点位
    private boolean isSmall = false;
    @BindView(R.id.position_layout_container)
    FrameLayout position_layout_container;
    @BindView(R.id.small_bottom_pic)
    ImageView small_bottom_pic;
    @BindView(R.id.position_scrollview)
    MyScrollView scrollView;

    private PositionMapContract.Presenter positionMapPresenter;
    /**
     * %s takes the position id; the route is opened through OpenMedia.loadInner.
     */
    private String positionDetailUrl = "#/app/positions/%s/newdetail";
    private PositionMapBean bean;
    private PositionDialogUtils positionDialogUtils;

    public static PositionMapFragment newInstance() {
        return new PositionMapFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_position_map;
    }

    @Override
    public void setPresenter(PositionMapContract.Presenter presenter) {
        positionMapPresenter = presenter;
    }

    @Override
    public void showPositionMap(PositionMapBean bean) {
        setDatas(bean);
    }


    public void setDatas(PositionMapBean bean) {
        this.bean = bean;
        //显示全部数据
        List<PositionMapPointStatus> lists = new ArrayList<>();
        //如果显示已察之位则添加
        if (this.bean.getNotShowFreePosition() != 1) {
            if (!this.bean.getFreePositionMap().isEmpty()) {
                for (int i = 0; i < this.bean.getFreePositionMap().size(); i++) {
                    lists.add(new PositionMapPointStatus(true, this.bean.getFreePositionMap().get(i).getOrderIndex(), this.bean.getFreePositionMap().get(i), this.bean.getFreePositionMap().get(i).getPositionName(), 1));
                }
            }
        }
        //当前在用岗位
        lists.add(new PositionMapPointStatus(true, this.bean.getCurrentPositionMap().getOrderIndex(), this.bean.getCurrentPositionMap(), this.bean.getCurrentPositionMap().getPositionName(), 2));
        //自动晋升岗位
        if (!this.bean.getAutopromotePositionMap().isEmpty()) {
            for (int i = 0; i < this.bean.getAutopromotePositionMap().size(); i++) {
                lists.add(new PositionMapPointStatus(true, this.bean.getAutopromotePositionMap().get(i).getOrderIndex(), this.bean.getAutopromotePositionMap().get(i), this.bean.getAutopromotePositionMap().get(i).getPositionName(), 3));
            }
        }
        // Map order is free positions, then current, then auto-promote, each in response order.
        // This step folds an auto-promote entry into the previous point when its orderIndex equals
        // the previous raw entry's. Example: current 3, auto 4, 4, 5 gives points 3, 4 (isMore),
        // 5. Only neighbours are compared, so equal indexes that are not next to each other stay
        // separate. Index 0 is never type 3, since the current position always comes before
        // auto-promote entries, so newList is non-empty when the else branch runs.
        List<PositionMapPointStatus> newList = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getPositionType() == 3) {
                if ((i > 0) && (lists.get(i - 1).getOrderIndex() != lists.get(i).getOrderIndex())) {
                    lists.get(i).setMore(false);
                    newList.add(lists.get(i));
                } else {
                    newList.get(newList.size()-1).setMore(true);
                }
            } else {
                lists.get(i).setMore(false);
                newList.add(lists.get(i));
            }
        }
        if (newList.size() > 9) {
            newList.subList(0, 9);
        }
        //显示点位需要根据positionShowLevel，未点亮的数据不显示文案
        // 文字说明的问题主要通过isClick = false 来判断是否显示，未点亮的无文字说明，已点亮的显示自己的文字
        int showCount;
        // showCount is positionShowLevel capped at 9, e.g. 12 becomes 9.
        if (this.bean.getPositionShowLevel() > 9) {
            showCount = 9;
        } else {
            showCount = this.bean.getPositionShowLevel();
        }

        //潜力点位的无文字说明 最后一个岗位肯定属于潜力点位 所以判断最后一个即可
        if (showCount >= 0) {
            // newList always holds at least the current position, so size()-1 is in range.
            if (newList.get(newList.size() - 1).getPositionType() == 3) {
                //自动晋升岗位未显示的部分（多个晋升点位时会更多描述的） 已点亮部分不..描述
                int count = 0;
                // count stays 0 only when notShowFreePosition is 1. Any other value makes count
                // the size of the free-position list.
                if (this.bean.getNotShowFreePosition() == 1) {
                    count = 0;
                } else {
                    count = this.bean.getFreePositionMap().size();
                }
                // Points from index count + showCount to the end become unlit. Example: flag 1, 5
                // points, showCount 3 unlights indexes 3 and 4.
                if (! (showCount >= (newList.size() - count))) {
                    for (int i = count + showCount; i < newList.size(); i++) {
                        newList.get(i).setClick(false);
                    }
                }
            }
        }

        //进5个点位的小图，大于5个点位的就是大图
        if (newList.size() < 6) {
            positionMapSmallView = new PositionMapSmallView(mbContext);
            position_layout_container.addView(positionMapSmallView);
            positionMapSmallView.setData(newList);
            positionMapSmallView.setPositionItemClickListener(this);
            // isSmall must be set before setHeadPic, because the image callback picks the target
            // view from it.
            isSmall = true;
            scrollView.setCanScroll(false);
            small_bottom_pic.setVisibility(View.VISIBLE);
            setHeadPic();
        } else {
            positionMapView = new PositionMapView(mbContext);
            position_layout_container.addView(positionMapView);
            positionMapView.setPositionItemClickListener(this);
            // The big view gets at most 9 points. The earliest free positions give way first, so
            // the current position stays shown.
            if (newList.size() > 9) {
                int from = Math.min(newList.size() - 9, this.bean.getNotShowFreePosition() == 1 ? 0 : this.bean.getFreePositionMap().size());
                positionMapView.setData(newList.subList(from, from + 9));
            } else {
                positionMapView.setData(newList);
            }
            scrollView.setCanScroll(true);
            small_bottom_pic.setVisibility(View.GONE);
            isSmall = false;
            setHeadPic();
        }
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // The "bean" argument must be present, since setDatas reads it without a null check.
        setDatas((PositionMapBean) getArguments().getSerializable("bean"));
        positionDialogUtils = new PositionDialogUtils(mbContext);
        positionDialogUtils.setOnPositionItemClickListen(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载头像
     */
    private void setHeadPic() {
        // Loads the current user's avatar as a bitmap and hands it to whichever map view isSmall
        // selects.
        GlideApp.with(this).asBitmap().load(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (isSmall) {
                    positionMapSmallView.setInnerHeadIconBitmap(resource);
                } else {
                    positionMapView.setInnerHeadIconBitmap(resource);
                }
            }
        });
    }

    @Override
    public void onItemClickListener(int position, List<PositionMapPointStatus> data) {
        //打开页面
        showPositionDetail(position, data);
    }

    /**
     * 打开页面
     */
    private void showPositionDetail(int position, List<PositionMapPointStatus> data) {
        // Positions past the end of the list are ignored.
        if (position >= data.size()) {
            return;
        }
        if (data.get(position).getPositionType() == 3) {
            //自动晋升岗位
            openPromotionPosition(position, data);
        } else {

            // Non-auto-promote points open their detail page whether lit or not; only auto-promote
            // taps check isClick.
            OpenMedia.loadInner(String.format(positionDetailUrl, data.get(position).getPositionClickBean().getId()), true);
        }
        // Logging runs after navigation for every tap; any type other than 1 or 2 is logged as
        // auto-promote.
        if (data.get(position).getPositionType() == 1) {
            //查看已察点位
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HIS_POSITION);
        } else if (data.get(position).getPositionType() == 2) {
            //查看当前点位
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_CURRENT_POSITION);
        } else{
            //查看自动晋升岗位
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_AUTO_UPGRADE_POSITION);
        }
    }

    /**
     * 打开自动晋升的岗位（有可能是多个）
     */
    private void openPromotionPosition(int position, List<PositionMapPointStatus> data) {
        //岗位可能是多条，直接选择跳转
        List<PositionClickBean> autoPositionLists = new ArrayList<>();
        // Re-collects every auto-promote position sharing the tapped point's orderIndex. The
        // tapped bean comes from this same list, so at least one always matches and get(0) below
        // is in range.
        for (PositionMapBean.AutopromotePositionMapBean map : bean.getAutopromotePositionMap()) {
            if (map.getOrderIndex() == data.get(position).getPositionClickBean().getOrderIndex()) {
                autoPositionLists.add(map);
            }
        }
        //判断岗位是否已解锁
        if (autoPositionLists.size() > 1) {
            //岗位是多个或者直接跳转
            positionDialogUtils.showListDialog(true, autoPositionLists, data.get(position).isClick());
        } else {
            // With a single match, open it when the point is lit; otherwise show the locked tips
            // dialog.
            if (data.get(position).isClick()) {
                OpenMedia.loadInner(String.format(positionDetailUrl, autoPositionLists.get(0).getId()), true);
            } else {
                positionDialogUtils.showTipsDialog(true);
            }
        }
    }

    /**
     * Row tap from the position list dialog. When isClick is false the list closes and the tips
     * dialog shows instead.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position, boolean isClick) {
        if (isClick) {
            List<PositionClickBean> autoPositionLists = adapter.getData();
            OpenMedia.loadInner(String.format(positionDetailUrl, autoPositionLists.get(position).getId()), true);
        } else {
            positionDialogUtils.dismissListDialog();
            positionDialogUtils.showTipsDialog(true);
        }
    }

    @Override
    public void showEmptyView() {
        //不进行处理
    }
}
