/*
 * Trace-draw settings that hold only two positions, filled_4 and filled_6, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoFrog extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoFrog() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_4", "POSITION", "", "471c", "198.5c"),
				new JadeAssetInfo("filled_6", "POSITION", "", "769c", "198.5c"),
				
		};
	}
}
