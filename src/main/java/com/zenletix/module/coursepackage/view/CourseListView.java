package com.zenletix.module.coursepackage.view;

import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;

import java.util.List;

/**
 * View callbacks for a course package: its details and its sub-knowledge list.
 */
public interface CourseListView {

    /**
     * 获取套餐详情成功回调
     */
    void getPackInfoSuccess(String masterId, String knowledgeId);


    /**
     *  获取子知识列表的回调
     *
     * @param result 接口返回数据
     */
    void showSubKnowledge(List<CourseSubKnowledge> result, String knowledgeId);

}
