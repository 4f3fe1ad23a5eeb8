package com.zenletix.module.index.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表接口列表的bean
 */

public class FunctionsListBean implements Serializable {

    private static final long serialVersionUID = 2250122747748945407L;

    private String funName;
    /**
     * Starts as an empty list, so getList returns null only after setList(null).
     */
    private List<FunctionsBean> list = new ArrayList<>();

    public List<FunctionsBean> getList() {
        return list;
    }

    public void setList(List<FunctionsBean> list) {
        this.list = list;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }
}
