/*
 * Lists the learner's cards for the card manager, naming each row from its numeric type. Types 1,
 * 4 and 5 take their names from the three setters, so those setters must run before rows are bound
 * or those rows get a null text. The other known types read string resources. convert also shows
 * or hides the delete button from the bean's swipe flag and registers the handle and the button
 * for child clicks.
 */
package com.zenletix.module.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyCard;

/**
 * The learner's cards in the card manager: one row a card, named by its type (the points mall,
 * mall course and bought course cards take the names the organisation gives them). A tap on the
 * row's delete handle opens its delete button (swipeOpen); both go to the screen as child clicks.
 */
public class MyInfoCardManagerAdapter extends BaseQuickAdapter<MyCard.DatasBean, BaseViewHolder> {

    /**
     * Label for type 1. It stays null until setPointMallName is called.
     */
    private String pointMallName;
    private String mallCourseName;
    private String buyCourseName;

    public MyInfoCardManagerAdapter() {
        super(R.layout.item_myinfo_card_manager);
    }

    public void setPointMallName(String pointMallName) {
        this.pointMallName = pointMallName;
    }

    public void setMallCourseName(String mallCourseName) {
        this.mallCourseName = mallCourseName;
    }

    public void setBuyCourseName(String buyCourseName) {
        this.buyCourseName = buyCourseName;
    }

    /**
     * Maps a card type to its label. Types 0, 2, 3 and 6 come from string resources, types 1, 4
     * and 5 from the fields, and any other value gets an empty string.
     */
    String cardName(int type) {
        switch (type) {
            case 0:
                return mContext.getString(R.string.mine_card_study);
            case 1:
                return pointMallName;
            case 2:
                return mContext.getString(R.string.mine_favorites);
            case 3:
                return mContext.getString(R.string.mine_card_cache);
            case 4:
                return mallCourseName;
            case 5:
                return buyCourseName;
            case 6:
                return mContext.getString(R.string.mine_card_project);
            default:
                return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCard.DatasBean item) {
        helper.setText(R.id.tv_card_name, cardName(item.getType()));
        // The delete button is visible only while the card's swipeOpen flag is true, so changing
        // that flag shows only after the row is rebound.
        helper.setGone(R.id.tv_card_delete, item.isSwipeOpen());
        // The delete handle and the delete button both report through the adapter's child-click
        // listener, so the screen tells them apart by view id.
        helper.addOnClickListener(R.id.delete_card, R.id.tv_card_delete);
    }
}
