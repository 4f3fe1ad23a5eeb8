/*
 * Immutable event: the constructor stores the JSON response and the type in final fields.
 * CommunityUtils.getBbsConfig posts one on the EventBus, with the type read from the response.
 */
package com.ixranix.community.event;

import org.json.JSONObject;

/**
 * The plate data of the community (the answer of the plate API) for the publish screens; type
 * says which screen asked (3 may go on without a plate).
 */
public class GetPlateDataEvent {
    private final JSONObject response;
    private final int type;

    public GetPlateDataEvent(JSONObject response, int type) {
        this.response = response;
        this.type = type;
    }

    public JSONObject getResponse() {
        return response;
    }

    public int getType() {
        return type;
    }
}
