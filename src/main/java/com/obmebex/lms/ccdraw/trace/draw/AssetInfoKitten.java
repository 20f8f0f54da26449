/*
 * Trace-draw settings that hold only two positions, filled_6 and filled_7, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoKitten extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoKitten() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_6", "POSITION", "", "503.5c", "319c"),
				new JadeAssetInfo("filled_7", "POSITION", "", "668c", "319c"),
				
		};
	}
}
