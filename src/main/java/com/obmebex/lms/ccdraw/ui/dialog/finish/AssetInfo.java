/*
 * Declares the finish dialog's layout under TYPE: three button images and a Spine fireworks
 * animation, each with a name that findEntity uses later and a coordinate pair.
 */
package com.obmebex.lms.ccdraw.ui.dialog.finish;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "ui.dialog.finish";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("home", "IMAGE", "", "380c", "442.5c"),
                new JadeAssetInfo("next", "IMAGE", "", "820c", "442.5c"),
                new JadeAssetInfo("restart", "IMAGE", "", "600c", "442.5c"),
                new JadeAssetInfo("fireworks", "SPINE", "fireworks.skel", "600c", "400c")
        };
    }
}
