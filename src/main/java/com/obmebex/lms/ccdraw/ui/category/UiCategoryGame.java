/*
 * Lazily created single game for the category screen; getAssetType returns AssetInfo.TYPE, which
 * ties it to that asset list.
 */
package com.obmebex.lms.ccdraw.ui.category;

import com.obmebex.lms.ccdraw.BaseCcdrawGame;

public class UiCategoryGame extends BaseCcdrawGame<UiCategoryWorld, UiCategoryAsset> {

    private static UiCategoryGame instance;

    public static UiCategoryGame getInstance() {
        if (instance == null) {
            instance = new UiCategoryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
