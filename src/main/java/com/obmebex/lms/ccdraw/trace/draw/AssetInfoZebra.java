/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 19 and 20, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoZebra extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoZebra() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("zebra_sc_19", "POSITION", "", "322.5c", "208c"),
				new JadeAssetInfo("zebra_sc_20", "POSITION", "", "406c", "221c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "19,20", "", ""),
				
		};
	}
}
