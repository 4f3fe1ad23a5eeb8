package com.ixranix.community.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.entity.CommunityPlateSecond;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.iView.ICommunityCommonPresent;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that sends the community HTTP requests and reports results to ICommunityCommonPresent.
 * The one-argument constructor leaves that view null, so only the methods that check it for null
 * can be used with it.
 */
public class CommunityCommonPresent {
    private Context context;
    private ICommunityCommonPresent iCommunityCommonPresent;
    private SharedPreferencesUtil spf;
    private static final String TAG = CommunityCommonPresent.class.getSimpleName();

    public CommunityCommonPresent(Context context){
        this.context = context;
        this.spf = new SharedPreferencesUtil(context);
    }
    public CommunityCommonPresent(Context context, ICommunityCommonPresent iCommunityCommonPresent){
        this.context = context;
        this.iCommunityCommonPresent = iCommunityCommonPresent;
        this.spf = new SharedPreferencesUtil(context);
    }
    /**
     * Counts finished uploads in the current uploadImage batch. It is shared by all callbacks, and
     * a second batch started before the first ends resets it for both.
     */
    int total = 0;
    /**
     * 图片上传
     */

    public void uploadImage(final List<UploadModule> list) {
        // Reset so that onFinish compares only this batch's completions against list.size().
        total = 0;
        // Sends one request per file, in parallel. An empty list sends nothing, so neither the
        // view callback nor the dialog dismissal in onFinish ever runs.
        for (int i = 0; i < list.size(); i++) {
            final UploadModule module = list.get(i);
            final File file = new File(module.getFilePath());
            // The file name goes into the query string as given, and the server stores the upload
            // under that name.
            String url = "yxt/upload/" + CommunityConstantsData.BBS_ORGCODE + "/bbs/image?filename=" + file.getName() + "&configkey=AppAttachConfigKey&buckettype=1&isneedconvert=0&AppId=" + CommunityConstantsData.APPID;

            HttpUtil.postAndHeadersEntityUpFile(CommunityConstantsData.BaseCommonApiUrl + url, file, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, HttpInfo httpInfo, String response) {
                    Log.e(TAG, "uploadMomentBg---onSuccess-statusCode:responseString--: " + arg0 + ":" + response);
                    // A 200 reply with an empty body still means the image was not stored, so the
                    // user is told it failed.
                    if (arg0 == 200 && TextUtils.isEmpty(response)) {
                        Toast.makeText(context, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                    Log.e(TAG, "uploadImage---onFailure-statusCode:responseString--: " + arg0 + ":" + arg2);
                    Toast.makeText(context, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
                    // The dialog is dismissed on the first failure, although the remaining uploads
                    // keep running.
                    Utils_Dialog.dissmisCommitProgressDialog();
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    Log.e(TAG, "uploadImage---onSuccessJSONObject-statusCode:responseString--: " + statusCode + ":" + response);
                    super.onSuccessJSONObject(statusCode, response);
                    if (statusCode == 200) {
                        Log.e("------", "上传成功。。。。。");
                        try {
                            // The public address is fileDomain followed by fileKey; for example,
                            // "d/" and "k.jpg" give "d/k.jpg". A missing fileDomain adds nothing.
                            // A missing fileKey throws and is logged, and the module keeps no
                            // publish URL.
                            String url = response.optString("fileDomain") + response.getString("fileKey");
                            module.setPublishUrl(url);
                        } catch (Exception e) {
                            Log.i(TAG, e.getMessage(), e);
                        }
                    }else{
                        Toast.makeText(context, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and failure, so the count reaches
                    // list.size() even when some uploads fail. With 3 images and 1 failure, the
                    // third finish still delivers all 3, and the failed one has no publish URL.
                    total++;
                    if (total == list.size()) {
                        iCommunityCommonPresent.uploadImageSuccess(list);
                        Utils_Dialog.dissmisCommitProgressDialog();
                    }
                }
            });
        }

    }


    /**
     * Uploads the pictures under orgCode/moduleName/functionName and, when every upload has
     * finished (well or not), hands the list (each with its publish URL when stored) to the
     * handler as message 3537.
     */
    public void uploadImage(String orgCode, String moduleName, String functionName,
                            final List<UploadModule> list, final Handler handler) {
        final int[] finished = {0};
        for (int i = 0; i < list.size(); i++) {
            final UploadModule module = list.get(i);
            final File file = new File(module.getFilePath());
            String url = "yxt/upload/" + orgCode + "/" + moduleName + "/" + functionName + "?filename=" + file.getName()
                    + "&configkey=AppAttachConfigKey&buckettype=1&isneedconvert=0&AppId=" + CommunityConstantsData.APPID;
            HttpUtil.postAndHeadersEntityUpFile(CommunityConstantsData.BaseCommonApiUrl + url, file, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                    Log.e(TAG, "uploadImage---onFailure-statusCode:responseString--: " + arg0 + ":" + arg2);
                    Toast.makeText(context, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    if (statusCode == 200 && response.has("fileKey")) {
                        module.setPublishUrl(response.optString("fileDomain") + response.optString("fileKey"));
                    } else {
                        Toast.makeText(context, file.getName() + "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    finished[0]++;
                    if (finished[0] == list.size()) {
                        handler.sendMessage(handler.obtainMessage(3537, list));
                    }
                }
            });
        }
    }

    //语音上传
    public void uploadRecordAndVideo(String url, final boolean isAnswer) {
        File file = new File(url);

        Log.w(file.getName() + "--------" + url + "-------");
        String action = "post";
        // Answers upload under the "question" path and everything else under "post".
        if (isAnswer) {
            action = "question";
        }
        String api = "yxt/upload/" + CommunityConstantsData.BBS_ORGCODE + "/bbs/" + action + "?filename=" + file.getName() + "&configkey=AppAttachConfigKey&buckettype=1&isneedconvert=0&AppId=" + CommunityConstantsData.APPID;

        Log.e(TAG,"语音文件大小："+file.length());
        HttpUtil.postAndHeadersEntityUpFile(CommunityConstantsData.BaseCommonApiUrl + api, file, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, HttpInfo httpInfo, String response) {
                Log.e(TAG, "uploadMomentBg---onSuccess-statusCode:responseString--: " + arg0 + ":" + response);
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                Log.e(TAG, "uploadRecord---onFailure-statusCode:responseString--: " + arg0 + ":" + arg2);
                // A timeout is recognised only by this text in the failure message; other failures
                // are only logged.
                if(arg2.contains("java.net.SocketTimeoutException: timeout")){
                    Toast.makeText(context,"语音上传超时",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                Log.e(TAG, "uploadRecord---onSuccessJSONObject-statusCode:responseString--: " + statusCode + ":" + response);
                super.onSuccessJSONObject(statusCode, response);
                if (statusCode == 200) {
                    Log.e("------", "uploadRecord---上传成功。。。。。");
                    try {
                        CommunityUploadModule module = JsonToBean.getBean(response.toString(), CommunityUploadModule.class);
                        // The view is notified only when the reply maps to a
                        // CommunityUploadModule.
                        if(module!=null){
                            iCommunityCommonPresent.uploadSuccess(JsonToBean.getBean(response.toString(), CommunityUploadModule.class));
                        }
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage(), e);
                    }

                }
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the progress dialog always closes after
                // one upload.
                Utils_Dialog.dissmisCommitProgressDialog();
                super.onFinish();
            }
        });
    }

    /**
     * 热门专家
     * @param fieldId
     */
    public void getHotExpertList(String fieldId){
        HashMap<String,String> header = new HashMap<>();
        header.put("Token",CommunityConstantsData.BBS_TOKEN);
        header.put("Source",CommunityConstantsData.SOURCE);
        // The server returns at most 10 recommended experts for the given field.
        String url = "bbs/expert/recommendlist?limit=10&fieldId="+fieldId;
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url,url, header, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                Log.e(TAG, "getHotExpertList ---- onFailure : statusCode : " + arg0+"-----response:"+arg2.toString());
            }

            @Override
            public void onSuccessJSONObject(int i, JSONObject response) {
                super.onSuccessJSONObject(i, response);
                Log.e(TAG, "getHotExpertList ---- onSuccessJSONObject : statusCode : " + i+"-----response:"+response.toString());
                try {
                    // If "datas" is missing, getJSONArray throws, the exception is printed and the
                    // view gets nothing.
                    JSONArray array = response.getJSONArray("datas");
                    List<CommunityExpert.DatasBean> list = JsonToBean.getBeans(array.toString(), CommunityExpert.DatasBean.class);
                    if(iCommunityCommonPresent!=null){
                        iCommunityCommonPresent.getHotExpertList(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 热门专家领域
     */
    public void getHotExpertFiledList(){
        HashMap<String,String> header = new HashMap<>();
        header.put("Token",CommunityConstantsData.BBS_TOKEN);
        header.put("Source",CommunityConstantsData.SOURCE);
        // Requests type-1 fields ordered by expert count, highest first.
        String url = "bbs/expertfield/list?type=1&orderby=expertCount&direction=DESC";
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url,url, header,null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                Log.e(TAG, "getHotExpertFiledList ---- onFailure : statusCode : " + arg0+"-----response:"+arg2.toString());
            }

            @Override
            public void onSuccessJSONObject(int i, JSONObject response) {
                super.onSuccessJSONObject(i, response);
                android.util.Log.e(TAG, "getHotExpertFiledList ---- onSuccessJSONObject : statusCode : " + i+"-----response:"+response.toString());
                try {
                    JSONArray array = response.getJSONArray("datas");
                    List<CommunityExpertFiled.DatasBean> list = JsonToBean.getBeans(array.toString(), CommunityExpertFiled.DatasBean.class);
                    if(iCommunityCommonPresent!=null){
                        iCommunityCommonPresent.getHotExpertFiledList(list);
                    }
                } catch (Exception e) {
                    android.util.Log.e(TAG,e.getMessage(),e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 发布动态之前查询栏目信息
     * @param needStatistics  是否需要计算板块下面子板块的帖子总数和子板块总数
     */
    public void getPlateList(int needStatistics){
        // needStatistics is passed straight through; type is always 1.
        String url = "bbs/catalogs/userCatalogs?needStatistics="+needStatistics+"&type=1";
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s) {
                super.onSuccess(i, httpInfo, s);
                Log.e(TAG, "getPlateList ---- onSuccess : statusCode : " + i+"-----response:"+s.toString());
                // A plain-text success body is shown to the user as the message JsonObjectUtils
                // extracts from it.
                Toast.makeText(context,JsonObjectUtils.getErrorMessage(s),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onSuccessJSONObject(int i, JSONObject response) {
                super.onSuccessJSONObject(i, response);
                Log.e(TAG, "getPlateList ---- onSuccessJSONObject : statusCode : " + i+"-----response"+response.toString());
                JSONArray array = response.optJSONArray("datas");
                // When type is 1, "datas" holds plates directly; any other type holds groups whose
                // catalogs are the plates.
                int type = response.optInt("type");
                List<CommunityCommonPlate.DatasBean> list = new ArrayList<>();
                if(type==1){
                    list.addAll(JsonToBean.getBeans(array.toString(),CommunityCommonPlate.DatasBean.class));
                }else {
                    List<CommunityPlateSecond.DatasBean> listSecond = JsonToBean.getBeans(array.toString(),CommunityPlateSecond.DatasBean.class);
                    List<CommunityCommonPlate.DatasBean> listTemp = new ArrayList<>();
                    // Flattens the groups in order. Groups with 2 and 3 catalogs give 5 plates,
                    // the first group's first.
                    for(int index = 0;index<listSecond.size();index++){
                        listTemp.addAll(listSecond.get(index).getCatalogs());
                    }
                    list.addAll(listTemp);
                }
                if(iCommunityCommonPresent!=null){
                    iCommunityCommonPresent.getPlateList(list);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 发布动态
     */

    public void publishPost(String catalogId,final int type,String content,String images,String imageSize,String linkUrl,int shareSetting,String workId,int isAnonymous,int videoLength){
        Map<String, Object> params = new HashMap<>();
        params.put("catalogId", catalogId);
        params.put("type", type);
        params.put("content", content);
        params.put("images", images);
        params.put("imageSize", imageSize);
        params.put("shareSetting", shareSetting);
        params.put("isAnonymous",isAnonymous);
        // Only type 4 sends workId, linkUrl and videoLength, and type 5 sends only linkUrl. Other
        // types send none of the three, whatever is passed in.
        if(type==4){
            params.put("workId",workId);
            params.put("linkUrl",linkUrl);
            params.put("videoLength",videoLength);
        }
        if(type==5){
            params.put("linkUrl",linkUrl);
        }

        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/posts?app=1",params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s) {
                super.onSuccess(i, httpInfo, s);
                Log.e(TAG, "publishPost ---- onSuccess : statusCode : " + i+"-----response:"+s.toString());
                // Only 201 counts as a published post. Any other success code gives no view
                // callback.
                if(i ==201){
                    if(iCommunityCommonPresent!=null){
                        iCommunityCommonPresent.publishSuc();
                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                // The server's error message is shown to the user.
                Toast.makeText(context,JsonObjectUtils.getErrorMessage(arg2),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * 发布云生活
     * @param content
     * @param catalogId
     * @param workId
     * @param shareSetting
     */
    public void publishPost_album(String content, String catalogId, String workId, int shareSetting){

        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("catalogId", catalogId);
        params.put("workId", workId);
        params.put("shareSetting", shareSetting);


        // Shares a work with content and a catalog. On failure nothing is shown and the view is
        // not called.
        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/posts/share",params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s) {
                super.onSuccess(i, httpInfo, s);
                Log.e(TAG, "publishPost_album ---- onSuccess : statusCode : " + i+"-----response:"+s.toString());
                if(i ==201){
                    if(iCommunityCommonPresent!=null){
                        iCommunityCommonPresent.publishSuc();
                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 编辑动态
     * @param id
     * @param catalogId
     * @param content
     * @param description
     */

    public void editPost(String id,String catalogId,int type,String content,String description,String images,String imageSize,int shareSetting,int isAnonymous,String linkUrl,String workId,int videoLength){
        HashMap<String,Object> params = new HashMap<>();
        params.put("catalogId",catalogId);
        params.put("type",type);
        params.put("content",content);
        params.put("description",description);
        params.put("images",images);
        params.put("imageSize",imageSize);
        params.put("shareSetting",shareSetting);
        params.put("isAnonymous",isAnonymous);
        // Only type 4 adds workId, linkUrl and videoLength; a type-5 edit adds only linkUrl.
        if(type==4){
            params.put("workId",workId);
            params.put("linkUrl",linkUrl);
            params.put("videoLength",videoLength);
        }
        if(type==5){
            params.put("linkUrl",linkUrl);
        }
        // The post id goes in the path, and the whole field set is sent with PUT.
        HttpUtil.putAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url + "bbs/posts/" + id + "?app=1", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, HttpInfo httpInfo,String s) {
                super.onSuccess(arg0, httpInfo,s);
                Log.e(TAG, "publishPost ---- onSuccess : statusCode : " + arg0+"-----response:"+s.toString());
                // An edit succeeds with 204, unlike a create, which succeeds with 201.
                if(arg0==204){
                    if(iCommunityCommonPresent!=null){
                        iCommunityCommonPresent.publishSuc();
                    }
                }

            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                Toast.makeText(context,JsonObjectUtils.getErrorMessage(arg2),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
