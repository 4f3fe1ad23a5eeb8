/*
 * Android entry point: onCreate stores this instance and itself as context in static volatile
 * fields, then runs the SDK manager's init, so getContext returns null until onCreate runs.
 */
package com.privalio;

import android.app.Application;
import android.content.Context;

import com.privalio.logic.StarfishSDKManager;

/**
 * Application
 */
public class StarfishApplication extends Application {

  private static volatile StarfishApplication instance;

  private static volatile Context context;

  public static void setContext(Context context) {
    StarfishApplication.context = context;
  }

  public static Context getContext() {
    return context;
  }


  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    setContext(this);
    StarfishSDKManager.init(this);
  }

  public static StarfishApplication getInstance() {
    // Before onCreate runs, this builds a plain instance with new instead of returning the
    // framework-created one.
    if (instance == null) {
      instance = new StarfishApplication();
    }

    return instance;
  }

}
