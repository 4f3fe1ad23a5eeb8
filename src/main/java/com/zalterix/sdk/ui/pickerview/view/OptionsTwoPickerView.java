/*
 * Builds a bottom-anchored dialog with two side-by-side NumberPicker wheels, and refills the
 * second wheel from secondOptions whenever the first wheel turns. setPicker stores both levels,
 * fills the first wheel and calls fillSecond(0). The first wheel's change listener and
 * setSelectOptions both go through fillSecond, which resets the second wheel to 0. OK marks the
 * choice as made, closes the dialog and passes the selected entries to the listener. The dismiss
 * listener reports onFailure for any other close and then clears the flag; until setPicker runs,
 * firstOptions is empty, so OK reports nothing at all.
 */
package com.zalterix.sdk.ui.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalterix.sdk.ui.pickerview.bean.Children;
import com.zalterix.sdk.ui.pickerview.listener.PickerTwoCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level picker (for example province and city) at the bottom of the screen: turning the
 * first wheel changes the options of the second. "OK" tells the listener both choices, closing
 * otherwise onFailure.
 */
public class OptionsTwoPickerView {

    private final Dialog dialog;
    private final NumberPicker first;
    private final NumberPicker second;
    private final TextView title;
    private final Button cancel;
    private final Button ok;
    /**
     * Index-aligned with the first wheel: secondOptions.get(i) lists the entries shown while
     * first-level entry i is selected, and a missing inner list shows one blank entry.
     */
    private List<Children> firstOptions = new ArrayList<>();
    private List<List<Children>> secondOptions = new ArrayList<>();
    private PickerTwoCallBackListener listener;
    /**
     * Set by OK just before dismiss, so the dismiss listener can tell a confirmed close from
     * cancel, back or an outside tap; the dismiss listener resets it after every close.
     */
    private boolean chosen;

    public OptionsTwoPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        ok = new Button(context);
        ok.setText(android.R.string.ok);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only user scrolling fires this listener, because programmatic setValue does not notify,
        // which is why setSelectOptions calls fillSecond itself.
        first.setOnValueChangedListener((p, oldVal, newVal) -> fillSecond(newVal));
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            chosen = true;
            dialog.dismiss();
            // With no first-level data OK still counts as a choice, so neither onSuccess nor
            // onFailure is called.
            if (listener != null && !firstOptions.isEmpty()) {
                Children a = firstOptions.get(first.getValue());
                // Guards both levels: with the first wheel at 2 and only two inner lists, seconds
                // is null and so is b; an empty inner list also gives a null b, so onSuccess can
                // get a null second argument.
                List<Children> seconds = first.getValue() < secondOptions.size() ? secondOptions.get(first.getValue()) : null;
                Children b = seconds != null && !seconds.isEmpty() ? seconds.get(second.getValue()) : null;
                listener.onSuccess(a, b);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (!chosen && listener != null) {
                listener.onFailure();
            }
            chosen = false;
        });
    }

    /**
     * Returns the wheel labels and never an empty array: an empty list yields a single "" so the
     * picker has one blank row for its 0..0 range, and three entries give three names for the
     * range 0..2.
     */
    private static String[] names(List<Children> list) {
        String[] n = new String[Math.max(1, list.size())];
        if (list.isEmpty()) {
            n[0] = "";
        }
        for (int i = 0; i < list.size(); i++) {
            n[i] = list.get(i).getName();
        }
        return n;
    }

    private void fillSecond(int firstIndex) {
        List<Children> seconds = firstIndex < secondOptions.size() ? secondOptions.get(firstIndex) : new ArrayList<>();
        // Displayed values are cleared before the range changes, so a shorter old array never has
        // to cover a larger new range; the new names are set only after min and max match them.
        second.setDisplayedValues(null);
        second.setMinValue(0);
        // Max is size-1 but at least 0, so five entries give 0..4 and an empty list gives 0..0.
        second.setMaxValue(Math.max(0, seconds.size() - 1));
        second.setDisplayedValues(names(seconds));
        // Every refill starts at the first entry, so the earlier second choice is not kept.
        second.setValue(0);
    }

    /** The options: the first level and, for each of its entries, the second level. */
    public void setPicker(List<Children> firstLevel, List<List<Children>> secondLevel) {
        // Null levels become empty lists, so the later size checks and names() never see null.
        firstOptions = firstLevel != null ? firstLevel : new ArrayList<>();
        secondOptions = secondLevel != null ? secondLevel : new ArrayList<>();
        first.setDisplayedValues(null);
        first.setMinValue(0);
        first.setMaxValue(Math.max(0, firstOptions.size() - 1));
        first.setDisplayedValues(names(firstOptions));
        fillSecond(0);
    }

    public void setSelectOptions(int firstIndex, int secondIndex) {
        // The order matters: the first wheel moves, then the second is refilled for that index
        // (which resets it to 0), and only then does it get secondIndex.
        first.setValue(firstIndex);
        fillSecond(firstIndex);
        second.setValue(secondIndex);
    }

    public TextView getTvTitle() {
        return title;
    }

    public Button getBtnCancel() {
        return cancel;
    }

    public Button getBtnSubmit() {
        return ok;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnOptionsSelectListener(PickerTwoCallBackListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
