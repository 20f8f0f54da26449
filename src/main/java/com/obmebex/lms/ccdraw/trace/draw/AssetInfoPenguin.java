/*
 * Trace-draw settings with two sc positions given as x and y strings. The sc_stroke value lists
 * both of their suffixes, 4 and 5, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoPenguin extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoPenguin() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("penguin_sc_4", "POSITION", "", "554.5c", "276c"),
				new JadeAssetInfo("penguin_sc_5", "POSITION", "", "688c", "276c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "4,5", "", ""),
				
		};
	}
}
