/*
 * Binds a check item's pictures and videos to a multi-type grid and, while editing, adds an add
 * tile at the end. setNewData(boolean, List) is the way in: it filters the input, records the edit
 * flag and hands a new row list to the base adapter. The base then calls convert, which draws each
 * file row using that same flag. A tap on a close mark goes to the OnItemCloseListener with that
 * row's model; the adapter removes nothing itself, so the caller calls setNewData again to refresh
 * the grid.
 */
package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos of a check item in a grid. While the item is being edited (isSave) each
 * file has a close mark and an add tile (item type 1) follows them, until MAX_FILES files are
 * there.
 */
public class DataUpPicsAdapter extends BaseMultiItemQuickAdapter<PicInfoModel, BaseViewHolder> {

    /**
     * Counts files only, not the add tile, so a full grid shows exactly MAX_FILES rows.
     */
    public static final int MAX_FILES = 5;

    /**
     * Receives the model of the row whose close mark was tapped.
     */
    public interface OnItemCloseListener {
        void onItemClose(PicInfoModel model);
    }

    protected final Context context;
    /**
     * Starts true, and the constructor sets it true again through setNewData, so a new grid is in
     * edit mode until setNewData(false, ...) is called.
     */
    private boolean isSave = true;
    private OnItemCloseListener onItemCloseListener;

    public DataUpPicsAdapter(Context context, List<PicInfoModel> data) {
        // Passes null and fills the rows afterwards through the filtering setNewData, so the
        // constructor's list gets the same add-tile handling as later updates. The two item types
        // are registered first so that type 0 and type 1 map to their layouts.
        super(null);
        this.context = context;
        addItemType(PicInfoModel.TYPE_FILE, R.layout.check_dataup_pic_item);
        addItemType(PicInfoModel.TYPE_ADD, R.layout.check_dataup_pic_add_item);
        setNewData(true, data);
    }

    public void setOnItemCloseListener(OnItemCloseListener listener) {
        onItemCloseListener = listener;
    }

    /** Shows the files; with isSave (editing) they get close marks and the add tile. */
    public void setNewData(boolean isSave, List<PicInfoModel> files) {
        this.isSave = isSave;
        List<PicInfoModel> rows = new ArrayList<>();
        if (files != null) {
            for (PicInfoModel file : files) {
                // Drops nulls and any add tiles in the input, so passing the adapter's own data
                // back in never gives two add tiles.
                if (file != null && file.getItemType() != PicInfoModel.TYPE_ADD) {
                    rows.add(file);
                }
            }
        }
        // The add tile appears only while editing and below MAX_FILES. For example, 4 files give 5
        // rows including the tile, 5 files give 5 rows with no tile, and a null list gives the
        // tile alone.
        if (isSave && rows.size() < MAX_FILES) {
            PicInfoModel add = new PicInfoModel();
            add.setItemType(PicInfoModel.TYPE_ADD);
            rows.add(add);
        }
        // Hands the base a new list, so the caller's list never gets the tile added to it.
        setNewData(rows);
    }

    public boolean isSave() {
        return isSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicInfoModel item) {
        if (item.getItemType() == PicInfoModel.TYPE_ADD) {
            // The add tile layout has no data to bind.
            return;
        }
        ImageView pic = helper.getView(R.id.img_pic);
        boolean video = "video".equalsIgnoreCase(item.getFileType());
        // A local path takes priority over remote addresses; otherwise a video loads coverUrl and
        // a picture loads fileUrl. The type test ignores case, so "VIDEO" also counts as a video.
        String url = !TextUtils.isEmpty(item.getFileLocal()) ? item.getFileLocal()
                : video ? item.getCoverUrl() : item.getFileUrl();
        ImageLoadUtil.LoadImg(context, pic, url);
        // The video mark is shown only for video rows.
        helper.setGone(R.id.img_video_mark, video);
        View close = helper.getView(R.id.img_close);
        // Close marks follow the same edit flag as the add tile.
        close.setVisibility(isSave ? View.VISIBLE : View.GONE);
        // The listener is read when the click happens, so a listener set after binding still gets
        // the tap; the item captured here is this row's model.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCloseListener != null) {
                    onItemCloseListener.onItemClose(item);
                }
            }
        });
    }
}
