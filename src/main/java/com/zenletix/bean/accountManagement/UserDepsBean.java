/*
 * Read from JSON, with a custom int adapter on the browse flag. getIsQueryAll turns that stored
 * number into a yes or no.
 */
package com.zenletix.bean.accountManagement;

import com.google.gson.annotations.JsonAdapter;
import com.zalterix.sdk.selector.bean.IntTypeAdapter;

import java.util.List;

/**
 * The organisation's departments as the older account screens read them: whether the user may
 * browse the whole organisation is a yes/no here (the server sends 1/0).
 */
public class UserDepsBean {

    /**
     * Gson reads this field through IntTypeAdapter. getIsQueryAll is true only for exactly 1, so
     * 0, 2 or an absent value all read as false.
     */
    @JsonAdapter(IntTypeAdapter.class)
    private int isQueryAll;

    private List<DepData> data;

    public boolean getIsQueryAll() {
        return isQueryAll == 1;
    }

    public List<DepData> getData() {
        return data;
    }

    /** One department: the same record as the account module's. */
    public static class DepData extends com.zenletix.module.accountManagement.bean.UserDepsBean.DepData {
    }
}
