/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 14 and 15, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoInsect extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoInsect() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("insect_sc_14", "POSITION", "", "564c", "255c"),
				new JadeAssetInfo("insect_sc_15", "POSITION", "", "686c", "254c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "14,15", "", ""),
				
		};
	}
}
