/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 10 and 11, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTurtle extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoTurtle() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("turtle_sc_10", "POSITION", "", "620.5c", "147c"),
				new JadeAssetInfo("turtle_sc_11", "POSITION", "", "677c", "151c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "10,11", "", ""),
				
		};
	}
}
