package com.zenletix.module.projectsign.view;

import com.zenletix.module.projectsign.bean.ProjectBean;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;

public interface IProjectView {

    /**
     * Receives one page of the apply list requested by doRefresh.
     */
    void projectInfo(ProjectBean projectBean);

    /**
     * type is the value given to getProjectDetail.
     */
    void projectDetail(ProjectDetailBean projectDetailBean, int type);
}
