package com.zenletix.play.studyprocess;

import android.content.Context;
import android.util.Log;

import com.zalterix.base.frame.application.BaseApplication;
import com.zenletix.download.entity.StudyTimeModule;
import com.zenletix.download.util.SubmitUnlineStudyTime;
import com.zenletix.play.VideoPlayerActivity;
import com.zalterix.library.common.http.CommonException;
import com.zalterix.library.common.http.HttpUtils;
import com.zalterix.base.utils.constants.Urls;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.goldteam.util.Utils_DeviceInfo;
import com.zalterix.base.utils.Utils_SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class StudyProcessRequest {

	private Context context;
	private String url, knowledgeID, pid, cid;
	private Utils_SharedPreferences spf;
	private final String TAG = StudyProcessRequest.class.getName();

	public StudyProcessRequest(Context context, String positionId, String knowledgeId, String pid, String cid) {
		this.context = context;
		this.url = positionId;
		this.knowledgeID = knowledgeId;
		this.pid = pid;
		this.cid = cid;
		spf = new Utils_SharedPreferences(context);
	}

	public void postStudyProcess(final int currentTotalStudySecond, final long currentStudySecond, final int studysize,final int totalsize, final int sourceType, final boolean isOffline) {
		//1.播放完成也上传 2.满15秒也上传
		if(VideoPlayerActivity.isComplete || currentStudySecond > 15L){
			// Network work runs on a new thread so callers on the UI thread do not block.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					submitProgress(Urls.submitProgress, currentStudySecond, studysize,totalsize, sourceType,isOffline);
				}
			}).start();
		}
	}

	/**
	 * 提交学习进度
	 */
	public void submitProgress(String url, long studySecond, int studysize,int totalsize, int sourceType, boolean isOffline) {
		String result = null;
		Map<String, String> map = new HashMap<>();
		
		// pid must not be null; the master fields are sent only for a non-empty pid, typed by
		// sourceType 1 versus any other value.
		if(!pid.equals("")){
			map.put("MasterID", pid);
			map.put("MasterType", sourceType == 1 ? "DistributePlan" : "PositionStudy");
			map.put("sourceType", sourceType == 1 ? "DistributePlan" : "PositionStudy");
		}
		map.put("PackageID", cid);
		map.put("OrgID", Utils_SharedPreferences.getInstance().getString("ORGID",""));
		map.put("UserID", Utils_SharedPreferences.getInstance().getString("USERID",""));
		map.put("KnowledgeID", knowledgeID);
		map.put("PageSize", String.valueOf(totalsize));
		map.put("Type", "1");
		map.put("StudySize", String.valueOf(studysize));
		map.put("StudyTime", String.valueOf(studySecond));
		map.put("DeviceId", Utils_DeviceInfo.getUUId(context));
		map.put("IsOffLine", String.valueOf(isOffline));
		try {
			result = HttpUtils.postHttpRequestJson3(context, Urls.submitProgress, map, Utils_SharedPreferences.getInstance().getString("TOKEN",""));
			Log.e("----", "-----OrgID="+Utils_SharedPreferences.getInstance().getString("ORGID","")+"-----UserID="+Utils_SharedPreferences.getInstance().getString("USERID","")
					+"-----KnowledgeID="+knowledgeID+"-----PageSize="+totalsize+"-----StudySize="+studysize+"-----Type=1-----StudyTime="+studySecond);
			// On success a matching offline record is removed so it is not resubmitted later.
			StudyTimeModule m = new StudyTimeModule(2, knowledgeID, studySecond, studysize, totalsize, pid, cid,sourceType);
			new SubmitUnlineStudyTime(BaseApplication.getAppContext()).deleteUnLineTime(m);
		} catch (Exception e) {
			// On any failure, non-zero study time is kept offline for a later retry; zero-second
			// sessions are dropped.
			if(studySecond != 0){
				StudyTimeModule m = new StudyTimeModule(2, knowledgeID, studySecond, studysize, totalsize, pid, cid,sourceType);//当学习时间大于0
				new SubmitUnlineStudyTime(BaseApplication.getAppContext()).saveUnLineTime(m);
			}
			e.printStackTrace();
		}
		Logger.d(TAG, "report study progress result : " + result);
	}

	/**
	 * The knowledge id is appended straight onto the report URL; errors are only printed.
	 */
	public void submitVideoDurationNotReachTarget() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = "";
				try {
					String token = new Utils_SharedPreferences(context).getString("TOKEN","");
					result = HttpUtils.getHttpRequestJson(Urls.URL_REPORT_VIDEO_DURATION_NOT_REACH_TARGET + knowledgeID, token);
				} catch (CommonException e) {
					e.printStackTrace();
				}
				Log.d(TAG, result);
			}
		}).start();
		
	}

}
