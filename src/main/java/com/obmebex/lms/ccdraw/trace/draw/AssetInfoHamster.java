/*
 * Trace-draw settings with two sc positions. Here sc_stroke lists both of their suffixes separated
 * by a comma, while files with one sc entry use a decimal such as 4.0.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoHamster extends JadeAssetInfo {
	public static String TYPE = "trace.draw";

	public AssetInfoHamster() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("hamster_sc_4", "POSITION", "", "554.5c", "319.5c"),
				new JadeAssetInfo("hamster_sc_5", "POSITION", "", "702.5c", "319.5c"),
				new JadeAssetInfo("sc_stroke", "VALUE", "4,5", "", ""),
				
		};
	}
}
