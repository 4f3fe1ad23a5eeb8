/*
 * Binds each page address string to a row: convert loads it into the row's image with
 * Utils.loadImg, sets the one shared sy drawable as the background of the row's watermark view,
 * and registers the image for child clicks. setSy and setLoaded change the state that convert
 * reads and writes.
 */
package com.zenletix.module.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.play.widget.DocWaterMarkBg;
import com.zalterix.base.frame.utils.Utils;

/**
 * The pages of a document shown as pictures, one under the other (PdfVerticalReaderActivity). Each
 * page carries the document watermark when one is set; a tap on a page goes to the screen as a
 * child click. "Loaded" tells whether the pages were laid out for the current orientation.
 */
public class PdfVerticalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private DocWaterMarkBg sy;
    private boolean loaded;

    public PdfVerticalAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSy(DocWaterMarkBg sy) {
        this.sy = sy;
        // Rebinding every row is what puts the new drawable on pages already on screen; without
        // it, only rows bound later would change.
        notifyDataSetChanged();
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView page = helper.getView(R.id.pdf_vertical_item_img);
        Utils.loadImg(mContext, item, page);
        helper.getView(R.id.pdf_vertical_item_watermark).setBackground(sy);
        helper.addOnClickListener(R.id.pdf_vertical_item_img);
        // Any row that binds sets the flag, so it stays true after the first bind until
        // setLoaded(false) clears it.
        loaded = true;
    }
}
