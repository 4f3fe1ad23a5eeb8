package com.zenletix.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.play.view.DocLearnProgressTipView;
import com.zenletix.widget.PhotoBrowseView;
import com.zalterix.sdk.course.bplayer.widege.MarqueeVieww;
import com.zalterix.sdk.course.docPlayer.DocPlayView;

/**
 * Binds the nine views of the picture reader; every one is required, so the layout must contain
 * all of them.
 */
public class PdfPicReaderActivity_ViewBinding<T extends PdfPicReaderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PdfPicReaderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Type checks run at bind time: a view under one of these ids with a different class fails
    // here, not later at the first use.
    target.appPhotoBrowse = Utils.findRequiredViewAsType(source, R.id.app_photo_browse, "field 'appPhotoBrowse'", PhotoBrowseView.class);
    target.appPhotoWatermark = Utils.findRequiredViewAsType(source, R.id.app_photo_watermark, "field 'appPhotoWatermark'", TextView.class);
    target.appPhotoMarqueeview = Utils.findRequiredViewAsType(source, R.id.app_photo_marqueeview, "field 'appPhotoMarqueeview'", MarqueeVieww.class);
    target.appPhotoSeekBar = Utils.findRequiredViewAsType(source, R.id.app_photo_seekBar, "field 'appPhotoSeekBar'", SeekBar.class);
    target.appPhotoPage = Utils.findRequiredViewAsType(source, R.id.app_photo_page, "field 'appPhotoPage'", TextView.class);
    target.appPhotoSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.app_photo_seekBar_layout, "field 'appPhotoSeekBarLayout'", LinearLayout.class);
    target.appPhotoLayout = Utils.findRequiredViewAsType(source, R.id.app_photo_layout, "field 'appPhotoLayout'", FrameLayout.class);
    target.viewDocPlay = Utils.findRequiredViewAsType(source, R.id.view_doc_play, "field 'viewDocPlay'", DocPlayView.class);
    target.docLearnProgressTipView = Utils.findRequiredViewAsType(source, R.id.doc_progress_tip, "field 'docLearnProgressTipView'", DocLearnProgressTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target reference is dropped after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the view tree held by the activity; a field added above must be
    // cleared here as well, or it keeps views alive after unbind.
    target.appPhotoBrowse = null;
    target.appPhotoWatermark = null;
    target.appPhotoMarqueeview = null;
    target.appPhotoSeekBar = null;
    target.appPhotoPage = null;
    target.appPhotoSeekBarLayout = null;
    target.appPhotoLayout = null;
    target.viewDocPlay = null;
    target.docLearnProgressTipView = null;

    this.target = null;
  }
}
