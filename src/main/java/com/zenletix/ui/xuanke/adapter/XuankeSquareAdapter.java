package com.zenletix.ui.xuanke.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

public class XuankeSquareAdapter extends BaseQuickAdapter<XuankeSquareBean.DatasBean, AutoBaseViewHolder> {

	private Context mContext;
	private String nowKeyWords;

	public XuankeSquareAdapter(Context context) {
		super(R.layout.activity_xuanke_square_item);
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper,
						   XuankeSquareBean.DatasBean datasBean) {
		if (datasBean != null) {
			ImageView image = helper.getView(R.id.zenletix_xuanke_square_image);
			Utils.loadImg(mContext,datasBean.getImageUrl(),image);
			ImageView headImage = helper.getView(R.id.avatar);
			Utils.loadImg(mContext,datasBean.getHeadPictureUrl(),headImage,true);
			if (nowKeyWords!=null){
				// Concatenating with "" turns a null title into the text "null" instead of
				// throwing.
				String string = datasBean.getTitle() + "";
				// Every literal occurrence is wrapped in red font tags before HTML parsing; an
				// empty keyword would insert tags between every character.
				string = string.replace(nowKeyWords, "<font color='#ff0000'>" + nowKeyWords + "</font>");
				helper.setText(R.id.zenletix_xuanke_square_title, Html.fromHtml(string));
			}else {
				helper.setText(R.id.zenletix_xuanke_square_title, datasBean.getTitle() + "");
			}
			helper.setText(R.id.zenletix_xuanke_square_looknum, datasBean.getViewCount() + "");
			helper.setText(R.id.zenletix_xuanke_square_praise_num, datasBean.getPraiseCount() + "");
		}
	}

	/**
	 * Null turns off highlighting; rows redraw only on the next bind.
	 */
	public void setNowKeyWords(String nowKeyWords) {
		this.nowKeyWords = nowKeyWords;
	}
}
