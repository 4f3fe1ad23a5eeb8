package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.fragment.SearchFragment;
import com.zalterix.sdk.xuanke.fragment.TagFragment;
import com.zalterix.sdk.xuanke.utils.Utils;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseFragmentActivity {

    public NBSTraceUnit _nbs_trace;
    private TextView title;
    private LinearLayout btn_back;
    private RelativeLayout title_bar;

    private Intent intent;
    private String tag = "热门标签";
    private String flag = "tag";

    /**
     * Hosts either SearchFragment or TagFragment, chosen by the "flag" extra. Tracing starts
     * before super.onCreate and activityCreateEndIns runs last, so the whole creation is measured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_xk_yxtsdk);
        // 改变背景颜色
        RelativeLayout title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(AppContext.title_bar_color);

        intent = getIntent();
        // flag is null when the extra is absent, and the default "tag" is then lost. tag is
        // replaced only for "tag", so a "tag" flag without a "tag" extra gives the title null.
        flag = intent.getStringExtra("flag");
        if ("tag".equals(flag)) {
            tag = intent.getStringExtra("tag");
        }
        initView(tag);
        initData(tag);

        Utils.logInfoUpData("991973",
                "ACCESS标签搜索", "标签搜索",
                "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(String tag) {
        // This reads the flag field, not the parameter. The title bar shows only for "tag"; every
        // other value, null included, hides it.
        if ("tag".equals(flag)) {
            btn_back = (LinearLayout) findViewById(R.id.btn_back);
            btn_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            title = (TextView) findViewById(R.id.tag_title);
            title.setText(tag);
            title_bar = (RelativeLayout) findViewById(R.id.title_bar);
            title_bar.setVisibility(View.VISIBLE);
        } else {
            title_bar = (RelativeLayout) findViewById(R.id.title_bar);
            title_bar.setVisibility(View.GONE);
        }
    }

    private void initData(String tag) {

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Only "search" selects SearchFragment. Any other flag, null included, falls to
        // TagFragment, so a flag that is neither value gets a tag list with no title bar.
        if ("search".equals(flag)) {
            SearchFragment searchFragment = new SearchFragment();
            Bundle args = new Bundle();
            // This forwards the extra exactly as received, which is the same value as the flag
            // field.
            args.putString("flag", intent.getStringExtra("flag"));
            searchFragment.setArguments(args);
            transaction.replace(R.id.fragment, searchFragment);
        } else {
            TagFragment tagFragment = new TagFragment();
            Bundle args = new Bundle();
            args.putString("tag", tag);
            args.putString("flag", intent.getStringExtra("flag"));
            tagFragment.setArguments(args);
            transaction.replace(R.id.fragment, tagFragment);
        }
        transaction.commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
