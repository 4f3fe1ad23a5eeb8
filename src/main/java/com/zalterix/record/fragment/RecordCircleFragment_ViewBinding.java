package com.zalterix.record.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.record.R;

/**
 * Binds the @BindView fields of RecordCircleFragment (ButterKnife.bind looks this class up by
 * name).
 */
public class RecordCircleFragment_ViewBinding implements Unbinder {
  private RecordCircleFragment target;

  @UiThread
  public RecordCircleFragment_ViewBinding(RecordCircleFragment target, View source) {
    this.target = target;

    target.mixAudioRecordTipTv = Utils.findRequiredViewAsType(source, R.id.mix_audio_record_tip_tv, "field 'mixAudioRecordTipTv'", TextView.class);
    target.mixAudioDeleteBgIv = Utils.findRequiredViewAsType(source, R.id.mix_audio_delete_bg_iv, "field 'mixAudioDeleteBgIv'", ImageView.class);
    target.mixAudioDeleteIv = Utils.findRequiredViewAsType(source, R.id.mix_audio_delete_iv, "field 'mixAudioDeleteIv'", ImageView.class);
    target.mixAudioRecordIv = Utils.findRequiredViewAsType(source, R.id.mix_audio_record_iv, "field 'mixAudioRecordIv'", ImageView.class);
    target.mixAudioSubmitBgIv = Utils.findRequiredViewAsType(source, R.id.mix_audio_submit_bg_iv, "field 'mixAudioSubmitBgIv'", ImageView.class);
    target.mixAudioSubmitIv = Utils.findRequiredViewAsType(source, R.id.mix_audio_submit_iv, "field 'mixAudioSubmitIv'", ImageView.class);
    target.mixAudioDeleteFl = Utils.findRequiredViewAsType(source, R.id.mix_audio_delete_fl, "field 'mixAudioDeleteFl'", FrameLayout.class);
    target.mixAudioSubmitFl = Utils.findRequiredViewAsType(source, R.id.mix_audio_submit_fl, "field 'mixAudioSubmitFl'", FrameLayout.class);
    target.mixAudioRecordFl = Utils.findRequiredViewAsType(source, R.id.mix_audio_record_fl, "field 'mixAudioRecordFl'", FrameLayout.class);
    target.mixAudioMicrophoneIv = Utils.findRequiredViewAsType(source, R.id.mix_audio_microphone_iv, "field 'mixAudioMicrophoneIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mixAudioRecordTipTv = null;
    target.mixAudioDeleteBgIv = null;
    target.mixAudioDeleteIv = null;
    target.mixAudioRecordIv = null;
    target.mixAudioSubmitBgIv = null;
    target.mixAudioSubmitIv = null;
    target.mixAudioDeleteFl = null;
    target.mixAudioSubmitFl = null;
    target.mixAudioRecordFl = null;
    target.mixAudioMicrophoneIv = null;
  }
}
