package com.zenletix.play.studyprocess;

import android.content.Context;
import android.util.Log;

import com.poqop.document.events.DecodingProgressListener;
import com.zalterix.base.utils.Utils_SharedPreferences;

/**
 * 学习进度控制器
 * 
 */
public class StudyProcessHelper implements StudyTimerListener, Controller {
	private final String TAG = StudyProcessHelper.class.getName();
	private static StudyProcessHelper instance = new StudyProcessHelper();
	private OnProgressListener onProgressListener;
	private DecodingProgressListener decodingProgressListener;
	private StudyTimer studyTimer;
	private StudyProcessRequest studyProcessRequest = null;

	private Utils_SharedPreferences sp;

	/**
	 * The static field is set eagerly and never cleared, so every call returns the same helper;
	 * the null branch would hand out an unshared copy.
	 */
	public static StudyProcessHelper getInstance() {
		if (instance == null) {
			return new StudyProcessHelper();
		}
		return instance;
	}

	private StudyProcessHelper() {
	}

	/**
	 * 初始化
	 */
	public void init(Context context, String positionId, String knowledgeId, String pid, String cid) {
		// Must run before play(int) or destroy, which dereference the request without a null
		// check.
		studyProcessRequest = new StudyProcessRequest(context, positionId, knowledgeId, pid, cid);
		sp = Utils_SharedPreferences.getInstance();
	}

	@Override
	public void create() {
		Log.e("StudyProcessHelper---", "start");
		// StudyTimer is a shared singleton, so this helper re-registers itself as its listener on
		// every create.
		studyTimer = StudyTimer.getInstance();
		studyTimer.setStudyTimerListener(this);
		studyTimer.create();
	}

	@Override
	public void play() {
		Log.e("StudyProcessHelper---", "play");

		studyTimer.play();
	}
	
	public void play(int duration) {
		Log.d(TAG, "duration = " + duration);
		play();
		
		// Only positive durations under 120000 (two minutes, if milliseconds) trigger the report;
		// zero or unknown durations are skipped.
		if (duration > 0 && duration < 120000) {
			studyProcessRequest.submitVideoDurationNotReachTarget();
		}

	}

	@Override
	public void pause() {
		Log.e("StudyProcessHelper---", "pause");
		studyTimer.pause();
	}

	@Override
	public void destroy(int studysize, int totalsize, int sourceType) {
		Log.e("StudyProcessHelper---", "destroy");
		// Posts before resetting the timer, since studyTimer.destroy zeroes both counters.
		studyProcessRequest.postStudyProcess(studyTimer.getCurrentTotalStudySecond(), studyTimer.getCurrentStudySecond(),
				studysize, totalsize, sourceType, false);
		studyTimer.destroy(studysize,totalsize,sourceType);
	}

	@Override
	public void studyOneMinute(int currentTotalStudySecond, int currentStudySecond, int totalsize, int sourceType) {
		// Sizes are sent as 0 here; only destroy passes the real studied and total sizes.
		studyProcessRequest.postStudyProcess(currentTotalStudySecond, currentStudySecond, 0, 0, sourceType, false);
	}

	@Override
	public void studySecond(int currentTotalStudySecond, int currentStudySecond) {
		if (onProgressListener != null) {
			onProgressListener.getCurrentProgress();
		}
	}

	public void setOnProgressListener(OnProgressListener onProgressListener) {
		this.onProgressListener = onProgressListener;
	}

	public void setDecodingProgressListener(DecodingProgressListener listener) {
		decodingProgressListener = listener;
	}

}
