/*
 * Lists the category screen's assets under the type key "ui.category": the scene image and two
 * images named lock and download.
 */
package com.obmebex.lms.ccdraw.ui.category;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.category";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("lock", "IMAGE", "static.txt/lock", "", ""),
                new JadeAssetInfo("download", "IMAGE", "static.txt/download", "", ""),
        };
    }

}
