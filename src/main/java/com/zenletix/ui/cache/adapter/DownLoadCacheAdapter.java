package com.zenletix.ui.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.download.bean.CourseWare;
import com.zenletix.presenter.DownloadPresenter;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DownLoadCacheAdapter extends BaseQuickAdapter<CourseWare,AutoBaseViewHolder> {

    /**
     * Selected items are held here; the adapter never adds to or clears this list itself.
     */
    private List<CourseWare> mSelectedDatas;
    private DownloadPresenter mPresenter;
    public DownLoadCacheAdapter(DownloadPresenter DownloadPresenter) {
        super(R.layout.activity_unlinedownload_cache_item_new);
        mSelectedDatas = new ArrayList<>();
        this.mPresenter = DownloadPresenter;

    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseWare item) {
        if (item == null) {
            return;
        }
        // Items whose file type the presenter rejects are cleared, so a recycled holder does not
        // keep the text and checkbox state it showed before.
        if (mPresenter.isValidFileType(item)) {
            helper.setText(R.id.content, item.getTitle());
            if (item.getFilesize() > 0) {
                // The size is multiplied by 1024 before formatting, so getFilesize() is taken as
                // kilobytes; a value of 0 or less leaves the size text untouched.
                helper.setText(R.id.download_listview_item_size, Utils.getByte(item.getFilesize() * 1024L));
            }
            // The selection checkbox is hidden only when checkExist returns 2; every other result
            // shows it with the item's own selected flag.
            int checkResult = DownloadUtils.getDownloadManager().checkExist(item.getCourseId(), item.getId(), null);
            // 2: already downloaded
            if (checkResult == 2) {
                helper.setGone(R.id.cb_select,false);
                helper.setGone(R.id.cb_image,true);
            } else {
                helper.setGone(R.id.cb_select,true);
                helper.setGone(R.id.cb_image,false);
                helper.setChecked(R.id.cb_select, item.isSelected());
            }
        } else {
            helper.setText(R.id.content, "");
            helper.setText(R.id.download_listview_item_size, "");
            helper.setGone(R.id.cb_select, false);
            helper.setGone(R.id.cb_image, false);
        }
    }

    public List<CourseWare> getmSelectedDatas() {
        return mSelectedDatas;
    }
}
