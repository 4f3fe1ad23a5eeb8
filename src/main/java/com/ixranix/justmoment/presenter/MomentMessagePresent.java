package com.ixranix.justmoment.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentMessage;
import com.ixranix.justmoment.utils.JsonToBean;
import com.ixranix.justmoment.view.IMomentMessageView;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the moment message list and for clearing all messages on the server.
 */
public class MomentMessagePresent {
    private static final String TAG = MomentMessagePresent.class.getSimpleName();
    private Context mContext;
    private SharedPreferencesUtil spf;
    private IMomentMessageView iMomentMessageView;

    public MomentMessagePresent(Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
    }

    public MomentMessagePresent(IMomentMessageView iMomentMessageView, Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
        this.iMomentMessageView = iMomentMessageView;
    }


    /**
     * Both values are formatted into the query with %d. Example: offset 0, limit 10 gives
     * "sk/messages/search?orderby=createTime&direction=desc&limit=10&offset=0".
     */
    public void getMomentMessage(int offset, int limit) {
        String url = String.format("sk/messages/search?orderby=createTime&direction=desc&limit=%d&offset=%d", limit, offset);
        HttpUtil.getAndHeaders(MomentConstantsData.URL_MOMENT_API + url, new TextHttpResponseHandler() {


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures only log and show the server's error text. The view is not notified.
                Log.e(TAG, "getMomentMessage-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                Log.e(TAG, "getMomentMessage-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + response.toString());

                JSONArray datas = response.optJSONArray("datas");
                if (datas == null) {
                    datas = new JSONArray();
                }
                try {
                    // A missing "paging" object throws and skips delivery to the view. A missing
                    // "count" becomes 0 through optInt.
                    JSONObject paging = response.getJSONObject("paging");
                    int totalCount = paging.optInt("count");

                    List<MomentMessage.DatasBean> momentMessageList = JsonToBean.getBeans(datas.toString(), MomentMessage.DatasBean.class);
                    if (iMomentMessageView != null) {
                        iMomentMessageView.getMomentMessageList(momentMessageList, totalCount);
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
     * Sends a DELETE to clearAll. The view clears its list only after the server reports success,
     * so a failed call leaves the displayed messages as they were.
     */
    public void clearMessage(){
        HttpUtil.deletetAndHeaders(MomentConstantsData.URL_MOMENT_API + "sk/messages/clearAll", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "clearMessage-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + responseString.toString());
                // The view is called without a null check, so clearMessage expects the presenter
                // to have been built with the view constructor.
                iMomentMessageView.clearAllMessage();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "getMomentMessage-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
