/*
 * Trace-draw settings for one picture: a single sc position given as x and y strings, and an
 * sc_stroke value equal to its suffix, 2.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDinosaur extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoDinosaur() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("dinosaur_sc_2", "POSITION", "", "330.5c", "208.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "2.0", "", ""),
				
		};
	}
}
