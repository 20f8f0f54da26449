// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.rad.RadGame: a full-screen game.
package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.game.GameNavigator;
import com.obmebex.gdx.jade.JadeGame;

public abstract class RadGame<W, A> extends JadeGame<W, A> {

    private int mode;

    public String getGameId() {
        return getAssetType();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Ends the game and goes back to the home game. */
    public void end() {
        GameNavigator.getInstance().popGame();
        GameNavigator.getInstance().showHome();
    }
}
