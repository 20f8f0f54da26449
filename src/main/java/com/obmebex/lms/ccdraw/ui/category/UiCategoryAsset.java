/*
 * Asset loader for the category screen; all behaviour comes from BaseCcdrawAsset.
 */
package com.obmebex.lms.ccdraw.ui.category;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.ccdraw.BaseCcdrawAsset;

public class UiCategoryAsset extends BaseCcdrawAsset {

    public UiCategoryAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
