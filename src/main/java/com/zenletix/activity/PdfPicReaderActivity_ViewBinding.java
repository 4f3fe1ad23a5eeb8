package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.widget.PhotoBrowseView;
import com.zalterix.sdk.course.docPlayer.DocPlayView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds PdfPicReaderActivity's views. Only the download guide button has a click handler.
 */
public class PdfPicReaderActivity_ViewBinding<T extends PdfPicReaderActivity> implements Unbinder {
  protected T target;

  private View guideDownloadBtnView;

  @UiThread
  public PdfPicReaderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appPhotoBrowse = Utils.findRequiredViewAsType(source, R.id.app_photo_browse, "field 'appPhotoBrowse'", PhotoBrowseView.class);
    target.appPhotoSeekBar = Utils.findRequiredViewAsType(source, R.id.app_photo_seekBar, "field 'appPhotoSeekBar'", SeekBar.class);
    target.appPhotoPage = Utils.findRequiredViewAsType(source, R.id.app_photo_page, "field 'appPhotoPage'", TextView.class);
    target.appPhotoSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.app_photo_seekBar_layout, "field 'appPhotoSeekBarLayout'", LinearLayout.class);
    target.appPhotoLayout = Utils.findRequiredViewAsType(source, R.id.app_photo_layout, "field 'appPhotoLayout'", FrameLayout.class);
    target.viewDocPlay = Utils.findRequiredViewAsType(source, R.id.view_doc_play, "field 'viewDocPlay'", DocPlayView.class);
    target.guideDownload = Utils.findRequiredViewAsType(source, R.id.guide_download, "field 'guideDownload'", AutoRelativeLayout.class);
    // The button is needed only for its listener, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.guide_download_btn, "method 'onGuideDownloadBtnClicked'");
    guideDownloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is not passed on; onGuideDownloadBtnClicked takes no argument.
        target.onGuideDownloadBtnClicked();
      }
    });
  }

  /**
   * Throws if called twice. Target fields are cleared before the button's listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appPhotoBrowse = null;
    target.appPhotoSeekBar = null;
    target.appPhotoPage = null;
    target.appPhotoSeekBarLayout = null;
    target.appPhotoLayout = null;
    target.viewDocPlay = null;
    target.guideDownload = null;

    guideDownloadBtnView.setOnClickListener(null);
    guideDownloadBtnView = null;

    this.target = null;
  }
}
