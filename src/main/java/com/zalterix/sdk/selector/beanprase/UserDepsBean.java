package com.zalterix.sdk.selector.beanprase;

import com.google.gson.annotations.JsonAdapter;
import com.zalterix.sdk.selector.bean.DepData;
import com.zalterix.sdk.selector.bean.IntTypeAdapter;

import java.util.List;

public class UserDepsBean {

    /**
     * The adapter accepts 1/0, "1"/"0", "true"/"false" or a boolean. Anything else becomes 0.
     */
    @JsonAdapter(IntTypeAdapter.class)
    private int  isQueryAll;

    private List<DepData> data;

    public boolean getIsQueryAll() {
        // Only exactly 1 counts as true, so a value of 2 gives false.
        if(isQueryAll == 1){
            return true;
        }
        return false;
    }

    public List<DepData> getData() {
        return data;
    }

    public void setData(List<DepData> data) {
        this.data = data;
    }
}
