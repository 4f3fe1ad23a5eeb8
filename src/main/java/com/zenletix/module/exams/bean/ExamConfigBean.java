package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * 考试配置
 *
 */

public class ExamConfigBean implements Serializable {

    /**
     * Kept fixed so earlier serialized copies still load; renaming the capitalized fields would
     * drop their values from that data.
     */
    private static final long serialVersionUID = 1905122041956666097L;
    private int IsEnableExamWatermark; //启用考试水印
    private int AppExamEnabled; //启用App端考试

    public int getIsEnableExamWatermark() {
        return IsEnableExamWatermark;
    }

    public void setIsEnableExamWatermark(int isEnableExamWatermark) {
        IsEnableExamWatermark = isEnableExamWatermark;
    }

    public int getAppExamEnabled() {
        return AppExamEnabled;
    }

    public void setAppExamEnabled(int appExamEnabled) {
        AppExamEnabled = appExamEnabled;
    }
}
