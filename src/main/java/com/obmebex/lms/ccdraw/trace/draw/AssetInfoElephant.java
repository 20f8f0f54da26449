/*
 * Trace-draw settings for one picture: a single sc position given as x and y strings, and an
 * sc_stroke value equal to its suffix, 10.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoElephant extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoElephant() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("elephant_sc_10", "POSITION", "", "452.5c", "456c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "10.0", "", ""),
				
		};
	}
}
