package com.zenletix.mentoring.homework.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Same binding as for DoHomeworkActivity, applied to DoHomeworkRequestActivity. The same view ids
 * and field names must exist in its layout.
 */
public class DoHomeworkRequestActivity_ViewBinding implements Unbinder {
  private DoHomeworkRequestActivity target;

  /**
   * Kept only so unbind can detach click listeners. Take-photo and take-video have no field on the
   * target.
   */
  private View homeworkPickPhotoView;

  private View homeworkVoiceView;

  private View takePhotoView;

  private View takeVideoView;

  @UiThread
  public DoHomeworkRequestActivity_ViewBinding(DoHomeworkRequestActivity target) {
    // Uses the decor view as the root, so binding must follow setting the content view, or
    // required views are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoHomeworkRequestActivity_ViewBinding(final DoHomeworkRequestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the type is wrong. The description
    // string appears in the exception.
    target.homework_context = Utils.findRequiredViewAsType(source, R.id.homework_context, "field 'homework_context'", EditText.class);
    target.auto_save = Utils.findRequiredViewAsType(source, R.id.auto_save, "field 'auto_save'", TextView.class);
    target.addPhotoLayout = Utils.findRequiredViewAsType(source, R.id.add_photo_layout, "field 'addPhotoLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.homework_pick_photo, "field 'homeworkPickPhoto' and method 'onViewClicked'");
    target.homeworkPickPhoto = Utils.castView(view, R.id.homework_pick_photo, "field 'homeworkPickPhoto'", AutoLinearLayout.class);
    homeworkPickPhotoView = view;
    // Debouncing collapses rapid repeat taps into one onViewClicked call. All four views share
    // that handler and it tells them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_voice, "field 'homeworkVoice' and method 'onViewClicked'");
    target.homeworkVoice = Utils.castView(view, R.id.homework_voice, "field 'homeworkVoice'", android.widget.LinearLayout.class);
    homeworkVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.homeworkPicvocie = Utils.findRequiredViewAsType(source, R.id.homework_picvocie, "field 'homeworkPicvocie'", AutoLinearLayout.class);
    // Bound for the click only, with no target field.
    view = Utils.findRequiredView(source, R.id.homework_take_photo, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_take_video, "method 'onViewClicked'");
    takeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoHomeworkRequestActivity target = this.target;
    // Guards against double unbind. target is nulled immediately after, so a repeat call always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homework_context = null;
    target.auto_save = null;
    target.addPhotoLayout = null;
    target.homeworkPickPhoto = null;
    target.homeworkVoice = null;
    target.homeworkPicvocie = null;

    // Listeners are detached before the references are dropped. The anonymous listeners capture
    // target and would otherwise outlive unbind.
    homeworkPickPhotoView.setOnClickListener(null);
    homeworkPickPhotoView = null;
    homeworkVoiceView.setOnClickListener(null);
    homeworkVoiceView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
  }
}
