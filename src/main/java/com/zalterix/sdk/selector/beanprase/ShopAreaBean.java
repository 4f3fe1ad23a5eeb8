package com.zalterix.sdk.selector.beanprase;

import com.zalterix.sdk.selector.bean.DepData;

import java.util.List;

/**
 * isQueryAll is a plain boolean here, while UserDepsBean reads it as an int.
 */
public class ShopAreaBean {

    private boolean isQueryAll;

    private List<DepData> datas;

    public boolean getIsQueryAll() {
        return isQueryAll;
    }
    public void setIsQueryAll(boolean isQueryAll) {
        this.isQueryAll = isQueryAll;
    }

    public List<DepData> getDatas() {
        return datas;
    }

    public void setDatas(List<DepData> datas) {
        this.datas = datas;
    }

}
