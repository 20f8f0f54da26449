/*
 * Trace-draw settings that hold only two positions, filled_7 and filled_8, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoVan extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoVan() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_7", "POSITION", "", "478.5c", "593.5c"),
				new JadeAssetInfo("filled_8", "POSITION", "", "839.5c", "593.5c"),
				
		};
	}
}
