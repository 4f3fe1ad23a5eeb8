package com.garriVex.ui.chat.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.garriVex.ui.base.activity.ParentActivity;
import com.elteVia.model.message.TemplateMessage;
import com.elteVia.model.message.WebPageMessage;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Context menu for one chat message, shown as its own activity. The chosen action is returned to
 * the caller as a result code; touching outside closes it with no action.
 */
public class PopupMenuActivity extends ParentActivity {
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // A missing "message" extra yields null, and msg.getType() then throws.
        EMMessage msg = getIntent().getParcelableExtra("message");
        EMMessage.Type mType = msg.getType();
        // Big expressions, web pages, type-10 templates, locations and images get the image menu.
        // Type-9 templates and plain text get the text menu. Other templates and voice get the
        // voice menu.
        if (mType == EMMessage.Type.TXT) {
            boolean isExp = msg.getBooleanAttribute("em_is_big_expression", false);
            if (isExp) {
                setContentView(R.layout.im_context_menu_for_image);
            } else if (WebPageMessage.isMe(msg)) {
                setContentView(R.layout.im_context_menu_for_image);
            } else if (TemplateMessage.isMe(msg)) {
                int templateType = TemplateMessage.getTemplateType(msg);
                if (templateType == 10) {
                    setContentView(R.layout.im_context_menu_for_image);
                } else if (templateType == 9) {
                    setContentView(R.layout.im_context_menu_for_text);
                } else {
                    setContentView(R.layout.im_context_menu_for_voice);
                }
            } else {
                setContentView(R.layout.im_context_menu_for_text);
            }
        } else if (mType == EMMessage.Type.LOCATION) {
            setContentView(R.layout.im_context_menu_for_image);
        } else if (mType == EMMessage.Type.IMAGE) {
            setContentView(R.layout.im_context_menu_for_image);
        } else if (mType == EMMessage.Type.VOICE) {
            setContentView(R.layout.im_context_menu_for_voice);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by the menu views close it without setResult, so the caller
        // receives RESULT_CANCELED.
        finish();
        return true;
    }

    /**
     * Public void(View) signature, the form android:onClick handlers in a layout require.
     */
    public void copy(View view) {
        setResult(RESULT_CODE_COPY);
        finish();
    }

    public void delete(View view) {
        setResult(RESULT_CODE_DELETE);
        finish();
    }

    public void forward(View view) {
        setResult(RESULT_CODE_FORWARD);
        finish();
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
