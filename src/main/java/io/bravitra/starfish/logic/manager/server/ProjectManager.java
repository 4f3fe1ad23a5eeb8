package io.bravitra.starfish.logic.manager.server;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.json.Project;
import io.bravitra.starfish.logic.model.pool.ProjectPool;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;

/**
 * Static wrappers for project REST calls that keep ProjectPool in step with the server.
 */
public class ProjectManager {

    /**
     * Fetches every project of the organization and rebuilds the project caches in ProjectPool.
     */
    public static void getProjects(long orgID, final AsyncCallback callback) {
        if (CommonUtil.isValid(orgID)) {
            String url = NetConfig.getProjectsUrl(orgID);
            RequestBody body = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    try {
                        // Any parse error is logged and skips the rest of the pool update, yet the
                        // caller still gets onSuccess.
                        JSONArray jsonArray = new JSONArray(strJsonData);
                        HashSet<Long> projectsUserIds = new HashSet<Long>();
                        HashMap<Long, Long> projectDiscussionIds = new HashMap<Long, Long>();
                        HashMap<Long, Project> projectHashMap = new HashMap<Long, Project>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Project project = Project.parseJson(jsonArray.getJSONObject(i));
                            if (project.members != null) {
                                // Members from all projects are merged into one set, so a user in
                                // two projects appears once.
                                projectsUserIds.addAll(Arrays.asList(project.members));
                            }
                            // Maps discussion group id to project id; if two projects share a
                            // group id, the later one wins.
                            projectDiscussionIds.put(project.discussionGroupId, project.id);
                            projectHashMap.put(project.id, project);
                        }
                        // The user id and discussion maps are replaced only when non-empty, but
                        // the project map is always replaced, even with an empty map.
                        if (CommonUtil.isValid(projectsUserIds)) {
                            ProjectPool.getInstance().setProjectsUserIds(projectsUserIds);
                        }
                        if (CommonUtil.isValid(projectDiscussionIds)) {
                            ProjectPool.getInstance().setProjectDiscussionIds(projectDiscussionIds);
                        }
                        ProjectPool.getInstance().setProjectMap(projectHashMap);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    if (callback != null) {
                        callback.onSuccess(strJsonData);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }
            });
            RESTClient.getInstance().sendRequest(body);
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public static void deleteProject(long orgID, long projectID, AsyncCallback callback) {

    }

    public static void addProjectMember() {

    }

    public static void deleteProjectMember(long orgID, long projectID, long memberID, final AsyncCallback callback) {

    }

    /**
     * Leaving a project removes the current owner's id from that project's members through
     * deleteProjectMember.
     */
    public static void exitFromProject(long orgID, long projectID, final AsyncCallback callback) {
        if (CommonUtil.isValid(orgID)) {
            long ownerId = Owner.getInstance().getId();
            deleteProjectMember(orgID, projectID, ownerId, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    if (callback != null) {
                        callback.onSuccess(strJsonData);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public static void updateProjectName(long orgID, long projectID, String name, AsyncCallback callBack) {

    }

    public static void updateProjectIntro(long orgID, long projectID, String intro, AsyncCallback callBack) {

    }


}
