package io.bravitra.starfish.logic.client.okhttp.builder;

import io.bravitra.starfish.logic.client.okhttp.request.OtherRequest;
import io.bravitra.starfish.logic.client.okhttp.request.RequestCall;

/**
 * Sends a HEAD request with the GET builder's url, tag, params, headers and id, and no body.
 */
public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD",
                url, tag, params, headers, id).build();

    }
}
