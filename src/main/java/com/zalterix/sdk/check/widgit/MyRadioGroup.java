/*
 * Gives radio-group behaviour to RadioButtons nested at any depth below a LinearLayout, not just
 * to direct children. Buttons found when the layout finishes inflating or when a view is added get
 * one shared change listener; a check then goes through setCheckedId, which stores the id,
 * unchecks every other button by walking the tree and notifies the group listener.
 */
package com.zalterix.sdk.check.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit anywhere below it (in rows of their own layouts): checking
 * one unchecks the others, and the listener hears the checked id.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    /**
     * Set while this class unchecks buttons itself, so the child listener ignores the change
     * events that causes.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange) {
            return;
        }
        // A button unchecked from outside while it was the checked one leaves the group with no
        // selection.
        if (isChecked) {
            setCheckedId(button.getId());
        } else if (button.getId() == checkedId) {
            setCheckedId(View.NO_ID);
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reaches buttons nested at any depth in the inflated tree, not only direct children.
        bind(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Binds the added view and, if it is a layout, every button already inside it.
        bind(child);
    }

    private void bind(View view) {
        if (view instanceof RadioButton) {
            // Buttons without an id get a generated one; otherwise all would share NO_ID and
            // uncheckOthers could not tell them apart.
            view.setId(view.getId() == View.NO_ID ? View.generateViewId() : view.getId());
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            // A button already checked becomes the selection; if several are, the last one bound
            // wins and unchecks the earlier ones.
            if (((RadioButton) view).isChecked()) {
                setCheckedId(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        // The guard covers only the unchecking pass; the id is stored before it, so a listener
        // reading getCheckedRadioButtonId sees the new value.
        protectFromCheckedChange = true;
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            if (view.getId() != id) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), id);
            }
        }
    }

    /** Checks the button of the id (View.NO_ID clears). */
    public void check(int id) {
        if (id == View.NO_ID) {
            clearCheck();
            return;
        }
        View button = findViewById(id);
        if (button instanceof RadioButton) {
            // setChecked(true) on a button that is already checked fires no change, so the
            // selection is set directly; otherwise the child listener sets it when the button
            // turns on.
            if (((RadioButton) button).isChecked()) {
                setCheckedId(id);
            } else {
                ((RadioButton) button).setChecked(true);
            }
        }
    }

    public void clearCheck() {
        // Without the guard, this pass would uncheck the still-recorded button, re-enter
        // setCheckedId(NO_ID) through the child listener and notify the listener twice.
        protectFromCheckedChange = true;
        uncheckOthers(this, View.NO_ID);
        protectFromCheckedChange = false;
        checkedId = View.NO_ID;
        if (listener != null) {
            listener.onCheckedChanged(this, View.NO_ID);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
