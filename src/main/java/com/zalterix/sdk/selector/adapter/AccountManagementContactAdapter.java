package com.zalterix.sdk.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.selector.R;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.http.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds ItemEntry rows. Selection is tracked by id, so a row counts as selected when its id is a
 * key, whatever object holds it.
 */
public class AccountManagementContactAdapter extends BaseQuickAdapter<ItemEntry, AutoBaseViewHolder> {
    /**
     * Static, so every adapter instance shares this map and it outlives any one adapter.
     * ConcurrentHashMap rejects null keys and values.
     */
    public static Map<String, ArrayList<ItemEntry>> listSeleP = new ConcurrentHashMap();
    /**
     * Keyed by id, so a second entry with the same id replaces the first.
     */
    protected Map<String, ItemEntry> listSele = new HashMap();
    private Context context;
    private int selectType;//选择类型

    public AccountManagementContactAdapter(Context context) {
        super(R.layout.layout_selector_management_contact_item);
        this.context = context;
    }

    public AccountManagementContactAdapter(Context context,int selectType) {
        super(R.layout.layout_selector_management_contact_item);
        this.context = context;
        this.selectType = selectType;
    }

    public Map<String, ItemEntry> getListSele() {
        return listSele;
    }

    public Map<String, ArrayList<ItemEntry>> getListSeleP() {
        return listSeleP;
    }

    /**
     * Builds a new list on each call. Its order follows HashMap iteration, not the order of
     * selection.
     */
    public ArrayList<ItemEntry> getSelList() {
        ArrayList<ItemEntry> lstRst = new ArrayList();
        Iterator iterator = this.listSele.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, ItemEntry> entry = (Map.Entry)iterator.next();
            ItemEntry value = entry.getValue();
            lstRst.add(value);
        }

        return lstRst;
    }


    /**
     * Adds to the current selection and never clears it. A null list only refreshes the rows.
     */
    public void setSelList( ArrayList<ItemEntry> selList){
        if (selList != null) {
            for (ItemEntry info : selList) {
                listSele.put(info.getId(), info);
            }
        }
        notifyDataSetChanged();
    }

    protected void convert(AutoBaseViewHolder helper, ItemEntry item) {
        if (item == null) {
            return;
        }

        ImageView check = (ImageView) helper.getView(R.id.check_sel);
        ImageView checkRight = (ImageView) helper.getView(R.id.check_sel_right);
        boolean isSel = this.listSele.containsKey(item.getId());
        //根据类型判断右侧展示，员工默认右侧，其余选中
        if(selectType == 2){
            if (item.isDep) {
                isSel = listSeleP.containsKey(item.getId());
            }
            check.setVisibility(View.GONE);
            checkRight.setVisibility(View.VISIBLE);
            checkRight.setSelected(isSel);
            helper.addOnClickListener(R.id.check_sel_right);
        }else {
            check.setVisibility(View.VISIBLE);
            checkRight.setVisibility(View.GONE);
            // Runs after line 87, so whether the left check shows depends on isDep.
            helper.setGone(R.id.check_sel, !item.isDep);
            check.setSelected(isSel);
        }

        final ImageView imgView = helper.getView(R.id.avatar);
        if (item.isDep()) {
            imgView.setVisibility(View.VISIBLE);

            // Type 1 shows an area icon for departments; other types show a department icon.
            if(selectType == 1){
                ImageLoadUtil.LoadImgCircle(context,imgView,"",R.drawable.selector_shop_management_area);
            } else {
                ImageLoadUtil.LoadImgCircle(context,imgView,"",R.drawable.selector_account_management_dep_icon);
            }
            helper.setText(R.id.name, item.getName());
            helper.setGone(R.id.forbidden_tip, false);
        } else {
            TextView forbiddenTip = helper.getView(R.id.forbidden_tip);

            // In type 1, people show a text line instead of an avatar.
            if(selectType == 1){
                forbiddenTip.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                // A null or empty describe falls back to a string resource.
                forbiddenTip.setText(TextUtils.isEmpty(item.getDescribe())?context.getResources().getString(R.string.common_title_noshopaddress):item.getDescribe());
            }else {
                forbiddenTip.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                ImageLoadUtil.LoadImgCircle(context,imgView,item.getHeadPictureUrl(),R.drawable.selector_common_selector_default_header_pic);
            }
            helper.setText(R.id.name, item.getName());
        }

        helper.setGone(R.id.dep_split_line, false);
    }
}
