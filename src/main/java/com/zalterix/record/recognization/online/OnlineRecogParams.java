package com.zalterix.record.recognization.online;

import android.content.Context;

import com.zalterix.record.recognization.CommonRecogParams;

/**
 * Parameters of the online recognition: the common ones and the language model id ("pid").
 */
public class OnlineRecogParams extends CommonRecogParams {

    public OnlineRecogParams(Context context) {
        super(context);
        stringParams.add("pid");
        intParams.add("vad.endpoint-timeout");
    }
}
