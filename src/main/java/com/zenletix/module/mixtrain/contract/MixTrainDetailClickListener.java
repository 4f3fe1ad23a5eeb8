package com.zenletix.module.mixtrain.contract;

import android.view.View;

/**
 * Single click callback; the receiver tells targets apart by the view passed in.
 */
public interface MixTrainDetailClickListener {
    void onItemClickListener(View view);
}
