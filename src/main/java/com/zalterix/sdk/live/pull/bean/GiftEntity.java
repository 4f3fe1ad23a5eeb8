/*
 * Read-only wrapper of one list of GiftModel; there is no setter, and the list is null until the
 * field is filled.
 */
package com.zalterix.sdk.live.pull.bean;

import com.zalterix.sdk.live.chat.model.GiftModel;

import java.io.Serializable;
import java.util.List;

/**
 * The server's list of gifts.
 */
public class GiftEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<GiftModel> datas;

    public List<GiftModel> getDatas() {
        return datas;
    }
}
