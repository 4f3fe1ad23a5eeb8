package com.zenletix.module.main.bean;

import com.zenletix.module.exams.bean.ExamBean;
import com.zalterix.base.frame.bean.KnowDetailFromH5;

/**
 * Plain holder grouping the knowledge type, file type, app-support flag, H5 detail and exam bean.
 * Fields stay null or false until set; nothing here checks that they agree with each other.
 */
public class NativeKnowledgeWrapperBean {

    private String knowledgeType;
    private String fileType;
    private boolean supportApp;
    private KnowDetailFromH5 knowDetailFromH5;

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public boolean isSupportApp() {
        return supportApp;
    }

    public void setSupportApp(boolean supportApp) {
        this.supportApp = supportApp;
    }

    public KnowDetailFromH5 getKnowDetailFromH5() {
        return knowDetailFromH5;
    }

    public void setKnowDetailFromH5(KnowDetailFromH5 knowDetailFromH5) {
        this.knowDetailFromH5 = knowDetailFromH5;
    }

    private ExamBean examBean;

    public ExamBean getExamBean() {
        return examBean;
    }

    public void setExamBean(ExamBean examBean) {
        this.examBean = examBean;
    }
}
