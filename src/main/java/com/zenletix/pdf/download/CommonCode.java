package com.zenletix.pdf.download;

/**
 * Codes 0 to 10 describe the server response. Negative codes describe local failures such as the
 * sdcard, the network or the data.
 */
public class CommonCode {
	// 无错误，内容获取成功
	public static final int SUCCESS_GET = 0;
	// 缺少必须的参数错误
	public static final int PARAMETER_EMPTY = 1;
	// 服务器端参数名称出错或参数内容为空
	public static final int PARAMETER_INVALID = 2;
	// 响应数据格式错误
	public static final int RESPONSE_DATA_INVALID = 3;
	// 服务器端请求签名字符串产生失败
	public static final int MAKE_SIGNATURE_ERROR = 4;
	// Signature非法
	public static final int SIGNATURE_INVALID = 5;
	// 该接口访问超时
	public static final int TIMEOUT_ERROR = 6;
	// 该用户没有访问该接口的权限
	public static final int USER_PERMISSION_ERROR = 7;
	// 未知错误
	public static final int ERROR_UNKNOWN = 10;
	// sdcard不可用
	public static final int SDCARD_ERROR = -100;
	// 数据错误
	public static final int ERROR_DATA = -1;
	// 网络错误
	public static final int ERROR_NETWORK = -2;
	// 服务器错误
	public static final int ERROR_SERVER = -3;
	// 缓存错误
	public static final int ERROR_CACHE = -1;
}
