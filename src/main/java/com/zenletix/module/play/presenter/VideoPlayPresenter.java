package com.zenletix.module.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenletix.comment.bean.NoteUpload;
import com.zenletix.bean.event.EventFaceFail;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zenletix.module.play.bean.RecommendListBean;
import com.zenletix.module.play.view.VideoPlayView;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Issues the play screen's requests and hands the results to VideoPlayView. Most callbacks use the
 * view without a null check.
 */
public class VideoPlayPresenter{

    private VideoPlayView videoPlayView;

    private KnowDetailFromApi knowDetailFromApi;

    private Context context;

    public VideoPlayPresenter(Context context, VideoPlayView videoPlayView){
        this.videoPlayView = videoPlayView;
        this.context = context;
    }

    /**
     * Requires getKnowDetailFromH5() to be non-null. With an empty cid no request is made, and the
     * view only hears back when "data" is non-empty.
     */
    public void checkIsHaveLecture(final KnowDetailFromApi knowDetailFromApi){
        if (!(TextUtils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid()))) {
            HttpUtil.get(String.format(ApiSuffix.LECTURE,knowDetailFromApi.getKnowDetailFromH5().getCid(),knowDetailFromApi.getKnowDetailFromH5().getId()), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int code, JSONObject response) {
                    super.onSuccessJSONObject(code, response);
                    String data = response.optString("data", "");
                    if (!Utils.isEmpty(data)) {
                        videoPlayView.videoNeedShowLecture(data);
                    }
                }
            });
        }
    }

    public void getRecommendCourseList(String knowledgeId) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Requests 10 recommendations for the given knowledge id.
        params.put("count",10);
        params.put("kngId", knowledgeId);
        HttpUtil.post(ApiSuffix.GET_RECOMMENT_COURSE_NEW, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                Gson gson = new Gson();
                RecommendListBean recommendListBean = gson.fromJson(response.toString(), RecommendListBean.class);
                if (videoPlayView != null) {
                    videoPlayView.getRecommendVideoSuccess(recommendListBean.getDatas());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                // A failure still reports through the success method with an empty list, so the
                // view receives a list on either path.
                if (videoPlayView != null) {
                    videoPlayView.getRecommendVideoSuccess(new ArrayList<>());
                }
            }
        });
    }

    public void downLoad(KnowDetailFromApi knowDetailFromApi) {
        // The field is assigned before the null check, so a null argument also clears it.
        this.knowDetailFromApi = knowDetailFromApi;
        if (knowDetailFromApi == null) {
            return;
        }
        // Every download is filed under this fixed course id.
        knowDetailFromApi.setCourseId("download_default_course_id");
        // Only isNewModel 1 gives download type 1. Any other value, including 0 or 2, gives 0.
        if(knowDetailFromApi.getIsNewModel() == 1){
            // 新的
            knowDetailFromApi.setDownloadType(1);
        } else {
            // 旧的
            knowDetailFromApi.setDownloadType(0);
        }
        DownloadUtils.downloadKnowledge1(context, knowDetailFromApi);
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_VIDEO_DOWNLOAD);
    }

    public void commitNote(String note, String courseId){
        Map params = new HashMap();
        params.put("courseId", courseId);
        params.put("noteContents", note);
        HttpUtil.post(ApiSuffix.NOTE_COMMIT, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                videoPlayView.noteCommitSuccess();
            }
        });
    }

    public void commitNote(NoteUpload note){
        HttpUtil.post(ApiSuffix.NOTE_COMMIT, HttpUtil.getGson().toJson(note), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                videoPlayView.noteCommitSuccess();
            }
        });
    }

    /**
     * Loads the face check settings for a course. The view gets planDetail only when
     * "isOpenFaceId" is true, and gets planDetailFinish after every outcome.
     */
    public void getPlanDetail(String courseId) {
        HttpUtil.get(String.format(ApiSuffix.TASK_ISOPENFACEID,courseId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(response.optBoolean("isOpenFaceId")){
                    // Missing fields read as 0 through optInt.
                    int faceRecognizeMaxValue = response.optInt("faceRecognizeMaxValue");
                    int faceRecognizeMinValue = response.optInt("faceRecognizeMinValue");
                    LocalDataTool.getInstance().putInt("facecode_match_degree",response.optInt("kngFaceMatchDegree"));
                    // Always stores 2, whatever the response holds.
                    LocalDataTool.getInstance().putInt("facecode_time",2);
                    videoPlayView.planDetail(faceRecognizeMaxValue,faceRecognizeMinValue);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                Alert.getInstance().hideDialog();
                // A failed request hides the dialog and posts EventFaceFail for subscribers. The
                // view gets no planDetail call.
                EventBus.getDefault().post(new EventFaceFail());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                videoPlayView.planDetailFinish();
            }
        });

    }

    /**
     * A missing "isSpeedPlay" is reported as 0. On failure only the dialog is hidden, and
     * planDetailFinish still runs from onFinish.
     */
    public void getPlanDetailSpeedplay(String courseId) {

        HttpUtil.get(String.format(ApiSuffix.TASK_ISSPEEDPLAY,courseId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                int isSpeedPlay = 0;
                try {
                    isSpeedPlay = response.optInt("isSpeedPlay",0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                videoPlayView.planDetailSpeedplay(isSpeedPlay);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                videoPlayView.planDetailFinish();
            }
        });
    }

    /**
     * Follows the same flow as NativePlayPresenter.getFZB and uses the same stored keys, so both
     * presenters see one per-user flag and interval.
     */
    public void getFZB(){
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "StartAntiOnHookCheat"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                String value = response.optString("data");
                if(!Utils.isEmpty(value)){
                    LocalDataTool.getInstance().putBoolean("isOpenFZB"+ ZenletixDbUtils.getInstance().getUserId(), "1".equals(value));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                if(LocalDataTool.getInstance().getBoolean("isOpenFZB"+ ZenletixDbUtils.getInstance().getUserId())){
                    getFZBTime();
                }else{
                    videoPlayView.fZBTime(0);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(LocalDataTool.getInstance().getBoolean("isOpenFZB"+ ZenletixDbUtils.getInstance().getUserId())){
                    getFZBTime();
                }else{
                    videoPlayView.fZBTime(0);
                }
            }
        });
    }
    public void getFZBTime(){
        HttpUtil.get(ApiSuffix.GET_ORGACCESSCREDITCONFIG, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                String  time = response.optString("phaseTrackIntervalTime");
                if(!Utils.isEmpty(time)){
                    // A non-integer value becomes 5. An empty value keeps the earlier interval.
                    LocalDataTool.getInstance().putInt("FZBTime"+ ZenletixDbUtils.getInstance().getUserId(),Utils.isInteger(time)?Integer.parseInt(time):5);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                int fzbtime = LocalDataTool.getInstance().getInt("FZBTime"+ ZenletixDbUtils.getInstance().getUserId(),5);
                // An interval below 1 turns the flag off for later getFZB calls, but the stored
                // value is still passed to the view. When nothing has been stored, the interval
                // reads as 5.
                if(fzbtime<1){
                    LocalDataTool.getInstance().putBoolean("isOpenFZB"+ ZenletixDbUtils.getInstance().getUserId(),false);
                }
                videoPlayView.fZBTime(fzbtime);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                int fzbtime = LocalDataTool.getInstance().getInt("FZBTime"+ ZenletixDbUtils.getInstance().getUserId(),5);
                if(fzbtime<1){
                    LocalDataTool.getInstance().putBoolean("isOpenFZB"+ ZenletixDbUtils.getInstance().getUserId(),false);
                }
                videoPlayView.fZBTime(fzbtime);
            }
        });
    }
}
