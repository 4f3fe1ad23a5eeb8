package com.zenletix.module.cardstudy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * ButterKnife binding. Every view is required, so a missing id throws during construction.
 */
public class CardStudyListFragment_ViewBinding implements Unbinder {
  private CardStudyListFragment target;

  public CardStudyListFragment_ViewBinding(CardStudyListFragment target, View source) {
    this.target = target;

    target.cardStudyRecycler = Utils.findRequiredViewAsType(source, R.id.card_study_recycler, "field 'cardStudyRecycler'", RecyclerView.class);
    target.cardStudyListRootView = Utils.findRequiredViewAsType(source, R.id.card_study_list_rootview, "field 'cardStudyListRootView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.card_study_toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind() {
    CardStudyListFragment target = this.target;
    // unbind works only once, and a second call throws. Afterwards the fragment's view fields are
    // null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardStudyRecycler = null;
    target.cardStudyListRootView = null;
    target.toolbar = null;
  }
}
