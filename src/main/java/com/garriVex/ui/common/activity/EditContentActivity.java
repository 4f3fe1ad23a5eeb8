package com.garriVex.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DisplayUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.elteVia.common.util.CommonUtil;
import com.garriVex.common.util.InputMethodUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one text value. Submit returns RESULT_OK with the text under EXTRA_EDIT_CONTENT; the back
 * button returns RESULT_CANCELED with no data.
 */
public class EditContentActivity extends ParentActivity {

    public NBSTraceUnit _nbs_trace;

    private EditText contentView = null;

    private String editContent = null; // 默认内容
    private String editTitle = null;
    private boolean isMultiLine = false; // 是否多行显示
    private int editMaxLength = 0; // 最大限制
    private boolean canSubmitWithNull = false;
    private int editInputType = 0;

    public static final String EXTRA_EDIT_CONTENT = "extra_edit_content";
    public static final String EXTRA_EDIT_TITLE = "extra_edit_title";
    public static final String EXTRA_EDIT_IS_MULTI_LINE = "extra_edit_is_multi_line";
    public static final String EXTRA_EDIT_MAX_LENGTH = "extra_edit_max_length";
    public static final String EXTRA_CAN_SUBMIT_NULL = "extra_can_submit_null";
    public static final String EXTRA_EDIT_INPUT_TYPE = "extra_edit_input_type";

    private ImageView inputCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start call runs before super.onCreate and the end call comes last, so the
        // whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.im_edit_content);

        initNavBar();

        // Each setting is read from the launch extras and the saved state, falling back to the
        // given default.
        editContent = BundleUtil.getString(EXTRA_EDIT_CONTENT, "", getIntent().getExtras(), savedInstanceState);
        editTitle = BundleUtil.getString(EXTRA_EDIT_TITLE, "", getIntent().getExtras(), savedInstanceState);
        isMultiLine = BundleUtil.getBoolean(EXTRA_EDIT_IS_MULTI_LINE, false, getIntent().getExtras(), savedInstanceState);
        editMaxLength = BundleUtil.getInt(EXTRA_EDIT_MAX_LENGTH, 0, getIntent().getExtras(), savedInstanceState);
        canSubmitWithNull = BundleUtil.getBoolean(EXTRA_CAN_SUBMIT_NULL, false, getIntent().getExtras(), savedInstanceState);
        editInputType = BundleUtil.getInt(EXTRA_EDIT_INPUT_TYPE, InputType.TYPE_CLASS_TEXT, getIntent().getExtras(), savedInstanceState);

        List<InputFilter> inputFilters = new ArrayList<>();

        contentView = (EditText) findViewById(R.id.edit_content_content);
        inputCancel = (ImageView) findViewById(R.id.input_cancel);

        // The input type is applied only in single-line mode, so a multi-line screen ignores
        // EXTRA_EDIT_INPUT_TYPE. The phone type also gets the number filter.
        if (isMultiLine) {
            contentView.setSingleLine(false);
            contentView.setHorizontallyScrolling(false);
        } else {
            contentView.setSingleLine(true);
            contentView.setInputType(editInputType);
            if (editInputType == InputType.TYPE_CLASS_PHONE) {
                inputFilters.add(InputMethodUtil.getNumFilter());
            }
        }

        // The hint is the "set" label followed by the title.
        contentView.setHint(getResources().getString(R.string.common_btn_set) + editTitle);

        // Puts the cursor after the prefilled text. The clear button starts visible only when
        // there is text.
        if (editContent != null) {
            contentView.setText(editContent);
            contentView.setSelection(editContent.length());
            if (CommonUtil.isValid(editContent)) {
                inputCancel.setVisibility(View.VISIBLE);
            } else {
                inputCancel.setVisibility(View.GONE);
            }
        }

        // The length filter is added after the optional number filter. setFilters replaces any
        // filters set in the layout.
        if (editMaxLength > 0) {
            inputFilters.add(new InputFilter.LengthFilter(editMaxLength));
        }
        contentView.setFilters(inputFilters.toArray(new InputFilter[]{}));

        // 设置页面title
        setTitle(editTitle);

        /*** title 部分设置完成 ***/

        // 设置返回按钮点击事件
        setLeftBtnClickListener(view -> {
            // 设置返回值
            setResult(RESULT_CANCELED);
            finish();
        });

        // 设置保存按钮点击事件
        showRightTextBtn(true);
        setRightTextContent(R.string.common_btn_submit);
        setRightTextListener(view -> {
            String content1 = contentView.getText().toString();
            // Empty or whitespace-only text, such as "   ", is rejected unless canSubmitWithNull
            // is set. Accepted text is returned untrimmed.
            if ((TextUtils.isEmpty(content1) || TextUtils.getTrimmedLength(content1) == 0) && !canSubmitWithNull) {
                showToast(getString(R.string.im_ec_client_content_null));
            } else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_EDIT_CONTENT, content1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 设置文字清除按钮
        inputCancel.setOnClickListener(v -> contentView.setText(""));

        // 设置监听输入框修改，控制删除按钮显示逻辑
        contentView.addTextChangedListener(new InputTextWatcher());

        // 根据是不是个人简介设置页样式
        if (isIntroduction()) {
            // The introduction page gets a taller, top-aligned box and no clear button. The
            // watcher also returns early on this page, so the button stays hidden.
            contentView.setMinHeight(DisplayUtil.dip2px(this, 155));
            contentView.setGravity(Gravity.TOP | Gravity.LEFT);
            contentView.setPadding(0, DisplayUtil.dip2px(this, 10),
                    DisplayUtil.dip2px(this, 10), 0);
            inputCancel.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the launch settings, not the typed text, so a recreated screen is built with the
        // same configuration.
        outState.putString(EXTRA_EDIT_CONTENT, editContent);
        outState.putString(EXTRA_EDIT_TITLE, editTitle);
        outState.putBoolean(EXTRA_EDIT_IS_MULTI_LINE, isMultiLine);
        outState.putInt(EXTRA_EDIT_MAX_LENGTH, editMaxLength);
        outState.putBoolean(EXTRA_CAN_SUBMIT_NULL, canSubmitWithNull);
        outState.putInt(EXTRA_EDIT_INPUT_TYPE, editInputType);
        super.onSaveInstanceState(outState);
    }

    private class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // On the introduction page the clear button is never shown again.
            if (isIntroduction()) {
                return;
            }
            // Shows the clear button only while there is text, matching its initial state.
            if (CommonUtil.isValid(contentView.getText().toString())) {
                inputCancel.setVisibility(View.VISIBLE);
            } else {
                inputCancel.setVisibility(View.GONE);
            }
        }
    }

    private boolean isIntroduction() {
        // The introduction page is detected only by comparing the title with the localized string.
        // A title that differs in any way gets the normal layout.
        return CommonUtil.isValid(editTitle) && editTitle.equals(getResources().getString(R.string.im_general_introduction));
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
