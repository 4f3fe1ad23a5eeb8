package com.ixranix.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.iView.ICommunityCommonPresent;
import com.ixranix.community.presenter.CommunityCommonPresent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 版块列表
 */
public class CommunityPlateListActivity extends BaseActivity implements ICommunityCommonPresent {
    public NBSTraceUnit _nbs_trace;
    private ListView lv_plate;
    private PlateAdapter plateAdapter;
    private List<CommunityCommonPlate.DatasBean> communityPlates;

    private CommunityPlateListActivity instance;

    private CommunityCommonPresent communityCommonPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_list);

        // Must be set before initData, which hands instance to the presenter.
        instance = this;

        initView();

        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The toolbar's left icon routes its clicks to onClick, which closes the screen.
     */
    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.community_deploy_select));

        lv_plate = (ListView) findViewById(R.id.lr_community_plate_list);
        lv_plate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);

                // Position indexes communityPlates, which backs the adapter rows in the same
                // order. The event is not sticky, so only subscribers registered at this moment
                // receive the chosen plate. The picker then closes.
                EventBus.getDefault().post(new PlateEvent(communityPlates.get(position)));

                finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void initData() {
        communityPlates = new ArrayList<CommunityCommonPlate.DatasBean>();

        communityCommonPresent = new CommunityCommonPresent(instance, this);
        communityCommonPresent.getPlateList(0);

    }

    @Override
    public void getPlateList(List<CommunityCommonPlate.DatasBean> plates) {
        List<CommunityCommonPlate.DatasBean> canpublishs = new ArrayList();
        for (int i = 0; i < plates.size(); i++) {
            if (plates.get(i).isCanPublish()) {//判断当前版块是否可以发帖
                canpublishs.add(plates.get(i));
            }
        }
        communityPlates.addAll(canpublishs);
        plateAdapter = new PlateAdapter(instance, communityPlates);
        lv_plate.setAdapter(plateAdapter);
    }

    @Override
    public void publishSuc() {

    }

    @Override
    public void getHotExpertFiledList(List<CommunityExpertFiled.DatasBean> HotexpertFiledList) {

    }

    @Override
    public void getHotExpertList(List<CommunityExpert.DatasBean> HotexpertList) {

    }

    @Override
    public void uploadImageSuccess(List<UploadModule> uploadImages) {

    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);

        if (v.getId() == R.id.ll_left_view) {
            goBack();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        // The back key closes the screen. Returning false reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        return false;
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Each row shows only the plate's catalog name. Rows have no selection state because a click
     * ends the screen at once.
     */
    private class PlateAdapter extends CommonAdapter<CommunityCommonPlate.DatasBean> {
        public PlateAdapter(Context context, List<CommunityCommonPlate.DatasBean> mDatas) {
            super(context, mDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                    R.layout.activity_plate_list_item, position);

            //版块名称
            TextView tvPlate = (TextView) viewHolder.getView(R.id.tv_plate_name);
            tvPlate.setText(mDatas.get(position).getCatalogName());

            return viewHolder.getConvertView();
        }
    }

}
