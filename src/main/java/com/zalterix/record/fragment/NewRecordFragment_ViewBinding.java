package com.zalterix.record.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.record.R;
import com.zhy.autolayout.AutoLinearLayout;

public class NewRecordFragment_ViewBinding implements Unbinder {
  private NewRecordFragment target;

  /**
   * Every view is required: ButterKnife throws if an id is missing from source or the view is not
   * of the given type, and the quoted field name appears in that error.
   */
  public NewRecordFragment_ViewBinding(NewRecordFragment target, View source) {
    this.target = target;

    target.chatAudioTipTextNew = Utils.findRequiredViewAsType(source, R.id.chat_audio_tip_text_new, "field 'chatAudioTipTextNew'", TextView.class);
    target.chatAudioTipImageNew = Utils.findRequiredViewAsType(source, R.id.chat_audio_tip_image_new, "field 'chatAudioTipImageNew'", ImageView.class);
    target.chatAudioTipWindowNew = Utils.findRequiredViewAsType(source, R.id.chat_audio_tip_window_new, "field 'chatAudioTipWindowNew'", AutoLinearLayout.class);
    target.chatAudioTipWindowCancel = Utils.findRequiredViewAsType(source, R.id.chat_audio_tip_window_cancel, "field 'chatAudioTipWindowCancel'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRecordFragment target = this.target;
    // A second unbind is rejected with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment holds no views after unbinding.
    target.chatAudioTipTextNew = null;
    target.chatAudioTipImageNew = null;
    target.chatAudioTipWindowNew = null;
    target.chatAudioTipWindowCancel = null;
  }
}
