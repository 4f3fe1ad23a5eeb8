package com.zenletix.ui.cardstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the two views of the list fragment to the root view and clears them when unbound.
 */
public class CardStudyListFragment_ViewBinding<T extends CardStudyListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CardStudyListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cardStudyStatusView = Utils.findRequiredView(source, R.id.card_study_status_view, "field 'cardStudyStatusView'");
    target.cardStudyRecycler = Utils.findRequiredViewAsType(source, R.id.card_study_recycler, "field 'cardStudyRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardStudyStatusView = null;
    target.cardStudyRecycler = null;

    // Dropping the target stops the binding from holding the fragment after unbind.
    this.target = null;
  }
}
