/*
 * Trace-draw settings for one picture: one sc position given as x and y strings, and an sc_stroke
 * value equal to that entry's suffix.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoAnt extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoAnt() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("ant_sc_10", "POSITION", "", "386.5c", "364c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "10.0", "", ""),
				
		};
	}
}
