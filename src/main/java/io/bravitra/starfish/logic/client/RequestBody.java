package io.bravitra.starfish.logic.client;

import io.bravitra.starfish.StarfishSDKApplication;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.http.AsyncHttpResponseHandler;
import io.bravitra.starfish.logic.config.ErrorConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RequestBody {

	public static final String TAG = RequestBody.class.getSimpleName();
	String requestUrl = null;
	int requestMode = -1;
	HttpEntity httpEntity = null;
	// content-type
	String contentType = null;
	AsyncHttpResponseHandler asyncHttpHandler = null;
	Header headers[] = null;

	public static final int HTTP_CODE_408 = 408;

	// 请求方式
	public static final int REST_REQUEST_MODE_POST = 0;
	public static final int REST_REQUEST_MODE_GET = 1;
	public static final int REST_REQUEST_MODE_PUT = 2;
	public static final int REST_REQUEST_MODE_DELETE = 3;
	public static final int REST_REQUEST_MODE_PATCH = 4;
	/**
	 * Indexed by the REST_REQUEST_MODE_* values, so their order must match.
	 */
	public final static String[] methods = { "POST", "GET", "PUT", "DELETE",
			"PATCH" };

	/**
	 * Builds the request; the callback is wrapped once here, so a null callback leaves
	 * asyncHttpHandler null and no response reaching the callback.
	 */
	public RequestBody(int requestMode, String requestUrl,
			HttpEntity httpEntity, String contentType, AsyncCallback asyncHandler) {
		super();
		this.requestUrl = requestUrl;
		this.requestMode = requestMode;
		this.httpEntity = httpEntity;
		this.contentType = contentType;
		this.asyncHttpHandler = getAsyncHandler(asyncHandler);
	}

	public RequestBody(int requestMode, String requestUrl,
			AsyncCallback asyncHandler) {
		this(requestMode, requestUrl, null, null, asyncHandler);
	}

	public RequestBody(int requestMode, String requestUrl,
			HttpEntity httpEntity, AsyncCallback asyncHandler) {
		this(requestMode, requestUrl, httpEntity, null, asyncHandler);
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public int getRequestMode() {
		return requestMode;
	}

	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public String getContentType() {
		return contentType;
	}

	public AsyncHttpResponseHandler getAsyncHttpHandler() {
		return asyncHttpHandler;
	}

	public void setHeaders(Header headers[]) {
		this.headers = headers;
	}

	public Header[] getHeaders() {
		return headers;
	}

	/**
	 * Adapts an AsyncCallback to the HTTP handler: decodes the JSON envelope on success and maps
	 * transport failures to ErrorConfig codes on failure.
	 */
	private AsyncHttpResponseHandler getAsyncHandler(
			final AsyncCallback asyncHandler) {
		return asyncHandler == null ? null : new AsyncHttpResponseHandler() {
			int errorCode = -1;
			// Instance state is per request, so the first error code set sticks even if
			// setErrorCode is called again.
			boolean isFirstComeIn = true;

			@Override
			public void sendResponseMessage(HttpResponse response)
					throws IOException {
				// Fires onContentNotModified for any response that has a Last-Modified header,
				// before the status code is checked.
				Header[] headers = response.getHeaders("Last-Modified");
				if (headers.length > 0) {
					// Last-Modified 只取第一个
					Header header = headers[0];
					asyncHandler.onContentNotModified(header);
				}

				StatusLine status = response.getStatusLine();
				String responseBody = null;
				try {
					HttpEntity temp = response.getEntity();
					if (temp != null) {
						// The entity is buffered and read as UTF-8; a read failure is rethrown
						// with an empty message, so the status is never reported.
						responseBody = EntityUtils.toString(new BufferedHttpEntity(temp), "UTF-8");
					}
				} catch (IOException e) {
					Logger.logException(e);
					throw new IOException("");
				}

				// Any status of 300 or above, including 304, is routed to onFailure with the body
				// as content.
				if (status.getStatusCode() >= 300) {// 错误httpcode
					sendFailureMessage(new HttpResponseException(status
							.getStatusCode(), status.getReasonPhrase()),
							responseBody);
				} else {
					sendSuccessMessage(status.getStatusCode(), responseBody);
				}
			};

			@Override
			public void onSuccess(String jsonData) {

				try {
					JSONObject resultJson = new JSONObject(jsonData);
					// Default when an "error" object lacks "code": it is treated as a server
					// error, not success.
					int errorCode = ErrorConfig.ErrorMessage.EC_HTTP_SERVER_ERROR.getErrorCode();
					// 结合自定义规则做成功或失败处理
					if (!resultJson.isNull("error")) {
						JSONObject errorJson = resultJson
								.getJSONObject("error");
						if (CommonUtil.isValid(errorJson)) {
							Logger.d(TAG,
									"[Method][end]:  "
											+ methods[requestMode]
											+ " | address: "
											+ requestUrl + ", 响应 : "
											+ errorJson.toString());
						}

						if (!errorJson.isNull("code")) {
							errorCode = errorJson.getInt("code");
						}

						// Code 0 means success; "data" is passed on as an object, array, long,
						// null or the literal "ok", in that order.
						if (errorCode == 0) {
							// 成功
							if (resultJson.optJSONObject("data") != null) {
								asyncHandler.onSuccess(resultJson
										.optJSONObject("data").toString());
							} else if (resultJson.optJSONArray("data") != null) {
								asyncHandler.onSuccess(resultJson
										.optJSONArray("data").toString());
							} else if (-99999999 != resultJson.optLong("data",
									-99999999)) {
								asyncHandler.onSuccess(Long.toString(
										resultJson.optLong("data", -99999999)));
							} else if (resultJson.isNull("data")) {
								asyncHandler.onSuccess(null);
							} else {
								asyncHandler.onSuccess("ok");
							}
						} else {
							// For a sign-in or token error, only the first response while the
							// token is still valid triggers a sign-out; later ones get onFailure
							// instead.
							if (ErrorConfig.ErrorMessage.EC_YOU_NEED_SIGN_IN.getErrorCode() == errorCode
									|| ErrorConfig.ErrorMessage.EC_YXT_TOKEN_ERROR.getErrorCode() == errorCode) {
								// 还要检验下，前面连续的token错误的报文过来后，
								// 其实在登出后本地应置token为错误状态
								// 这里其实只要处理第一个报文即可，后面的报文无需再处理
								synchronized (RESTClient.getInstance()) {
									if (RESTClient.getInstance()
											.isTokenValid()) {
										// 将token失效，确保只登录退出一次
										RESTClient.getInstance().setTokenValid(
												false);// 将token置为无效
										Logger.w(TAG, "连接token过期，您需要重新登录");
										// token过期，需要重新登录
										StarfishSDKApplication
												.getInstance()
												.onSignOut(
														ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT
																.getErrorCode());
									} else {
										asyncHandler.onFailure(errorCode);
									}
								}
							} else {
								asyncHandler.onFailure(errorCode);
							}
						}
					} else {
						// A reply with no "error" field is passed through whole for the caller to
						// parse.
						Logger.d(TAG,
								"[Method][end]:  " + methods[requestMode]
										+ " | address: " + requestUrl);
						// 非自定义的也做成功处理，交给应用去解析
						asyncHandler.onSuccess(jsonData);
					}
				} catch (Exception e) {
					Logger.logException(e);
					asyncHandler
							.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
				}
			}

			@Override
			public void onFailure(Throwable errorException, String content) {
				Logger.w(TAG, "onFailure " + errorException.getMessage()
						+ ", content:" + content);
				try {
					if (httpEntity == null) {
						Logger.i(TAG, requestUrl + " mode:"
								+ Integer.toString(requestMode));
					} else {
						// 请求体可能含有密码等敏感信息，只记录长度
						Logger.i(TAG, requestUrl + " mode:"
								+ Integer.toString(requestMode)
								+ " post body length = " + httpEntity.getContentLength());
					}
				} catch (Exception e) {
					Logger.logException(e);
				}
				// 确定错误分类
				if (errorException instanceof ConnectException) {
					// 连接超时
					setErrorCode(ErrorConfig.ErrorMessage.EC_HTTP_TIMEOUT.getErrorCode());
				} else if (errorException instanceof HttpResponseException) {
					// http错误码请求
					int httpCode = ((HttpResponseException) errorException)
							.getStatusCode();
					Logger.e(TAG, "httpCode: " + httpCode);
					// 408 is checked before the general 4xx range so it maps to timeout rather
					// than network error.
					if (httpCode == HTTP_CODE_408) {
						setErrorCode(ErrorConfig.ErrorMessage.EC_HTTP_TIMEOUT.getErrorCode());
					} else if (httpCode >= 400 && httpCode < 500) {
						setErrorCode(ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode());
					} else if (httpCode == 304) {
						setErrorCode(ErrorConfig.ErrorMessage.EC_HTTP_NO_MODIFIED.getErrorCode());
					} else {
						setErrorCode(ErrorConfig.ErrorMessage.EC_CLIENT_SYSTEM_BUSY
								.getErrorCode());
					}
				} else if (errorException instanceof UnknownHostException) {
					// 域名解析不了，网络不可用
					if (!StarfishSDKApplication.getIsWifiConnected()
							&& !StarfishSDKApplication.getIsGPRSConnected()) {
						// 网络不可用
						setErrorCode(ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_UNAVAILABLE
								.getErrorCode());
					} else {
						setErrorCode(ErrorConfig.ErrorMessage.EC_CLIENT_SYSTEM_BUSY
								.getErrorCode());
					}

				} else {

					setErrorCode(ErrorConfig.ErrorMessage.EC_CLIENT_SYSTEM_BUSY
							.getErrorCode());
				}

				// If errorCode was set before this call, that earlier value is sent, not the one
				// just worked out.
				asyncHandler.onFailure(errorCode);
			}

			@Override
			public void onFinish() {
				asyncHandler.onFinish();
			}

			// 只记录第一次确定的错误码
			private void setErrorCode(int errorCode) {
				if (isFirstComeIn) {
					isFirstComeIn = false;
					this.errorCode = errorCode;
				}
			}
		};
	}
}
