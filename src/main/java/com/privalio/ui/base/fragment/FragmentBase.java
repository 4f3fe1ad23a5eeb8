/*
 * Base fragment that tags every log line with the concrete subclass's simple name and writes a
 * debug entry for most lifecycle steps. It also keeps its own reference to the attaching activity,
 * set in onAttach and cleared in onDetach. getContext returns that reference, so it is null before
 * attach and after detach.
 */
package com.privalio.ui.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import io.bravitra.starfish.common.log.Logger;

/**
 * Fragment Base Class
 * Make sure all fragment's log method is unified
 */

public abstract class FragmentBase extends Fragment {
  private Context context;

  /**
   * Uses getClass() rather than a fixed tag, so a subclass named ChatFragment logs under
   * "ChatFragment".
   */
  protected void log(String msg) {
    Logger.d(this.getClass().getSimpleName(), msg);
  }

  protected void error(String msg) {
    Logger.e(this.getClass().getSimpleName(), msg);
  }

  private void logFragmentLifecycle(String fragmentLifecycle) {
    Logger.d(this.getClass().getSimpleName(),"[Lifecycle] " + fragmentLifecycle);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    logFragmentLifecycle("onCreate()");
  }
  @Override public void onResume() {
    super.onResume();
    logFragmentLifecycle("onResume()");
  }
  @Override public void onPause() {
    super.onPause();
    logFragmentLifecycle("onPause()");
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    logFragmentLifecycle("onAttach()");
  }

  @Override public Context getContext() {
    return context;
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared so a detached fragment no longer holds the activity; unlike the other lifecycle
    // steps, detach is not logged.
    this.context = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    logFragmentLifecycle("onViewCreated()");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    logFragmentLifecycle("onDestroyView()");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    logFragmentLifecycle("onDestroy()");
  }
}
