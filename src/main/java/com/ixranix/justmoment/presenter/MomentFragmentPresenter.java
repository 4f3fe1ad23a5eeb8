package com.ixranix.justmoment.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixranix.http.asynchttp.GsonTools;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.utils.JsonToBean;
import com.ixranix.justmoment.view.IMomentFragmentView;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the moment feed. It loads pages of moments and posts new ones. The view is
 * optional, and every callback that reaches the view checks it for null first.
 */
public class MomentFragmentPresenter {

    private static final String TAG = MomentFragmentPresenter.class.getSimpleName();
    public static final int FILE_UP_SUCCESS = 3537;
    private Context mContext;
    private SharedPreferencesUtil spf;
    private IMomentFragmentView iMomentFragmentView;
    private String[] imageStringArray;
    private List<String> imagePath;
    private ArrayList<String> chooseList;

    /**
     * Without a view, list responses are still parsed but never delivered anywhere.
     */
    public MomentFragmentPresenter(Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
    }

    public MomentFragmentPresenter(IMomentFragmentView iMomentFragmentView, Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
        this.iMomentFragmentView = iMomentFragmentView;
    }

    /**
     * The offset goes in the request body, and no page size is sent from here. On success the view
     * gets the parsed page plus paging.count, the total across all pages.
     */
    public void getMomentList(int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);


        HttpUtil.postAndHeadersEntity(MomentConstantsData.URL_MOMENT_API + "sk/moments/search", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getMomentList ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response" + response.toString());

                JSONArray datas = response.optJSONArray("datas");
                if (datas == null) {
                    datas = new JSONArray();
                }
                List<MomentModule.DatasBean> momentList = null;
                try {
                    // If "paging" is absent, getJSONObject throws and showMoment is skipped
                    // entirely. If only "count" is absent, optInt returns 0 instead.
                    JSONObject paging = response.getJSONObject("paging");
                    int totalCount = paging.optInt("count");

                    momentList = JsonToBean.getBeans(datas.toString(), MomentModule.DatasBean.class);
                    if (iMomentFragmentView != null) {
                        iMomentFragmentView.showMoment(momentList, totalCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The toast shows the server's error text. The view is then told so it can react
                // to the failed load.
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
                if (iMomentFragmentView != null) {
                    iMomentFragmentView.failMoment();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * mapDetails and contents are serialized to JSON strings with Gson and sent as plain form
     * values, not as nested objects.
     */
    public void createMoment(int type, String content, MomentModule.DatasBean.MapDetailsBean mapDetailsBean, List<MomentModule.DatasBean.ContentsBean> contentsBeanList) {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Source", MomentConstantsData.Source);
        headers.put("TOKEN", MomentConstantsData.MOMENT_TOKEN );

        Map<String, Object> params = new HashMap<>();
        params.put("title", content);
        params.put("type", type);
        params.put("mapDetails", GsonTools.createGsonString(mapDetailsBean));
        params.put("contents", GsonTools.createGsonString(contentsBeanList));

        // Neither outcome reaches the view. Success is only logged, and failure only logs and
        // shows a toast.
        HttpUtil.postAndHeadersEntity("",  "sk/moments/create", headers, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(TAG, "createMoment--onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "createMoment--onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
