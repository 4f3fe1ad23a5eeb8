package com.elteVia.logic.client.okhttp.builder;

import com.elteVia.logic.client.okhttp.request.OtherRequest;
import com.elteVia.logic.client.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        // Built from the same fields as a GET, sent with method HEAD and no body passed.
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }

}
