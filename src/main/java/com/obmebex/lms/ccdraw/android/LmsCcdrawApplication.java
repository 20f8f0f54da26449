/*
 * Supplies app-level identity to the base application: it copies four service keys from GameConfig
 * and reports the launch type, activity class, channel, product id and version.
 */
package com.obmebex.lms.ccdraw.android;

import com.obmebex.lib.gdx.android.GdxAndroidApplication;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ServiceKeys;
import com.obmebex.lms.ccdraw.GameConfig;

public class LmsCcdrawApplication extends GdxAndroidApplication {

	@Override
	public void initServiceKeys() {
		ServiceKeys.trackingId = GameConfig.trackingId;
		ServiceKeys.analyticsKey = GameConfig.analyticsKey;
		ServiceKeys.signingKey = GameConfig.signingKey;
		ServiceKeys.pushAppId = GameConfig.pushAppId;
	}

	@Override
	public LaunchType getLaunchType() {
		return LaunchType.App;
	}

	@Override
	public Class getActivityClass() {
		return LmsCcdrawActivity.class;
	}

	/**
	 * These hard-coded values repeat BuildConfig.CHANNEL, BundleConfig's product id and
	 * BuildConfig.VERSION_NAME, so a change must be made in both places.
	 */
	@Override
	public String getChannel() {
		return "YIO";
	}

	@Override
	public String getProductId() {
		return "ccdraw";
	}

	@Override
	public String getVersionName() {
		return "2.8.2.300";
	}
}
