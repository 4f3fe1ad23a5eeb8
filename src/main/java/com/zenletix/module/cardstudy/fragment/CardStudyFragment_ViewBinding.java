package com.zenletix.module.cardstudy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Looks up six required views by id. A missing id or a view of the wrong class throws while
 * binding.
 */
public class CardStudyFragment_ViewBinding implements Unbinder {
    private CardStudyFragment target;

    public CardStudyFragment_ViewBinding(CardStudyFragment target, View source) {
        this.target = target;

        target.cardStudyBg = Utils.findRequiredViewAsType(source, R.id.card_study_bg, "field 'cardStudyBg'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_study_card, "field 'recyclerView'", RecyclerView.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.card_study_image, "field 'backgroundImage'", ImageView.class);
        target.cardStudyCurrentItem = Utils.findRequiredViewAsType(source, R.id.card_study_current_item, "field 'cardStudyCurrentItem'", TextView.class);
        target.cardStudyTotalItem = Utils.findRequiredViewAsType(source, R.id.card_study_total_item, "field 'cardStudyTotalItem'", TextView.class);
        target.cardStudyMenu = Utils.findRequiredViewAsType(source, R.id.card_study_menu, "field 'cardStudyMenu'", ImageView.class);
    }

    /**
     * Only one call is allowed: a second finds the target cleared and throws
     * IllegalStateException. Nulling the fields keeps the fragment from holding its old views.
     */
    @Override
    public void unbind() {
        CardStudyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardStudyBg = null;
        target.recyclerView = null;
        target.backgroundImage = null;
        target.cardStudyCurrentItem = null;
        target.cardStudyTotalItem = null;
        target.cardStudyMenu = null;
    }
}
