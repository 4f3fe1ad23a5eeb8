package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.ui.util.ToastUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.AddTextListAdapter;
import com.zalterix.sdk.xuanke.adapter.ChangeHeadTextAdapter;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a cover from the passed photo list or from the gallery. It returns result
 * code 1 with the chosen path in "res".
 */
public class ChangeCoverTextActivity extends BaseFragmentActivity {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView changeList;
    private List<AddListItemBean> itemBeanList;
    private ChangeHeadTextAdapter changeHeadTextAdapter;
    private String nowSelect;
    private String nowMark;
    private RelativeLayout actionbar_left_icon;
    private TextView actionbar_title;
    private ImageView change_vover_iv_xk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured time includes the base setup.
        // activityCreateEndIns at the end closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cover_xk_yxtsdk);
        findViewById(R.id.actionbar_layout).setBackgroundColor(AppContext.title_bar_color);
        // A missing "photo_list_bean" extra gives an empty, modifiable list, so the add at index 0
        // below always works.
        itemBeanList = (List<AddListItemBean>) (getIntent().getSerializableExtra("photo_list_bean") == null ? new ArrayList<AddListItemBean>() : getIntent().getSerializableExtra("photo_list_bean"));
        nowSelect = (getIntent().getStringExtra("now_select") == null ? "" : getIntent().getStringExtra("now_select"));
        nowMark = (getIntent().getStringExtra("now_mark") == null ? "" : getIntent().getStringExtra("now_mark"));
        boolean isTheMarkhave=false;
        // Every item must have a non-null mark, otherwise equals throws here.
        for(AddListItemBean AddListItemBean:itemBeanList){
           String mark1= AddListItemBean.getMark();
            if(mark1.equals(nowMark)){
                isTheMarkhave=true;
                break;
            }
        }


        // If no item carries the current mark, the current selection is put first as an item with
        // only a path. This keeps the current cover in the grid.
        if(!isTheMarkhave){
            AddListItemBean  addListItemBean=new AddListItemBean();
            addListItemBean.setPhotoPath(nowSelect);
            itemBeanList.add(0,addListItemBean);
        }


        changeList = (RecyclerView) findViewById(R.id.change_list);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        changeList.setLayoutManager(manager);
        changeHeadTextAdapter = new ChangeHeadTextAdapter(this, nowSelect, nowMark, itemBeanList);
        changeList.setAdapter(changeHeadTextAdapter);
        initEvent();
        actionbar_left_icon = (RelativeLayout) findViewById(R.id.actionbar_left_icon);
        actionbar_left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        actionbar_title = (TextView)findViewById(R.id.actionbar_title);
        change_vover_iv_xk = (ImageView)findViewById(R.id.change_vover_iv_xk);
      Utils.logInfoUpData("991976","ACCESS切换封面页面","切换封面页面","Single","","","");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // The base onResume rebuilds the toolbar and hides the right button, so the title, label
        // and listeners are set again afterwards.
        super.onResume();
        setTitle(getString(R.string.select_cover));
        showActionBar();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        setToolBarRightBtnText(getString(R.string.add));
        showToolBarRigthBtn();
        // Right-button taps reach onClick through the xk_actionbar_right_text id.
        setToolBarRightBtnListener(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        changeHeadTextAdapter.setOnItemClickLitener(new AddTextListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = getIntent();
                // The caller receives code 1 plus "res" and "mark" for the tapped item. The extras
                // are written into the launching intent.
                setResult(1, intent);
                intent.putExtra("res", itemBeanList.get(position).getPhotoPath());
                intent.putExtra("mark", itemBeanList.get(position).getMark());
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onView(View view, View text_bg, View icon, String path, int position) {

            }

            @Override
            public void onDelClick(View view, View tvAdd, TextView tvDelete, String filePath, int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.xk_actionbar_right_text) {

            PhotoViewerUtils.openSingleSelect(true, false, false, 0, 0, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // Only the first picked photo is used, and no "mark" extra is added for
                    // gallery picks. With an empty result or a failure, the screen stays open and
                    // shows a 3000 ms toast.
                    if (resultList.size() > 0) {
                        Intent intent = getIntent();
                        setResult(1, intent);
                        intent.putExtra("res", resultList.get(0).getPhotoPath());
                        finish();
                    } else {
                        ToastUtil.showToast(ChangeCoverTextActivity.this, getString(R.string.must_select_one), Gravity.CENTER, 3000);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    ToastUtil.showToast(ChangeCoverTextActivity.this, getString(R.string.must_select_one), Gravity.CENTER, 3000);

                }
            });

        } else if (view.getId() == R.id.actionbar_left_icon) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The base class finishes the activity on back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before super, so it sees the start or stop before any
        // base-class handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
