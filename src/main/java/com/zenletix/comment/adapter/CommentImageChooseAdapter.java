/*
 * Lists the picked pictures as thumbnails, each with a delete mark, for the note or comment
 * editor.
 */
package com.zenletix.comment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.comment.R;
import com.zenletix.comment.bean.CommonImageModule;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;

/**
 * The pictures chosen for a note or comment; a tap on a picture or on its delete mark goes to the
 * item child click listener.
 */
public class CommentImageChooseAdapter extends BaseQuickAdapter<CommonImageModule, BaseViewHolder> {

    public CommentImageChooseAdapter() {
        // Starts with an empty mutable list that the caller fills with the picks.
        super(R.layout.item_comment_image_choose, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonImageModule item) {
        Utils.loadImg(mContext, item.getFilePath(), (ImageView) helper.getView(R.id.img_note));
        // Both child views are registered so the item child click listener receives them. That
        // listener must tell them apart by view id.
        helper.addOnClickListener(R.id.img_note);
        helper.addOnClickListener(R.id.img_note_delete);
    }
}
