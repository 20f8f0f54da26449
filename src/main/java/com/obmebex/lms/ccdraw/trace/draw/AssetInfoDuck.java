/*
 * Trace-draw settings: one sc position given as x and y strings, and an sc_stroke value equal to
 * that entry's suffix, 5.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDuck extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoDuck() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("duck_sc_5", "POSITION", "", "436.5c", "283.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "5.0", "", ""),
				
		};
	}
}
