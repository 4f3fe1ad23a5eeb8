package com.zenletix.util;

import android.text.TextUtils;

import com.zenletix.R;
import com.zenletix.bean.StudyTime;
import com.zalterix.db.DBTool;
import com.zenletix.download.entity.OnlineStudyUploadModule;
import com.zenletix.download.entity.StudyTimeModule;
import com.zenletix.download.entity.StudyUploadModule;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 学习相关工具类
 */
public class StudyUtils {
    /**
     * Static helpers only; no instances.
     */
    private StudyUtils(){
    }

    /** 转义 SQL 字符串字面量中的单引号 */
    private static String escapeSql(String value) {
        // Doubling single quotes keeps values from ending the SQL literal, e.g. O'Neil becomes
        // O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 保存视频历史播放位置
     */
    public static void saveVideoHistoryPosition(String courseid,String knowledgeurl,long stime,int sourceType){
        // An empty course id matches every course, so position is then keyed on file and source
        // type alone; a null courseid throws.
        String wheres = courseid.isEmpty()? "1=1" : "courseid = '" + escapeSql(courseid) + "'";
        List<StudyTime> lst = DBTool.getInstance().getDb().query(StudyTime.class, wheres +  " and knowledgeUrl = '" + escapeSql(knowledgeurl) + "' and sourceType = " + sourceType);


        // Updates the first matching row; if duplicates exist, only the first is read back by
        // getVideoHistoryPosition.
        if (lst != null && !lst.isEmpty()) {
            StudyTime stm = lst.get(0);
            stm.setStudyTime(stime);
            // Update filter must stay identical to the query filter above, or other rows get
            // overwritten.
            DBTool.getInstance().getDb().update(stm, (courseid.isEmpty()? "1=1" : "courseid = '" + escapeSql(courseid) + "'") + " and knowledgeUrl = '" + escapeSql(knowledgeurl) + "' and sourceType = " + sourceType);

        } else {
            StudyTime stm = new StudyTime();
            stm.setStudyTime(stime);
            stm.setCourseId(courseid);
            stm.setKnowledgeUrl(knowledgeurl);
            stm.setSourceType(sourceType);
            DBTool.getInstance().getDb().insert(stm);
        }
    }



    /**
     * 通过课件URI，获取历史播放时间 (离线观看)
     * @param knowledgeurl 课件URI
     * @return video history position
     */
    public static long getVideoHistoryPosition(String courseid,String knowledgeurl,int sourceType){
        // Defaults to 0 (play from the start) when no row exists.
        long current=0;

        String wheres = courseid.isEmpty()? "1=1" : "courseid = '" + escapeSql(courseid) + "'";
        List<StudyTime> lst = DBTool.getInstance().getDb().query(StudyTime.class,  wheres +  " and knowledgeUrl = '" + escapeSql(knowledgeurl) + "' and sourceType = " + sourceType);
        if (lst != null && !lst.isEmpty()) {
            StudyTime stm = lst.get(0);
            current = stm.getStudyTime();
        }
        return current;
    }

    /***
     * 提交学习进度
     */
    public static void submitStudyProgress(final String knowledgeID,final long studyTime,final int studySize,final int docTotalSize,final String pid,final String cid,final int sourceType ,boolean offLine,final int fileType) {
        final String userId = Utils_SharedPreferences.getInstance().getString("USERID");
        // Empty ids and non-positive durations are dropped without recording anything.
        if (knowledgeID == null || "".equals(knowledgeID) || studyTime <= 0) {
            return;
        }
        OnlineStudyUploadModule model = new OnlineStudyUploadModule();

        model.setKnowledgeID(knowledgeID);
        model.setOrgID(Utils_SharedPreferences.getInstance().getString("ORGID"));
        // The placeholder course id for standalone downloads is sent as an empty package id.
        model.setPackageID("download_default_course_id".equals(cid)?"":cid);
        model.setIsOffLine(offLine);
        model.setPageSize(docTotalSize);
        model.setStudySize(studySize);
        // Narrowed to int; durations above Integer.MAX_VALUE wrap.
        model.setStudyTime((int)studyTime);

        model.setType(1);
        String ty = "PositionStudy";
        // 1 is a plan, 2 a task, 0 a single course; any other value keeps PositionStudy.
        if(1==sourceType){//计划
            ty = "DistributePlan";
        }else if(2==sourceType){//任务
            ty = "PositionStudy";
        }else if(0==sourceType){
            ty = "SingleStudy";
        }
        if(!TextUtils.isEmpty(pid)){//主id不为空
            model.setMasterID(pid);//主记录ID
            if(1==sourceType){//培训计划的课件
                model.setMasterType("DistributePlan");
            }else if(2==sourceType){//岗位任务
                model.setMasterType("PositionStudy");
            }else if(0==sourceType){//单个课件学习
                model.setMasterType("SingleStudy");
            }
        }
        model.setDeviceId(Utils.getUUId(HttpUtil.getContext()));
        model.setSourceType(ty);
        model.setUserID(Utils_SharedPreferences.getInstance().getString("USERID"));
        // With no network the record is saved locally and the post is skipped; submitUnLineTime
        // uploads it later.
        if (!NetUtils.isNetworkConnected(HttpUtil.getContext())) {
            if (knowledgeID != null && !"".equals(knowledgeID)) {
                StudyTimeModule studyTimeModule = new StudyTimeModule(userId, fileType,knowledgeID, studyTime,studySize, docTotalSize, pid, cid, sourceType);
                DBTool.getInstance().getDb().insert(studyTimeModule);
            }
            return;
        }

        HttpUtil.post(Urls.submitProgress, HttpUtil.getGson().toJson(model),
                new JsonHttpHandler() {

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);

                        // The local copy made here is later uploaded by submitUnLineTime.
                        if (knowledgeID != null || !"".equals(knowledgeID)) {
                            StudyTimeModule studyTimeModule = new StudyTimeModule(userId, fileType,knowledgeID, studyTime,studySize, docTotalSize, pid, cid, sourceType);
                            DBTool.getInstance().getDb().insert(studyTimeModule);
                        }

                    }

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        Log.w("提交学习记录:"+response);
                    }
                });
    }

    /***
     * 提交离线学习时间
     */
    public static void submitUnLineTime() {
        // Rows with an empty userId are always included, so records saved before login go out with
        // the current user.
        final String userId = Utils_SharedPreferences.getInstance().getString("USERID","");
        String sql;
        if (userId.equals("")){
            sql = " 1=1 and userId=''";
        }else {
            sql = " 1=1 and (userId='' or userId='" + escapeSql(userId) + "')";
        }
        final List<StudyTimeModule> list = DBTool.getInstance().getDb().query(StudyTimeModule.class,sql);
        final List<StudyUploadModule> lst = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (StudyTimeModule module : list) {
                if (module == null) {
                    continue;
                }
                // Rows without a knowledge id can never be uploaded, so they are deleted instead
                // of being resent.
                if (module.getKngid() == null || "".equals(module.getKngid())) {
                    DBTool.getInstance().getDb().delete(module);
                    continue;
                }
                StudyUploadModule model = new StudyUploadModule();
                model.setKnowledgeID(module.getKngid());
                model.setOrgID(Utils_SharedPreferences.getInstance().getString("ORGID"));
                model.setPackageID("download_default_course_id".equals(module.getCid())?"":module.getCid());
                model.setIsOffLine(true);
                model.setPageSize(module.getTotalPage());
                model.setStudySize(module.getStudypage());
                // The stored time is converted to int; values above the int range wrap.
                model.setStudyTime(Long.valueOf(String.valueOf(module.getStudytime())).intValue());

                model.setType(1);
                String ty = "PositionStudy";
                if(1==module.sourceType){//计划
                    ty = "DistributePlan";
                }else if(2==module.sourceType){//任务
                    ty = "PositionStudy";
                }else if(0==module.sourceType){
                    ty = "SingleStudy";
                }
                model.setSourceType(ty);

                if(!TextUtils.isEmpty(module.getPid())){//主id不为空
                    model.setMasterID(module.getPid());//主记录ID
                    // Master type reuses the source type string, matching the online path's
                    // mapping for 0, 1 and 2.
                    model.setMasterType(ty);
                }

                model.setDeviceId(Utils.getUUId(HttpUtil.getContext()));
                model.setUserID(Utils_SharedPreferences.getInstance().getString("USERID"));
                lst.add(model);
            }
            // All pending rows go in one batch to the submit URL with "batch" appended; rows are
            // deleted only after a success callback, so a failed upload keeps them for the next
            // call.
            HttpUtil.post(Urls.submitProgress+"batch", HttpUtil.getGson().toJson(lst), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {

                    // Deletes every queried row, including ones skipped above, since list is the
                    // original query result.
                    for (StudyTimeModule module : list) {
                        if (module != null) {
                            DBTool.getInstance().getDb().delete(module);
                        }
                    }
                    Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_msg_offlinetimesubmit));
                }

                @Override
                public void onSuccess(int statusCode, String responseString) {

                    for (StudyTimeModule module : list) {
                        if (module != null) {
                            DBTool.getInstance().getDb().delete(module);
                        }
                    }
                    Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_msg_offlinetimesubmit));
                }
            });
        }

    }
}
