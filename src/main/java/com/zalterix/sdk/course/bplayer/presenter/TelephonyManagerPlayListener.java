package com.zalterix.sdk.course.bplayer.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class TelephonyManagerPlayListener {
  Context context;

  /**
   * Call-state listening starts here and continues until onDestroy unregisters it.
   */
  public TelephonyManagerPlayListener(Context context) {
    this.context = context;
    TelephonyManager tpm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    tpm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  public void onDestroy() {
    TelephonyManager tpm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    tpm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
  }

  /**
   * This is set only when ringing paused playback, so returning to idle without a prior ring never
   * triggers a resume.
   */
  private boolean mResumeAfterCall = false;

  private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      switch (state){
        case TelephonyManager.CALL_STATE_RINGING:
          AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
          audiomanager.getStreamVolume(AudioManager.STREAM_RING);
          mResumeAfterCall = true;
          if(onCallStateChangedListener!=null)onCallStateChangedListener.onCallStatePause();
          break;
        // Answering keeps the flag set, so playback resumes only after hang-up.
        case TelephonyManager.CALL_STATE_OFFHOOK:

          break;
        case TelephonyManager.CALL_STATE_IDLE:
          //电话挂掉
          if (mResumeAfterCall) {
            // The flag is cleared first, so each ringing episode resumes at most once, even when
            // no listener is set.
            mResumeAfterCall = false;
            if(onCallStateChangedListener!=null)onCallStateChangedListener.onCallStateResume();
          }
          break;
      }
    }
  };

  private OnCallStateChangedListener onCallStateChangedListener=null;
  public void setOnCallStateChangedListener(OnCallStateChangedListener onCallStateChangedListener) {
    this.onCallStateChangedListener = onCallStateChangedListener;
  }

  public interface OnCallStateChangedListener {
    void onCallStatePause();
    void onCallStateResume();
  }
}
