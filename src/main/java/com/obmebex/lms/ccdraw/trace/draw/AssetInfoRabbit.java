/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 3 and 4, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoRabbit extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoRabbit() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("rabbit_sc_3", "POSITION", "", "547c", "375c"),
				new JadeAssetInfo("rabbit_sc_4", "POSITION", "", "670.5c", "378.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "3,4", "", ""),
				
		};
	}
}
