/*
 * Builds a horizontal bar in code from a search icon, a single-line EditText that takes the spare
 * width, an initially empty container for scan or voice icons, and a cancel text. Each control
 * forwards to one SearchViewListener callback, and every handler checks for a null listener, so
 * events before setListener are dropped. The getters expose the icon, the field and the container
 * so callers can fill or restyle them.
 */
package com.zalterix.sdk.ui.search;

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

import com.zalterix.sdk.ui.R;

/**
 * The knowledge search bar: a search icon, the text field, a scan/voice container and "Cancel".
 * The search key of the keyboard calls search(), the cancel text cancel(), the container scan().
 */
public class SearchViewKnowlege extends LinearLayout {

    private final ImageView searchImg;
    private final EditText searchEdit;
    private final LinearLayout micrCameraContainer;
    private final TextView cancel;
    private SearchViewListener listener;

    public SearchViewKnowlege(Context context) {
        this(context, null);
    }

    public SearchViewKnowlege(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels, used as padding around the bar and before the cancel text.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        searchImg = new ImageView(context);
        searchImg.setImageResource(android.R.drawable.ic_menu_search);
        addView(searchImg);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        // Asks the keyboard for a search key, whose action id the editor listener below checks.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setBackgroundColor(Color.TRANSPARENT);
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        micrCameraContainer = new LinearLayout(context);
        addView(micrCameraContainer);
        cancel = new TextView(context);
        cancel.setId(R.id.ui_kng_search_cancel);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, 0, 0, 0);
        addView(cancel);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the keyboard search action or a hardware Enter key-down and returns true
            // even without a listener, so the keyboard's default action is skipped; the Enter
            // key-up and any other action return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (listener != null) {
                    listener.search();
                }
                return true;
            }
            return false;
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        micrCameraContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.scan();
            }
        });
    }

    public void setListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public ImageView getSearchImg() {
        return searchImg;
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public LinearLayout getMicrCameraContainer() {
        return micrCameraContainer;
    }
}
