/*
 * Trace-draw settings that hold only two positions, filled_3 and filled_4, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoOctopus extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoOctopus() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_3", "POSITION", "", "512.5c", "309.5c"),
				new JadeAssetInfo("filled_4", "POSITION", "", "721c", "314c"),
				
		};
	}
}
