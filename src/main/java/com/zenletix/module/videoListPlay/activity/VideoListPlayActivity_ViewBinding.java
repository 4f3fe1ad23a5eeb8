package com.zenletix.module.videoListPlay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.simpleKnowledge.widget.SelectKnowledgePopView;
import com.zenletix.module.special.widget.ModifyTabLayout;

public class VideoListPlayActivity_ViewBinding implements Unbinder {
    private VideoListPlayActivity target;

    /**
     * Binds against the window's decor view, so setContentView must already have run.
     */
    public VideoListPlayActivity_ViewBinding(VideoListPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoListPlayActivity_ViewBinding(VideoListPlayActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or has the wrong view type. A
        // layout change can therefore fail when binding, not later at first use.
        target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.specialTabLayout = Utils.findRequiredViewAsType(source, R.id.special_tablayout, "field 'specialTabLayout'", ModifyTabLayout.class);
        target.specialViewpager = Utils.findRequiredViewAsType(source, R.id.special_viewpager, "field 'specialViewpager'", ViewPager.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.btnMoreClassi = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'btnMoreClassi'", RelativeLayout.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", RelativeLayout.class);
        target.layoutNoPower = Utils.findRequiredViewAsType(source, R.id.no_power_simple, "field 'layoutNoPower'", LinearLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.selectKnowledgePopWindow = Utils.findRequiredViewAsType(source, R.id.layout_order_type_select, "field 'selectKnowledgePopWindow'", SelectKnowledgePopView.class);
    }

    @Override
    public void unbind() {
        VideoListPlayActivity target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the view references. Any use of them after unbind hits null.
        target.toolBar = null;
        target.specialTabLayout = null;
        target.specialViewpager = null;
        target.layoutContent = null;
        target.btnMoreClassi = null;
        target.layoutTab = null;
        target.layoutNoPower = null;
        target.errorLayout = null;
        target.selectKnowledgePopWindow = null;
    }
}
