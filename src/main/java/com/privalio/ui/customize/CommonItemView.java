package com.privalio.ui.customize;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;

/**
 * Row with a key label, an editable value and an arrow. It starts in edit mode, and the row itself
 * does not take clicks.
 */
public class CommonItemView extends RelativeLayout {
  private TextView keyTextView;
  private View arrowLayout;
  private EditText valueEditText;
  private boolean isEditable = true;

  public CommonItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.im_common_item_layout, this);
    keyTextView = (TextView) findViewById(R.id.key);
    arrowLayout = findViewById(R.id.arrow_layout);
    valueEditText = (EditText) findViewById(R.id.value_edit);

    // The container stays non-clickable and non-focusable so touches reach the EditText while in
    // edit mode.
    this.setClickable(false);
    this.setFocusable(false);
  }

  public CommonItemView(Context context) {
    this(context, null);
  }

  public CommonItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setText(String key, String value) {
    keyTextView.setText(key);
    valueEditText.setText(value);
  }

  public void setValueText(String text) {
    valueEditText.setText(text);
  }

  /**
   * Returns null when the field has no Editable; otherwise returns its text, which may be empty.
   */
  public String getValueText() {
    return (valueEditText.getText() == null) ? null : valueEditText.getText().toString();
  }

  public void setInputType(int inputType) {
    valueEditText.setInputType(inputType);
  }

  /**
   * Replaces every existing input filter with this single length limit.
   */
  public void setMaxLength(int maxLength) {
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLength);
    valueEditText.setFilters(new InputFilter.LengthFilter[] {filter});
  }

  public void setSingleLine(boolean singleLine) {

    valueEditText.setSingleLine(singleLine);
  }

  public void setKeyColor(int color) {
    keyTextView.setTextColor(color);
  }

  public void setKeyColorSelector(ColorStateList color) {
    keyTextView.setTextColor(color);
  }

  public void setValueColorSelector(ColorStateList color) {
    valueEditText.setTextColor(color);
  }

  public void setValueColor(int color) {
    valueEditText.setTextColor(color);
  }

  public void setColor(int keyColor, int valueColor) {
    setKeyColor(keyColor);
    setValueColor(valueColor);
  }

  public void hideArrow() {
    // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
    arrowLayout.setVisibility(View.INVISIBLE);
  }

  public void setArrowVisibility(int visibility) {
    arrowLayout.setVisibility(visibility);
  }

  public void showArrow() {
    arrowLayout.setVisibility(View.VISIBLE);
  }

  /**
   * One-way switch: nothing sets isEditable back to true. The value is disabled, and the row
   * becomes the clickable and focusable target.
   */
  public void textViewMode() {
    valueEditText.setFocusable(false);
    valueEditText.setClickable(false);
    valueEditText.setEnabled(false);

    setClickable(true);
    setFocusable(true);
    isEditable = false;
  }

  public void setHint(int stringId) {
    valueEditText.setHint(stringId);
  }

  /**
   * Outside edit mode, every touch is claimed by the row, so the EditText never shows a cursor.
   * super is still called to keep its state current.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!isEditable) {
      super.onInterceptTouchEvent(ev);
      // not normal text mode,intercept touch even in order to disappear the cursor.
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  /**
   * Leaves isEditable unchanged, so touch interception stays as it was.
   */
  public void disableClickAndFocus() {
    setFocusable(false);
    setClickable(false);
  }
}
