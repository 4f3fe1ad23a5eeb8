package com.ixranix.community.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.entity.CommunityPlateSecond;
import com.ixranix.community.iView.ICommunityPlatePresent;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's forum plates and hands the parsed list to the view callback. Request failures
 * are shown as a toast.
 */
public class CommunityPlatePresent {
    private static final String TAG = CommunityPlatePresent.class.getSimpleName();
    private Context context;
    private SharedPreferencesUtil spf;
    private ICommunityPlatePresent iCommunityPlatePresent;

    //文件上传
    public static final int FILE_UP_SUCCESS = 0x0dd1;
    public static final int FILE_UP_SUCCESS_RECODE = 0x0dd2;

    public CommunityPlatePresent(Context context) {
        this.context = context;
        spf = new SharedPreferencesUtil(context);
    }

    /**
     * Use this constructor when results must reach a view. The other one leaves the callback null,
     * so parsed lists are dropped.
     */
    public CommunityPlatePresent(Context context, ICommunityPlatePresent iCommunityPlatePresent) {
        this.context = context;
        this.iCommunityPlatePresent = iCommunityPlatePresent;
        spf = new SharedPreferencesUtil(context);
    }


    /**
     * needStatistics goes into the query unchanged. The request always asks for type=1, but the
     * response's own "type" field decides how the data is parsed.
     */
    public void getPlateList(int needStatistics) {
        String uri = "bbs/catalogs/userCatalogs?needStatistics=" + needStatistics + "&type=1";
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + uri, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "getPlateList ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The toast text is the error message taken from the response body.
                Toast.makeText(context, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getPlateList ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response" + response.toString());
                JSONArray jsonArray = response.optJSONArray("datas");
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                // optInt returns 0 when "type" is absent, so a missing type is parsed as the
                // second-level shape.
                int type = response.optInt("type");
                List<CommunityPlate.DatasBean> plateList = new ArrayList<>();
                List<CommunityPlateSecond.DatasBean> plateSList = new ArrayList<>();

                // type 1 parses each entry as CommunityPlate.DatasBean and calls getPlateList. Any
                // other value parses as CommunityPlateSecond.DatasBean and calls
                // getPlateList4Second.
                if (type == 1) {
                    plateList = JsonToBean.getBeans(jsonArray.toString(), CommunityPlate.DatasBean.class);
                    // The callback may be null when the single-argument constructor was used.
                    if (iCommunityPlatePresent != null) {
                        iCommunityPlatePresent.getPlateList(plateList);
                    }
                } else {
                    plateSList = JsonToBean.getBeans(jsonArray.toString(), CommunityPlateSecond.DatasBean.class);
                    if (iCommunityPlatePresent != null) {
                        iCommunityPlatePresent.getPlateList4Second(plateSList);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

}
