package com.zenletix.module.play.utils;

import android.database.DatabaseUtils;

import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.common.utils.GSONUtil;
import com.zenletix.module.play.bean.DbKnowledgeBeanDB;
import com.zenletix.module.play.bean.StudyTimeDB;
import com.zenletix.module.play.bean.StudyTimeModuleADB;
import com.zenletix.module.play.bean.StudyTimeModuleBDB;
import com.zalterix.base.frame.bean.event.EvevtRefreshWebView;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提交学时工具类
 */

public class StudyUtils {

    private boolean is15sSubmit = false;
    //MD5加密新增秘钥
    private static final String MD5SCOREKEY = "YOUR_MD5_SCORE_KEY";

    /**
     * Static methods only; no instances.
     */
    private StudyUtils() {
    }

    /**
     * Returns a single-quoted SQL literal with inner quotes doubled, e.g. O'Brien becomes
     * 'O''Brien'. A null value becomes the literal 'null'.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    //S 保存播放历史位置
    //存储 保存播放历史位置
    public static void saveKnowledgeHistoryPosition(final String cId, final String kId, final long studyTime, final int sourceType, final String pId) {

        // 在这里写入到数据库  存储到本地  知识id 知识开始位置  课程包id

        String userID = ZenletixDbUtils.getInstance().getUserId();


        // " 1=1 " lets each optional filter be appended with " and ". An empty id drops its filter
        // and widens the match, while sourceType is always filtered.
        String sql = " 1=1 ";
        if (!Utils.isEmpty(cId)) sql += " and courseId=" + sqlText(cId);
        if (!Utils.isEmpty(kId)) sql += " and knowledgeUrl=" + sqlText(kId);
        if (!Utils.isEmpty(pId)) sql += " and pId=" + sqlText(pId);
        if (!Utils.isEmpty(userID)) sql += " and userId=" + sqlText(userID);
        sql += " and sourceType=" + sourceType;

        boolean isOk;
        try {
            List<StudyTimeDB> knowDBs = ZenletixDbUtils.getInstance().query(StudyTimeDB.class, sql);

            StudyTimeDB studyTimeDB;
            // Upsert keyed on the filters above: only the first match is updated. If no row
            // matches, a new one is inserted.
            if (knowDBs != null && !knowDBs.isEmpty()) {
                studyTimeDB = knowDBs.get(0);
                studyTimeDB.setStudyTime(studyTime);
                isOk = ZenletixDbUtils.getInstance().update(studyTimeDB);
            } else {
                studyTimeDB = new StudyTimeDB();
                studyTimeDB.setCourseId(cId);
                studyTimeDB.setKnowledgeUrl(kId);
                studyTimeDB.setpId(pId);
                studyTimeDB.setSourceType(sourceType);
                studyTimeDB.setUserId(userID);
                studyTimeDB.setStudyTime(studyTime);
                isOk = ZenletixDbUtils.getInstance().insert(studyTimeDB);
            }
            Log.w("执行sql" + (isOk ? "成功" : "失败"));
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    //读取 读取播放历史位置   0播放位置 其他看情况
    public static long getKnowledgeHistoryPosition(String cId, String kId, int sourceType, String pId) {

        String userID = ZenletixDbUtils.getInstance().getUserId();

        long studyTime = 0;

        try {
            String sql = " 1=1 ";
            if (!Utils.isEmpty(cId)) sql += " and courseId=" + sqlText(cId);
            if (!Utils.isEmpty(kId)) sql += " and knowledgeUrl=" + sqlText(kId);
            if (!Utils.isEmpty(pId)) sql += " and pId=" + sqlText(pId);
            if (!Utils.isEmpty(userID)) sql += " and userId=" + sqlText(userID);
            sql += " and sourceType=" + sourceType;

            List<StudyTimeDB> knowDBs = ZenletixDbUtils.getInstance().query(StudyTimeDB.class, sql);

            if (knowDBs != null && !knowDBs.isEmpty()) {
                studyTime = knowDBs.get(0).getStudyTime();
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        return studyTime;

    }

    //E 保存播放历史位置

    //获取该知识点已经贡献的学时
    public static long getKnowledgeHistoryStudyTime(String knowledgeId, String pId, String cId, int sourceType) {
        String sql = " 1=1 ";
        if (!Utils.isEmpty(knowledgeId)) sql += " and knowledgeId=" + sqlText(knowledgeId);
        if (!Utils.isEmpty(pId)) sql += " and pId=" + sqlText(pId);
        if (!Utils.isEmpty(cId)) sql += " and cId=" + sqlText(cId);
        sql += " and sourceType=" + sourceType;

        long historyStudyTime = 0;

        try {
            List<DbKnowledgeBeanDB> dbs = ZenletixDbUtils.getInstance().query(DbKnowledgeBeanDB.class, sql);

            int tmpStudyPage = 0;
            if (dbs != null) {
                for (DbKnowledgeBeanDB studyBean : dbs) {
                    historyStudyTime += studyBean.getStudyTime();
                    if (tmpStudyPage < studyBean.getCurrentPosition()) {
                        tmpStudyPage = studyBean.getCurrentPosition();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        return historyStudyTime;
    }


    //提交在线学时
    public static void submitKnowledgeOnline(String knowledgeId, long studyTime, int studyPage, int totalPage, String pId, String cId, int sourceType, int type, boolean beLongToModule, String content, String maxStudyMinutes) {
        submitKnowledgeOnline(knowledgeId, studyTime, studyPage, totalPage, pId, cId, sourceType, type, beLongToModule, content, maxStudyMinutes, false);
    }

    //提交在线学时
    public static void submitKnowledgeOnline(String knowledgeId, long studyTime, int studyPage, int totalPage, String pId, String cId, int sourceType, int type, boolean beLongToModule, final String content, final String maxStudyMinutes, boolean isEnd) {
        final String masterId = pId, sourceId = cId;
        String userID = ZenletixDbUtils.getInstance().getUserId();
        String orgId = ZenletixDbUtils.getInstance().getOrgId();

        // An empty knowledge id returns before any query, offline storage or request.
        if (knowledgeId == null || "".equals(knowledgeId)) {
            return;
        }


        String sql;
        List<DbKnowledgeBeanDB> dbs = null;
        long time = 0;
        long realTime = 0;
        try {
            sql = " 1=1 ";
            if (!Utils.isEmpty(knowledgeId))
                sql += " and knowledgeId=" + sqlText(knowledgeId);
            if (!Utils.isEmpty(pId)) sql += " and pId=" + sqlText(pId);
            if (!Utils.isEmpty(cId)) sql += " and cId=" + sqlText(cId);
            sql += " and sourceType=" + sourceType;


            dbs = ZenletixDbUtils.getInstance().query(DbKnowledgeBeanDB.class, sql);
            int tmpStudyPage = 0;
            if (dbs != null) {
                for (DbKnowledgeBeanDB studyBean : dbs) {
                    Log.e("(" + content + ")" + "数据库学时:" + studyBean.getStudyTime(), true);
                    time += studyBean.getStudyTime();
                    realTime += studyBean.getStudyRealTime();
                    if (tmpStudyPage < studyBean.getCurrentPosition()) {
                        tmpStudyPage = studyBean.getCurrentPosition();
                    }
                }
            }

        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }

        final List<DbKnowledgeBeanDB> finalDbs = dbs;

        long timeBase = getStudyLocalTime(knowledgeId, pId, cId, sourceType);
        // getStudyLocalTime returns milliseconds; dividing by 1000 brings it back to the seconds
        // used by time. The total is never below this local sum.
        timeBase = timeBase / 1000;
        Log.e(content + "学时:" + time + " 校准的学时:" + timeBase + " 最后一次学时:" + studyTime, true);
        if (time < timeBase)
            time = timeBase;


        // The latest unsaved segment is added on top of the stored total.
        time += studyTime;

        // The cap applies only when maxStudyMinutes parses as an integer. For example, 1200 stored
        // plus 700 new gives 1900, and "30" caps it at 1800. A capped or summed zero becomes 15,
        // so "0" yields 15.
        if (Utils.isInteger(maxStudyMinutes)) {
            long maxTime = Integer.parseInt(maxStudyMinutes) * 60;
            if (time > maxTime)
                time = maxTime;
            if (time == 0)
                time = 15;
        }


        Log.e("开始在线提交(" + content + ")最终学时:" + time, true);
        Log.e("开始在线提交(" + content + ")播放位置:" + studyPage, true);

        // The numeric sourceType becomes the string masterType. An unlisted value gives null, and
        // that is also what addOfflineData stores.
        final String masterType;
        if (1 == sourceType) {
            masterType = "Plan";
        } else if (sourceType == 2) {
            masterType = "Position";
        } else if (sourceType == 0) {
            masterType = "";
        } else if (4 == sourceType) {
            masterType = "PostStudy";
        } else {
            masterType = null;
        }

        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // Type 4 posts to SUBMIT_STUDY with a smaller field set. Every other type posts to
        // SUBMIT_STUDYTIME with the page fields.
        if (sourceType == 4) {
            params.put("knowledgeId", Utils.isEmpty(knowledgeId) ? "" : knowledgeId);
            params.put("masterId", Utils.isEmpty(pId) ? "" : masterId);
            params.put("masterType", Utils.isEmpty(masterType) ? "" : masterType);
            // The placeholder id "download_default_course_id" and empty ids are both sent as "".
            params.put("sourceId", "download_default_course_id".equals(cId) || Utils.isEmpty(cId) ? "" : sourceId);
            params.put("studyTime", time);
            params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
            params.put("offLine", beLongToModule);
            params.put("end", false);
            params.put("viewSchedule", studyPage);
        } else {
            params.put("knowledgeId", Utils.isEmpty(knowledgeId) ? "" : knowledgeId);
            params.put("masterId", Utils.isEmpty(pId) ? "" : masterId);
            params.put("masterType", Utils.isEmpty(masterType) ? "" : masterType);
            params.put("packageId", "download_default_course_id".equals(cId) || Utils.isEmpty(cId) ? "" : sourceId);
            params.put("pageSize", totalPage);
            params.put("studySize", studyPage);
            params.put("studyTime", time);
            params.put("type", 1);
            params.put("offLine", beLongToModule);
            params.put("end", false);
            params.put("care", false);
            params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
            params.put("studyChapterIds", "");
            params.put("viewSchedule", studyPage);
        }
        //正常提交的格式
        String bodyMD5 = HttpUtil.getGson().toJson(params);


        //记录真是的学时
        params.put("multiple", 1);
        params.put("realHour", realTime);
        //实际提交的格式
        String body = HttpUtil.getGson().toJson(params);

        String m5;
        //MD5加密
        String dataAndKey = bodyMD5 + MD5SCOREKEY;
        // The lowercase hex MD5 of the hashed JSON followed by the key is sent as the "encryption"
        // query parameter, not in the body.
        m5 = EncryptUtils.encryptMD5ToString(dataAndKey).toLowerCase();
        String url;

        //无网络的情况需暂存在本地数据库
        if (!NetUtils.isNetworkConnected(HttpUtil.getContext()) && (knowledgeId != null && !"".equals(knowledgeId))) {
            deletePartData(dbs);
            long timeForLog;
            addOfflineData(knowledgeId, totalPage, pId, cId, masterType, type, userID, timeForLog = time, realTime, studyPage);

            Log.e("没有网络,(" + content + ")暂存数据库学时:" + timeForLog, true);
            LogSubmit.getInstance().setLogBodyForKng(LogEnum.SAVE_STUDY_TIME_LOCAL, knowledgeId, "没有网络,(" + content + ")暂存数据库学时:" + timeForLog + " knowledgeId:" + knowledgeId);
            return;
        }

        final long finalTime = time;

        LogSubmit.getInstance().setLogBodyForKng(LogEnum.START_RECORD_STUDY_TIME, knowledgeId, "开始在线提交(" + content + ")最终学时:" + finalTime + "  播放位置:" + studyPage + " knowledgeId:" + knowledgeId + "提交信息(" + content + ")学时:" + "\n URL:" + (sourceType == 4 ? ApiSuffix.SUBMIT_STUDY : ApiSuffix.SUBMIT_STUDYTIME) + "\n 参数:" + HttpUtil.getGson().toJson(params) + "\n header:" + HttpUtil.getHeadMapString());
        // Nothing is posted for a non-positive total. The pending rows are then kept, because they
        // are deleted only in onFinish.
        if (finalTime <= 0)
            return;
        url = (sourceType == 4 ? ApiSuffix.SUBMIT_STUDY : ApiSuffix.SUBMIT_STUDYTIME) + "?encryption=" + m5;
        final String finalSource = masterType;
        final long finalRealTime = realTime;
        HttpUtil.post(url, body, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String message = response.optString("message");
                if (message.equalsIgnoreCase("success") || message.equals("学习进度更新成功") || statusCode == 200) {
                    Log.e("提交(" + content + ")在线学习记录成功:" + finalTime, true);
                    if (cId != null) {
                        EventBus.getDefault().post(new CoursePackageEvent(knowledgeId));
                    }
                    EventBus.getDefault().post(new EvevtRefreshWebView());
                }
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                Log.e("提交(" + content + ")在线学习记录成功:" + finalTime, true);
                if (cId != null) {
                    EventBus.getDefault().post(new CoursePackageEvent(knowledgeId));
                }
                EventBus.getDefault().post(new EvevtRefreshWebView());
                LogSubmit.getInstance().setLogBodyForKng(LogEnum.STUDY_SUBMIT_SUCCESS, knowledgeId, "在线提交(" + content + ")在线学习记录成功:" + statusCode + ":" + responseString + "\n URL:" + (sourceType == 4 ? ApiSuffix.SUBMIT_STUDY : ApiSuffix.SUBMIT_STUDYTIME) + "\n 参数:" + HttpUtil.getGson().toJson(params) + "\n header:" + HttpUtil.getHeadMapString());
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Log.e("在线提交(" + content + ")学时失败:" + statusCode + ":" + responseString + "\n URL:" + (sourceType == 4 ? ApiSuffix.SUBMIT_STUDY : ApiSuffix.SUBMIT_STUDYTIME) + "\n 参数:" + HttpUtil.getGson().toJson(params) + "\n header:" + HttpUtil.getHeadMapString(), true);
                LogSubmit.getInstance().setLogBodyForKng(LogEnum.STUDY_SUBMIT_FAILURE, knowledgeId, "在线提交(" + content + ")学时失败:" + statusCode + ":" + responseString + "\n URL:" + (sourceType == 4 ? ApiSuffix.SUBMIT_STUDY : ApiSuffix.SUBMIT_STUDYTIME) + "\n 参数:" + HttpUtil.getGson().toJson(params) + "\n header:" + HttpUtil.getHeadMapString());

                if (!Utils.isEmpty(knowledgeId)) {
                    // On failure, the aggregated total is saved as a B row for the next offline
                    // run. masterId and sourceId are the raw pId and cId, not the values blanked
                    // for the body.
                    addOfflineData(knowledgeId, totalPage, masterId, sourceId, finalSource, type, userID, finalTime, finalRealTime, studyPage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs whatever the outcome. The pending rows were already summed into the
                // request, and on failure they live on in the B row added above. Rows inserted
                // while the request was running are not in finalDbs and stay.
                deletePartData(finalDbs);
            }
        });

    }


    /**
     * A null list is a no-op. The loop sits inside the try, so one failing delete stops the
     * remaining ones.
     */
    private static void deletePartData(List<DbKnowledgeBeanDB> dbs) {
        //删除已提交的部分DB数据
        if (dbs != null) {
            try {
                for (DbKnowledgeBeanDB studyBean : dbs) {
                    ZenletixDbUtils.getInstance().delete(studyBean);
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }
    }

    /**
     * The string masterType is stored as sourceType; submitOffLineNew picks the endpoint from it.
     * A failed insert is only logged and the total is not kept.
     */
    private static void addOfflineData(String knowledgeId, int totalPage, String pId, String cId, String masterType,
                                       int type, String userID, long finalTime, long finalRealTime, int studyPage) {
        try {
            StudyTimeModuleBDB data = new StudyTimeModuleBDB();
            data.setKnowledgeId(knowledgeId);
            data.setcId(cId);
            data.setpId(pId);
            data.setSourceType(masterType);
            data.setStudyPage(studyPage);
            data.setStudyTime(finalTime);
            data.setStudyRealTime(finalRealTime);
            data.setUserId(userID);
            data.setStudyType(type);
            data.setTotalPage(totalPage);
            ZenletixDbUtils.getInstance().insert(data);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * Without a separate real time, the counted time is also recorded as the real time.
     */
    public static void saveDB(String knowledgeId, long studyTime, int studyPage, int totalPage, String pId, String cId, int sourceType) {
        saveDB(knowledgeId, studyTime, studyTime, studyPage, totalPage, pId, cId, sourceType);


    }

    /**
     * Each call inserts a new row and never updates an existing one; readers sum all matching
     * rows. Insert errors are not caught here.
     */
    public static void saveDB(String knowledgeId, long studyTime, long realStudyTime, int studyPage, int totalPage, String pId, String cId, int sourceType) {

        DbKnowledgeBeanDB data = new DbKnowledgeBeanDB();
        data.setKnowledgeId(knowledgeId);
        data.setpId(pId);
        data.setcId(cId);
        data.setSourceType(sourceType);
        data.setStudyTime(studyTime);
        data.setStudyRealTime(realStudyTime);
        data.setCurrentPosition(studyPage);
        data.setMaxPosition(totalPage);

        ZenletixDbUtils.getInstance().insert(data);

    }

    /**
     * 离线提交是否正在进行
     */
    private static boolean isSubmit = false;

    /**
     * synchronized makes the check-and-set of isSubmit atomic between callers. A call made while a
     * run is pending returns at once. The flag is cleared again on each exit path of
     * submitOffLineNew.
     */
    public static synchronized void submitKnowledgeOffline() {
        Log.w("isSubmit:" + isSubmit);
        if (isSubmit) {
            return;
        }
        isSubmit = true;


        Log.e("离线学时提交执行", true);

        //把B-》A 库提交数据。
        //把A - > 服务器 提交数据
        submitOffLineNew();
    }

    private static void submitOffLineNew() {
        //新提交离线学时

        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                String userId = ZenletixDbUtils.getInstance().getUserId();
                String orgId = ZenletixDbUtils.getInstance().getOrgId();

                //先把B库数据放A 库

                //复制A库数据，再删除 合并成一个
                copySubmitData(userId);

                List<StudyTimeModuleADB> dbs = ZenletixDbUtils.getInstance().query(StudyTimeModuleADB.class, " userId=" + sqlText(userId));

                if (dbs != null && !dbs.isEmpty()) {
                    LogSubmit.getInstance().setLogBody(LogEnum.GET_LOCAL_OFFLINE_TIME, "离线数据列表: " + GSONUtil.toString(dbs));
                    boolean end = false;

                    List<HashMap<String, Object>> offlineKnowledgeBeanList = new ArrayList<>();
                    List<HashMap<String, Object>> offlineKnowledgeBeanListPost = new ArrayList<>();


                    List<Map<String, Object>> offlineKnowledgeBeanListOriginal = new ArrayList<>();
                    List<Map<String, Object>> offlineKnowledgeBeanListPostOriginal = new ArrayList<>();
                    for (StudyTimeModuleADB modelDB : dbs) {
                        //避免有些数据脏数据，出现异常报错，无法提交的问题
                        if (modelDB == null) {
                            continue;
                        }
                        String knowledgeId = modelDB.getKnowledgeId();
                        if (knowledgeId == null || "".equals(knowledgeId)) {
                            ZenletixDbUtils.getInstance().delete(modelDB);
                            continue;
                        }
                        HashMap<String, Object> params = new LinkedHashMap<String, Object>();
                        HashMap<String, Object> multipleParam = new LinkedHashMap<String, Object>();
                        params.put("knowledgeId", knowledgeId + "");
                        params.put("masterId", Utils.isEmpty(modelDB.getpId()) ? "" : modelDB.getpId() + "");
                        params.put("masterType", Utils.isEmpty(modelDB.getSourceType()) ? "" : modelDB.getSourceType());
                        multipleParam.put("knowledgeId", knowledgeId + "");
                        multipleParam.put("masterId", Utils.isEmpty(modelDB.getpId()) ? "" : modelDB.getpId() + "");
                        multipleParam.put("masterType", Utils.isEmpty(modelDB.getSourceType()) ? "" : modelDB.getSourceType());

                        // This test is on the masterType string stored by addOfflineData. It must
                        // stay in step with the "PostStudy" label set for sourceType 4 in
                        // submitKnowledgeOnline, or rows go to the wrong endpoint.
                        if ("PostStudy".equalsIgnoreCase(modelDB.getSourceType())) {
                            params.put("sourceId", "download_default_course_id".equals(modelDB.getcId()) || Utils.isEmpty(modelDB.getcId()) ? "" : modelDB.getcId() + "");
                            params.put("studyTime", modelDB.getStudyTime());
                            params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
                            params.put("offLine", true);
                            // end is never set to true in this loop, so "end" and "care" are
                            // always sent as false.
                            params.put("end", end);
                            params.put("viewSchedule", modelDB.getStudyPage());
                            offlineKnowledgeBeanListPost.add(params);

                            multipleParam.put("sourceId", "download_default_course_id".equals(modelDB.getcId()) || Utils.isEmpty(modelDB.getcId()) ? "" : modelDB.getcId() + "");
                            multipleParam.put("studyTime", modelDB.getStudyTime());
                            multipleParam.put("deviceId", LocalDataTool.getInstance().getDeviceId());
                            multipleParam.put("offLine", true);
                            multipleParam.put("end", end);
                            multipleParam.put("viewSchedule", modelDB.getStudyPage());
                            multipleParam.put("multiple", 1);
                            multipleParam.put("realHour", modelDB.getStudyRealTime());
                            offlineKnowledgeBeanListPostOriginal.add(multipleParam);
                        } else {
                            params.put("packageId", "download_default_course_id".equals(modelDB.getcId()) || Utils.isEmpty(modelDB.getcId()) ? "" : modelDB.getcId() + "");
                            params.put("pageSize", modelDB.getTotalPage());
                            params.put("studySize", modelDB.getStudyPage());
                            params.put("studyTime", modelDB.getStudyTime());
                            params.put("type", 1);
                            params.put("offLine", true);
                            params.put("end", end);
                            params.put("care", end);
                            params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
                            params.put("studyChapterIds", "");
                            params.put("viewSchedule", modelDB.getStudyPage());
                            offlineKnowledgeBeanList.add(params);

                            multipleParam.put("packageId", "download_default_course_id".equals(modelDB.getcId()) || Utils.isEmpty(modelDB.getcId()) ? "" : modelDB.getcId() + "");
                            multipleParam.put("pageSize", modelDB.getTotalPage());
                            multipleParam.put("studySize", modelDB.getStudyPage());
                            multipleParam.put("studyTime", modelDB.getStudyTime());
                            multipleParam.put("type", 1);
                            multipleParam.put("offLine", true);
                            multipleParam.put("end", end);
                            multipleParam.put("care", end);
                            multipleParam.put("deviceId", LocalDataTool.getInstance().getDeviceId());
                            multipleParam.put("studyChapterIds", "");
                            multipleParam.put("viewSchedule", modelDB.getStudyPage());
                            multipleParam.put("multiple", 1);
                            multipleParam.put("realHour", modelDB.getStudyRealTime());
                            offlineKnowledgeBeanListOriginal.add(multipleParam);
                        }

                    }
                    // When every row was skipped or deleted, the flag is cleared here, because no
                    // request will reach onFinish.
                    if (offlineKnowledgeBeanList.isEmpty() && offlineKnowledgeBeanListPost.isEmpty()) {
                        isSubmit = false;
                        Log.e("submitOffLineNew 2222 : " + isSubmit, false);
                        return;
                    } else {
                        Log.e("submitOffLineNew 3333 : " + isSubmit, false);
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                final AtomicInteger pending = new AtomicInteger((offlineKnowledgeBeanList.isEmpty() ? 0 : 1) + (offlineKnowledgeBeanListPost.isEmpty() ? 0 : 1));
                                if (!offlineKnowledgeBeanList.isEmpty()) {
                                    //正常提交的json
                                    String packageId = offlineKnowledgeBeanList.get(0).get("packageId").toString();
                                    String multipleJson = HttpUtil.getGson().toJson(offlineKnowledgeBeanListOriginal);
                                    // As in the online path, the hash is over the list without
                                    // "multiple"/"realHour". The posted multipleJson is the
                                    // parallel list that has them, built in the same key order.
                                    String body = HttpUtil.getGson().toJson(offlineKnowledgeBeanList);
                                    String encryption = EncryptUtils.encryptMD5ToString(body + MD5SCOREKEY).toLowerCase();
                                    // Every non-PostStudy entry is posted under the packageId of
                                    // the first entry, even when later entries carry a different
                                    // packageId. The digest is appended with "&".
                                    String url = String.format(ApiSuffix.SUBMIT_STUDYTIME_OFFLINE, packageId) + "&encryption=" + encryption;
                                    Log.e("submitOffLineNew 4444 : " + isSubmit + "  url: " + url, false);

                                    HttpUtil.post(url, multipleJson, new JsonHttpHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, String responseString) {
                                            super.onSuccess(statusCode, responseString);
                                            Log.e("离线提交学时成功:" + statusCode, true);
                                            // This deletes only the A rows carried in this body.
                                            deleteSubmittedRows(dbs, false);
                                        }

                                        @Override
                                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                            super.onSuccessJSONObject(statusCode, response);
                                            Log.e("离线提交学时成功:" + statusCode, true);
                                            deleteSubmittedRows(dbs, false);
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String responseString) {
                                            super.onFailure(statusCode, responseString);
                                            Log.e("离线学时提交失败:" + statusCode + ":" + responseString + "\n URL:" + String.format(ApiSuffix.SUBMIT_STUDYTIME_OFFLINE, packageId) + "&encryption=" + encryption + "\n 参数:" + body + "\n header:" + HttpUtil.getHeadMapString(), true);
                                            LogSubmit.getInstance().setLogBodyForKng(LogEnum.STUDY_SUBMIT_FAILURE, "", "离线学时提交失败:" + statusCode + ":" + responseString + "\n URL:" + String.format(ApiSuffix.SUBMIT_STUDYTIME_OFFLINE, packageId) + "&encryption=" + encryption + "\n 参数:" + body + "\n header:" + HttpUtil.getHeadMapString());
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (pending.decrementAndGet() == 0) isSubmit = false;
                                        }
                                    });
                                } else {
                                    if (pending.get() == 0) isSubmit = false;
                                }

                                //新提交学时
                                if (!offlineKnowledgeBeanListPost.isEmpty()) {

                                    String multipleJson = HttpUtil.getGson().toJson(offlineKnowledgeBeanListPostOriginal);

                                    String body = HttpUtil.getGson().toJson(offlineKnowledgeBeanListPost);
                                    String encryption = EncryptUtils.encryptMD5ToString(body + MD5SCOREKEY).toLowerCase();
                                    //添加多倍提交使用参数
                                    String url = (ZenletixDbUtils.getInstance().isTest() ? ApiSuffix.SUBMIT_OFFLINE.replace("qidaapi/v1/studyapi/study", "studyapi/v1/study") : ApiSuffix.SUBMIT_OFFLINE) + "?encryption=" + encryption;


                                    HttpUtil.post(url, multipleJson, new JsonHttpHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, String responseString) {
                                            super.onSuccess(statusCode, responseString);
                                            Log.e("离线提交学时成功:" + statusCode, true);
                                            deleteSubmittedRows(dbs, true);
                                        }

                                        @Override
                                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                            super.onSuccessJSONObject(statusCode, response);

                                            Log.e("离线提交学时成功:" + statusCode, true);
                                            deleteSubmittedRows(dbs, true);

                                        }

                                        @Override
                                        public void onFailure(int statusCode, String responseString) {
                                            super.onFailure(statusCode, responseString);
                                            Log.e("离线提交学时失败:" + statusCode + ":" + responseString, true);
                                            LogSubmit.getInstance().setLogBodyForKng(LogEnum.STUDY_SUBMIT_FAILURE, "", "离线学时提交失败:" + statusCode + ":" + responseString + "\n URL:" + url + "&encryption=" + encryption + "\n 参数:" + body + "\n header:" + HttpUtil.getHeadMapString());
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (pending.decrementAndGet() == 0) isSubmit = false;
                                        }
                                    });

                                } else {
                                    if (pending.get() == 0) isSubmit = false;
                                }

                            }
                        });
                    }

                } else {
                    isSubmit = false;
                }
            }

        });


    }

    /**
     * Deletes the A rows of one offline request: the PostStudy rows or the other rows.
     */
    private static void deleteSubmittedRows(List<StudyTimeModuleADB> dbs, boolean postStudy) {
        for (StudyTimeModuleADB modelDB : dbs) {
            if (modelDB != null && !Utils.isEmpty(modelDB.getKnowledgeId())
                    && postStudy == "PostStudy".equalsIgnoreCase(modelDB.getSourceType())) {
                ZenletixDbUtils.getInstance().delete(modelDB);
            }
        }
    }

    private static void copySubmitData(String userId) {


        List<StudyTimeModuleADB> dbs = ZenletixDbUtils.getInstance().query(StudyTimeModuleADB.class, " userId=" + sqlText(userId));

        if (dbs == null || dbs.size() == 0) {

            List<StudyTimeModuleBDB> dbsB = ZenletixDbUtils.getInstance().query(StudyTimeModuleBDB.class, " userId=" + sqlText(userId));
            //插入A 库数据 ,在循环依次删除B库原数据
            if (dbsB != null) {
                // One UUID is shared by every row copied in the same batch.
                String uuId = UUID.randomUUID().toString();
                for (StudyTimeModuleBDB modelDB : dbsB) {
                    StudyTimeModuleADB adb = new StudyTimeModuleADB();
                    adb.setStudyType(modelDB.getStudyType());
                    adb.setUserId(modelDB.getUserId());
                    adb.setKnowledgeId(modelDB.getKnowledgeId());
                    adb.setStudyTime(modelDB.getStudyTime());
                    adb.setStudyRealTime(modelDB.getStudyRealTime());
                    adb.setStudyPage(modelDB.getStudyPage());
                    adb.setTotalPage(modelDB.getTotalPage());
                    adb.setpId(modelDB.getpId());
                    adb.setcId(modelDB.getcId());
                    adb.setSourceType(modelDB.getSourceType());
                    adb.setUuId(uuId);
                    // Insert comes before delete, so an interruption between the two leaves the
                    // row in both tables rather than in neither.
                    ZenletixDbUtils.getInstance().insert(adb);
                    ZenletixDbUtils.getInstance().delete(modelDB);
                }
            }
        }
    }


    //获取到的是毫秒
    public static long getStudyLocalTime(String knowledgeId, String pId, String cId, int sourceType) {
        String sql = " 1=1 ";
        if (!Utils.isEmpty(knowledgeId)) sql += " and knowledgeId=" + sqlText(knowledgeId);
        if (!Utils.isEmpty(pId)) sql += " and pId=" + sqlText(pId);
        if (!Utils.isEmpty(cId)) sql += " and cId=" + sqlText(cId);
        sql += " and sourceType=" + sourceType;

        long historyStudyTime = 0;

        try {
            List<DbKnowledgeBeanDB> dbs = ZenletixDbUtils.getInstance().query(DbKnowledgeBeanDB.class, sql);

            if (dbs != null) {
                for (DbKnowledgeBeanDB studyBean : dbs) {

                    Log.w("本地数据库学时:" + studyBean.getStudyTime());
                    historyStudyTime += studyBean.getStudyTime();
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        return historyStudyTime * 1000;
    }


}
