/*
 * Trace-draw settings: one sc position given as x and y strings, and an sc_stroke value equal to
 * that entry's suffix, 7.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoYak extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoYak() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("yak_sc_7", "POSITION", "", "367c", "364c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "7.0", "", ""),
				
		};
	}
}
