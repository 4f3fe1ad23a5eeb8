package com.zenletix.module.projectsign.view;

import com.zenletix.module.projectsign.bean.ProjectCondition;

import java.util.List;

public interface IProjectConditionView {

    /**
     * totalPass is the number of conditions whose check returned isPass true.
     */
    void getProjectConditions(List<ProjectCondition> projectCondition,int totalPass);
}
