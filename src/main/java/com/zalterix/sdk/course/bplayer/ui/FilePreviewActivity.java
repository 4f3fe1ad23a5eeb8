package com.zalterix.sdk.course.bplayer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseActivity;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PreviewInfo;
import com.zalterix.sdk.photoviewer.widget.GFViewPager;

import java.util.ArrayList;
import java.util.List;

public class FilePreviewActivity extends YXTBaseActivity implements ViewPager.OnPageChangeListener {

    public static final String PHOTO_POSITION = "photo_position";
    public static final String PHOTO_LIST = "photo_list";

    public NBSTraceUnit _nbs_trace;
    private HorizontalScrollView hz_prewview_pics;
    protected TextView mTvIndicator;
    private GFViewPager mVpPager;
    private List<PreviewInfo> mPhotoList;
    private FilePreviewAdapter mPhotoPreviewAdapter;
    private List<ImageView> imageViewList = null;
    private LinearLayout linear_prew_indicator;
    private int pos = 0;
    private int widthPixels ;

    /**
     * The list travels as a Serializable extra. A position past the end opens the first item.
     */
    public static void openPreview(Context mContext, ArrayList<PreviewInfo> mPhotoUrlList, int position) {
        Intent intent = new Intent(mContext, FilePreviewActivity.class);
        intent.putExtra(PHOTO_LIST, mPhotoUrlList);
        intent.putExtra(PHOTO_POSITION, position);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns after setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width is kept so setAutoScroll can centre the selected dot.
        widthPixels = metrics.widthPixels;
        setContentView(R.layout.photo_gf_activity_photo_previewnet);
        // findViews needs the layout set above, and setListener needs mVpPager found.
        findViews();
        setListener();
        mPhotoList = (List<PreviewInfo>) getIntent().getSerializableExtra(PHOTO_LIST);
        if (mPhotoList != null) {
            pos = getIntent().getIntExtra(PHOTO_POSITION, 0) ;
            if ((pos + 1) > mPhotoList.size()) {
                pos = 0;
            }
            imageViewList = new ArrayList<>();
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(10,10,10,10);
            // Dots exist only when there is more than one item; with a single item imageViewList
            // stays empty.
            for (int i = 0; i < mPhotoList.size(); i++) {
                if(mPhotoList.size()>1) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.photo_oval_prew_selector);
                    linear_prew_indicator.addView(imageView,layoutParams);
                    imageViewList.add(imageView);
                }
            }
            // Only page 0 is marked here. For other start positions the dot is selected through
            // onPageSelected when setCurrentItem below moves the pager.
            if (pos == 0 && mPhotoList.size()>1) {
                imageViewList.get(0).setSelected(true);
            }


            mPhotoPreviewAdapter = new FilePreviewAdapter(this, mPhotoList);
            mVpPager.setAdapter(mPhotoPreviewAdapter);
            // This second listener scrolls the dot strip and pauses videos, while the activity's
            // own listener switches the selected dot.
            mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // Failures are printed rather than thrown, so the exit instrumentation call
                    // still runs.
                    try {
                       setAutoScroll(position);
                      //添加自动滚动
                        mPhotoPreviewAdapter.pauseAllVideo();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mVpPager.setCurrentItem(pos);

        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /***
     * 计算自动滚动点距离
     * */
    protected void setAutoScroll(int position) {
        // The selected dot's left edge goes to mid-screen. For example, a dot at left 700 on a
        // 1080 px wide screen gives a scroll of 700 - 540 = 160.
        int index = imageViewList.get(position).getLeft() - widthPixels/2;
        hz_prewview_pics.smoothScrollTo(index,0);
    }

    private void findViews() {
        hz_prewview_pics = (HorizontalScrollView) findViewById(R.id.hz_prewview_pics);
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);
        linear_prew_indicator = (LinearLayout) findViewById(R.id.linear_prew_indicator);
        mVpPager = (GFViewPager) findViewById(R.id.vp_pager);
    }

    private void setListener() {
        mVpPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        NBSActionInstrumentation.onPageSelectedEnter(pos, this);
        // this.pos still holds the previous page here. It is deselected before the new dot is
        // selected, then updated.
        imageViewList.get(this.pos).setSelected(false);
        imageViewList.get(pos).setSelected(true);
        this.pos = pos;
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    protected void onDestroy() {
        // the adapter is never created when the activity finishes early without a photo list
        if (mPhotoPreviewAdapter != null) {
            // Videos are paused before they are destroyed.
            mPhotoPreviewAdapter.pauseAllVideo();
            mPhotoPreviewAdapter.destoryAllVideo();
        }
        // This removes both page listeners, the activity itself and the anonymous one.
        mVpPager.clearOnPageChangeListeners();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle hook brackets super with begin and end instrumentation calls.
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

}
