package com.zenletix.mentoring.tutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.weight.ProgressView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the tutor detail screen, with a large and a small header variant, onto the activity and
 * wires four click handlers.
 */
public class TutorDetailActivity_ViewBinding<T extends TutorDetailActivity> implements Unbinder {
  protected T target;

  private View dialView;

  private View smallDialView;

  private View cancelSchemeView;

  private View backView;

  @UiThread
  public TutorDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mentoringTutorDetailAppbar = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_appbar, "field 'mentoringTutorDetailAppbar'", AppBarLayout.class);
    // These two are bound as plain View, so no type check or cast is made for them.
    target.mentoringTutorDetailBigView = Utils.findRequiredView(source, R.id.mentoring_tutordetail_big_view, "field 'mentoringTutorDetailBigView'");
    target.mentoringTutorDetailSmallView = Utils.findRequiredView(source, R.id.mentoring_tutordetail_small_view, "field 'mentoringTutorDetailSmallView'");
    View view;
    // The large and small dial buttons share one handler; the clicked view is passed through so
    // the activity can tell them apart.
    view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_dial, "field 'mentoringTutordetailDial' and method 'onViewClicked'");
    target.mentoringTutordetailDial = Utils.castView(view, R.id.mentoring_tutordetail_dial, "field 'mentoringTutordetailDial'", TextView.class);
    dialView = view;
    // Debouncing ignores a tap arriving too soon after the last one, so a double tap starts only
    // one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_small_dial, "field 'mentoringTutordetailSmallDial' and method 'onViewClicked'");
    target.mentoringTutordetailSmallDial = Utils.castView(view, R.id.mentoring_tutordetail_small_dial, "field 'mentoringTutordetailSmallDial'", TextView.class);
    smallDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scheme list field is bound to an id named for a tutor list item, so renaming either side
    // must keep them paired.
    target.mentoringSchemeList = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_item_sub, "field 'mentoringSchemeList'", RecyclerView.class);
    target.mentoringTutorDetailHead = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_head, "field 'mentoringTutorDetailHead'", ImageView.class);
    target.mentoringTutorDetailName = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_name, "field 'mentoringTutorDetailName'", TextView.class);
    target.mentoringTutorDetailPhone = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_phone, "field 'mentoringTutorDetailPhone'", TextView.class);
    target.mentoringTutorDetailSmallHead = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_small_head, "field 'mentoringTutorDetailSmallHead'", ImageView.class);
    target.mentoringTutorDetailSmallName = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_small_name, "field 'mentoringTutorDetailSmallName'", TextView.class);
    target.mentoringTutorDetailSmallPhone = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_small_phone, "field 'mentoringTutorDetailSmallPhone'", TextView.class);
    target.mentoringTutorDetailSchemeName = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_scheme_name, "field 'mentoringTutorDetailSchemeName'", TextView.class);
    target.mentoringTutorDetailSchemeProgress = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_scheme_progress, "field 'mentoringTutorDetailSchemeProgress'", ProgressView.class);
    target.mentoringTutorDetailCancelDate = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_cancel_date, "field 'mentoringTutorDetailCancelDate'", TextView.class);
    target.mentoringTutorDetailSchemeDetail = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_scheme_detail, "field 'mentoringTutorDetailSchemeDetail'", RecyclerView.class);
    target.mentoringLayoutActivityTutordetailNormal = Utils.findRequiredViewAsType(source, R.id.mentoring_layout_activity_tutordetail_normal, "field 'mentoringLayoutActivityTutordetailNormal'", AutoLinearLayout.class);
    target.mentoringTutorlistResultSchemeName = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_result_scheme_name, "field 'mentoringTutorlistResultSchemeName'", TextView.class);
    target.mentoringTutorlistResultSchemeLayoutResult = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_result_scheme_layout_result, "field 'mentoringTutorlistResultSchemeLayoutResult'", AutoRelativeLayout.class);
    target.mentoringTutorlistResultSchemeEnddate = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_result_scheme_enddate, "field 'mentoringTutorlistResultSchemeEnddate'", TextView.class);
    target.mentoringTutorlistResultStamp = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_result_stamp, "field 'mentoringTutorlistResultStamp'", ImageView.class);
    target.mentoringTutorDetailTitle = Utils.findRequiredViewAsType(source, R.id.mentoring_tutordetail_title, "field 'mentoringTutorDetailTitle'", TextView.class);
    // Cancel and back are bound only for clicks; the activity gets no field for them, and the
    // views are kept here solely so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_cancel_scheme, "method 'onViewCancelSchemeClicked'");
    cancelSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCancelSchemeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mentoring_tutordetail_back, "method 'onViewBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mentoringTutorDetailAppbar = null;
    target.mentoringTutorDetailBigView = null;
    target.mentoringTutorDetailSmallView = null;
    target.mentoringTutordetailDial = null;
    target.mentoringTutordetailSmallDial = null;
    target.mentoringSchemeList = null;
    target.mentoringTutorDetailHead = null;
    target.mentoringTutorDetailName = null;
    target.mentoringTutorDetailPhone = null;
    target.mentoringTutorDetailSmallHead = null;
    target.mentoringTutorDetailSmallName = null;
    target.mentoringTutorDetailSmallPhone = null;
    target.mentoringTutorDetailSchemeName = null;
    target.mentoringTutorDetailSchemeProgress = null;
    target.mentoringTutorDetailCancelDate = null;
    target.mentoringTutorDetailSchemeDetail = null;
    target.mentoringLayoutActivityTutordetailNormal = null;
    target.mentoringTutorlistResultSchemeName = null;
    target.mentoringTutorlistResultSchemeLayoutResult = null;
    target.mentoringTutorlistResultSchemeEnddate = null;
    target.mentoringTutorlistResultStamp = null;
    target.mentoringTutorDetailTitle = null;

    // Each kept view drops its listener before release so none still points at the destroyed
    // activity; keep this list in step with the listeners set in the constructor.
    dialView.setOnClickListener(null);
    dialView = null;
    smallDialView.setOnClickListener(null);
    smallDialView = null;
    cancelSchemeView.setOnClickListener(null);
    cancelSchemeView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
