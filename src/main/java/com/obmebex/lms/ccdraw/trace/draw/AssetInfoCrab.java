/*
 * Trace-draw settings that hold only two positions, filled_14 and filled_15, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoCrab extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoCrab() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_14", "POSITION", "", "560c", "275.5c"),
				new JadeAssetInfo("filled_15", "POSITION", "", "688.5c", "281.5c"),
				
		};
	}
}
