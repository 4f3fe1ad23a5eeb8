package com.zalterix.sdk.live.pull;

import com.zalterix.sdk.live.lib.LiveLibHttpConfig;
import com.zalterix.sdk.live.pull.http.UrlConfig;

/**
 * @desc 直播Http相关配置
 **/
public class LivePullHttpConfig {
	
	private static LivePullHttpConfig LJLiveHttpConfig = null;
	
	/**
	 * Lazily creates the one shared instance; the inner null check keeps racing threads from each
	 * creating one.
	 */
	public static LivePullHttpConfig getInstance() {
		if (null == LJLiveHttpConfig) {
			synchronized (LivePullHttpConfig.class) {
				if (null == LJLiveHttpConfig) {
					LJLiveHttpConfig = new LivePullHttpConfig();
				}
			}
		}
		return LJLiveHttpConfig;
	}
	
	/**
	 * 是否在测试环境
	 * false 生效环境
	 * true 测试环境
	 */
	private boolean isTestEnvironment = false; // 是否在测试环境
	
	/**
	 * 是否在测试环境
	 * false 生效环境
	 * true 测试环境
	 */
	public boolean isTestEnvironment() {
		return isTestEnvironment;
	}
	
	/**
	 * Reads LiveLibHttpConfig at call time, so later changes there are not seen until this runs
	 * again; LivePullManager.init calls it after LiveLibManager.init.
	 */
	public void initHttpConfig() {
		// 是否在测试环境
		isTestEnvironment = LiveLibHttpConfig.getInstance().isTestEnvironment();
		// 设置Url配置
		UrlConfig.initUrl(LiveLibHttpConfig.getInstance().getLiveUrlOption());
	}
}
