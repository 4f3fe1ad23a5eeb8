package com.zenletix.ui.my.adapter;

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
import com.garriVex.logic.notification.InnerNotifyManager;
import com.zenletix.R;
import com.zenletix.module.my.bean.SettingData;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fixed rows of the settings screen; the row order built in getSettingData is relied on
 * by position checks in convert.
 */
public class SettingAdapter extends BaseQuickAdapter<SettingData,AutoBaseViewHolder> {
    private Context context;

    public SettingAdapter(Context context){
        super(R.layout.activity_layout_setting_item);
        this.context=context;
        setNewData(getSettingData());
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(AutoBaseViewHolder helper, SettingData item) {
        if(item != null){
            helper.setText(R.id.setting_item_key, "" + item.getKey());
            final TextView value = (TextView) helper.getView(R.id.setting_item_value);
            // Position 3 is the "contact us" row in getSettingData; reordering that list breaks
            // which row becomes a dial link.
            if (helper.getLayoutPosition() == 3) {
                value.setClickable(true);
                value.setMovementMethod(LinkMovementMethod.getInstance());
                // Wraps the value in a tel: link so tapping it opens the dialer;
                // LinkMovementMethod above is what makes the link respond to taps.
                value.setText(Html.fromHtml("<a href='tel:" + item.getValue() + "'>" + item.getValue() + "</a>"));
                NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                // Html.fromHtml returns a Spanned that TextView stores as a Spannable once a
                // movement method is set, so this cast depends on the setMovementMethod call
                // coming first.
                Spannable spanText = (Spannable) value.getText();
                // Covers the whole text so the link keeps its click behaviour but is drawn without
                // an underline.
                spanText.setSpan(noUnderlineSpan, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else value.setText("" + item.getValue());
            // Rows are recycled, and this never clears the arrow on non-clickable rows, so a
            // reused view can keep a stale arrow.
            if (item.isClick()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.common_my_arrow);
                // Compound drawables are not drawn without bounds; the drawable's own minimum size
                // is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                value.setCompoundDrawables(null, null, drawable, null);
            }
            // getLayoutPosition counts any header, so this compares the data size with the
            // position to decide whether the divider shows.
            if (getData().size() != helper.getLayoutPosition()) {
                helper.setGone(R.id.setting_item_line, true);
            } else {
                helper.setGone(R.id.setting_item_line, false);
            }
        }
    }

    /**
     * Builds the seven rows from current language, push permission, app version and organisation
     * domain; values are read once, when the adapter is created.
     */
    private List<SettingData> getSettingData() {
        String language = LocalDataTool.getInstance().getLanguage();
        String languageText = "";
        // An unknown language code leaves the label empty; the empty code means "follow system".
        switch (language){
            case "en":
                languageText="English";
                break;
            case "zh_CN":
                languageText="简体中文";
                break;
            case "HK_TW":
                languageText="繁體中文";
                break;
            case "":
                languageText=context.getString(R.string.common_label_languagesystem);
                break;
        }
        String pushStatus;
        if(InnerNotifyManager.getInstance().isEnable()){
            pushStatus=context.getString(R.string.common_label_message_notify_allow);
        }else {
            pushStatus=context.getString(R.string.common_label_message_notify_not_allowed);
        }
        List<SettingData> settingDataList = new ArrayList<>();
        settingDataList.add(new SettingData(context.getString(R.string.common_label_feedback), "", true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_languagesetting), languageText, true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_appversion), "" + Utils.getAppBaseVersionCode(), false));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_contactus), "400 555 0100", true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_orgsit), "" + ZenletixDbUtils.getInstance().getDomainName(), false));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_message_setting),pushStatus,true));
        settingDataList.add(new SettingData(context.getString(R.string.common_label_cleanmemory), "", true));
        return settingDataList;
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

}
