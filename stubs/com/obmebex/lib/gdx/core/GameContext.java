// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.GameContext: the home game.
package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.jade.JadeGame;

public class GameContext {
    public static JadeGame<?, ?> homeGame;
}
