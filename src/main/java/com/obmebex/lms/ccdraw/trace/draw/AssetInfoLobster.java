/*
 * Trace-draw settings with two sc positions whose suffixes are 4 and 6, not consecutive. The
 * sc_stroke value lists both of them, separated by a comma.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoLobster extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoLobster() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("lobster_sc_4", "POSITION", "", "671c", "186.5c"),
				new JadeAssetInfo("lobster_sc_6", "POSITION", "", "561c", "187c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "4,6", "", ""),
				
		};
	}
}
