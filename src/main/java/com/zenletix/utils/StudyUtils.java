package com.zenletix.utils;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.zenletix.module.play.bean.DbKnowledgeBeanDB;
import com.zenletix.bean.KnowledgeBean;
import com.zenletix.module.play.bean.StudyTimeDB;
import com.zenletix.module.play.bean.StudyTimeModuleADB;
import com.zenletix.module.play.bean.StudyTimeModuleBDB;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class StudyUtils {

    private StudyUtils() {

    }

    private static boolean isSubmit = false;

    /**
     * Keeps one playback position per course, url, plan id, user and source type: the first
     * matching row is updated, otherwise a row is inserted. Empty keys are left out of the filter,
     * so they match any value. Errors are ignored.
     */
    public static void saveKnowledgeHistoryPosition(final String courseId, final String knowledgeUrl, final long currentPosition, final int sourceType, final String ppId) {
        final String userId = ZenletixDbUtils.getInstance().getUserId();
        String where = " 1=1 ";
        if (!Utils.isEmpty(courseId)) {
            where += " and courseId=" + DatabaseUtils.sqlEscapeString(courseId);
        }
        if (!Utils.isEmpty(knowledgeUrl)) {
            where += " and knowledgeUrl=" + DatabaseUtils.sqlEscapeString(knowledgeUrl);
        }
        if (!Utils.isEmpty(ppId)) {
            where += " and pId=" + DatabaseUtils.sqlEscapeString(ppId);
        }
        if (!Utils.isEmpty(userId)) {
            where += " and userId=" + DatabaseUtils.sqlEscapeString(userId);
        }
        where += " and sourceType=" + sourceType;
        try {
            boolean resultCode;
            List<StudyTimeDB> studyTimeDBs = ZenletixDbUtils.getInstance().query(StudyTimeDB.class, where);
            if (null != studyTimeDBs && studyTimeDBs.size() != 0) {
                StudyTimeDB studyTimeDB = studyTimeDBs.get(0);
                studyTimeDB.setStudyTime(currentPosition);
                resultCode = ZenletixDbUtils.getInstance().update(studyTimeDB);
            } else {
                StudyTimeDB studyTimeDB = new StudyTimeDB();
                studyTimeDB.setCourseId(courseId);
                studyTimeDB.setKnowledgeUrl(knowledgeUrl);
                studyTimeDB.setpId(ppId);
                studyTimeDB.setSourceType(sourceType);
                studyTimeDB.setUserId(userId);
                studyTimeDB.setStudyTime(currentPosition);
                resultCode = ZenletixDbUtils.getInstance().insert(studyTimeDB);
            }
            Log.w("执行sql" + (resultCode ? "成功" : "失败"));
        } catch (Exception e) {

        }
    }

    /**
     * 通过课程和知识点地址获取学习进度
     */
    public static long getKnowledgeHistoryPosition(final String courseId, final String knowledgeUrl, final int sourceType, final String pId) {
        long studyTimes = 0;
        String userId = ZenletixDbUtils.getInstance().getUserId();
        try {
            String where = " 1=1 ";
            if (!Utils.isEmpty(courseId)) {
                where += " and courseId=" + DatabaseUtils.sqlEscapeString(courseId);
            }
            if (!Utils.isEmpty(knowledgeUrl)) {
                where += " and knowledgeUrl=" + DatabaseUtils.sqlEscapeString(knowledgeUrl);
            }
            if (!Utils.isEmpty(pId)) {
                where += " and pId=" + DatabaseUtils.sqlEscapeString(pId);
            }
            if (!Utils.isEmpty(userId)) {
                where += " and userId=" + DatabaseUtils.sqlEscapeString(userId);
            }
            where += " and sourceType=" + sourceType;
            List<StudyTimeDB> studyTimeDBs = ZenletixDbUtils.getInstance().query(StudyTimeDB.class, where);
            if (null != studyTimeDBs && studyTimeDBs.size() > 0) {
                studyTimes = studyTimeDBs.get(0).getStudyTime();
            }
        } catch (Exception e) {

        }
        return studyTimes;
    }

    /**
     * Sums the stored study time of all matching rows. The highest current position is worked out
     * but not returned.
     */
    public static long getKnowledgeHistoryStudyTime(String knowledgeId, String pid, String cid, int sourceType) {
        long studyTimes = 0;
        int currentPosition = 0;
        String where = " 1=1 ";
        if (!Utils.isEmpty(knowledgeId)) {
            where += " and knowledgeId=" + DatabaseUtils.sqlEscapeString(knowledgeId);
        }
        if (!Utils.isEmpty(pid)) {
            where += " and pId=" + DatabaseUtils.sqlEscapeString(pid);
        }
        if (!Utils.isEmpty(cid)) {
            where += " and cId=" + DatabaseUtils.sqlEscapeString(cid);
        }
        where += " and sourceType=" + sourceType;
        try {
            List<DbKnowledgeBeanDB> dbKnowledgeBeanDBs = ZenletixDbUtils.getInstance().query(DbKnowledgeBeanDB.class, where);
            if (null != dbKnowledgeBeanDBs) {
                for (DbKnowledgeBeanDB dbKnowledgeBeanDB : dbKnowledgeBeanDBs) {
                    studyTimes += dbKnowledgeBeanDB.getStudyTime();
                    if (currentPosition < dbKnowledgeBeanDB.getCurrentPosition())
                        currentPosition = dbKnowledgeBeanDB.getCurrentPosition();
                }
            }

        } catch (Exception e) {

        }

        return studyTimes;
    }


    /**
     * Submits the study time for one knowledge item: the locally stored rows are combined with the
     * current session, then posted, or queued offline when there is no network. An empty knowledge
     * id returns at once.
     */
    public static void submitKnowledgeOnline(String knowledgeId, long currentStudyTimes, int currentPosition, int maxPage, String pId, String cId, int sourceType, int studyType, boolean local) {
        String userId = ZenletixDbUtils.getInstance().getUserId();
        String orgId = ZenletixDbUtils.getInstance().getOrgId();
        if (null == knowledgeId || "".equals(knowledgeId))
            return;
        long studyTime = 0;
        int maxPosition = 0;
        List<DbKnowledgeBeanDB> dbKnowledgeBeanDBs = null;
        String where = " 1=1 ";
        if (!Utils.isEmpty(knowledgeId)) {
            where += " and knowledgeId=" + DatabaseUtils.sqlEscapeString(knowledgeId);
        }
        if (!Utils.isEmpty(pId)) {
            where += " and pId=" + DatabaseUtils.sqlEscapeString(pId);
        }
        if (!Utils.isEmpty(cId)) {
            where += " and cId=" + DatabaseUtils.sqlEscapeString(cId);
        }
        where += " and sourceType=" + sourceType;
        try {
            dbKnowledgeBeanDBs = ZenletixDbUtils.getInstance().query(DbKnowledgeBeanDB.class, where);
            if (null != dbKnowledgeBeanDBs) {
                for (DbKnowledgeBeanDB dbKnowledgeBeanDB : dbKnowledgeBeanDBs) {
                    Log.e("数据库学时:" + dbKnowledgeBeanDB.getStudyTime(), true);
                    studyTime += dbKnowledgeBeanDB.getStudyTime();
                    if (maxPosition < dbKnowledgeBeanDB.getCurrentPosition())
                        maxPosition = dbKnowledgeBeanDB.getCurrentPosition();
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }
        // getStudyLocalTime sums the same rows as the loop above and returns the total times 1000,
        // so dividing by 1000 brings it back to the same unit; the larger of the two is kept as
        // the baseline before adding the current session.
        long jiaozhun = getStudyLocalTime(knowledgeId, pId, cId, sourceType) / 1000;
        studyTime = studyTime >= jiaozhun ? studyTime : jiaozhun;
        // The session time is added after the baseline is chosen. Example: rows summing 40 and
        // currentStudyTimes 15 give 55, which is what gets submitted or queued.
        studyTime += currentStudyTimes;
        Log.e("开始在线提交学时" + studyTime, true);
        // Nothing is sent or queued when the total is zero or negative, and the rows already in
        // DbKnowledgeBeanDB are left in place.
        if (studyTime <= 0)
            return;
        // The page reported is the larger of the caller's position and the highest position stored
        // locally, so a later call with a smaller position never lowers the reported progress.
        int curPage = currentPosition;
        if (maxPosition > currentPosition) {
            curPage = maxPosition;
        }
        KnowledgeBean knowledgeBean = new KnowledgeBean();
        knowledgeBean.setApikey("YOUR_API_KEY");
        knowledgeBean.setSalt("123");
        knowledgeBean.setSignature("YOUR_SIGNATURE");
        knowledgeBean.setOrgID(orgId);
        knowledgeBean.setUserID(userId);
        knowledgeBean.setKnowledgeID(knowledgeId);
        // The literal course id "download_default_course_id" is sent as an empty package id; any
        // other value, including null, is passed through unchanged.
        knowledgeBean.setPackageID("download_default_course_id".equals(cId) ? "" : cId);
        knowledgeBean.setStudyTime(studyTime + "");
        knowledgeBean.setPageSize(maxPage + "");
        knowledgeBean.setStudySize(curPage + "");
        knowledgeBean.setType("1");
        knowledgeBean.setViewSchedule(curPage + "");
        knowledgeBean.setIsOffLine(local);
        knowledgeBean.setDeviceId(LocalDataTool.getInstance().getDeviceId());
        String source = null;
        if (!TextUtils.isEmpty(pId)) {
            knowledgeBean.setMasterID(pId);
        }
        // 来源类型 1.计划，2.岗位，0.自主学习
        if (1 == sourceType) {
            source = "Plan";
        } else if (2 == sourceType) {
            source = "Position";
        } else if (0 == sourceType) {
            source = "";
        }
        knowledgeBean.setMasterType(source);
        // With no connection, the local rows are deleted and one summed record is queued in
        // StudyTimeModuleBDB, so the time is not counted twice on the next call.
        if (!NetUtils.isNetworkConnected(HttpUtil.getContext()) && null != knowledgeId && !"".equals(knowledgeId)) {
            deletePartData(dbKnowledgeBeanDBs);
            addOfflineData(knowledgeId, maxPage, pId, cId, source, studyType, userId, studyTime, curPage);
            Log.e("没有网络,暂存数据库学时" + studyTime, true);
        } else {
            final String finalSource = source;
            final long finalResult = studyTime;
            final int finalMaxPage = maxPage;
            final String finalCId = cId;
            final int finalCurrentPosition = curPage;
            final String finalKnowledgeId = knowledgeId;
            final List<DbKnowledgeBeanDB> finalDbKnowledgeBeanDBs = dbKnowledgeBeanDBs;
            final int finalStudyType = studyType;
            final String finalUserId = userId;
            // Online path: the summed time is posted; on failure the same values are queued for
            // offline submission.
            HttpUtil.post(ApiSuffix.SUBMIT_STUDYTIME, HttpUtil.getGson().toJson(knowledgeBean), new JsonHttpHandler() {
                @Override
                public void onFailure(int statusCode, String response) {
                    super.onFailure(statusCode, response);
                    Log.e("在线提交学时失败:" + statusCode + ":" + response, true);
                    if (null == finalKnowledgeId && "".equals(finalKnowledgeId))
                        return;
                    addOfflineData(finalKnowledgeId, finalMaxPage, pId, finalCId, finalSource, finalStudyType, finalUserId, finalResult, finalCurrentPosition);
                }

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    if (statusCode == 200) {
                        Log.e("提交在线学习记录成功" + finalResult, true);
                        if (null != finalCId) {
                            EventBus.getDefault().post(new CoursePackageEvent(finalKnowledgeId));
                        }
                    }
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    String msg = response.optString("message");
                    // Any status 200 counts as success whatever the message text; the message
                    // checks only matter for other status codes.
                    if (msg.equalsIgnoreCase("success") || msg.equals("学习进度更新成功") || statusCode == 200) {
                        Log.e("提交在线学习记录成功" + finalResult, true);
                        if (null != finalCId) {
                            EventBus.getDefault().post(new CoursePackageEvent(finalKnowledgeId));
                        }
                    }
                }

                // The local rows are deleted in onFinish whatever the outcome, so after a failure
                // the time survives only in the queued StudyTimeModuleBDB record.
                @Override
                public void onFinish() {
                    super.onFinish();
                    deletePartData(finalDbKnowledgeBeanDBs);
                }
            });
        }
    }

    /**
     * A null list is a no-op, and a failed delete stops the loop silently.
     */
    private static void deletePartData(List<DbKnowledgeBeanDB> dbKnowledgeBeanDBs) {
        if (null == dbKnowledgeBeanDBs)
            return;
        try {
            for (DbKnowledgeBeanDB dbKnowledgeBeanDB : dbKnowledgeBeanDBs) {
                ZenletixDbUtils.getInstance().delete(dbKnowledgeBeanDB);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Queues one pending record in table B; insert errors are ignored, which drops the record.
     */
    private static void addOfflineData(String knowledgeId, int maxPage, String pId, String cId, String source, int studyType, String userId, long result, int curPage) {
        try {
            StudyTimeModuleBDB studyTimeModuleBDB = new StudyTimeModuleBDB();
            studyTimeModuleBDB.setKnowledgeId(knowledgeId);
            studyTimeModuleBDB.setcId(cId);
            studyTimeModuleBDB.setpId(pId);
            studyTimeModuleBDB.setSourceType(source);
            studyTimeModuleBDB.setStudyPage(curPage);
            studyTimeModuleBDB.setStudyTime(result);
            studyTimeModuleBDB.setUserId(userId);
            studyTimeModuleBDB.setStudyType(studyType);
            studyTimeModuleBDB.setTotalPage(maxPage);
            ZenletixDbUtils.getInstance().insert(studyTimeModuleBDB);
        } catch (Exception e) {

        }
    }


    /**
     * 根据课程，计划，岗位 和 知识点 存学时
     *
     * @param pid             计划id，岗位id，可能为空
     * @param cid             课程id
     * @param sourceType      来源类型 1.计划，2. 岗位，0. 自主学习
     */
    public static void saveDB(String knowledgeID, long studyTime, int currentPosition, int maxPosition, String pid, String cid, int sourceType) {
        DbKnowledgeBeanDB dbKnowledgeBeanDB = new DbKnowledgeBeanDB();
        dbKnowledgeBeanDB.setKnowledgeId(knowledgeID);
        dbKnowledgeBeanDB.setpId(pid);
        dbKnowledgeBeanDB.setcId(cid);
        dbKnowledgeBeanDB.setSourceType(sourceType);
        dbKnowledgeBeanDB.setStudyTime(studyTime);
        dbKnowledgeBeanDB.setCurrentPosition(currentPosition);
        dbKnowledgeBeanDB.setMaxPosition(maxPosition);
        ZenletixDbUtils.getInstance().insert(dbKnowledgeBeanDB);
    }


    /**
     * isSubmit acts as a guard so only one offline batch is in flight. It is cleared on every exit
     * of submitOffLineNew: the empty queue, nothing built, or onFinish of the request.
     */
    public static synchronized void submitKnowledgeOffline() {
        Log.w("isSubmit:" + isSubmit);
        if (isSubmit)
            return;
        isSubmit = true;
        Log.e("离线学时提交执行", true);
        submitOffLineNew();
    }

    /**
     * Runs on a background thread. Records are moved from table B into table A first, then
     * everything in table A for the user is sent in one request on the UI thread.
     */
    private static void submitOffLineNew() {
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                String userId = ZenletixDbUtils.getInstance().getUserId();
                String orgId = ZenletixDbUtils.getInstance().getOrgId();
                List<KnowledgeBean> offlineKnowledgeBeanList = new ArrayList<>();
                StudyUtils.copySubmitData(userId);
                List<StudyTimeModuleADB> studyTimeModuleDBs = ZenletixDbUtils.getInstance().query(StudyTimeModuleADB.class, " userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
                if (null == studyTimeModuleDBs || studyTimeModuleDBs.size() == 0) {
                    isSubmit = false;
                    return;
                }
                KnowledgeBean offlineKnowledgeBean;
                for (StudyTimeModuleADB module : studyTimeModuleDBs) {
                    if (null == module)
                        continue;
                    // Queued records without a knowledge id are deleted rather than sent, so they
                    // never block a batch.
                    if (null == module.getKnowledgeId() || "".equals(module.getKnowledgeId())) {
                        ZenletixDbUtils.getInstance().delete(module);
                        continue;
                    }
                    offlineKnowledgeBean = new KnowledgeBean();
                    offlineKnowledgeBean.setApikey("YOUR_API_KEY");
                    offlineKnowledgeBean.setSalt("123");
                    offlineKnowledgeBean.setSignature("YOUR_SIGNATURE");
                    offlineKnowledgeBean.setOrgID(orgId);
                    offlineKnowledgeBean.setUserID(userId);
                    offlineKnowledgeBean.setKnowledgeID(module.getKnowledgeId());
                    if (!TextUtils.isEmpty(module.getpId())) {
                        offlineKnowledgeBean.setMasterID(module.getpId());
                    }
                    offlineKnowledgeBean.setMasterType(module.getSourceType());
                    offlineKnowledgeBean.setPackageID("download_default_course_id".equals(module.getcId()) ? "" : module.getcId());
                    offlineKnowledgeBean.setStudyTime(module.getStudyTime() + "");
                    offlineKnowledgeBean.setPageSize(module.getTotalPage() + "");
                    offlineKnowledgeBean.setStudySize(module.getStudyPage() + "");
                    offlineKnowledgeBean.setType("1");
                    offlineKnowledgeBean.setViewSchedule(module.getStudyPage() + "");

                    offlineKnowledgeBean.setIsOffLine(true);
                    offlineKnowledgeBean.setUuId(module.getUuId());
                    offlineKnowledgeBean.setDeviceId(LocalDataTool.getInstance().getDeviceId());
                    offlineKnowledgeBeanList.add(offlineKnowledgeBean);
                }
                if (null != offlineKnowledgeBeanList && offlineKnowledgeBeanList.size() > 0) {
                    final List<KnowledgeBean> finalOfflineKnowledgeBeanList = offlineKnowledgeBeanList;
                    // Every record moved together shares one uuid from copySubmitData, so the
                    // first record's uuid identifies the whole batch in the URL.
                    final String uuId = finalOfflineKnowledgeBeanList.get(0).getUuId();
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpUtil.post(String.format(ApiSuffix.SUBMIT_STUDYTIME_OFFLINE, uuId), HttpUtil.getGson().toJson(finalOfflineKnowledgeBeanList), new JsonHttpHandler() {
                                @Override
                                public void onSuccess(int statusCode, String response) {
                                    super.onSuccess(statusCode, response);
                                    Log.e("离线提交学时成功:" + statusCode, true);
                                    if (statusCode == 200) {
                                        // On status 200 the user's table A rows are cleared, using
                                        // the userID stored in LocalDataTool, which may differ
                                        // from the id used to build the batch. On failure the rows
                                        // stay in table A and are resent with the same uuid next
                                        // time.
                                        ZenletixDbUtils.getInstance().delete(StudyTimeModuleADB.class, " userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(LocalDataTool.getInstance().getString("userID"))));
                                    }
                                }

                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                    super.onSuccessJSONObject(statusCode, response);
                                    Log.e("离线提交学时成功:" + statusCode, true);
                                    if (statusCode == 200) {
                                        ZenletixDbUtils.getInstance().delete(StudyTimeModuleADB.class, " userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(LocalDataTool.getInstance().getString("userID"))));
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String response) {
                                    super.onFailure(statusCode, response);
                                    Log.e("离线提交学时失败:" + statusCode + ":" + response, true);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    isSubmit = false;
                                }
                            });
                        }
                    });
                } else {
                    isSubmit = false;
                }
            }
        });
    }

    /**
     * 复制离线缓存的学习数据到A表
     */
    private static void copySubmitData(String userId) {
        // Table B is copied only when table A has no rows for this user. A batch that failed to
        // send therefore keeps its uuid and is resent unchanged, while newer B records wait until
        // A is cleared.
        List<StudyTimeModuleADB> studyTimeModuleDBs = ZenletixDbUtils.getInstance().query(StudyTimeModuleADB.class, " userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
        if (null == studyTimeModuleDBs || studyTimeModuleDBs.size() == 0) {
            List<StudyTimeModuleBDB> studyTimeModuleBDBs = ZenletixDbUtils.getInstance().query(StudyTimeModuleBDB.class, " userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(userId)));
            if (null != studyTimeModuleBDBs) {
                StudyTimeModuleADB studyTimeModuleADB;
                // One uuid is made per copy run and stamped on every moved record.
                String uuId = UUID.randomUUID().toString();
                for (StudyTimeModuleBDB studyTimeModuleBDB : studyTimeModuleBDBs) {
                    studyTimeModuleADB = new StudyTimeModuleADB();
                    studyTimeModuleADB.setStudyType(studyTimeModuleBDB.getStudyType());
                    studyTimeModuleADB.setUserId(studyTimeModuleBDB.getUserId());
                    studyTimeModuleADB.setKnowledgeId(studyTimeModuleBDB.getKnowledgeId());
                    studyTimeModuleADB.setStudyTime(studyTimeModuleBDB.getStudyTime());
                    studyTimeModuleADB.setStudyPage(studyTimeModuleBDB.getStudyPage());
                    studyTimeModuleADB.setTotalPage(studyTimeModuleBDB.getTotalPage());
                    studyTimeModuleADB.setpId(studyTimeModuleBDB.getpId());
                    studyTimeModuleADB.setcId(studyTimeModuleBDB.getcId());
                    studyTimeModuleADB.setSourceType(studyTimeModuleBDB.getSourceType());
                    studyTimeModuleADB.setUuId(uuId);
                    // Each record is inserted into A before it is deleted from B, so an exception
                    // in between leaves a duplicate rather than losing the record.
                    ZenletixDbUtils.getInstance().insert(studyTimeModuleADB);
                    ZenletixDbUtils.getInstance().delete(studyTimeModuleBDB);
                }
            }
        }
    }

    /**
     * Returns the summed stored study time multiplied by 1000, for example 30 becomes 30000.
     * Callers divide by 1000 to get back the stored unit.
     */
    public static long getStudyLocalTime(String knowledgeId, String pId, String cId, int sourceType) {
        long studyTime = 0;
        String where = " 1=1 ";
        if (!Utils.isEmpty(knowledgeId)) {
            where += " and knowledgeId=" + DatabaseUtils.sqlEscapeString(knowledgeId);
        }
        if (!Utils.isEmpty(pId)) {
            where += " and pId=" + DatabaseUtils.sqlEscapeString(pId);
        }
        if (!Utils.isEmpty(cId)) {
            where += " and cId=" + DatabaseUtils.sqlEscapeString(cId);
        }
        where += " and sourceType=" + sourceType;
        try {
            List<DbKnowledgeBeanDB> dbKnowledgeBeanDBs = ZenletixDbUtils.getInstance().query(DbKnowledgeBeanDB.class, where);
            if (null != dbKnowledgeBeanDBs) {
                for (DbKnowledgeBeanDB dbKnowledgeBeanDB : dbKnowledgeBeanDBs) {
                    Log.w("本地数据库学时:" + dbKnowledgeBeanDB.getStudyTime());
                    studyTime += dbKnowledgeBeanDB.getStudyTime();
                }
            }
        } catch (Exception e) {

        }
        return studyTime * 1000;
    }
}
