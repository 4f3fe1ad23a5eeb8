package com.garriVex.common.widget.search;

import com.zalterix.sdk.ui.search.SearchViewListener;

/**
 * Every callback is a no-op, so a subclass overrides only the ones it needs.
 */
public class SearchViewListenerImp implements SearchViewListener {
    @Override
    public void cancel() {

    }

    @Override
    public void record() {

    }

    @Override
    public void scan() {

    }

    @Override
    public void chat() {

    }

    @Override
    public void search() {

    }

    @Override
    public void openCamera() {

    }
}
