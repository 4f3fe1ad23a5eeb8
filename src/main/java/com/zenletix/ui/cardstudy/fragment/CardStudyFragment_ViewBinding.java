package com.zenletix.ui.cardstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the fragment's fields to views in the inflated layout and clears them again on unbind.
 */
public class CardStudyFragment_ViewBinding<T extends CardStudyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CardStudyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type,
    // naming the field in the message.
    target.cardStudyBg = Utils.findRequiredViewAsType(source, R.id.card_study_bg, "field 'cardStudyBg'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_study_card, "field 'recyclerView'", RecyclerView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.card_study_image, "field 'backgroundImage'", ImageView.class);
    target.cardStudyCurrentItem = Utils.findRequiredViewAsType(source, R.id.card_study_current_item, "field 'cardStudyCurrentItem'", TextView.class);
    target.cardStudyTotalItem = Utils.findRequiredViewAsType(source, R.id.card_study_total_item, "field 'cardStudyTotalItem'", TextView.class);
    target.cardStudyMenu = Utils.findRequiredViewAsType(source, R.id.card_study_menu, "field 'cardStudyMenu'", ImageView.class);
  }

  /**
   * May be called only once; a second call throws because target has been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment does not hold on to the destroyed view tree.
    target.cardStudyBg = null;
    target.recyclerView = null;
    target.backgroundImage = null;
    target.cardStudyCurrentItem = null;
    target.cardStudyTotalItem = null;
    target.cardStudyMenu = null;

    this.target = null;
  }
}
