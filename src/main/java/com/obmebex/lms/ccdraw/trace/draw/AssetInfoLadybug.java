/*
 * Trace-draw settings with seven filled positions and two sc positions, each given as x and y
 * strings. The filled entries are listed out of numeric order (8 to 11, then 14, 13, 12), so any
 * code that reads them by index sees that order. The sc_stroke value names the sc suffixes 3 and
 * 4.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoLadybug extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoLadybug() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_8", "POSITION", "", "621.5c", "495.5c"),
				new JadeAssetInfo("filled_9", "POSITION", "", "489c", "379.5c"),
				new JadeAssetInfo("filled_10", "POSITION", "", "446c", "493c"),
				new JadeAssetInfo("filled_11", "POSITION", "", "541.5c", "597.5c"),
				new JadeAssetInfo("filled_14", "POSITION", "", "761.5c", "383c"),
				new JadeAssetInfo("filled_13", "POSITION", "", "799.5c", "493c"),
				new JadeAssetInfo("filled_12", "POSITION", "", "713c", "600c"),
				new JadeAssetInfo("ladybug_sc_3", "POSITION", "", "549c", "238c"),
				new JadeAssetInfo("ladybug_sc_4", "POSITION", "", "684.5c", "240c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "3,4", "", ""),
				
		};
	}
}
