package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both fields stay null until set, so check paging and datas before use.
 */
public class CheckShopModel implements Serializable{
    private PageInfo paging;
    private ArrayList<ShopInfo> datas;

    public ArrayList<ShopInfo> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ShopInfo> datas) {
        this.datas = datas;
    }

    public PageInfo getPaging() {
        return paging;
    }

    public void setPaging(PageInfo paging) {
        this.paging = paging;
    }
}
