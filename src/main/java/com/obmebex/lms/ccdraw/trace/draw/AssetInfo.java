/*
 * Declares the shared images for the trace-draw asset type. Each entry gives a name, the kind
 * IMAGE and a source path, and leaves its two position fields empty; scene points at a jpg, while
 * the others use paths under static.txt/.
 */
package com.obmebex.lms.ccdraw.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
	/**
	 * This is the value TraceDrawGame.getAssetType() returns.
	 */
	public static String TYPE = "trace.draw";

	public AssetInfo() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "", ""),
				new JadeAssetInfo("next_button", "IMAGE", "static.txt/next_button", "", ""),
				new JadeAssetInfo("previous_button", "IMAGE", "static.txt/previous_button", "", ""),
				new JadeAssetInfo("seal", "IMAGE", "static.txt/seal", "", ""),
				new JadeAssetInfo("arrow", "IMAGE", "static.txt/arrow", "", ""),
				
		};
	}
}
