package com.zenletix.play.studyprocess;

/**
 * Success and failure callbacks for a study time submission.
 */
public interface StudyTimerCallBack {
	public void CallbackSuccess();
	public void CallbackFail();
}
