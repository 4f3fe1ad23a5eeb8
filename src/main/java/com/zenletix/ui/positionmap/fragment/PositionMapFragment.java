package com.zenletix.ui.positionmap.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.positionmap.activity.PositionMapActivity;
import com.zenletix.ui.positionmap.bean.PositionClickBean;
import com.zenletix.ui.positionmap.bean.PositionMapBean;
import com.zenletix.ui.positionmap.contract.PositionMapContract;
import com.zenletix.ui.positionmap.data.PositionMapPointStatus;
import com.zenletix.ui.positionmap.presenter.PositionMapPresenter;
import com.zenletix.ui.positionmap.view.PositionDialogUtils;
import com.zenletix.ui.positionmap.view.PositionMapItemClickListener;
import com.zenletix.ui.positionmap.view.PositionMapSmallView;
import com.zenletix.ui.positionmap.view.PositionMapView;
import com.zenletix.utils.OpenMedia;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

public class PositionMapFragment extends BaseFragment implements PositionMapContract.View, PositionMapItemClickListener, PositionDialogUtils.PositionItemClickListen {

    @BindView(R.id.position_layout_container)
    FrameLayout position_layout_container;

    private PositionMapBean bean;
    private PositionMapSmallView positionMapSmallView;
    private PositionMapView positionMapView;
    private boolean isSmall = false;
    private String positionDetailUrl = "#/app/positions/%s/newdetail";
    private PositionDialogUtils positionDialogUtils;
    private PositionMapContract.Presenter positionMapPresenter;

    @Override
    public void setPresenter(PositionMapContract.Presenter presenter) {
        this.positionMapPresenter = presenter;
    }

    @Override
    public void showPositionMap(PositionMapBean bean) {
        setDatas(bean);
    }

    @Override
    public void showEmptyView() {

    }

