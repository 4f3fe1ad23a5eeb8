/*
 * Asks for the permissions a meeting needs through MeetingPresenter and starts the meeting once
 * they are granted. onCreate reads the "isLogined" extra and builds the presenter with this
 * activity as its IView, and every onResume asks the presenter to check permissions again. The
 * presenter hands back a YXTPermissionsBuilder through providePermissionBuilder and reports
 * through getListener: success calls AppAccountZoomSdkBaseView.startMeetingCheckIfHas with
 * isLogined, and failure finishes the screen. System permission results are forwarded to the
 * builder, which therefore must have been provided before the first result arrives.
 */
package com.zalterix.sdk.meeting.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.listener.CommonInitListener;
import com.zalterix.sdk.meeting.mvp.IView;
import com.zalterix.sdk.meeting.mvp.MeetingPresenter;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;

public class RequestPermissionActivity extends BaseZoomActivity implements IView {

  public NBSTraceUnit _nbs_trace;

  /**
   * 权限管理类
   */
  private YXTPermissionsBuilder permissionsBuilder;

  private MeetingPresenter presenter;

  /**
   * False when the intent omits the "isLogined" extra.
   */
  private boolean isLogined;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    // The presenter must exist before onResume, which uses it right away; onCreate always runs
    // first.
    initData();
    setTitle(getResources().getString(R.string.meeting_acquire_access));
    NBSAppInstrumentation.activityCreateEndIns();
  }


  private void initData(){
    isLogined = getIntent().getBooleanExtra("isLogined",false);
    presenter = new MeetingPresenter(this);
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    // Runs on every resume, so the check repeats after the user returns from a system permission
    // dialog or the settings screen.
    presenter.getContactPermission();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public int getLayout() {
    return R.layout.activity_request_permission;
  }


  @Override
  public void providePermissionBuilder(YXTPermissionsBuilder builder) {
    this.permissionsBuilder = builder;
  }

  @Override
  public CommonInitListener getListener() {
    // A new listener is built on each call. isLogined is read when onSuccess runs, not when the
    // listener is created.
    return new CommonInitListener() {
      @Override
      public void onSuccess() {
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(RequestPermissionActivity.this, isLogined);
      }

      @Override
      public void onFailure() {
        finish();
      }
    };
  }



  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passing this activity lets the builder match the result against its own request and then
    // call back through the presenter.
    permissionsBuilder.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
  }

  /**
   * Both context accessors return this activity, one typed as Context and one as Object, for
   * presenter code that needs either form.
   */
  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public Object getContextObject() {
    return this;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
