package com.zenletix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.youth.banner.Banner;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.view.MarqueTextView;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebViewNew;

/**
 * Binds the fragment's views and routes clicks on four views to onViewClicked. unbind clears
 * everything it set.
 */
public class StudyWebViewFragment_ViewBinding<T extends StudyWebViewFragment> implements Unbinder {
  protected T target;

  private View msgIconView;

  private View studyScanView;

  private View searchLayoutView;

  private View noticeCloseView;

  @UiThread
  public StudyWebViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks that id or the view has the wrong
    // type. This means the fragment never sees a missing binding.
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", Banner.class);
    view = Utils.findRequiredView(source, R.id.msg_icon, "field 'msgIcon' and method 'onViewClicked'");
    target.msgIcon = Utils.castView(view, R.id.msg_icon, "field 'msgIcon'", ImageView.class);
    msgIconView = view;
    // The debouncing listener drops repeated clicks that arrive close together, so a quick double
    // tap does not, for example, start the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexFunctions = Utils.findRequiredViewAsType(source, R.id.index_functions, "field 'indexFunctions'", RecyclerView.class);
    target.indexMain = Utils.findRequiredViewAsType(source, R.id.index_main, "field 'indexMain'", MyWebView.class);
    target.indexSystemNotice = Utils.findRequiredViewAsType(source, R.id.index_system_notice, "field 'indexSystemNotice'", MarqueTextView.class);
    target.systemNotice = Utils.findRequiredViewAsType(source, R.id.system_notice, "field 'systemNotice'", RelativeLayout.class);
    target.indexPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'indexPtrFrame'", PtrClassicFrameLayout.class);
    target.indexScrollview = Utils.findRequiredViewAsType(source, R.id.index_scrollview, "field 'indexScrollview'", NestedScrollView.class);
    target.newIndex = Utils.findRequiredViewAsType(source, R.id.new_index, "field 'newIndex'", LinearLayout.class);
    target.old = Utils.findRequiredViewAsType(source, R.id.old_webview, "field 'old'", RefreshWebViewNew.class);
    target.oldIndex = Utils.findRequiredViewAsType(source, R.id.old_index, "field 'oldIndex'", RelativeLayout.class);
    // These views are kept only so unbind can detach their listeners. The fragment has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.study_scan, "method 'onViewClicked'");
    studyScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_close, "method 'onViewClicked'");
    noticeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerMain = null;
    target.msgIcon = null;
    target.indexFunctions = null;
    target.indexMain = null;
    target.indexSystemNotice = null;
    target.systemNotice = null;
    target.indexPtrFrame = null;
    target.indexScrollview = null;
    target.newIndex = null;
    target.old = null;
    target.oldIndex = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach a
    // fragment that has been cleared.
    msgIconView.setOnClickListener(null);
    msgIconView = null;
    studyScanView.setOnClickListener(null);
    studyScanView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    noticeCloseView.setOnClickListener(null);
    noticeCloseView = null;

    this.target = null;
  }
}
