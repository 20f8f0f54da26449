/*
 * Trace-draw settings that hold only two positions, filled_5 and filled_7, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoOwl extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoOwl() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_5", "POSITION", "", "517c", "317c"),
				new JadeAssetInfo("filled_7", "POSITION", "", "712c", "318.5c"),
				
		};
	}
}
