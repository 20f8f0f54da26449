/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 4 and 5, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoQueen extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoQueen() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("queen_sc_4", "POSITION", "", "535c", "349c"),
				new JadeAssetInfo("queen_sc_5", "POSITION", "", "694c", "346.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "4,5", "", ""),
				
		};
	}
}
