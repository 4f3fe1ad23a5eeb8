/*
 * Holds a draft as three values with getters and setters. The image list is only attached to the
 * object and is never part of the stored id or text.
 */
package com.zenletix.mentoring.homework.bean;

import com.zalterix.base.frame.bean.PhotoInfoSelect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A homework or experience draft kept in the local database: its id is the task id, the user id
 * and the type run together, context is the written answer. The chosen images are stored apart
 * as PhotoInfoSelect rows whose tagId is this id; the list is not a column.
 */
public class HomeWork implements Serializable {

    /**
     * Identity of the draft: the same task, user and type always map to the same id, so saving
     * again replaces the earlier draft.
     */
    private String id;
    private String context;
    /** Empty, not null, on a new draft: the screens ask its size straight away. */
    private List<PhotoInfoSelect> imgs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public List<PhotoInfoSelect> getImgs() {
        return imgs;
    }

    public void setImgs(List<PhotoInfoSelect> imgs) {
        this.imgs = imgs;
    }
}
