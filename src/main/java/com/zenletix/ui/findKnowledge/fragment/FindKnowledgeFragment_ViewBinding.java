package com.zenletix.ui.findKnowledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FindKnowledgeFragment_ViewBinding<T extends FindKnowledgeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FindKnowledgeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and throws if the id is missing from the layout or has the wrong
        // type.
        target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.find_knowledge_layout_root, "field 'wholeLayout'", AutoRelativeLayout.class);
        target.rootDirList = Utils.findRequiredViewAsType(source, R.id.root_dir_list, "field 'rootDirList'", RecyclerView.class);
        target.subDirList = Utils.findRequiredViewAsType(source, R.id.sub_dir_list, "field 'subDirList'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wholeLayout = null;
        target.rootDirList = null;
        target.subDirList = null;
        target.errorLayout = null;
        this.target = null;
    }
}
