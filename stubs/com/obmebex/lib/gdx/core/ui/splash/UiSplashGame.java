// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.ui.splash.UiSplashGame: the splash
// screen, which hands over to the home game.
package com.obmebex.lib.gdx.core.ui.splash;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

public class UiSplashGame {

    private static final UiSplashGame instance = new UiSplashGame();

    public static UiSplashGame getInstance() {
        return instance;
    }

    public void start(JadeGame<?, ?> home, Runnable onDone, int splashType) {
        Gdx.app.log("Splash", "splash " + splashType + " -> " + home.getClass().getSimpleName());
        GameManager.getInstance().startGame(home);
        onDone.run();
    }
}
