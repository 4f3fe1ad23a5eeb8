package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.json.Project;

import java.util.HashMap;
import java.util.HashSet;

/**
 * In-memory project data for the current organization, replaced wholesale by the setters.
 */
public class ProjectPool {
    private static ProjectPool instance;

    // 当前企业中参与项目的用户ID
    private HashSet<Long> projectsUserIds = new HashSet<Long>();

    // 项目ID-讨论组ID对应表
    private HashMap<Long, Long> projectDiscussionIds = new HashMap<Long, Long>();

    private HashMap<Long, Project> projectMap = new HashMap<Long, Project>();

    public static ProjectPool getInstance() {

        if (instance == null) {
            instance = new ProjectPool();
        }

        return instance;
    }

    public void reset() {
        projectsUserIds.clear();
        projectDiscussionIds.clear();
        projectMap.clear();
    }

    /**
     * Returns -1 for an unknown project. A project parsed without person_in_charge returns 0.
     */
    public long getPersonInCharge(long projectID) {

        if (projectMap.containsKey(projectID)) {
            Project project = projectMap.get(projectID);
            if (project != null) {
                return project.personInCharge;
            }
        }

        return -1;
    }

    public boolean projectHasUser(long id) {
        return projectsUserIds.contains(id);
    }

    /**
     * Empty or invalid input is ignored and the previous set is kept. Otherwise the caller's set
     * becomes the pool's set.
     */
    public void setProjectsUserIds(HashSet<Long> value) {
        if (CommonUtil.isValid(value)) {
            this.projectsUserIds = value;
        }
    }

    /**
     * Same rule as setProjectsUserIds: empty input keeps the old table.
     */
    public void setProjectDiscussionIds(HashMap<Long, Long> value) {
        if (CommonUtil.isValid(value)) {
            this.projectDiscussionIds = value;
        }
    }

    /**
     * Unlike the other setters, any value replaces the map, including an empty one.
     */
    public void setProjectMap(HashMap<Long, Project> value) {
        this.projectMap = value;
    }

}
