package com.zenletix.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.play.view.DocLearnProgressTipView;
import com.zalterix.sdk.course.pdfNativePlayer.PDFPlayView;

/**
 * Binds the PDF activity's views; one instance supports exactly one unbind.
 */
public class PDFViewActivity_ViewBinding<T extends PDFViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PDFViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the inflated layout or the view has
    // another type, so a layout change shows up at bind time.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.app_pdfView, "field 'pdfView'", PDFPlayView.class);
    target.docLearnProgressTipView = Utils.findRequiredViewAsType(source, R.id.doc_progress_tip, "field 'docLearnProgressTipView'", DocLearnProgressTipView.class);
    target.topEmptyView = Utils.findRequiredView(source, R.id.top_empty_view, "field 'topEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdfView = null;
    target.docLearnProgressTipView = null;
    target.topEmptyView = null;

    this.target = null;
  }
}
