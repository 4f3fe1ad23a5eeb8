package com.zenletix.module.simpleKnowledge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.simpleKnowledge.widget.SelectKnowledgePopView;
import com.zenletix.module.special.widget.ModifyTabLayout;

public class SimpleKnowledgeActivity_ViewBinding implements Unbinder {
  private SimpleKnowledgeActivity target;

  public SimpleKnowledgeActivity_ViewBinding(SimpleKnowledgeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SimpleKnowledgeActivity_ViewBinding(SimpleKnowledgeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout; the message names the field. The typed variant
    // also checks the view's class.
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
    SimpleKnowledgeActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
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
