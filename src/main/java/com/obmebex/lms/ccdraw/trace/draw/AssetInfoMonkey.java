/*
 * Trace-draw settings that hold only two positions, filled_11 and filled_12, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoMonkey extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoMonkey() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_11", "POSITION", "", "526c", "373c"),
				new JadeAssetInfo("filled_12", "POSITION", "", "672.5c", "373c"),
				
		};
	}
}
