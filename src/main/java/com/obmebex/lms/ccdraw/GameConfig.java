/*
 * Static game settings. The id, package name and version constants are fixed. The other fields are
 * mutable statics shared across the process and can be reassigned at runtime.
 */
package com.obmebex.lms.ccdraw;

/**
 * 游戏配置信息
 */
public class GameConfig {

	/**
	 * Matches the id returned by BaseCcdrawGame.getGameId.
	 */
	public static final String GAME_ID = "ccdraw";

	public static final String PACKAGE_NAME = "com.obmebex.lms.ccdraw";

	/**
	 * Same text as versionName below, but this one is final while versionName can be reassigned.
	 */
	public static final String VERSION = "v1.0";

    /**
     * 测试模式
     */
	public static boolean testMode = false;

	/**
	 * 调试模式
	 */
	public static boolean debugMode = true;
	/**
	 * 数据分析配置信息
	 */
	public static String analyticsKey = "YOUR_ANALYTICS_KEY";

	/**
	 * 数据签名配置信息
	 */
	public static String signingKey = "YOUR_SIGNING_KEY";

	/**
	 * GA配置信息
	 */
	public static String trackingId = "YOUR_TRACKING_ID";

	/**
	 * 推送配置信息
	 */
	public static String pushAppId = "YOUR_PUSH_APP_ID";

	/**
	 * 推送配置信息
	 */
	public static String pushAppKey = "YOUR_PUSH_APP_KEY";

	/**
	 * 渠道号
	 */
	public static String channelCode = "";

	/**
	 * Android Package Name包名
	 */
	public static String androidPackage = "com.obmebex.lms.ccdraw.android";

	/**
	 * 微信appid
	 */
	public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * 版本号
     */
    public static String versionName = "v1.0";

}
