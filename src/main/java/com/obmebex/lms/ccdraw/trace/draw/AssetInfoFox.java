/*
 * Trace-draw settings that hold only two positions, filled_8 and filled_9, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoFox extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoFox() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_8", "POSITION", "", "510.5c", "359c"),
				new JadeAssetInfo("filled_9", "POSITION", "", "693.5c", "362c"),
				
		};
	}
}
