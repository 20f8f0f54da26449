/*
 * Trace-draw settings with two sc positions given as x and y strings, and an sc_stroke value
 * listing their suffixes 5 and 6.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoOx extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoOx() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("ox_sc_5", "POSITION", "", "361c", "282.5c"),
				new JadeAssetInfo("ox_sc_6", "POSITION", "", "467c", "286c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "5,6", "", ""),
				
		};
	}
}
