/*
 * Finds the bench list by id in the root view and stores it on the fragment; unbind sets that
 * field back to null.
 */
package com.zenletix.ui.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of MyBenchFragment by id, as ButterKnife's processor writes it; unbind clears them
 * again.
 */
public class MyBenchFragment_ViewBinding implements Unbinder {
    private MyBenchFragment target;

    public MyBenchFragment_ViewBinding(MyBenchFragment target, View source) {
        this.target = target;

        target.myBenchRecycler = Utils.findRequiredViewAsType(source, R.id.my_bench_recycler, "field 'myBenchRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyBenchFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myBenchRecycler = null;
    }
}
