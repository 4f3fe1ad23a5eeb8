/*
 * Holds only the group list, read-only here; each FunctionsListBean in it is the item type
 * MoreFunctionsAdapter binds to one row.
 */
package com.zenletix.module.index.bean;

import java.io.Serializable;
import java.util.List;

/** The "more functions" page of a home scheme: the functions in named groups. */
public class MoreFunctionsBean implements Serializable {
    private List<FunctionsListBean> datas;

    public List<FunctionsListBean> getDatas() {
        return datas;
    }
}
