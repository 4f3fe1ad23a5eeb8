package com.privalio.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.ui.base.activity.ParentActivity;

import io.bravitra.starfish.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EditContentActivity extends ParentActivity {

    private EditText contentView = null;
    private String editContent = null;
    private String editTitle = null;
    private boolean isMultiLine = false;
    private int editMaxLength = 0;
    //是否允许空值提交
    private boolean canSubmitWithNull = false;
    private int editInputType = 0;
    private ImageView inputCancel;

    /**
     * Shows the clear icon only while the field has content, and never on the introduction screen.
     */
    private class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon stays hidden on the introduction screen even as the user types.
            if (!isIntroduction()) {
                String contentStr = contentView.getText().toString();
                if (CommonUtil.isValid(contentStr)) {
                    inputCancel.setVisibility(View.VISIBLE);
                } else {
                    inputCancel.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.edit_content);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("extra_edit_content")) {
                editContent = savedInstanceState.getString("extra_edit_content");
            }
            if (savedInstanceState.containsKey("extra_edit_title")) {
                editTitle = savedInstanceState.getString("extra_edit_title");
            }
            if (savedInstanceState.containsKey("extra_edit_isMultiLine")) {
                isMultiLine = savedInstanceState.getBoolean("extra_edit_isMultiLine");
            }
            if (savedInstanceState.containsKey("extra_edit_maxLength")) {
                editMaxLength = savedInstanceState.getInt("extra_edit_maxLength");
            }

            if (savedInstanceState.containsKey("extra_can_submit_with_null")) {
                canSubmitWithNull = savedInstanceState.getBoolean("extra_can_submit_with_null");
            }

            if (savedInstanceState.containsKey("extra_input_type")) {
                editInputType = savedInstanceState.getInt("extra_input_type");
            }
        }

        List<InputFilter> filters = new ArrayList<InputFilter>();
        contentView = (EditText) findViewById(R.id.edit_content_content);
        inputCancel = (ImageView) findViewById(R.id.input_cancel);
        // Intent extras are read after the saved-state block and overwrite whatever it restored,
        // so the intent values always win; a recreated activity gets the same intent back.
        editContent = getIntent().getStringExtra("extra_edit_content");
        editTitle = getIntent().getStringExtra("extra_edit_title");
        isMultiLine = getIntent().getBooleanExtra("extra_edit_isMultiLine", false);
        // When the caller passes no limit, input is capped at 30 characters by the length filter
        // added below.
        editMaxLength = getIntent().getIntExtra("extra_edit_maxLength", 30);
        canSubmitWithNull = getIntent().getBooleanExtra("extra_can_submit_with_null", false);
        editInputType = getIntent().getIntExtra("extra_input_type", InputType.TYPE_CLASS_TEXT);

        if (isMultiLine) {
            contentView.setSingleLine(false);
            contentView.setHorizontallyScrolling(false);
        } else {
            contentView.setSingleLine(true);
            // The input type is applied only in single-line mode; multi-line editing keeps the
            // layout's type whatever the caller passed.
            contentView.setInputType(editInputType);
            if (editInputType == InputType.TYPE_CLASS_PHONE) {
                // Phone input also gets the numeric filter; it shares the filter array with the
                // length filter, since setFilters replaces every filter at once.
                filters.add(InputMethodUtil.getNumFilter());
            }
        }
        contentView.setHint(getResources().getString(R.string.set) + editTitle);
        if (editContent != null) {
            contentView.setText(editContent);
            // Puts the cursor after the existing text so typing appends to it.
            contentView.setSelection(editContent.length());
            if (CommonUtil.isValid(editContent)) {
                inputCancel.setVisibility(View.VISIBLE);
            } else {
                inputCancel.setVisibility(View.GONE);
            }
        }
        // Added last and set in one call, so the length cap holds in every mode.
        filters.add(new InputFilter.LengthFilter(editMaxLength));
        contentView.setFilters(filters.toArray(new InputFilter[0]));
        setTitle(editTitle);
        setLeftBtnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        showRightTextBtn(true);
        setRightTextContent(R.string.submit);
        setRightTextListener(view -> {
            String strContent = contentView.getText().toString();
            // Blank and whitespace-only text count as empty; either is rejected with a toast
            // unless canSubmitWithNull is set. The returned text is not trimmed.
            if (!(TextUtils.isEmpty(strContent) || TextUtils.getTrimmedLength(strContent) == 0) || canSubmitWithNull) {
                Intent intent = new Intent();
                intent.putExtra("extra_edit_content", strContent);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast(getString(R.string.EC_CLIENT_CONTENT_NULL));
            }
        });

        inputCancel.setOnClickListener(view -> {
            contentView.setText("");
        });
        // Attached after the initial setText, so the prefilled text does not trigger the watcher;
        // the clear icon's first state is set by hand above.
        contentView.addTextChangedListener(new InputTextWatcher());
        // The introduction screen is matched by comparing the title with a string resource, so it
        // follows the device language. It gets a taller, top-left aligned box and never shows the
        // clear icon.
        if (isIntroduction()) {
            contentView.setMinHeight(DisplayUtil.dip2px(this, 155.0F));
            contentView.setGravity(Gravity.LEFT | Gravity.TOP);
            int padding = DisplayUtil.dip2px(this, 10.0F);
            contentView.setPadding(0, padding, padding, 0);
            inputCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the values received at start, not the text being edited; the typed text is kept by
        // the EditText's own state.
        outState.putString("extra_edit_content", editContent);
        outState.putString("extra_edit_title", editTitle);
        outState.putBoolean("extra_edit_isMultiLine", isMultiLine);
        outState.putInt("extra_edit_maxLength", editMaxLength);
        outState.putBoolean("extra_can_submit_with_null", canSubmitWithNull);
        outState.putInt("extra_input_type", editInputType);
        super.onSaveInstanceState(outState);
    }

    /**
     * 是否为个人介绍
     */
    private boolean isIntroduction() {
        boolean isIntruduction = false;
        if (CommonUtil.isValid(editTitle) && editTitle.equals(getResources().getString(R.string.general_introduction))) {
            isIntruduction = true;
        }
        return isIntruduction;
    }
}
