/*
 * Trace-draw settings with a single position, filled_8, given as x and y strings, and no sc_stroke
 * value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoPig extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoPig() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_8", "POSITION", "", "473.5c", "402.5c"),
				
		};
	}
}
