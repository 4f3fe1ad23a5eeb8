package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Search result cards. The current keyword is highlighted in each title.
 */
public class XuankeSquareAdapter extends BaseQuickAdapter<XuankeSquareBean.DatasBean, AutoBaseViewHolder> {
    private Context mContext;
    private String nowKeyWords;


    public XuankeSquareAdapter(Context context) {
        super(R.layout.activity_xuanke_square_item);
        this.mContext = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, XuankeSquareBean.DatasBean item) {

        if (item == null) {
            return;
        }

        Utils.loadImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.zenletix_xuanke_square_image));
        Utils.loadImg(mContext, item.getHeadPictureUrl(), (ImageView) helper.getView(R.id.avatar), true);
        // Every literal, case-sensitive match is wrapped in a red font tag and the title is parsed
        // as HTML. A null title becomes "null". A null keyword shows the plain title.
        if (nowKeyWords != null) {
            helper.setText(R.id.zenletix_xuanke_square_title, Html.fromHtml((item.getTitle() + "").replace(nowKeyWords, "<font color='#ff0000'>" + nowKeyWords + "</font>")));
        } else {
            helper.setText(R.id.zenletix_xuanke_square_title, item.getTitle() + "");
        }

        // The counts are appended to "" so they are shown as text, not taken as resource ids.
        helper.setText(R.id.zenletix_xuanke_square_looknum, item.getViewCount() + "");
        helper.setText(R.id.zenletix_xuanke_square_praise_num, item.getPraiseCount() + "");

    }

    /**
     * Applies only to rows bound after the call. The list must be refreshed for existing rows to
     * change.
     */
    public void setNowKeyWords(String nowKeyWords) {
        this.nowKeyWords = nowKeyWords;
    }
}
