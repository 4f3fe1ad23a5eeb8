package com.zalterix.sdk.check.listener;

import com.zalterix.sdk.check.model.RadioButtonBean;

import java.util.Map;

public interface  CheckSearchSelectListener{

    void reset();

    void checkLocation();

    /**
     * Keys are Integers, so submit carries at most one RadioButtonBean per key.
     */
    void submit(Map<Integer, RadioButtonBean> map);
}
