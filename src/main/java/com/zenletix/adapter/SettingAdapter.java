package com.zenletix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.my.bean.SettingData;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.RealmUtils;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings list. Row order comes from getSettingData(), and convert() depends on that order
 * through the position check below.
 */
public class SettingAdapter extends BaseQuickAdapter<SettingData, AutoBaseViewHolder> {
    private Context context;

    public SettingAdapter(Context context) {
        super(R.layout.activity_layout_setting_item);
        this.context = context;
        setNewData(getSettingData());
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, SettingData item) {
        if (item != null) {
            helper.setText(R.id.setting_item_key,item.getKey()+"");
            TextView  tv =helper.getView(R.id.setting_item_value);
            // Position 3 is the contact row, whose value is rendered as a tel: link; reordering
            // getSettingData() would turn a different row into the link.
            if (helper.getLayoutPosition()==3){
                tv.setClickable(true);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(Html.fromHtml("<a href='tel:"+item.getValue()+"'>"+item.getValue()+"</a>"));
                NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                // Html.fromHtml returns a Spanned, and setMovementMethod has already made the
                // TextView store its text as a Spannable, so this cast and setSpan succeed.
                Spannable text = (Spannable) tv.getText();
                // Covering the whole text with NoUnderlineSpan removes the underline that the link
                // span would otherwise draw.
                text.setSpan(noUnderlineSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                tv.setText(item.getValue()+"");
            }
            // No else branch exists, so a recycled row that was clickable keeps its arrow when
            // rebound to a non-clickable item.
            if (item.isClick()) {
                Drawable dr = context.getResources().getDrawable(R.drawable.common_my_arrow);
                // / 这一步必须要做,否则不会显示.
                dr.setBounds(0, 0, dr.getMinimumWidth(),
                        dr.getMinimumHeight());
                tv.setCompoundDrawables(null, null, dr, null);
            }
            // Every row except the last shows a separator line.
            if (getData().size() - 1 != helper.getLayoutPosition()) {
                helper.setVisible(R.id.setting_item_line, true);
            } else {
                helper.setVisible(R.id.setting_item_line, false);
            }
        }
    }

    @SuppressLint("ParcelCreator")
    class NoUnderlineSpan extends UnderlineSpan {
        NoUnderlineSpan() {
        }

        public NoUnderlineSpan(Parcel src) {
            super(src);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 设置设置列表
     */
    private List<SettingData> getSettingData() {
        String lanFV = LocalDataTool.getInstance().getLanguage();
        String lanstr = "";
        // Only the stored codes listed here are mapped to a display name; any other code leaves
        // the value empty. An empty code means "follow the system".
        switch (lanFV){
            case "":
                lanstr=context.getString(R.string.common_label_languagesystem);
                break;
            case "zh_CN":
                lanstr="简体中文";
                break;
            case "HK_TW":
                lanstr="繁體中文";
                break;
            case "en":
                lanstr="English";
                break;
            default:
                break;
        }
        List<SettingData> settingDataList = new ArrayList<>();
        settingDataList.add(new SettingData(context.getString(R.string.common_label_feedback), "", true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_languagesetting), lanstr, true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_appversion), Utils.getAppBaseVersionCode() + "", false));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_contactus), "400 000 0000", true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_orgsit),RealmUtils.getInstance().getDomainName() +"",false));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_cleanmemory), "", true));
        return settingDataList;
    }
}
