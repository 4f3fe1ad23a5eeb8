/*
 * Declares only the nesting: DatasBean inside ProjectPeriodBean, and TasksBean inside DatasBean.
 * None of the three holds a field.
 */
package com.zenletix.module.projectsign.bean;

import java.io.Serializable;

/** What the server sends for a project's periods: each period (DatasBean) with its tasks. */
public class ProjectPeriodBean implements Serializable {

    public static class DatasBean implements Serializable {

        public static class TasksBean implements Serializable {
        }
    }
}
