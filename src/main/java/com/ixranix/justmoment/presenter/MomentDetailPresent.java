package com.ixranix.justmoment.presenter;

import android.content.Context;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.utils.JsonToBean;
import com.ixranix.justmoment.view.IMomentDetailView;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.sdk.logger.Log;

import org.json.JSONObject;

/**
 * Presenter that loads one moment's detail for IMomentDetailView. With the one-argument
 * constructor the view is null and results are dropped.
 */
public class MomentDetailPresent {

	private Context mContext;

	private static final String TAG = MomentDetailPresent.class.getSimpleName();

	private SharedPreferencesUtil spf;

	private IMomentDetailView iMomentDetailView;

	public MomentDetailPresent(Context context) {
		mContext = context;
		spf = new SharedPreferencesUtil(mContext);
	}

	public MomentDetailPresent(IMomentDetailView iMomentDetailView, Context context) {
		mContext = context;
		spf = new SharedPreferencesUtil(mContext);
		this.iMomentDetailView = iMomentDetailView;

	}

	/**
	 * 获取Moment明细
	 */
	public void getMomentDetail(String pGuid) {
		// A null pGuid is formatted as "null", giving "sk/moments/null".
		String getDetailUrl = String.format("sk/moments/%s", pGuid);
		HttpUtil.getAndHeaders(MomentConstantsData.URL_MOMENT_API + getDetailUrl, new TextHttpResponseHandler() {

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
				Log.e(TAG, ("getMomentDetail-----onSuccessJSONObject --- statusCode:" + statusCode + "-----response:" + ((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString())));
				// No status code check: any JSON body is mapped. A mapping error is only printed,
				// and the view is not told. A null bean is passed on as is.
				try {
					MomentModule.DatasBean detailModule = JsonToBean.getBean(((response instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(response) : response.toString()), MomentModule.DatasBean.class);
					if (iMomentDetailView != null) {
						iMomentDetailView.getMomentDetail(detailModule);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "getMomentDetail-----onFailure --- statusCode:" + statusCode + "-----response:" + responseString);
				Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
}