    public static PositionMapFragment newInstance() {
        Bundle args = new Bundle();
        PositionMapFragment fragment = new PositionMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds points in path order: free positions, then the current one, then auto-promote. Any
     * null list or a null current position throws.
     */
    public void setDatas(PositionMapBean bean){

        this.bean = bean;

        if(bean.getPromotePositionMap().isEmpty()){
            ((PositionMapActivity)getActivity()).updateView();
        }

        final List<PositionMapPointStatus> list = new ArrayList<>();
        if(!bean.getFreePositionMap().isEmpty()){
            for (int i = 0; i <bean.getFreePositionMap().size() ; i++) {
                list.add(new PositionMapPointStatus(true,bean.getFreePositionMap().get(i).getOrderIndex(), bean.getFreePositionMap().get(i), bean.getFreePositionMap().get(i).getPositionName(), 1));
            }
        }

        // Exactly one current point, and it always follows the free positions.
        list.add(new PositionMapPointStatus(true, bean.getCurrentPositionMap().getOrderIndex(), bean.getCurrentPositionMap(), bean.getCurrentPositionMap().getPositionName(), 2));

        if(!bean.getAutopromotePositionMap().isEmpty()){
            for (int i = 0; i <bean.getAutopromotePositionMap().size() ; i++) {
                list.add(new PositionMapPointStatus(true,bean.getAutopromotePositionMap().get(i).getOrderIndex(), bean.getAutopromotePositionMap().get(i), bean.getAutopromotePositionMap().get(i).getPositionName(), 3));
            }
        }

        // Auto-promote positions sharing an order index are merged into one point marked as "more"
        final List<PositionMapPointStatus> pointStatuses = new ArrayList<>();
        for (int i = 0;i<list.size();i++){
            if(list.get(i).getPositionType() == 3){
                // Runs of type-3 entries with equal orderIndex collapse into the first one,
                // flagged "more"; i is always at least one here because the current point comes
                // earlier.
                if(i>0 && list.get(i-1).getOrderIndex() != list.get(i).getOrderIndex()){
                    list.get(i).setMore(false);
                    pointStatuses.add(list.get(i));
                }else {
                    pointStatuses.get(pointStatuses.size() - 1).setMore(true);
                }
            }else {
                list.get(i).setMore(false);
                pointStatuses.add(list.get(i));
            }
        }
                if(pointStatuses.size()>9){
                    pointStatuses.subList(0,9);
                }


        // Limits the clickable auto-promote points; for example, 2 free positions, level 1 and 5
        // points leaves only index 3 active of the type-3 points.
        int level;
        if (bean.getPositionShowLevel() > 9){
            level = 9;
        }else {
            level = bean.getPositionShowLevel();
        }
        // Requires at least one point, which the current position guarantees.
        if(level>=0 && pointStatuses.get(pointStatuses.size()-1).getPositionType() == 3 ){
            int mInt =  bean.getFreePositionMap().size()+1;
            if(level<pointStatuses.size() - mInt){
                for (int i = level + mInt; i < pointStatuses.size();i++){
                    pointStatuses.get(i).setClick(false);
                }
            }
        }

        // Fewer than six points use the five-slot small map; otherwise the nine-slot large map is
        // used, capped at nine points.
        if(pointStatuses.size()<6){//显示小图
            positionMapSmallView = new PositionMapSmallView(mbContext);
            position_layout_container.addView(positionMapSmallView);
            positionMapSmallView.setData(pointStatuses);
            positionMapSmallView.setPositionItemClickListener(this);

            isSmall = true;
            // Called after isSmall is set so the image callback picks the view that exists.
            setHeadPic();

        }else {
            positionMapView = new PositionMapView(mbContext);
            position_layout_container.addView(positionMapView);
            positionMapView.setPositionItemClickListener(this);
            if(pointStatuses.size()>9){
                // The earliest free positions give way first, so the current position stays shown.
                int from = Math.min(pointStatuses.size() - 9, bean.getFreePositionMap().size());
                positionMapView.setData(pointStatuses.subList(from, from + 9));
            }else {
                positionMapView.setData(pointStatuses);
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
    protected void initEventAndData(View root, Bundle savedInstanceState) {

        positionMapPresenter = new PositionMapPresenter(this);
        positionMapPresenter.getPositionMaps();

        positionDialogUtils = new PositionDialogUtils(mbContext);
        positionDialogUtils.setOnPositionItemClickListen(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setHeadPic() {

        GlideApp.with(this)
                .asBitmap()
                .load(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,  Transition<? super Bitmap> transition) {
                        if(isSmall)
                            positionMapSmallView.setInnerHeadIconBitmap(resource);
                        else
                            positionMapView.setInnerHeadIconBitmap(resource);
                    }
                });

    }


    @Override
    public void onItemClickListener(int position,List<PositionMapPointStatus> viewStatuses) {
        showPositionDetail(position,viewStatuses);
    }

    /**
     * Type 3 may open a chooser; other types open the detail page directly. Every tap is logged by
     * its type.
     */
    private void showPositionDetail(int position, List<PositionMapPointStatus> viewStatuses) {
        if(viewStatuses.get(position).getPositionType() == 3){
            openPromotionPosition(position,viewStatuses);
        }else {
            OpenMedia.loadInner(String.format(positionDetailUrl, viewStatuses.get(position).getPositionClickBean().getId()) ,true);
        }

        if(viewStatuses.get(position).getPositionType() == 1){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_HIS_POSITION);
        }else if(viewStatuses.get(position).getPositionType() == 2){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_CURRENT_POSITION);
        }else{
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_AUTO_UPGRADE_POSITION);
        }

    }

    private void openPromotionPosition(int position, List<PositionMapPointStatus> viewStatuses){
        List<PositionClickBean> listBeans = new ArrayList<>();
        // Collects every auto-promote position in the tapped slot, so a merged point lists all its
        // members.
        for (PositionMapBean.AutopromotePositionMapBean mBean: bean.getAutopromotePositionMap()) {
            if(mBean.getOrderIndex() == viewStatuses.get(position).getPositionClickBean().getOrderIndex()){
                listBeans.add(mBean);
            }
        }
        if(listBeans.size()>1){//大于1个直接弹出弹窗
            positionDialogUtils.showListDialog(true,listBeans,viewStatuses.get(position).isClick());
        }else {
            if(!viewStatuses.get(position).isClick()){
                positionDialogUtils.showTipsDialog(true);
            }else {
                OpenMedia.loadInner(String.format(positionDetailUrl, listBeans.get(0).getId()) ,true);
            }
        }
    }

    /**
     * Row tap from the chooser dialog; rows outside the show level close the list and show the
     * tips dialog.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position, boolean isClick) {
        if(isClick){
            List<PositionClickBean> l_bean = adapter.getData();
            OpenMedia.loadInner(String.format(positionDetailUrl, l_bean.get(position).getId()) ,true);
        }else {
            positionDialogUtils.dismissListDialog();
            positionDialogUtils.showTipsDialog(true);
        }

    }
}
