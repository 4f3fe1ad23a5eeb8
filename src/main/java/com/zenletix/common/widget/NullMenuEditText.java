/*
 * Every constructor ends in init, which gives the field one callback for both the selection and
 * the insertion action mode and turns off long click, so no copy/paste toolbar is offered.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field without the copy/paste menu (phone numbers, codes and passwords are typed, not
 * pasted): the selection and insertion action modes never start.
 */
public class NullMenuEditText extends AppCompatEditText {

    public NullMenuEditText(Context context) {
        super(context);
        init();
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NullMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ActionMode.Callback none = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode before it shows, so
                // onPrepareActionMode and onActionItemClicked are not reached.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        // One callback object serves both modes; it keeps no state.
        setCustomSelectionActionModeCallback(none);
        setCustomInsertionActionModeCallback(none);
        // A long press no longer counts as a long click on the field.
        setLongClickable(false);
    }
}
