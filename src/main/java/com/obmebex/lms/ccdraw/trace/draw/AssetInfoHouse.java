/*
 * Trace-draw settings for one picture: a single sc position given as x and y strings, and an
 * sc_stroke value equal to its suffix, 4.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoHouse extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoHouse() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("house_sc_4", "POSITION", "", "471.5c", "625.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "4.0", "", ""),
				
		};
	}
}
