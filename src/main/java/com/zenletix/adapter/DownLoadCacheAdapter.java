package com.zenletix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.download.bean.CourseWare;
import com.zenletix.presenter.DownloadPresenter;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists course wares for offline caching. Items that are already downloaded show a done icon in
 * place of a checkbox.
 */
public class DownLoadCacheAdapter extends BaseQuickAdapter<CourseWare, AutoBaseViewHolder> {
    //选中的对象集合
    private List<CourseWare> mSelectedDatas = new ArrayList<>();
    private DownloadPresenter mPresenter;

    public DownLoadCacheAdapter(DownloadPresenter presenter) {
        super(R.layout.activity_unlinedownload_cache_item_new);
        mPresenter = presenter;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, CourseWare item) {
        if (item != null) {
            // Items the presenter rejects are cleared and returned early, so this recycled row
            // does not keep the text or checkbox the previous item left on it.
            if (!mPresenter.isValidFileType(item)) {
                holder.setText(R.id.content, "");
                holder.setText(R.id.download_listview_item_size, "");
                holder.setVisible(R.id.cb_select,false);
                holder.setVisible(R.id.cb_image,false);
                return;
            }
            holder.setText(R.id.content, item.getTitle());
            // When the size is 0 or negative the size text is left unchanged, so a recycled row
            // may still show the previous item's size.
            if (item.getFilesize() > 0) {
                // The file size is multiplied by 1024L before formatting, so getFilesize() is
                // treated as kilobytes; the long literal prevents int overflow. For example 2048
                // becomes 2097152 bytes.
                holder.setText(R.id.download_listview_item_size, Utils.getByte(item.getFilesize() * 1024L));
            }
            // 2: already downloaded
            if (DownloadUtils.getDownloadManager().checkExist(item.getCourseId(),
                    item.getId(), null) == 2) {
                holder.setVisible(R.id.cb_select,false);
                holder.setVisible(R.id.cb_image,true);
            } else {
                holder.setVisible(R.id.cb_select,true);
                holder.setVisible(R.id.cb_image,false);
                //初始化选择按钮
                holder.setChecked(R.id.cb_select,item.isSelected());
            }
        }
    }

    public List<CourseWare> getmSelectedDatas() {
        return mSelectedDatas;
    }
}
