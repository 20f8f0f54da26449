/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 5 and 6, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoWhale extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoWhale() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("whale_sc_5", "POSITION", "", "401.5c", "455.5c"),
				new JadeAssetInfo("whale_sc_6", "POSITION", "", "522c", "459c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "5,6", "", ""),
				
		};
	}
}
