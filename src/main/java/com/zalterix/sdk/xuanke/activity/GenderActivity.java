package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;

/**
 * Gender picker. Both exits return the current choice as the "gender" extra with RESULT_OK, even
 * if nothing was changed.
 */
public class GenderActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private ImageView backButton;
    private LinearLayout manLayout;
    private ImageView manImageView;
    private LinearLayout womanLayout;
    private ImageView womanImageView;

    private String gender;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oa_change_gender_xk_yxtsdk);
        findViewById(R.id.gender_title_bar).setBackgroundColor(AppContext.title_bar_color);
        manLayout = (LinearLayout) findViewById(R.id.gender_nan_layout);
        manImageView = (ImageView) findViewById(R.id.gender_nan_imageView);
        womanLayout = (LinearLayout) findViewById(R.id.gender_nv_layout);
        womanImageView = (ImageView) findViewById(R.id.gender_nv_imageView);

        backButton = (ImageView) findViewById(R.id.gender_back_button);

        // May be null when the caller passes no extra. The check marks then show woman, but null
        // is what goes back unless the user taps a row.
        gender = getIntent().getStringExtra("gender");

        setGender();

        manLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the listener, "this" is the listener object, not the activity.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The choice is only kept in the field and is sent back when the page is left.
                gender = "男";
                setGender();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        womanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                gender = "女";
                setGender();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This must stay the same as onBackPressed, so both exits report the same result.
                Intent intent = new Intent();
                intent.putExtra("gender", gender);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * super is not called. setResult must come before finish for the result to reach the caller.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("gender", gender);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Exactly one check mark is visible. Anything other than "男", null included, shows woman.
     */
    private void setGender() {
        if ("男".equals(gender)) {
            manImageView.setVisibility(View.VISIBLE);
            womanImageView.setVisibility(View.GONE);
        } else {
            manImageView.setVisibility(View.GONE);
            womanImageView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
}
