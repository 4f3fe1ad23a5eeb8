package com.privalio.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Delays onTextChange until the input has been quiet, so rapid typing triggers one callback
 * instead of one per keystroke.
 */
public class IntervalTextWatcher implements TextWatcher {

    private Runnable processRunnable;
    private EditText searchInput;
    private long searchTimeStamp;
    private long interval;
    private ITextChange textChangeListener;

    public IntervalTextWatcher(EditText searchInput, int interval, ITextChange textChangeListener) {
        this.processRunnable = new Runnable() {
            @Override
            public void run() {
                if (null != IntervalTextWatcher.this.textChangeListener) {
                    IntervalTextWatcher.this.textChangeListener.onTextChange();
                }
            }
        };
        this.searchInput = searchInput;
        this.interval = interval;
        this.textChangeListener = textChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // drop the pending callback when typing again within the interval
        if (System.currentTimeMillis() - searchTimeStamp < interval) {
            searchInput.removeCallbacks(processRunnable);
        }

        // The post delay is always 1000 ms, independent of the interval passed to the constructor.
        searchInput.postDelayed(processRunnable, 1000);
        searchTimeStamp = System.currentTimeMillis();
    }

    public interface ITextChange {
        void onTextChange();
    }
}
