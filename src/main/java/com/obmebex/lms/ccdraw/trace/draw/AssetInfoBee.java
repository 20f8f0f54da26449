/*
 * Trace-draw settings: one sc position given as x and y strings, plus an sc_stroke value equal to
 * that entry's numeric suffix.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoBee extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoBee() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("bee_sc_3", "POSITION", "", "431c", "450.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "3.0", "", ""),
				
		};
	}
}
