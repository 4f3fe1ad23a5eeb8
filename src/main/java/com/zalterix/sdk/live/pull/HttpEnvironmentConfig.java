package com.zalterix.sdk.live.pull;

/**
 * Http环境配置
 **/
public class HttpEnvironmentConfig {
	
	private static HttpEnvironmentConfig httpEnvironmentConfig = null;
	
	/**
	 * Lazily creates the one shared instance; the second null check inside the lock stops two
	 * threads that both saw null from each creating one.
	 */
	public static HttpEnvironmentConfig getInstance() {
		if (null == httpEnvironmentConfig) {
			synchronized (HttpEnvironmentConfig.class) {
				if (null == httpEnvironmentConfig) {
					httpEnvironmentConfig = new HttpEnvironmentConfig();
				}
			}
		}
		return httpEnvironmentConfig;
	}
	
	/**
	 * 是否在测试环境
	 * false 生效环境
	 * true 测试环境
	 */
	private boolean isTestEnvironment = false; // 是否在测试环境

	/**
	 * @return 是否在测试环境
	 * false 生效环境
	 * true 测试环境
	 */
	public boolean isTestEnvironment() {
		return isTestEnvironment;
	}
	
	/**
	 * @param testEnvironment true 测试环境 false 非测试环境
	 */
	public void setTestEnvironment(boolean testEnvironment) {
		isTestEnvironment = testEnvironment;
	}
}
