/*
 * Ties the ccdraw game to the id "ccdraw", the same value as GameConfig.GAME_ID.
 */
package com.obmebex.lms.ccdraw;

import com.obmebex.lib.gdx.core.rad.RadGame;

public abstract class BaseCcdrawGame<U extends BaseCcdrawWorld, V extends BaseCcdrawAsset> extends RadGame<U, V> {

    @Override
    public String getGameId() {
        return "ccdraw";
    }
}
