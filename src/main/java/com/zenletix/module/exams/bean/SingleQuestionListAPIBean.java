package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 单个试题列表 es
 */

public class SingleQuestionListAPIBean implements Serializable{
    private static final long serialVersionUID = 1905122041957777097L;
    /**
     * The field is named answers but its accessors say SubmitBeans. Java serialization records the
     * field name, so renaming it drops the data held in old streams. The list starts empty, so the
     * getter returns null only if null was set.
     */
    private List<SingleQuestionSubmitBean> answers = new ArrayList<>();

    public List<SingleQuestionSubmitBean> getSubmitBeans() {
        return answers;
    }

    public void setSubmitBeans(List<SingleQuestionSubmitBean>singleQuestionListBeans) {
        this.answers = singleQuestionListBeans;
    }
}
