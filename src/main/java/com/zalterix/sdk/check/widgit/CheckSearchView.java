/*
 * Builds a horizontal search bar entirely in code and forwards its three user actions to one
 * SearchViewListener: the keyboard's search or Enter key, a tap on the camera container, and a tap
 * on the cancel text. The listener may be set at any time or left null, in which case the actions
 * have no effect. The getters hand out the built child views so callers can adjust them.
 */
package com.zalterix.sdk.check.widgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.ui.search.SearchViewListener;

/**
 * The search bar of the check screens: a left part with the search icon and the text field, a
 * photo/voice container and the quit text. The search key of the keyboard calls search(), the
 * quit text cancel(), the container openCamera().
 */
public class CheckSearchView extends LinearLayout {

    private final LinearLayout searchLeftContainer;
    private final ImageView ivSearchPhoto;
    private final EditText searchEdit;
    private final LinearLayout micrCameraContainer;
    private final TextView quitBtn;
    private SearchViewListener listener;

    public CheckSearchView(Context context) {
        this(context, null);
    }

    public CheckSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels and truncated; used for the outer padding and for the gap
        // before the cancel text.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        searchLeftContainer = new LinearLayout(context);
        searchLeftContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives the left part all the space left after the camera container
        // and cancel text take their natural width.
        addView(searchLeftContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView searchImg = new ImageView(context);
        searchImg.setImageResource(android.R.drawable.ic_menu_search);
        searchLeftContainer.addView(searchImg);
        searchEdit = new EditText(context);
        // Single line, so Enter cannot add a newline and the keyboard offers the search action set
        // below.
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setBackgroundColor(Color.TRANSPARENT);
        // Same weighting inside the left part: the field fills what the search icon leaves.
        searchLeftContainer.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        micrCameraContainer = new LinearLayout(context);
        ivSearchPhoto = new ImageView(context);
        ivSearchPhoto.setImageResource(android.R.drawable.ic_menu_camera);
        micrCameraContainer.addView(ivSearchPhoto);
        addView(micrCameraContainer);
        quitBtn = new TextView(context);
        quitBtn.setText(android.R.string.cancel);
        quitBtn.setPadding(pad, 0, 0, 0);
        addView(quitBtn);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the search action key and a hardware Enter press; only the ACTION_DOWN event
            // counts, so one press searches once. Returning true marks the event handled even with
            // no listener; other actions return false and keep their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (listener != null) {
                    listener.search();
                }
                return true;
            }
            return false;
        });
        quitBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        micrCameraContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.openCamera();
            }
        });
    }

    public void setListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public LinearLayout getSearchLeftContainer() {
        return searchLeftContainer;
    }

    public ImageView getIvSearchPhoto() {
        return ivSearchPhoto;
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public LinearLayout getMicrCameraContainer() {
        return micrCameraContainer;
    }

    public TextView getQuitBtn() {
        return quitBtn;
    }
}
