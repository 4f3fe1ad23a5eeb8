// Stand-in for the AndroidPicker library's ConfirmPopup (cn.qqtheme.framework), which Maven Central
// does not serve: a dialog with a top bar (cancel, title, submit) above the picker's content.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPopup<V extends View> {

    protected final Activity activity;
    /**
     * These text and divider settings are only stored here, and no picker here applies them; the
     * library's wheels draw with them.
     */
    protected int textColor = Color.BLACK;
    protected int labelTextColor = Color.BLACK;
    protected int dividerColor = Color.LTGRAY;
    protected int textSize = 16;
    protected int contentLeftRight = 0;
    protected int contentTopBottom = 0;
    private int topLineColor = Color.LTGRAY;
    private CharSequence titleText = "";
    private int titleTextSize = 16;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;
    private TextView cancelButton;
    private TextView submitButton;
    private CharSequence cancelText;
    private CharSequence submitText;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    protected int pressedTextColor = Color.BLACK;
    protected boolean dividerVisible = true;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    /** The picker's wheels. */
    protected abstract V makeCenterView();

    /** The submit button was pressed: hand the picked value to the listener. */
    protected abstract void onSubmit();

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        contentLeftRight = leftRight;
        contentTopBottom = topBottom;
    }

    public void setCancelText(int textRes) {
        cancelText = activity.getString(textRes);
    }

    public void setSubmitText(int textRes) {
        submitText = activity.getString(textRes);
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /**
     * Only stored here; the library tints the buttons with this colour while they are pressed.
     */
    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    /** The cancel button was pressed (after the pop-up closed). */
    protected void onCancel() {
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = button(android.R.string.cancel);
        if (cancelText != null) cancelButton.setText(cancelText);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            onCancel();
        });
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        submitButton = button(android.R.string.ok);
        if (submitText != null) submitButton.setText(submitText);
        submitButton.setTextColor(submitTextColor);
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        bar.addView(cancelButton);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitButton);
        root.addView(bar);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        V center = makeCenterView();
        center.setPadding(contentLeftRight, contentTopBottom, contentLeftRight, contentTopBottom);
        root.addView(center);

        // A plain platform dialog, centred by default, here; the library's pop-up sits at the
        // bottom of the screen at full width.
        dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView button(int text) {
        TextView b = new TextView(activity);
        b.setText(text);
        b.setPadding(30, 20, 30, 20);
        b.setTextColor(Color.BLACK);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return b;
    }
}
