/*
 * Finish-dialog asset holder that adds nothing to DialogAsset beyond passing the game up.
 */
package com.obmebex.lms.ccdraw.ui.dialog.finish;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogFinishAsset extends DialogAsset {
    public UiDialogFinishAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
