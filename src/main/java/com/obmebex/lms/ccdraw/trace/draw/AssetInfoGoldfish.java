/*
 * Trace-draw settings that hold only two positions, filled_7 and filled_9, each given as x and y
 * strings, with no sc_stroke value.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoGoldfish extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoGoldfish() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("filled_7", "POSITION", "", "401.5c", "286.5c"),
				new JadeAssetInfo("filled_9", "POSITION", "", "606.5c", "199c"),
				
		};
	}
}
