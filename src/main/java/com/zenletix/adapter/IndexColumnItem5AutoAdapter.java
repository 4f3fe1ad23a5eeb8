package com.zenletix.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Style-5 adapter for CourseItemsBean. It shows a knowledge image when one exists, and the avatar
 * otherwise.
 */
public class IndexColumnItem5AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {

    IndexColumnItem5AutoAdapter(@Nullable List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type5, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        // A null entry leaves the recycled row unchanged.
        if (null == item) {
            return;
        }

        AutoRelativeLayout autoRelativeLayout = helper.getView(R.id.column_item_type5_root);

        ViewGroup.LayoutParams lp = autoRelativeLayout.getLayoutParams();
        // Cards are screen width / 3.5 wide, for example 1080 px gives 308. With existing params
        // the height is width × 1.236, so 308 gives 380.
        int ItemWidth = (int) (Utils.getScreenWidth() / 3.5);
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = ItemWidth;
            lp.height = (int) (ItemWidth * 1.236);

        }
        autoRelativeLayout.setLayoutParams(lp);

        Object url;

        // With a knowledge URL, a 189 by 189 sized URL is used only when the upload flag is 1;
        // otherwise a default picture by file type. Without one, the avatar is used.
        if (!Utils.isEmpty(item.getKnowledgeUrl())) {
            if (item.getIsUploadImg() == 1) {
                url = UtilsMain.getTargetUrl(189, 189, item.getKnowledgeUrl());
            } else {
                url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            }
        }else {
            url = item.getAvator();
        }

        // An empty avatar or result falls back to the teacher drawable.
        if (Utils.isEmpty(url)) {
            url = R.drawable.common_default_teacher;
        }

        Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type5_image), true,
                R.drawable.common_default_teacher, R.drawable.common_default_teacher);

        ((TextView) helper.getView(R.id.column_item_type5_text)).setText(item.getTeacherName());
    }
}
