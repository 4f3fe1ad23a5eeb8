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
 * Binds DoHomeworkActivity's fields and routes four views' clicks to onViewClicked. unbind
 * reverses this and may run only once.
 */
public class DoHomeworkActivity_ViewBinding implements Unbinder {
  private DoHomeworkActivity target;

  /**
   * Click views are kept here so unbind can remove their listeners, including the two that have no
   * field on the target.
   */
  private View homeworkPickPhotoView;

  private View homeworkVoiceView;

  private View takePhotoView;

  private View takeVideoView;

  @UiThread
  public DoHomeworkActivity_ViewBinding(DoHomeworkActivity target) {
    // The default source is the window's decor view, so the content layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoHomeworkActivity_ViewBinding(final DoHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.homework_context = Utils.findRequiredViewAsType(source, R.id.homework_context, "field 'homework_context'", EditText.class);
    target.auto_save = Utils.findRequiredViewAsType(source, R.id.auto_save, "field 'auto_save'", TextView.class);
    target.addPhotoLayout = Utils.findRequiredViewAsType(source, R.id.add_photo_layout, "field 'addPhotoLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.homework_pick_photo, "field 'homeworkPickPhoto' and method 'onViewClicked'");
    target.homeworkPickPhoto = Utils.castView(view, R.id.homework_pick_photo, "field 'homeworkPickPhoto'", AutoLinearLayout.class);
    homeworkPickPhotoView = view;
    // Debounced listener: rapid repeated taps are collapsed before reaching onViewClicked. The
    // instrumentation calls wrap the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_voice, "field 'homeworkVoice' and method 'onViewClicked'");
    target.homeworkVoice = Utils.castView(view, R.id.homework_voice, "field 'homeworkVoice'", AutoLinearLayout.class);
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
    // Take-photo has no field on the target. It is bound only for its click.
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
    DoHomeworkActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homework_context = null;
    target.auto_save = null;
    target.addPhotoLayout = null;
    target.homeworkPickPhoto = null;
    target.homeworkVoice = null;
    target.homeworkPicvocie = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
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
