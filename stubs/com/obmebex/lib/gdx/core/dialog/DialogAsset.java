// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.dialog.DialogAsset: a dialog's
// assets.
package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DialogAsset extends JadeAsset {
    public DialogAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
