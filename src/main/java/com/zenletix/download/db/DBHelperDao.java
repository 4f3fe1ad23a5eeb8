package com.zenletix.download.db;

import com.zenletix.download.entity.Course;
import com.zenletix.download.entity.CourseWare;
import com.zenletix.download.entity.StudyTimeModule;
import com.zenletix.download.entity.ThreadInfo;

import java.util.List;

/** 
 * <敘述>下载接口
 **/
public interface DBHelperDao {

	/**
	 * Storage interface for offline study time, download threads, downloaded courseware and course
	 * records.
	 */
	void saveUnLineStudyTime(StudyTimeModule module);
	void deleteUnLineStudyTime(StudyTimeModule module);
	int getId(String user_id); 
	/**
	 * Stores the finished amount and download status for the named thread.
	 */
	public void updateThread(String thread, int finished,
			int downloadstatus); 
	public boolean isExists(String fileUrl, int threadId); 
	//课件记录
	//CourseWare
	void saveCourseWare(CourseWare courseware,String threadId);
	void saveAllCourseWare(List<CourseWare> courseware,String threadId); 
	/**
	 * Rows are keyed by download URL; both the status and the sizes are written in one call.
	 */
	public void updateCourseWare(String downloadUrl, int downloadstatus,
			long currentsize, long totalsize);
	CourseWare getCourseWare(String fileUrl);
	List<CourseWare> getAllCourseWare();
	List<CourseWare> getall(String threadId);
	void updateCourseWareSize(String downloadUrl,
			long currentsize, long totalsize);

	public void deleteCourseWare(String downloadUrl); 
	public void deleteAllCourseWare(String threadId); 

	/**
	 * The completion time is a boxed Long, so callers may pass null.
	 */
	public void save(String course_id, int sourceType, String course_name,
			String imgurl, int status, int filesize, Long completetime,
			int downloadTypeCode, int studystatus); 
	public void updateCourse(String course_id, int studystatus, int status,
			Long completetime); 
	public Course getallCourse(String course_id); 
	List<StudyTimeModule> getUnLineStudyTimes();
	StudyTimeModule getUnLineStudyTime(String timeId);
	void updateUnLineStudyTime(String timeId,long studytime);
	List<Course> getAllCourse(); 
	public void deleteCourse(String course_id); 
	/**
	 * Returns the thread records for one file URL; insertThread and deleteThread use the same key.
	 */
	public List<ThreadInfo> getThreads(String fileUrl); 
	public void insertThread(ThreadInfo threadInfo); 
	public void deleteThread(String fileUrl); 
 	 
}
