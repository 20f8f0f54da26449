/*
 * Android activity that creates the ccdraw launcher with consumer id 0 and no headers;
 * setBuildConfigField does nothing.
 */
package com.obmebex.lms.ccdraw.android;

import com.obmebex.lib.gdx.android.GdxAndroidActivity;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;

public class LmsCcdrawActivity extends GdxAndroidActivity {
	
	@Override
	public void setBuildConfigField() {
	}

	@Override
	public GdxAndroidLauncher createGdxAndroidLauncher() {
		return new LmsCcdrawAndroidLauncher(this, 0, null);
	}
}
