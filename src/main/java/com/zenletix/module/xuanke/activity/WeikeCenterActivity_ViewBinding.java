package com.zenletix.module.xuanke.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.module.xuanke.widget.XuankeMenuView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.youth.banner.Banner;

public class WeikeCenterActivity_ViewBinding implements Unbinder {
  private WeikeCenterActivity target;

  private View xuankeSquareAddView;

  public WeikeCenterActivity_ViewBinding(WeikeCenterActivity target) {
    // Binding from the decor view searches the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WeikeCenterActivity_ViewBinding(final WeikeCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different type, so a layout
    // change fails at bind time.
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", Banner.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.recyclerViewUclass = Utils.findRequiredViewAsType(source, R.id.recyclerview_uclass, "field 'recyclerViewUclass'", RecyclerView.class);
    target.recyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recyclerview_new, "field 'recyclerViewNew'", RecyclerView.class);
    target.recyclerViewDaren = Utils.findRequiredViewAsType(source, R.id.recyclerview_daren, "field 'recyclerViewDaren'", RecyclerView.class);
    target.layoutHotMenNodata = Utils.findRequiredViewAsType(source, R.id.layout_daren_nodata, "field 'layoutHotMenNodata'", RelativeLayout.class);
    target.layoutRecommendNodata = Utils.findRequiredViewAsType(source, R.id.layout_recommend_nodata, "field 'layoutRecommendNodata'", RelativeLayout.class);
    target.layoutUclassNodata = Utils.findRequiredViewAsType(source, R.id.layout_uclass_nodata, "field 'layoutUclassNodata'", RelativeLayout.class);
    target.layoutNewNodata = Utils.findRequiredViewAsType(source, R.id.layout_new_nodata, "field 'layoutNewNodata'", RelativeLayout.class);
    target.btnRecommendMore = Utils.findRequiredViewAsType(source, R.id.layout_recommend_more, "field 'btnRecommendMore'", RelativeLayout.class);
    target.btnUclassMore = Utils.findRequiredViewAsType(source, R.id.layout_uclass_more, "field 'btnUclassMore'", RelativeLayout.class);
    target.btnNewMore = Utils.findRequiredViewAsType(source, R.id.layout_new_more, "field 'btnNewMore'", RelativeLayout.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuView'", XuankeMenuView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.xuanke_square_add, "method 'onSquareAddClicked'");
    // Kept only so unbind can detach the click listener later.
    xuankeSquareAddView = view;
    // The debouncing listener ignores rapid repeat taps, so onSquareAddClicked does not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          // Enter and exit bracket the handler call, so any code added between them is counted in
          // the same click event.
          NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onSquareAddClicked();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    WeikeCenterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bannerMain = null;
    target.recyclerViewRecommend = null;
    target.recyclerViewUclass = null;
    target.recyclerViewNew = null;
    target.recyclerViewDaren = null;
    target.layoutHotMenNodata = null;
    target.layoutRecommendNodata = null;
    target.layoutUclassNodata = null;
    target.layoutNewNodata = null;
    target.btnRecommendMore = null;
    target.btnUclassMore = null;
    target.btnNewMore = null;
    target.menuView = null;

    // The anonymous listener holds the activity as target, so detaching it stops the view from
    // keeping the activity reachable.
    xuankeSquareAddView.setOnClickListener(null);
    xuankeSquareAddView = null;
  }
}
