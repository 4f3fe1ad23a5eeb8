/*
 * Fills each download cell from a DownloadItemInfo, choosing which of its three nested infos to
 * read by the item's info type. The name and cover picked in convert go into the shared myinfo
 * item layout, with the cover rounded on all corners.
 */
package com.zenletix.module.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.course.download.bean.DownloadItemInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The "my downloads" cells of the "my" page: the folder of downloads in progress, a downloaded
 * package or a downloaded single item, each with its name and picture.
 */
public class MyInfoCacheAdapter extends BaseQuickAdapter<DownloadItemInfo, BaseViewHolder> {

    /**
     * Every row inflates the same common layout, which is handed to BaseQuickAdapter once here.
     */
    public MyInfoCacheAdapter() {
        super(R.layout.fragment_myinfo_item_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadItemInfo item) {
        String name;
        Object cover;
        // The type check and the null check must both pass, or a folder item falls through to the
        // later branches.
        if (item.getInfoType() == DownloadItemInfo.TYPE_FOLDER && item.getDownloadingFolderInfo() != null) {
            name = item.getDownloadingFolderInfo().getFolderName();
            cover = item.getDownloadingFolderInfo().getFolderImageResourceId();
        } else if (item.getInfoType() == DownloadItemInfo.TYPE_PACKAGE && item.getDownloadPackageInfo() != null) {
            name = item.getDownloadPackageInfo().getCourseName();
            cover = item.getDownloadPackageInfo().getLogoUrl();
        } else if (item.getSingleTaskPackageInfo() != null) {
            name = item.getSingleTaskPackageInfo().getTaskName();
            // An empty picture URL falls back to the task's logo resource id. The cast to Object
            // boxes that int, so both arms of the ternary share one type.
            cover = Utils.isEmpty(item.getSingleTaskPackageInfo().getPicUrl()) ? (Object) item.getSingleTaskPackageInfo().getLogoResourceId() : item.getSingleTaskPackageInfo().getPicUrl();
        } else {
            // With no usable info the method returns before touching the row's text or image.
            return;
        }
        helper.setText(R.id.tv_myinfo_common, name);
        Utils.loadRoundedImgKnowledge(mContext, cover, (ImageView) helper.getView(R.id.img_myinfo_common), Utils.px2dip(15), RoundedCornersTransformation.CornerType.ALL);
    }
}
