/*
 * Fragment base adding an abstract hook that subclasses implement to refresh content.
 */
package com.privalio.ui.base.fragment;

/**
 * ParentFragment extends FragmentBase with a hook to refresh its content
 */

public abstract class ParentFragment extends FragmentBase {

  public abstract void updateFragment();
}
