package com.zenletix.module.special.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.special.widget.ModifyTabLayout;

public class TestLableActivity_ViewBinding implements Unbinder {
  private TestLableActivity target;

  public TestLableActivity_ViewBinding(TestLableActivity target) {
    // The decor view is used as the root, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public TestLableActivity_ViewBinding(TestLableActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The string names the
    // field in that error.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.kingoit_flow_layout, "field 'flowLayout'", FlowLabelLayout.class);
    target.specialTabLayout = Utils.findRequiredViewAsType(source, R.id.special_tablayout, "field 'specialTabLayout'", ModifyTabLayout.class);
    target.specialViewpager = Utils.findRequiredViewAsType(source, R.id.special_viewpager, "field 'specialViewpager'", ViewPager.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestLableActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // References to the views are dropped so they are not held by the activity after unbind.
    target.flowLayout = null;
    target.specialTabLayout = null;
    target.specialViewpager = null;
    target.btn = null;
    target.layoutContent = null;
  }
}
