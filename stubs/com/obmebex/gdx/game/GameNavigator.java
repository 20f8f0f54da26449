// Stand-in for the maker's engine class com.obmebex.gdx.game.GameNavigator: moves along the stack of
// games kept by GameManager.
package com.obmebex.gdx.game;

import com.obmebex.lib.gdx.core.GameContext;

public class GameNavigator {

    private static final GameNavigator instance = new GameNavigator();

    public static GameNavigator getInstance() {
        return instance;
    }

    public void popGame() {
        GameManager.getInstance().popGame();
    }

    public void clearGames() {
        GameManager.getInstance().clearGames();
    }

    public void showHome() {
        GameManager.getInstance().launch(GameContext.homeGame);
    }
}
