package com.zalterix.sdk.course.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.bean.DownloadPackageInfo;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownLoadDBHelperDaoImp {

    private final String TAG = DownLoadDBHelperDaoImp.class.getSimpleName();

    private DownLoadDBHelper mHelper = null;
    private volatile static DownLoadDBHelperDaoImp downLoadDBHelperDaoImp = null;

    private static volatile Context mContext;


    private DownLoadDBHelperDaoImp(Context context) {
        mHelper = DownLoadDBHelper.getInstance(context);
    }

    /**
     * The application context is stored on every call, not only the first, because
     * updateMapDownloadInfo passes it to DownloadInnerManager. Only the first call's context
     * reaches the helper.
     */
    public static DownLoadDBHelperDaoImp getInstance(Context context) {
        mContext = context.getApplicationContext();
        // Double-checked creation relies on the field being volatile, so other threads never see a
        // partly built instance.
        if (downLoadDBHelperDaoImp == null) {
            synchronized (DownLoadDBHelperDaoImp.class) {
                if (downLoadDBHelperDaoImp == null) {
                    downLoadDBHelperDaoImp = new DownLoadDBHelperDaoImp(context);
                }
            }
        }
        return downLoadDBHelperDaoImp;
    }

    /**
     * 根据课程包id获取下载的课程包信息
     */
    public DownloadPackageInfo getAllCourseByCourseId(String userId, String courseId) {
        Cursor cursor = null;
        DownloadPackageInfo downloadPackageInfo = null;
        try {
            SQLiteDatabase db = mHelper.getReadableDatabase();
            String sql = "select * from course_info where userId=? and courseId=?";
            String[] params = new String[]{userId, courseId};
            cursor = db.rawQuery(sql, params);
            if (cursor == null) return null;
            while (cursor.moveToNext()) {
                downloadPackageInfo = generateDownloadPackageInfo(cursor, userId, courseId);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourseByCourseId-exception: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return downloadPackageInfo;
    }

    /**
     * 将数据库中的游标对象的数据封装成Info对象
     *
     * @param cursor
     */
    private DownloadPackageInfo generateDownloadPackageInfo(Cursor cursor, String userId, String courseId) {
        if (cursor == null) {
            return null;
        }
        String imgUrl = cursor.getString(cursor.getColumnIndex("imgUrl"));
        String courseName = cursor.getString(cursor.getColumnIndex("courseName"));
        String totalCount = cursor.getString(cursor.getColumnIndex("totalCount"));
        String completeCount = cursor.getString(cursor.getColumnIndex("completeCount"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        DownloadPackageInfo downloadPackageInfo = new DownloadPackageInfo(userId, courseId, imgUrl, courseName, status);
        int createTime = cursor.getInt(cursor.getColumnIndex("createtime"));
        downloadPackageInfo.setCreatetime(createTime);
        // A null or empty count becomes 0. A non-numeric value throws here, and
        // getAllCourseByCourseId then logs it and returns what it had read before.
        if (!TextUtils.isEmpty(totalCount)) {
            downloadPackageInfo.setTotalSize(Integer.valueOf(totalCount));
        } else {
            downloadPackageInfo.setTotalSize(0);
        }
        if (!TextUtils.isEmpty(completeCount)) {
            downloadPackageInfo.setCompleteSize(Integer.valueOf(completeCount));
        } else {
            downloadPackageInfo.setCompleteSize(0);
        }
        return downloadPackageInfo;
    }

    /**
     * 插入课程包信息
     *
     * @param courseId      课程包id
     * @param imgUrl        封面
     * @param courseName    课程包名称
     * @param status        下载状态
     */
    public synchronized void save(String userId, String courseId, String imgUrl, String courseName, int status) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Check-then-insert is atomic only against the other synchronized methods of this
            // instance. getAllCourseByCourseId itself is not synchronized.
            DownloadPackageInfo downloadPackageInfo = getAllCourseByCourseId(userId, courseId);
            if (downloadPackageInfo == null) {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("courseId", courseId);
                values.put("status", status);
                values.put("courseName", courseName);
                values.put("imgUrl", imgUrl);
                values.put("createtime", System.currentTimeMillis());
                values.put("updatetime", System.currentTimeMillis());
                db.insert("course_info", null, values);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "save-exception: ", e);
        }
    }

    /**
     * 是否存在相同下载任务
     * 返回值：2 课程包内已存在，1 公共课件库已存在，0 不存在，11 查询出错
     *
     * @param userId       用户id
     * @param courseId     课程包id
     * @param knowledgeId  课件id
     * @param url          url
     */
    public synchronized int checkExist(String userId, String courseId, String knowledgeId, String url) {
        Cursor cursor = null;
        DownloadTaskInfo taskInfo = null;
        DownloadTaskInfo downloadTaskInfo = null;
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // This lookup is not limited to one course. It decides between 1 and 0 when the
            // course-scoped query below finds nothing.
            downloadTaskInfo = getCourseWare(userId, knowledgeId, url);
            if (!TextUtils.isEmpty(url)) {
                String sql = "select * from ware_info where userId =? and kngUrl=? and courseId=?";
                String[] params = new String[]{userId, url, courseId};
                cursor = db.rawQuery(sql, params);
            } else if (!TextUtils.isEmpty(knowledgeId)) {
                String sql = "select * from ware_info where userId =? and knowledgeId=? and courseId=?";
                String[] params = new String[]{userId, knowledgeId, courseId};
                cursor = db.rawQuery(sql, params);
            }
            if (cursor == null) {
                return 0;
            }
            while (cursor.moveToNext()) {
                String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
                String courseId1 = cursor.getString(cursor.getColumnIndex("courseId"));
                String mytitle = cursor.getString(cursor.getColumnIndex("mytitle"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String currentSize = cursor.getString(cursor.getColumnIndex("currentSize"));
                String jsonobj = cursor.getString(cursor.getColumnIndex("jsonobj"));
                taskInfo = new DownloadTaskInfo(taskId, courseId1, url, mytitle, status, currentSize, jsonobj);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "checkExist-exception: ", e);
            return 11;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (null != taskInfo) {
            return 2;
        } else if (downloadTaskInfo != null && taskInfo == null) {
            return 1;
        } else if (downloadTaskInfo == null) {
            return 0;
        }
        return 11;
    }

    /**
     * 更新下载包内课件数
     *
     * @param userId         用户id
     * @param packageId      ：课程包id
     * @param totalCount     ：总的课件数
     * @param completeCount  ：已完成课件数
     */
    public synchronized void updateCourseCount(String userId, String packageId, int totalCount, int completeCount) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("totalCount", totalCount);
            values.put("completeCount", completeCount);
            String where = "userId =? and courseId =?";
            String[] args = new String[]{userId, packageId};
            db.update("course_info", values, where, args);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 更新下载包的状态
     *
     * @param userId         用户id
     * @param packageId     ：课程包id
     * @param status         ：状态
     * @param completeCount  ：已经完成的课件数
     * @param totalCount     ：总课件数
     */
    public synchronized void updateDownloadPackageStatus(String userId, String packageId, int status, int completeCount, int totalCount) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("status", status);
            // The counts are stored as text here and as integers in updateCourseCount. Both are
            // read back through getString, so either form parses.
            values.put("completeCount", String.valueOf(completeCount));
            values.put("totalCount", String.valueOf(totalCount));
            String where = "userId =? and courseId=?";
            String[] args = new String[]{userId, packageId};
            db.update("course_info", values, where, args);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 更新课件库
     * @param userId    用户id
     * @param info      DownloadTaskInfo
     */
    public synchronized void updateCourseWare(String userId, DownloadTaskInfo info) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("currentSize", info.getCurrentSize());
            if (info.getEnc()) {
                values.put("isEnc", 1);
            } else {
                values.put("isEnc", 0);
            }
            values.put("status", info.getStatus());
            values.put("sourceId", info.getSourceId());
            values.put("fileId", info.getFileId());
            values.put("knowledgeId", info.getKnowledgeId());
            values.put("downloadSize", info.getDownloadedSize());
            values.put("totalSize", info.getTotalSize());
            if (!TextUtils.isEmpty(info.getKngUrl())) {
                String where = "userId =? and kngUrl=?";
                String[] args = new String[]{userId, info.getKngUrl()};
                db.update("ware_info", values, where, args);
            } else if (!TextUtils.isEmpty(info.getKnowledgeId())) {
                String where = "userId =? and knowledgeId=?";
                String[] args = new String[]{userId, info.getKnowledgeId()};
                db.update("ware_info", values, where, args);
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 插入或者更新课件信息至课件库
     * @param userId    用户id
     * @param infos     List<DownloadTaskInfo>
     */
    public void insertOrReplace(String userId, List<DownloadTaskInfo> infos) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            for (int i = 0; i < infos.size(); i++) {
                DownloadTaskInfo downloadTaskInfo = infos.get(i);
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("taskId", downloadTaskInfo.getTaskId());
                values.put("sourceId", downloadTaskInfo.getSourceId());
                values.put("fileId", downloadTaskInfo.getFileId());
                values.put("knowledgeId", downloadTaskInfo.getKnowledgeId());
                // An empty courseId is replaced on the caller's object as well, so it is the value
                // used both for the written column and for the where clause.
                if (TextUtils.isEmpty(downloadTaskInfo.getCourseId())) {
                    downloadTaskInfo.setCourseId("download_default_course_id");
                }
                values.put("courseId", downloadTaskInfo.getCourseId());
                values.put("kngUrl", downloadTaskInfo.getKngUrl());
                values.put("downloadSize", downloadTaskInfo.getDownloadedSize());
                values.put("totalSize", downloadTaskInfo.getTotalSize());
                values.put("mytitle", downloadTaskInfo.getTitle());
                values.put("status", downloadTaskInfo.getStatus());
                values.put("currentSize", downloadTaskInfo.getCurrentSize());
                // isEnc is always reset to 0 for every matched row.
                values.put("isEnc", 0);
                values.put("jsonobj", downloadTaskInfo.getJson());
                values.put("path", downloadTaskInfo.getPath());
                values.put("flag_id", downloadTaskInfo.getFlag_id());
                int count = 0;
                if (!TextUtils.isEmpty(downloadTaskInfo.getKngUrl())) {
                    String where = "userId =? and courseId =? and kngUrl =?";
                    String[] args = new String[]{userId, downloadTaskInfo.getCourseId(), downloadTaskInfo.getKngUrl()};
                    count = db.update("ware_info", values, where, args);
                } else if (!TextUtils.isEmpty(downloadTaskInfo.getKnowledgeId())) {
                    String where = "userId =? and courseId =? and knowledgeId =?";
                    String[] args = new String[]{userId, downloadTaskInfo.getCourseId(), downloadTaskInfo.getKnowledgeId()};
                    count = db.update("ware_info", values, where, args);
                }
                if (count <= 0) {
                    db.insert("ware_info", null, values);
                }
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 根据课程包id更新下载包userid
     * @param userId
     * @param packageId
     */
    public void updateDownloadPackageUserId(String userId, String packageId) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            String where = "courseId =? ";
            String[] args = new String[]{packageId};
            db.update("course_info", values, where, args);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }


    /**
     * 更新课件库状态
     * @param userId        用户id
     * @param kngUrl        url
     * @param status        status
     * @param knowledgeId   课件id
     */
    public synchronized void updateDownloadTaskStatue(String userId, String knowledgeId, String kngUrl, int status) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("status", status);
            if (!TextUtils.isEmpty(kngUrl)) {
                String where = "userId = ? and kngUrl=?";
                String[] args = new String[]{userId, kngUrl};
                db.update("ware_info", values, where, args);
            } else if (!TextUtils.isEmpty(knowledgeId)) {
                String where = "userId = ? and knowledgeId=?";
                String[] args = new String[]{userId, knowledgeId};
                db.update("ware_info", values, where, args);
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        } catch (Exception e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 更新课件sourceId
     * @param userId       用户id
     * @param knowledgeId  课件知识点id
     * @param sourceId     sourceId
     */
    public synchronized void updateSourceId(String userId, String knowledgeId, String sourceId) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("sourceId", sourceId);
            String where = "userId = ? and knowledgeId=?";
            String[] whereValue = new String[]{userId, knowledgeId};
            db.update("ware_info", cv, where, whereValue);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 根据课件id更新下载状态
     *
     * @param userId        用户id
     * @param knowledgeId   课件知识点id
     * @param status        状态
     */
    public synchronized void updateDocDownloadTaskStatus(String userId, String knowledgeId, int status) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("status", status);
            String where = "userId = ? and knowledgeId=?";
            String[] args = new String[]{userId, knowledgeId};
            db.update("ware_info", values, where, args);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        } catch (Exception e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 更新下载任务表
     * @param userId        用户id
     * @param courseId      课程包id
     * @param knowledgeId   课件知识点id
     * @param url           url
     * @param status        状态
     * @param currentSize   已经下载的文件内容
     */
    public synchronized void updateDownloadTask(String userId, String courseId, String knowledgeId, String url, int status, String currentSize) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("currentSize", currentSize);
            values.put("status", status);
            if (!TextUtils.isEmpty(url)) {
                String where = "userId =? and courseId =? and kngUrl=?";
                String[] args = new String[]{userId, courseId, url};
                db.update("ware_info", values, where, args);
            } else if (!TextUtils.isEmpty(knowledgeId)) {
                String where = "userId =? and courseId =? and knowledgeId=?";
                String[] args = new String[]{userId, courseId, knowledgeId};
                db.update("ware_info", values, where, args);
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        } catch (Exception e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 删除下载包
     * @param userId        用户id
     * @param courseId      课程包id
     */
    public synchronized void deleteAllCourseWare(String userId, String courseId) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            String where = "userId =? and courseId =? ";
            String[] args = new String[]{userId, courseId};
            db.delete("ware_info", where, args);
            this.deleteCourse(userId, courseId);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 根据课程包id删除课程包数据
     * @param userId        用户id
     * @param courseId      courseId
     */
    public synchronized void deleteCourse(String userId, String courseId) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            String where = "userId =? and courseId =? ";
            String[] args = new String[]{userId, courseId};
            db.delete("course_info", where, args);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 根据知识点id和用户id删除公共课件信息
     * @param userId        用户id
     * @param courseId      课程包id
     * @param knowledgeId   课件知识点id
     * @param kngUrl        url
     */
    public synchronized boolean deleteCourseWare(String userId, String knowledgeId, String kngUrl, String courseId) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            int count = 0;
            if (!TextUtils.isEmpty(kngUrl)) {
                String where = "kngUrl =? and courseId =? and userId =?";
                String[] args = new String[]{kngUrl, courseId, userId};
                count = db.delete("ware_info", where, args);
            } else if (!TextUtils.isEmpty(knowledgeId)) {
                String where = "knowledgeId =? and courseId =? and userId =?";
                String[] args = new String[]{knowledgeId, courseId, userId};
                count = db.delete("ware_info", where, args);
            }
            if (count <= 0) {
                return false;
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
        return true;
    }

    /**
     * 是否可以删除对应knowledgeId的资源
     * @param userId        用户id
     * @param knowledgeId   课件知识点id
     */
    public synchronized boolean isCanDeleteFile(String userId, String knowledgeId) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            String sql = "select * from ware_info where userId=? and knowledgeId=?";
            String[] params = new String[]{userId, knowledgeId};
            Cursor cursor = db.rawQuery(sql, params);
            int count = 0;
            while (cursor.moveToNext()) {
                count++;
            }
            cursor.close();
            if (count <= 0) {
                return true;
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
        return false;
    }

    /**
     * 判断公共课件库是否存在相同的knowledgeId或者url
     * @param userId
     * @param knowledgeId
     * @param kngUrl
     */
    public synchronized boolean isContainsCommonFile(String userId, String knowledgeId, String kngUrl) {
        DownloadTaskInfo downloadTaskInfo = getCourseWare(userId, knowledgeId, kngUrl);
        if (downloadTaskInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * 从公共课件库获取相同knowledgeId或者url的课件
     * @param userId        用户id
     * @param knowledgeId   课件知识点id
     * @param kngUrl        url
     */
    public synchronized DownloadTaskInfo getCourseWare(String userId, String knowledgeId, String kngUrl) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = null;
        if (!TextUtils.isEmpty(knowledgeId)) {
            String sql = "select * from ware_info where userId=? and knowledgeId=?";
            String[] params = new String[]{userId, knowledgeId};
            cursor = db.rawQuery(sql, params);
        } else if (!TextUtils.isEmpty(kngUrl)) {
            String sql = "select * from ware_info where userId=? and kngUrl=?";
            String[] params = new String[]{userId, kngUrl};
            cursor = db.rawQuery(sql, params);
        }
        if (cursor == null) return null;
        DownloadTaskInfo downloadTaskInfo = null;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            downloadTaskInfo = generateTaskInfo(cursor, taskId, courseId);
        }
        cursor.close();
        return downloadTaskInfo;
    }


    /**
     * 获取用户的所有下载任务
     * @param userId
     */
    public synchronized List<DownloadTaskInfo> getAllTasks(String userId) {
        List<DownloadTaskInfo> taskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] args = new String[]{userId};
        Cursor cursor = db.rawQuery("select * from ware_info where userId =? ", args);
        if (cursor == null) return taskInfos;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            DownloadTaskInfo taskInfo = generateTaskInfo(cursor, taskId, courseId);
            taskInfos.add(taskInfo);
        }
        cursor.close();
        return taskInfos;
    }

    /**
     * 将查询结果封装成DownloadTaskInfo
     */
    private DownloadTaskInfo generateTaskInfo(Cursor cursor, String taskId, String courseId) {
        if (cursor == null) {
            return null;
        }
        String url = cursor.getString(cursor.getColumnIndex("kngUrl"));
        String mytitle = cursor.getString(cursor.getColumnIndex("mytitle"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String currentSize = cursor.getString(cursor.getColumnIndex("currentSize"));
        String jsonobj = cursor.getString(cursor.getColumnIndex("jsonobj"));
        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(taskId, courseId, url,
                mytitle, status, currentSize, jsonobj);
        String sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
        String knowledgeId = cursor.getString(cursor.getColumnIndex("knowledgeId"));
        int totalSize = cursor.getInt(cursor.getColumnIndex("totalSize"));
        int downloadSize = cursor.getInt(cursor.getColumnIndex("downloadSize"));
        String fileId = cursor.getString(cursor.getColumnIndex("fileId"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        downloadTaskInfo.setTotalSize(totalSize);
        downloadTaskInfo.setDownloadedSize(downloadSize);
        downloadTaskInfo.setSourceId(sourceId);
        downloadTaskInfo.setFileId(fileId);
        downloadTaskInfo.setKnowledgeId(knowledgeId);
        downloadTaskInfo.setPath(path);
        downloadTaskInfo.setPicUrl(picUrl);
        int isEnc = cursor.getInt(cursor.getColumnIndex("isEnc"));
        if (isEnc == 1) {
            downloadTaskInfo.setEnc(true);
        } else {
            downloadTaskInfo.setEnc(false);
        }
        return downloadTaskInfo;
    }

    /**
     * 是否存在正在下载或等待下载的任务（状态11、12）
     * @param userId  用户id
     */
    public synchronized boolean isContainsDownloadingTasks(String userId) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] args = new String[]{userId};
        Cursor cursor = db.rawQuery("select * from ware_info where userId =?", args);
        if (cursor == null) return false;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            DownloadTaskInfo downloadTaskInfo = generateTaskInfo(cursor, taskId, courseId);
            if (downloadTaskInfo != null) {
                if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING ||
                        downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START) {
                    cursor.close();
                    return true;
                }
            }
        }
        cursor.close();
        return false;
    }

    /**
     * 是否存在未下载完成的任务（状态15为已完成）
     * @param userId  用户id
     */
    public synchronized boolean isContainsUnfinishedTasks(String userId) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] args = new String[]{userId};
        Cursor cursor = db.rawQuery("select * from ware_info where userId =?", args);
        if (cursor == null) return false;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            DownloadTaskInfo downloadTaskInfo = generateTaskInfo(cursor, taskId, courseId);
            if (downloadTaskInfo != null) {
                if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    cursor.close();
                    return true;
                }
            }
        }
        cursor.close();
        return false;
    }


    /**
     * 获取所有下载任务
     *
     * @return List<DownloadTaskInfo>
     */
    public synchronized List<DownloadTaskInfo> getAllTasks() {
        List<DownloadTaskInfo> taskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] args = new String[]{};
        Cursor cursor = db.rawQuery("select * from ware_info", args);
        if (cursor == null) return taskInfos;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            DownloadTaskInfo taskInfo = generateTaskInfo(cursor, taskId, courseId);
            taskInfos.add(taskInfo);
        }
        cursor.close();
        return taskInfos;
    }

    /**
     * This is the course-scoped form of getCourseWare and prefers url over knowledgeId. It tells
     * saveCourseWare whether this course already holds the courseware.
     */
    private synchronized DownloadTaskInfo getCourseWareAgain(String userId, String knowledgeId, String url, String courseId) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = null;
        if (!TextUtils.isEmpty(url)) {
            String sql = "select * from ware_info where userId =? and kngUrl =? and courseId =?";
            String[] params = new String[]{userId, url, courseId};
            cursor = db.rawQuery(sql, params);
        } else if (!TextUtils.isEmpty(knowledgeId)) {
            String sql = "select * from ware_info where userId =? and knowledgeId =? and courseId =?";
            String[] params = new String[]{userId, knowledgeId, courseId};
            cursor = db.rawQuery(sql, params);
        }
        if (cursor == null) return null;
        DownloadTaskInfo downloadTaskInfo = null;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId1 = cursor.getString(cursor.getColumnIndex("courseId"));
            downloadTaskInfo = generateTaskInfo(cursor, taskId, courseId1);
            String sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
            String json = cursor.getString(cursor.getColumnIndex("jsonobj"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String fileId = cursor.getString(cursor.getColumnIndex("fileId"));
            String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
            downloadTaskInfo.setJson(json);
            downloadTaskInfo.setPath(path);
            downloadTaskInfo.setSourceId(sourceId);
            downloadTaskInfo.setFileId(fileId);
            // knowledgeId is set from the argument, which is empty when the row was matched by
            // url.
            downloadTaskInfo.setKnowledgeId(knowledgeId);
            downloadTaskInfo.setPicUrl(picUrl);
        }
        cursor.close();
        return downloadTaskInfo;
    }

    /**
     * 保存课程快照下载信息
     * @param userId    用户id
     * @param info      DownloadTaskInfo
     * @param url       url
     * @param path      path
     * @param json      json串
     */
    public synchronized DownloadTaskInfo saveCourseWare(String userId, DownloadTaskInfo info, String url, String path, String json) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            DownloadTaskInfo downloadTaskInfo = getCourseWare(userId, info.getKnowledgeId(), url);
            DownloadTaskInfo downloadTaskInfoAgain = getCourseWareAgain(userId, info.getKnowledgeId(), url, info.getCourseId());
            if (downloadTaskInfo != null) {
                ContentValues values = new ContentValues();
                // Here a non-null empty path is still written. The fresh-insert branch below skips
                // empty paths.
                if (path != null) {
                    values.put("path", path);
                }
                if (downloadTaskInfo.getEnc()) {
                    values.put("isEnc", 1);
                } else {
                    values.put("isEnc", 0);
                }
                values.put("taskId", info.getTaskId());
                values.put("sourceId", info.getSourceId());
                values.put("fileId", info.getFileId());
                values.put("knowledgeId", info.getKnowledgeId());
                values.put("userId", userId);
                values.put("courseId", info.getCourseId());
                values.put("kngUrl", info.getKngUrl());
                values.put("picUrl", info.getPicUrl());
                values.put("mytitle", info.getTitle());
                values.put("status", downloadTaskInfo.getStatus());
                values.put("currentSize", downloadTaskInfo.getCurrentSize());
                values.put("downloadSize", downloadTaskInfo.getDownloadedSize());
                values.put("totalSize", downloadTaskInfo.getTotalSize());
                values.put("jsonobj", json);
                values.put("indexValue", info.getIndexValue());
                values.put("chapterTitle", info.getChapterTitle());
                values.put("modelStr", info.getModel());
                values.put("isH5", info.isH5() ? 1 : 0);
                values.put("createtime", System.currentTimeMillis());
                values.put("updatetime", System.currentTimeMillis());
                db.insert("ware_info", null, values);
                // The caller's info is aligned with the copied progress, so it reports the same
                // state as the stored row.
                info.setStatus(downloadTaskInfo.getStatus());
                info.setCurrentSize(downloadTaskInfo.getCurrentSize());
                info.setTotalSize(downloadTaskInfo.getTotalSize());
                info.setDownloadedSize(downloadTaskInfo.getDownloadedSize());
                info.setJson(json);
            } else if (downloadTaskInfoAgain == null) {
                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(path)) {
                    values.put("path", path);
                }
                values.put("taskId", info.getTaskId());
                values.put("userId", userId);
                values.put("fileId", info.getFileId());
                values.put("sourceId", info.getSourceId());
                values.put("fileId", info.getFileId());
                values.put("knowledgeId", info.getKnowledgeId());
                values.put("courseId", info.getCourseId());
                values.put("kngUrl", info.getKngUrl());
                values.put("picUrl", info.getPicUrl());
                values.put("mytitle", info.getTitle());
                // currentSize and downloadSize are not written for a fresh row. Readers of
                // currentSize turn an empty value into "0".
                values.put("status", info.getStatus());
                values.put("totalSize", info.getTotalSize());
                values.put("jsonobj", json);
                values.put("indexValue", info.getIndexValue());
                values.put("chapterTitle", info.getChapterTitle());
                values.put("modelStr", info.getModel());
                values.put("isH5", info.isH5() ? 1 : 0);
                values.put("createtime", System.currentTimeMillis());
                values.put("updatetime", System.currentTimeMillis());
                db.insert("ware_info", null, values);
            } else {
                return null;
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
            return null;
        }
        return info;
    }

    /**
     * 保存文档授权token
     * @param userId    用户id
     * @param courseId  课程包id
     * @param knowledgeId   知识点id
     * @param fileId    文档fileId
     * @param docTokenInfo  授权信息
     */
    public void saveDocTokenInfo(String userId, String courseId, String knowledgeId, String fileId, DocTokenInfo docTokenInfo) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("courseId", courseId);
            values.put("knowledgeId", knowledgeId);
            values.put("sourceId", docTokenInfo.getDocId());
            values.put("fileId", fileId);
            values.put("host", docTokenInfo.getHost());
            values.put("token", docTokenInfo.getToken());
            values.put("totalPage", docTokenInfo.getPageSize());
            values.put("type", docTokenInfo.getType());
            db.insert("doc_info", null, values);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 获取文档授权信息
     * @param userId
     * @param courseId
     * @param knowledgeId
     * @param fileId
     */
    public DocTokenInfo getDocTokenInfo(String userId, String courseId, String knowledgeId, String fileId) {
        Cursor cursor = null;
        DocTokenInfo docTokenInfo = null;
        try {
            SQLiteDatabase db = mHelper.getReadableDatabase();
            String sql = "select * from doc_info where userId=? and courseId=? and knowledgeId=? and fileId=?";
            String params[] = new String[]{userId, courseId, knowledgeId, fileId};
            cursor = db.rawQuery(sql, params);
            if (cursor == null) return null;
            while (cursor.moveToNext()) {
                docTokenInfo = generateDownloadDocInfo(cursor);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourseByCourseId-exception: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return docTokenInfo;
    }


    /**
     * 将数据库中的游标对象的数据封装成Info对象
     * @param cursor
     */
    private DocTokenInfo generateDownloadDocInfo(Cursor cursor) {
        DocTokenInfo docTokenInfo = new DocTokenInfo();
        if (cursor == null) {
            return docTokenInfo;
        }
        docTokenInfo.setDocId(cursor.getString(cursor.getColumnIndex("sourceId")));
        docTokenInfo.setHost(cursor.getString(cursor.getColumnIndex("host")));
        docTokenInfo.setPageSize(cursor.getInt(cursor.getColumnIndex("totalPage")));
        docTokenInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
        docTokenInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
        return docTokenInfo;
    }


    /**
     * 变更下载课件加密状态
     * @param userId
     * @param kngUrl
     */
    public synchronized boolean saveEncrypt(String userId, String kngUrl) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // An empty knowledgeId forces the lookup by url.
            DownloadTaskInfo downloadTaskInfo = getCourseWare(userId, "", kngUrl);
            if (downloadTaskInfo != null) {
                if (!downloadTaskInfo.getEnc()) {
                    ContentValues values = new ContentValues();
                    values.put("isEnc", 1);
                    String where = "userId =? and kngUrl=?";
                    String[] args = new String[]{userId, kngUrl};
                    db.update("ware_info", values, where, args);
                    return true;
                }
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
        return false;
    }

    /**
     * 加密历史课件
     * @param userId   用户id
     * @param path     path
     * @param url      url
     */
    public synchronized boolean saveHistoryEncrypt(String userId, String url, String path) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            DownloadTaskInfo downloadTaskInfo = getHistoryCourseWare(userId, url, path);
            if (downloadTaskInfo != null) {
                if (!downloadTaskInfo.getEnc()) {
                    ContentValues values = new ContentValues();
                    values.put("isEnc", 1);
                    String where = "userId = ? and kngUrl =? and path =?";
                    String[] args = new String[]{userId, url, path};
                    db.update("ware_info", values, where, args);
                    return true;
                }
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
        return false;
    }

    /**
     * 判断公共课件库是否存在相同URL
     * @param userId    用户id
     * @param url       url
     * @param path      path
     */
    private DownloadTaskInfo getHistoryCourseWare(String userId, String url, String path) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String sql = "select * from ware_info where userId =? and kngUrl=? and path=?";
        String[] params = new String[]{userId, url, path};
        Cursor cursor = db.rawQuery(sql, params);
        if (cursor == null) return null;
        DownloadTaskInfo downloadTaskInfo = null;
        while (cursor.moveToNext()) {
            String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            downloadTaskInfo = generateTaskInfo(cursor, taskId, courseId);
        }
        cursor.close();
        return downloadTaskInfo;
    }

    /**
     * 变更课件加密信息为未加密
     * @param userId    用户id
     * @param kngUrl    url
     */
    public boolean saveUnEncrypt(String userId, String kngUrl) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            DownloadTaskInfo downloadTaskInfo = getCourseWare(userId, "", kngUrl);
            if (downloadTaskInfo != null) {
                if (downloadTaskInfo.getEnc()) {
                    ContentValues values = new ContentValues();
                    values.put("isEnc", 0);
                    String where = "userId =? and kngUrl =?";
                    String[] args = new String[]{userId, kngUrl};
                    db.update("ware_info", values, where, args);
                    return true;
                }
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
        return false;
    }


    /**
     * 获取所有userid
     */
    public List<String> getUserIds() {
        List<String> userIds = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            String sql = "select userId from ware_info group by userId";
            String[] args = new String[]{};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return userIds;
            while (cursor.moveToNext()) {
                String userId = cursor.getString(cursor.getColumnIndex("userId"));
                userIds.add(userId);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourseWare-e: ", e);
        }
        return userIds;
    }

    /**
     * 获取所有公共课件库数据
     */
    public List<DownloadTaskInfo> getAllCourseWare(String userId) {
        List<DownloadTaskInfo> downloadTaskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            String sql = "select * from ware_info where userId=?";
            String[] args = new String[]{userId};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return downloadTaskInfos;
            while (cursor.moveToNext()) {
                String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                String knngurl = cursor.getString(cursor.getColumnIndex("kngUrl"));
                String mytitle = cursor.getString(cursor.getColumnIndex("mytitle"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String currentSize = cursor.getString(cursor.getColumnIndex("currentSize"));
                String jsonobj = cursor.getString(cursor.getColumnIndex("jsonobj"));
                DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(taskId, courseId,
                        knngurl, mytitle, status, currentSize, jsonobj);
                String sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
                String knowledgeId = cursor.getString(cursor.getColumnIndex("knowledgeId"));
                int totalSize = cursor.getInt(cursor.getColumnIndex("totalSize"));
                int downloadSize = cursor.getInt(cursor.getColumnIndex("downloadSize"));
                String fileId = cursor.getString(cursor.getColumnIndex("fileId"));
                String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
                int indexValue = cursor.getInt(cursor.getColumnIndex("indexValue"));
                String chapterTitle = cursor.getString(cursor.getColumnIndex("chapterTitle"));
                downloadTaskInfo.setTotalSize(totalSize);
                downloadTaskInfo.setDownloadedSize(downloadSize);
                downloadTaskInfo.setSourceId(sourceId);
                downloadTaskInfo.setFileId(fileId);
                downloadTaskInfo.setKnowledgeId(knowledgeId);
                downloadTaskInfo.setPicUrl(picUrl);
                downloadTaskInfo.setIndexValue(indexValue);
                downloadTaskInfo.setChapterTitle(chapterTitle);
                downloadTaskInfos.add(downloadTaskInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourseWare-e: ", e);
        }
        return downloadTaskInfos;
    }


    /**
     * 根据包id获取下载课件列表
     * @param userId
     * @param packageId
     * @param status    状态
     */
    public List<DownloadTaskInfo> getPackageTask(String userId, String packageId, int status) {
        List<DownloadTaskInfo> downloadTaskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String statusStr = String.valueOf(status);
        try {
            // The status is bound as text, and rows come newest first by createtime.
            String sql = "select * from ware_info where userId=? and courseId=? and status =?  order by createtime desc";
            String[] args = new String[]{userId, packageId, statusStr};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return downloadTaskInfos;
            while (cursor.moveToNext()) {
                DownloadTaskInfo downloadTaskInfo = updateMapDownloadInfo(cursor);
                downloadTaskInfos.add(downloadTaskInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getPackageTask-e: ", e);
        }
        return downloadTaskInfos;
    }

    /**
     * 将DownloadTaskInfo添加到缓存中
     * @param cursor    从数据库读取的游标对象
     */
    private DownloadTaskInfo updateMapDownloadInfo(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
        String url = cursor.getString(cursor.getColumnIndex("kngUrl"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String currentSize = cursor.getString(cursor.getColumnIndex("currentSize"));
        String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
        String sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
        String fileId = cursor.getString(cursor.getColumnIndex("fileId"));
        String knowledgeId = cursor.getString(cursor.getColumnIndex("knowledgeId"));
        String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        int indexValue = cursor.getInt(cursor.getColumnIndex("indexValue"));
        String chapterTitle = cursor.getString(cursor.getColumnIndex("chapterTitle"));
        String modelStr = cursor.getString(cursor.getColumnIndex("modelStr"));
        boolean isH5 = cursor.getInt(cursor.getColumnIndex("isH5")) == 1;
        if (TextUtils.isEmpty(currentSize)) {
            currentSize = "0";
        }
        // The returned object is the shared in-memory instance held in the DownloadInnerManager
        // map under this taskId, if one is cached. The row's values are copied onto it, so every
        // holder of that instance sees the database state. A new instance is built and cached only
        // when the taskId is absent.
        LinkedHashMap<String, DownloadTaskInfo> downloadTaskInfoLinkedHashMap =
                DownloadInnerManager.getInstance(mContext, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getSqlDownLoadInfoMap();
        DownloadTaskInfo downloadTaskInfo1 = null;
        if (downloadTaskInfoLinkedHashMap != null && downloadTaskInfoLinkedHashMap.containsKey(taskId)) {
            downloadTaskInfo1 = downloadTaskInfoLinkedHashMap.get(taskId);
        }
        if (downloadTaskInfo1 == null) {
            downloadTaskInfo1 = generateTaskInfo(cursor, taskId, courseId);
            downloadTaskInfoLinkedHashMap.put(taskId, downloadTaskInfo1);
        } else {
            downloadTaskInfo1 = downloadTaskInfoLinkedHashMap.get(taskId);
        }
        String jsonobj = cursor.getString(cursor.getColumnIndex("jsonobj"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        downloadTaskInfo1.setJson(jsonobj);
        downloadTaskInfo1.setPath(path);
        downloadTaskInfo1.setCourseId(courseId);
        downloadTaskInfo1.setStatus(status);
        downloadTaskInfo1.setKngUrl(url);
        downloadTaskInfo1.setPicUrl(picUrl);
        downloadTaskInfo1.setTaskId(taskId);
        downloadTaskInfo1.setSourceId(sourceId);
        downloadTaskInfo1.setFileId(fileId);
        downloadTaskInfo1.setKnowledgeId(knowledgeId);
        downloadTaskInfo1.setCurrentSize(currentSize);
        downloadTaskInfo1.setIndexValue(indexValue);
        downloadTaskInfo1.setChapterTitle(chapterTitle);
        downloadTaskInfo1.setModel(modelStr);
        downloadTaskInfo1.setH5(isH5);
        int isEnc = cursor.getInt(cursor.getColumnIndex("isEnc"));
        if (isEnc == 1) {
            downloadTaskInfo1.setEnc(true);
        } else {
            downloadTaskInfo1.setEnc(false);
        }
        return downloadTaskInfo1;
    }


    /**
     * 获取所有未完成的下载任务
     * @param userId    用户id
     */
    public List<DownloadTaskInfo> getAllUnfinishedTask(String userId) {
        List<DownloadTaskInfo> downloadTaskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            // Status 15 is excluded. Rows come newest first by createtime.
            String sql = "select * from ware_info where userId=? and status <>?   order by createtime desc";
            String finishCode = String.valueOf(15);
            String[] args = new String[]{userId, finishCode};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return downloadTaskInfos;
            while (cursor.moveToNext()) {
                DownloadTaskInfo downLoadTaskInfo = updateMapDownloadInfo(cursor);
                downloadTaskInfos.add(downLoadTaskInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllUnfinishedTask-e: ", e);
        }
        return downloadTaskInfos;
    }


    /**
     * 根据url/knowledgeId获取下载课件列表
     * @param userId        用户id
     * @param courseId      包id
     * @param knowledgeId   课件id
     * @param url           url
     */
    public List<DownloadTaskInfo> getTask(String userId, String courseId, String knowledgeId, String url) {
        List<DownloadTaskInfo> downloadTaskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            Cursor cursor = null;
            if (!TextUtils.isEmpty(url)) {
                String sql = "select * from ware_info where userId=? and courseId=? and kngUrl =?";
                String[] args = new String[]{userId, courseId, url};
                cursor = db.rawQuery(sql, args);
            } else if (!TextUtils.isEmpty(knowledgeId)) {
                String sql = "select * from ware_info where userId=? and courseId=? and knowledgeId =?";
                String[] args = new String[]{userId, courseId, knowledgeId};
                cursor = db.rawQuery(sql, args);
            }
            if (cursor == null) return downloadTaskInfos;
            while (cursor.moveToNext()) {
                String kngUrl = cursor.getString(cursor.getColumnIndex("kngUrl"));
                DownloadTaskInfo downLoadTaskInfo = generateDownloadTaskInfo(cursor, courseId, kngUrl);
                downloadTaskInfos.add(downLoadTaskInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getTask-e: ", e);
        }
        return downloadTaskInfos;
    }

    /**
     * 将查询数据库的游标对象整理成DownloadTaskInfo
     * @param cursor    从数据库读取的游标对象
     * @param courseId  课程包id
     * @param url       下载地址
     */
    private DownloadTaskInfo generateDownloadTaskInfo(Cursor cursor, String courseId, String url) {
        DownloadTaskInfo downloadTaskInfo = null;
        if (cursor == null) return null;
        String taskId = cursor.getString(cursor.getColumnIndex("taskId"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        String currentSize = cursor.getString(cursor.getColumnIndex("currentSize"));
        if (TextUtils.isEmpty(currentSize)) {
            currentSize = "0";
        }
        // Like updateMapDownloadInfo, this reuses and refreshes the cached instance for the
        // taskId, so callers share one object per task. Title, json and sizes are read from the
        // row only when the instance is first created.
        LinkedHashMap<String, DownloadTaskInfo> downloadTaskInfoLinkedHashMap =
                DownloadInnerManager.getInstance(mContext, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getSqlDownLoadInfoMap();
        if (downloadTaskInfoLinkedHashMap != null && downloadTaskInfoLinkedHashMap.containsKey(taskId)) {
            downloadTaskInfo = downloadTaskInfoLinkedHashMap.get(taskId);
        }
        if (downloadTaskInfo == null) {
            String dbCourseId = cursor.getString(cursor.getColumnIndex("courseId"));
            String dbUrl = cursor.getString(cursor.getColumnIndex("kngUrl"));
            String mytitle = cursor.getString(cursor.getColumnIndex("mytitle"));
            String jsonobj = cursor.getString(cursor.getColumnIndex("jsonobj"));
            downloadTaskInfo = new DownloadTaskInfo(taskId, dbCourseId, dbUrl, mytitle, status,
                    currentSize, jsonobj);
            int totalSize = cursor.getInt(cursor.getColumnIndex("totalSize"));
            int downloadSize = cursor.getInt(cursor.getColumnIndex("downloadSize"));
            downloadTaskInfo.setTotalSize(totalSize);
            downloadTaskInfo.setDownloadedSize(downloadSize);
            downloadTaskInfoLinkedHashMap.put(taskId, downloadTaskInfo);
        } else {
            downloadTaskInfo = downloadTaskInfoLinkedHashMap.get(taskId);
        }
        String sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
        String knowledgeId = cursor.getString(cursor.getColumnIndex("knowledgeId"));
        String json = cursor.getString(cursor.getColumnIndex("jsonobj"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        String fileId = cursor.getString(cursor.getColumnIndex("fileId"));
        String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        String modelStr = cursor.getString(cursor.getColumnIndex("modelStr"));
        boolean isH5 = cursor.getInt(cursor.getColumnIndex("isH5")) == 1;
        int createtime = cursor.getInt(cursor.getColumnIndex("createtime"));
        downloadTaskInfo.setCreatetime(createtime);
        downloadTaskInfo.setSourceId(sourceId);
        downloadTaskInfo.setFileId(fileId);
        downloadTaskInfo.setKnowledgeId(knowledgeId);
        downloadTaskInfo.setJson(json);
        downloadTaskInfo.setPath(path);
        // courseId and kngUrl come from the arguments, not the row, and they overwrite whatever
        // the cached instance held. getAllCourseWareByCourseID passes the row's own kngUrl for
        // that reason.
        downloadTaskInfo.setCourseId(courseId);
        downloadTaskInfo.setStatus(status);
        downloadTaskInfo.setKngUrl(url);
        downloadTaskInfo.setPicUrl(picUrl);
        downloadTaskInfo.setTaskId(taskId);
        downloadTaskInfo.setCurrentSize(currentSize);
        downloadTaskInfo.setModel(modelStr);
        downloadTaskInfo.setH5(isH5);
        int isEnc = cursor.getInt(cursor.getColumnIndex("isEnc"));
        if (isEnc == 1) {
            downloadTaskInfo.setEnc(true);
        } else {
            downloadTaskInfo.setEnc(false);
        }
        return downloadTaskInfo;
    }

    /**
     * 根据用户id获取课程包下面所有课件
     * @param userId
     * @param packageId
     */
    public List<DownloadTaskInfo> getAllCourseWareByCourseID(String userId, String packageId) {
        List<DownloadTaskInfo> downloadTaskInfos = new ArrayList<DownloadTaskInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            // Courseware comes newest first by createtime.
            String sql = "select * from ware_info where userId=? and courseId=? order by createtime desc";
            String[] args = new String[]{userId, packageId};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return downloadTaskInfos;
            while (cursor.moveToNext()) {
                String kngUrl = cursor.getString(cursor.getColumnIndex("kngUrl"));
                DownloadTaskInfo downloadTaskInfo = generateDownloadTaskInfo(cursor, packageId, kngUrl);
                downloadTaskInfos.add(downloadTaskInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourseWareByCourseID-e: ", e);
        }
        return downloadTaskInfos;
    }

    /**
     * 获取用户下所有的课程包数据
     * @param userId
     */
    public List<DownloadPackageInfo> getAllCourse(String userId) {
        List<DownloadPackageInfo> downloadTasPackageInfos = new ArrayList<DownloadPackageInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            String sql = "select * from course_info where userId=? order by createtime desc";
            String[] args = new String[]{userId};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return downloadTasPackageInfos;
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                DownloadPackageInfo downloadPackageInfo = generateDownloadPackageInfo(cursor, userId, courseId);
                downloadTasPackageInfos.add(downloadPackageInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourseWareByCourseID-e: ", e);
        }
        return downloadTasPackageInfos;
    }

    /**
     * 获取所有课程包数据
     */
    public List<DownloadPackageInfo> getAllCourse() {
        List<DownloadPackageInfo> downloadTasPackageInfos = new ArrayList<DownloadPackageInfo>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            String sql = "select * from course_info";
            String[] args = new String[]{};
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null) return downloadTasPackageInfos;
            while (cursor.moveToNext()) {
                String userId = cursor.getString(cursor.getColumnIndex("userId"));
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                DownloadPackageInfo downloadPackageInfo = generateDownloadPackageInfo(cursor, userId, courseId);
                downloadTasPackageInfos.add(downloadPackageInfo);
            }
            cursor.close();
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllCourse-e： ", e);
        }
        return downloadTasPackageInfos;
    }

    /**
     * 删除所有用户数据
     */
    public void deleteAllUserTasks() {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            db.delete("course_info", null, null);
            db.delete("ware_info", null, null);
            db.delete("doc_info", null, null);
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

    /**
     * 关闭数据库并释放单例
     */
    public void destroy() {
        closeDownloadDBHelper();
        downLoadDBHelperDaoImp = null;
    }

    /**
     * 关闭数据库
     */
    private void closeDownloadDBHelper() {
        try {
            // The database is closed before the helper itself, and the field is cleared, so a
            // second call does nothing.
            if (mHelper != null) {
                mHelper.getWritableDatabase().close();
                mHelper.close();
                mHelper = null;
            }
        } catch (SQLiteFullException e) {
            Log.e(e, e.toString());
        }
    }

}
