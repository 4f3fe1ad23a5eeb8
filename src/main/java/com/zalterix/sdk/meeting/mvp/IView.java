package com.zalterix.sdk.meeting.mvp;

import android.content.Context;

import com.zalterix.sdk.meeting.listener.CommonInitListener;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;

/**
 * What MeetingPresenter reads from a screen to request permissions and continue once they are
 * granted.
 */
public interface IView  {
    Context getContext();
    Object getContextObject();
    CommonInitListener getListener();
    void providePermissionBuilder(YXTPermissionsBuilder permissionsBuilder);
}
