/*
 * Two static setup steps: one makes the category game singleton the home game, the other sets the
 * product id and turns debug mode on and test mode off.
 */
package com.obmebex.lms.ccdraw.android;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.lib.gdx.core.GameContext;
import com.obmebex.lms.ccdraw.GameConfig;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryGame;

public class AppSetup {
    
    static void applyConfig() {
        GdxConfig.productId = "ccdraw";
        GameConfig.debugMode = true;
        GameConfig.testMode = false;
    }

    static void bindHomeGame() {
        GameContext.homeGame = UiCategoryGame.getInstance();
    }
}
