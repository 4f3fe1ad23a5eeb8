package com.garriVex.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elteVia.common.util.CommonUtil;

import java.lang.ref.WeakReference;

/**
 * 监听文字内容类
 */
public class IntervalTextWatcher implements TextWatcher {

    /**
     * Held weakly so the watcher does not keep the EditText alive; once it is collected,
     * afterTextChanged does nothing.
     */
    private WeakReference<EditText> searchInput;
    private ITextChange textChangeListener;
    private IOnClear clearListener;
    private long searchTimeStamp;
    private long interval;

    public IntervalTextWatcher(EditText editText, int searchInterval, ITextChange textChange, IOnClear listener) {
        searchInput = new WeakReference<>(editText);
        interval = searchInterval;
        textChangeListener = textChange;
        clearListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = null;
        if (searchInput != null) {
            editText = searchInput.get();
        }
        if (editText != null) {
            // Empty text cancels any pending callback and reports a clear instead of a change.
            if (!CommonUtil.isValid(editText.getText().toString())) {
                editText.removeCallbacks(processRunnable);
                if (clearListener != null) {
                    clearListener.onClear();
                }
            } else {
                // 还在范围内重新计时
                if (System.currentTimeMillis() - searchTimeStamp < interval) {
                    // An edit within the interval drops the previously posted callback, so a burst
                    // of typing ends in one onTextChange.
                    editText.removeCallbacks(processRunnable);
                }
                editText.postDelayed(processRunnable, 1000);
                // The next edit measures its gap from this post.
                searchTimeStamp = System.currentTimeMillis();
            }
        }
    }

    /**
     * Posted through the EditText, so it runs on the UI thread.
     */
    private Runnable processRunnable = new Runnable() {
        @Override
        public void run() {
            if (textChangeListener != null) {
                textChangeListener.onTextChange();
            }
        }
    };

    public interface ITextChange {
        void onTextChange();
    }

    public interface IOnClear {
        void onClear();
    }
}
