/*
 * A list adapter with no row layout and an empty bind, so only views added besides data rows ever
 * show.
 */
package com.zenletix.module.play.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The list under the audio player: it holds no rows of its own, only the header views (the
 * knowledge's summary and the contributor) that AudioPlayActivity adds.
 */
public class AudioAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public AudioAdapter() {
        // Layout id 0 means there is no row layout, so the data list is expected to stay empty.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
