/*
 * Implements DBHelperDao on one SQLite database opened through the nested Helper, which creates
 * four tables on first use. They hold download thread ranges (keyed by url and thread id),
 * courseware rows (keyed by url and grouped by a thread string), courses (keyed by course_id), and
 * study-time records with an autoincrement id. Every method opens the database through the helper
 * for a single statement. Every query reads rows by column name into entity objects and closes its
 * cursor in a finally block. The WARE array fixes both the courseware table's text columns and the
 * order in which their values are written and read back.
 */
package com.zenletix.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenletix.download.entity.Course;
import com.zenletix.download.entity.CourseWare;
import com.zenletix.download.entity.StudyTimeModule;
import com.zenletix.download.entity.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's download database (SQLite, "download.db"): download threads, downloaded
 * courseware and courses, and study time recorded offline until it can be sent.
 */
public class DBHelperDaoImp implements DBHelperDao {

    /**
     * The position of each name matters. It must match the getter order in saveCourseWare and the
     * constructor arguments s[0]..s[15] in courseWares, so a new name needs the same position in
     * both places.
     */
    private static final String[] WARE = {"id", "course_id", "source_id", "title", "knowledge_type", "file_type", "url",
            "standard_study_hours", "standard_study_score", "status", "actual_study_hours", "actual_obtained_score",
            "study_schedule", "iscontrolstudyorder", "ismuststudy", "is_support_app"};

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // The application context keeps the helper from holding on to an activity.
            // SQLiteOpenHelper compares version 1 with the stored version to decide whether
            // onCreate or onUpgrade runs.
            super(context.getApplicationContext(), "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table thread_info(thread_id integer, url text, start integer, end integer, finished integer, status integer)");
            // The courseware table starts with the thread column, then one text column per WARE
            // name, then the integer size and state columns, e.g. "create table course_ware(thread
            // text, id text, course_id text, ...".
            StringBuilder ware = new StringBuilder("create table course_ware(thread text");
            for (String c : WARE) {
                ware.append(", ").append(c).append(" text");
            }
            db.execSQL(ware + ", current_size integer, total_size integer, source_type integer, download_status integer, file_size integer)");
            // course_id is the primary key, which is what lets save replace an existing row for
            // the same course.
            db.execSQL("create table course(course_id text primary key, source_type integer, course_name text, img_url text, status integer,"
                    + " file_size integer, complete_time integer, download_type_code integer, study_status integer)");
            // The autoincrement _id gives later records higher ids, which getId's max and the _id
            // ordering of studyTimes rely on.
            db.execSQL("create table unline_study_time(_id integer primary key autoincrement, user_id text, study_type integer, kngid text,"
                    + " study_time integer, study_page integer, total_page integer, pid text, cid text, source_type integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * One helper per instance; repeated getWritableDatabase and getReadableDatabase calls on it
     * reuse the database it has already opened.
     */
    private final Helper helper;

    public DBHelperDaoImp(Context context) {
        helper = new Helper(context);
    }

    // ---- offline study time ----

    @Override
    public void saveUnLineStudyTime(StudyTimeModule m) {
        ContentValues v = new ContentValues();
        v.put("user_id", m.getUserId());
        v.put("study_type", m.getStudyType());
        v.put("kngid", m.getKngid());
        v.put("study_time", m.getStudytime());
        v.put("study_page", m.getStudypage());
        v.put("total_page", m.getTotalPage());
        v.put("pid", m.getPid());
        v.put("cid", m.getCid());
        v.put("source_type", m.getSourceType());
        // Every call inserts a new row, even for the same user, study type and kngid.
        helper.getWritableDatabase().insert("unline_study_time", null, v);
    }

    @Override
    public void deleteUnLineStudyTime(StudyTimeModule m) {
        // Removes every record of that user, study type and kngid at once, duplicates included.
        // The study type is bound as a string, and the integer affinity of the column turns it
        // back into a number for the comparison.
        helper.getWritableDatabase().delete("unline_study_time", "user_id is ? and study_type = ? and kngid = ?",
                new String[]{m.getUserId(), String.valueOf(m.getStudyType()), m.getKngid()});
    }

    /** The id of the user's latest offline study-time record, 0 when there is none. */
    @Override
    public int getId(String user_id) {
        // max over no rows still returns one row, holding NULL, and getInt reads that NULL as 0;
        // this is where the 0 for a user without records comes from.
        Cursor c = helper.getReadableDatabase().rawQuery("select max(_id) from unline_study_time where user_id = ?", new String[]{user_id});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    @Override
    public List<StudyTimeModule> getUnLineStudyTimes() {
        return studyTimes(null, null);
    }

    @Override
    public StudyTimeModule getUnLineStudyTime(String timeId) {
        // The id is bound as text; a missing id gives an empty list, so the method returns null.
        List<StudyTimeModule> list = studyTimes("_id = ?", new String[]{timeId});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void updateUnLineStudyTime(String timeId, long studytime) {
        ContentValues v = new ContentValues();
        // Replaces the stored time rather than adding to it.
        v.put("study_time", studytime);
        helper.getWritableDatabase().update("unline_study_time", v, "_id = ?", new String[]{timeId});
    }

    private List<StudyTimeModule> studyTimes(String where, String[] args) {
        List<StudyTimeModule> list = new ArrayList<>();
        // Sorted by _id, so records come back oldest first.
        Cursor c = helper.getReadableDatabase().query("unline_study_time", null, where, args, null, null, "_id");
        try {
            while (c.moveToNext()) {
                // Columns are looked up by name, so it is the argument order of the
                // StudyTimeModule constructor that must match here, not the table's column order.
                list.add(new StudyTimeModule(c.getString(c.getColumnIndex("user_id")), c.getInt(c.getColumnIndex("study_type")),
                        c.getString(c.getColumnIndex("kngid")), c.getLong(c.getColumnIndex("study_time")),
                        c.getInt(c.getColumnIndex("study_page")), c.getInt(c.getColumnIndex("total_page")),
                        c.getString(c.getColumnIndex("pid")), c.getString(c.getColumnIndex("cid")),
                        c.getInt(c.getColumnIndex("source_type"))));
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- download threads ----

    @Override
    public void updateThread(String thread, int finished, int downloadstatus) {
        ContentValues v = new ContentValues();
        v.put("finished", finished);
        v.put("status", downloadstatus);
        // Matches on thread_id alone, so rows with that thread id are updated for every url.
        helper.getWritableDatabase().update("thread_info", v, "thread_id = ?", new String[]{thread});
    }

    @Override
    public boolean isExists(String fileUrl, int threadId) {
        // A thread row is identified by url plus thread id; moveToFirst is true when at least one
        // matching row exists.
        Cursor c = helper.getReadableDatabase().query("thread_info", null, "url = ? and thread_id = ?",
                new String[]{fileUrl, String.valueOf(threadId)}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    @Override
    public List<ThreadInfo> getThreads(String fileUrl) {
        List<ThreadInfo> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query("thread_info", null, "url = ?", new String[]{fileUrl}, null, null, null);
        try {
            while (c.moveToNext()) {
                // The status column is not read back; a ThreadInfo carries only the id, url, byte
                // range and finished count.
                list.add(new ThreadInfo(c.getInt(c.getColumnIndex("thread_id")), c.getString(c.getColumnIndex("url")),
                        c.getLong(c.getColumnIndex("start")), c.getLong(c.getColumnIndex("end")), c.getLong(c.getColumnIndex("finished"))));
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void insertThread(ThreadInfo t) {
        ContentValues v = new ContentValues();
        v.put("thread_id", t.getId());
        v.put("url", t.getUrl());
        v.put("start", t.getStart());
        v.put("end", t.getEnd());
        v.put("finished", t.getFinished());
        // The status column stays NULL until updateThread sets it.
        helper.getWritableDatabase().insert("thread_info", null, v);
    }

    @Override
    public void deleteThread(String fileUrl) {
        helper.getWritableDatabase().delete("thread_info", "url = ?", new String[]{fileUrl});
    }

    // ---- courseware ----

    @Override
    public void saveCourseWare(CourseWare w, String threadId) {
        // values[i] is written to column WARE[i]; for example values[6], the knowledge file url,
        // lands in "url", the column that the update, lookup and delete methods match on.
        String[] values = {w.getId(), w.getCourseId(), w.getSourceId(), w.getTitle(), w.getKnowledgeType(), w.getFileType(),
                w.getKnowledgeFileUrl(), w.getStandardStudyHours(), w.getStandardStudyScore(), w.getStatus(),
                w.getActualStudyHours(), w.getActualObtainedScore(), w.getStudySchedule(), w.getIscontrolstudyorder(),
                w.getIsmuststudy(), w.getIsSupportApp()};
        ContentValues v = new ContentValues();
        v.put("thread", threadId);
        for (int i = 0; i < WARE.length; i++) {
            v.put(WARE[i], values[i]);
        }
        v.put("current_size", w.getCurrentSize());
        v.put("total_size", w.getTotalSize());
        v.put("source_type", w.getSourceType());
        v.put("download_status", w.getDownloadstatus());
        v.put("file_size", w.getFilesize());
        // A plain insert, so saving the same courseware twice leaves two rows with the same url;
        // getCourseWare then returns the first one the query yields.
        helper.getWritableDatabase().insert("course_ware", null, v);
    }

    @Override
    public void saveAllCourseWare(List<CourseWare> courseware, String threadId) {
        // Each item is inserted on its own with the same thread value, which getall and
        // deleteAllCourseWare later match on.
        for (CourseWare w : courseware) {
            saveCourseWare(w, threadId);
        }
    }

    @Override
    public void updateCourseWare(String downloadUrl, int downloadstatus, long currentsize, long totalsize) {
        ContentValues v = new ContentValues();
        v.put("download_status", downloadstatus);
        v.put("current_size", currentsize);
        v.put("total_size", totalsize);
        // Sets the progress and the download state together on every row with that url;
        // updateCourseWareSize changes only the sizes and leaves the state as it is.
        helper.getWritableDatabase().update("course_ware", v, "url = ?", new String[]{downloadUrl});
    }

    @Override
    public void updateCourseWareSize(String downloadUrl, long currentsize, long totalsize) {
        ContentValues v = new ContentValues();
        v.put("current_size", currentsize);
        v.put("total_size", totalsize);
        helper.getWritableDatabase().update("course_ware", v, "url = ?", new String[]{downloadUrl});
    }

    @Override
    public CourseWare getCourseWare(String fileUrl) {
        List<CourseWare> list = courseWares("url = ?", new String[]{fileUrl});
        // Returns null when no courseware has that url.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<CourseWare> getAllCourseWare() {
        return courseWares(null, null);
    }

    @Override
    public List<CourseWare> getall(String threadId) {
        return courseWares("thread = ?", new String[]{threadId});
    }

    @Override
    public void deleteCourseWare(String downloadUrl) {
        helper.getWritableDatabase().delete("course_ware", "url = ?", new String[]{downloadUrl});
    }

    @Override
    public void deleteAllCourseWare(String threadId) {
        helper.getWritableDatabase().delete("course_ware", "thread = ?", new String[]{threadId});
    }

    private List<CourseWare> courseWares(String where, String[] args) {
        List<CourseWare> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query("course_ware", null, where, args, null, null, null);
        try {
            while (c.moveToNext()) {
                // The sixteen WARE texts fill the first constructor arguments in array order,
                // followed by current size, total size, source type and download status; the file
                // size has no constructor argument and is set afterwards.
                String[] s = new String[WARE.length];
                for (int i = 0; i < WARE.length; i++) {
                    s[i] = c.getString(c.getColumnIndex(WARE[i]));
                }
                CourseWare w = new CourseWare(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12],
                        s[13], s[14], s[15], c.getLong(c.getColumnIndex("current_size")), c.getLong(c.getColumnIndex("total_size")),
                        c.getInt(c.getColumnIndex("source_type")), c.getInt(c.getColumnIndex("download_status")));
                w.setFilesize(c.getInt(c.getColumnIndex("file_size")));
                list.add(w);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- courses ----

    @Override
    public void save(String course_id, int sourceType, String course_name, String imgurl, int status, int filesize,
                     Long completetime, int downloadTypeCode, int studystatus) {
        ContentValues v = new ContentValues();
        v.put("course_id", course_id);
        v.put("source_type", sourceType);
        v.put("course_name", course_name);
        v.put("img_url", imgurl);
        v.put("status", status);
        v.put("file_size", filesize);
        v.put("complete_time", completetime);
        v.put("download_type_code", downloadTypeCode);
        v.put("study_status", studystatus);
        // When a course_id is already stored, CONFLICT_REPLACE deletes the old row and inserts
        // this one, so the table keeps one row per course.
        helper.getWritableDatabase().insertWithOnConflict("course", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void updateCourse(String course_id, int studystatus, int status, Long completetime) {
        ContentValues v = new ContentValues();
        v.put("study_status", studystatus);
        v.put("status", status);
        v.put("complete_time", completetime);
        // Changes only the study state, download state and completion time; the name, cover and
        // size stay as saved.
        helper.getWritableDatabase().update("course", v, "course_id = ?", new String[]{course_id});
    }

    @Override
    public Course getallCourse(String course_id) {
        List<Course> list = courses("course_id = ?", new String[]{course_id});
        // Returns null when the course was never saved.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<Course> getAllCourse() {
        return courses(null, null);
    }

    @Override
    public void deleteCourse(String course_id) {
        helper.getWritableDatabase().delete("course", "course_id = ?", new String[]{course_id});
    }

    private List<Course> courses(String where, String[] args) {
        List<Course> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query("course", null, where, args, null, null, null);
        try {
            while (c.moveToNext()) {
                // Only id, title, cover, source type and status are read back. The other fields
                // keep their defaults: plan id null, counts 0, and course false.
                Course course = new Course();
                course.setId(c.getString(c.getColumnIndex("course_id")));
                course.setTitle(c.getString(c.getColumnIndex("course_name")));
                course.setLogoUrl(c.getString(c.getColumnIndex("img_url")));
                course.setSourceType(c.getInt(c.getColumnIndex("source_type")));
                course.setStatus(c.getInt(c.getColumnIndex("status")));
                list.add(course);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
