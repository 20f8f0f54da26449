// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.rad.RadAsset: a full-screen game's
// assets (files read as the given type; the stand-in reads local files).
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

public class RadAsset extends JadeAsset {

    public RadAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        super(game);
    }
}
