package com.zenletix.module.download.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.download.bean.CourseWare;
import com.zenletix.module.download.presenter.DownloadPresenter;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one CourseWare per row. Views are filled only for items whose file type the presenter
 * accepts.
 */
public class DownLoadCacheAdapter extends BaseQuickAdapter<CourseWare, AutoBaseViewHolder> {

    private List<CourseWare> mSelectedDatas=new ArrayList<>();
    private DownloadPresenter mPresenter;

    public DownLoadCacheAdapter(DownloadPresenter presenter) {
        super(R.layout.activity_unlinedownload_cache_item_new);
        mPresenter=presenter;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseWare item) {
        if (item == null)
            return;
        if(mPresenter.isValidFileType(item)){
            helper.setText(R.id.content, item.getTitle());
            if (item.getFilesize() > 0) {
                // Filesize is multiplied by 1024 as a long, so 2048 becomes 2,097,152 bytes
                // without int overflow. A size of zero or less leaves the size text unset.
                helper.setText(R.id.download_listview_item_size, Utils.getByte(item.getFilesize() * 1024L));
            }
            int status = DownloadUtils.getDownloadManager().checkExist(item.getCourseId(), item.getId(), null);
            //状态为2或3时不显示选择框
            if (status == 2||status== 3){
                helper.setGone(R.id.cb_select,false);
                helper.setGone(R.id.cb_image,true);
            }else {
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

    /**
     * Returns the live list, not a copy. This class itself never adds to it.
     */
    public List<CourseWare> getmSelectedDatas() {
        return mSelectedDatas;
    }
}
