package com.zenletix.module.my.adapter;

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
 * Settings list. Rows are told apart by their code "1" to "8", not by position, because the
 * language row is optional.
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
        if (item == null) {
            return;
        }
        helper.setText(R.id.setting_item_key, item.getKey() + "");
        String itemCode = item.getCode();
        TextView valueView = helper.getView(R.id.setting_item_value);
        if (itemCode.equals("4")) {
            valueView.setClickable(true);
            // Set before setText, so the TextView keeps its text as Spannable, the cast below
            // holds, and the tel link is clickable.
            valueView.setMovementMethod(LinkMovementMethod.getInstance());
            String phone = "<a href='tel:" + item.getValue() + "'>" + item.getValue() + "</a>";
            valueView.setText(Html.fromHtml(phone));
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            Spannable sp = (Spannable) valueView.getText();
            // Covers the whole text so the phone link draws without an underline.
            sp.setSpan(noUnderlineSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            valueView.setText(item.getValue() + "");
        }

        if (item.isClick()) {
            // The version row shows a red dot only when the stored version number is above the
            // installed base version code. Otherwise it shows the arrow.
            if (itemCode.equals("3") && LocalDataTool.getInstance().getAppVersionNum() > Utils.getAppBaseVersionCode()) {
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.shape_red_point_on_tab);
                rightDrawable.setBounds(0, 0, (int) (8 * Utils.density()), (int) (8 * Utils.density()));
                valueView.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.common_my_arrow);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                valueView.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            valueView.setCompoundDrawables(null, null, null, null);
        }

        // The divider is hidden only when the layout position equals the data size.
        if (getData().size() != helper.getLayoutPosition()) {
            helper.setGone(R.id.setting_item_line, true);
        } else {
            helper.setGone(R.id.setting_item_line, false);
        }

    }

    /**
     * Keeps the UnderlineSpan behaviour but turns the underline off when drawing.
     */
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
     * Builds the rows in display order. The language row is added only when the org has multiple
     * languages.
     */
    public List<SettingData> getSettingData() {
        String languageName = "";
        String openName = "";
        String language = LocalDataTool.getInstance().getLanguage();
        // An empty code means "follow system". An unknown code leaves the value blank.
        switch (language) {
            case "en":
                languageName = "English";
                break;
            case "HK_TW":
                languageName = "繁體中文";
                break;
            case "zh_CN":
                languageName = "简体中文";
                break;
            case "":
                languageName = context.getString(R.string.mine_followsys);
                break;
        }
        if (InnerNotifyManager.getInstance().isEnable()) {
            openName = context.getString(R.string.mine_informe);
        } else {
            openName = context.getString(R.string.mine_notinforme);
        }
        List<SettingData> lists = new ArrayList<>();
        lists.add(new SettingData(context.getString(R.string.mine_feedback), "", "1", true));
        if (LocalDataTool.getInstance().getBoolean("isOrgHaveMultiLanguage"))
            lists.add(new SettingData(context.getString(R.string.mine_language), languageName, "2", true));
        // Clickable only while a newer version number is stored than the installed one.
        lists.add(new SettingData(context.getString(R.string.mine_version), Utils.getAppBaseVersion() + "", "3", LocalDataTool.getInstance().getAppVersionNum() > Utils.getAppBaseVersionCode()));
        // The customer service number is stored per user, keyed by user id.
        lists.add(new SettingData(context.getString(R.string.mine_customservice), LocalDataTool.getInstance().getString("CustomerServiceNum" + ZenletixDbUtils.getInstance().getUserId()), "4", true));
        lists.add(new SettingData(context.getString(R.string.mine_orgname), ZenletixDbUtils.getInstance().getDomainName() + "", "5", false));
        lists.add(new SettingData(context.getString(R.string.mine_newmessage), openName, "6", true));
        lists.add(new SettingData(context.getString(R.string.mine_clearcache), "", "7", true));
        String mode = "";
        // 0: default, 1: software, 2: hardware acceleration
        switch (LocalDataTool.getInstance().getInt("useHardWare", 2)) {
            case 0:
                mode = context.getString(R.string.common_defaultaccel);
                break;
            case 1:
                mode = context.getString(R.string.common_softwareaccel);
                break;
            case 2:
                mode = context.getString(R.string.common_hardwareaccel);
                break;
        }
        lists.add(new SettingData(context.getString(R.string.common_webview_setting), mode, "8", true));
        return lists;
    }

}
