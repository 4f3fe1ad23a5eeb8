package com.ixranix.justmoment.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentListModule;
import com.ixranix.justmoment.utils.JsonToBean;
import com.ixranix.justmoment.view.IMomentListView;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.sdk.logger.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for a single user's moment timeline, sorted by createTime with the newest first.
 */
public class MomentListPresent {

    private static final String TAG = MomentListPresent.class.getSimpleName();
    private Context mContext;
    private SharedPreferencesUtil spf;
    private IMomentListView iMomentListView;


    public MomentListPresent(Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
    }

    public MomentListPresent(IMomentListView iMomentListView, Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
        this.iMomentListView = iMomentListView;
    }

    /**
     * When flag is true the caller's own list is queried and userId is ignored. When false,
     * userId's list is queried. Both use a fixed limit of 20 with the offset appended last.
     */
    public void getMomentList(int offset, boolean flag, String userId) {
        String url = "";
        if (flag) {
            // 查询自己
            url = "sk/moments/mylist?orderby=createTime&direction=desc&limit=20&offset=" + offset;
        } else {
            // 根据ID查询他人
            url = String.format("sk/moments/%s/list?orderby=createTime&direction=desc&limit=20&offset=", userId) + offset;
        }
        // Example: flag false, userId "u1", offset 40 gives
        // "sk/moments/u1/list?orderby=createTime&direction=desc&limit=20&offset=40".
        HttpUtil.getAndHeaders(MomentConstantsData.URL_MOMENT_API + url, new TextHttpResponseHandler() {


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures only log and show a toast. The view is never notified here.
                Log.e(TAG, "getMomentList-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                Log.e(TAG, "getMomentList-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + response.toString());

                JSONArray datas = response.optJSONArray("datas");
                if (datas == null) {
                    datas = new JSONArray();
                }
                try {
                    // A missing "paging" object throws, so getMomentList is never called on the
                    // view. A missing "count" becomes 0.
                    JSONObject paging = response.getJSONObject("paging");
                    int totalCount = paging.optInt("count");

                    List<MomentListModule.DatasBean> momentList = JsonToBean.getBeans(datas.toString(), MomentListModule.DatasBean.class);
                    if (iMomentListView != null) {
                        iMomentListView.getMomentList(momentList, totalCount);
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


}
