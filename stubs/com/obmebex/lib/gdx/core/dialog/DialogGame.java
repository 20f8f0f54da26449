// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.dialog.DialogGame: a game shown
// over the running world. Each show builds its world anew; hide lets the world exit; finish removes
// it.
package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

public abstract class DialogGame<W, A> extends JadeGame<W, A> {

    private boolean cancelable = true;
    private boolean shown;

    public abstract String getType();

    public abstract String getAppId();

    @Override
    public String getAssetType() {
        return getType();
    }

    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }
    public boolean isCancelable() { return cancelable; }
    public boolean isShown() { return shown; }

    public void show() {
        Gdx.app.log("Dialog", "show " + this);
        DialogWorld world = (DialogWorld) createWorld();
        shown = true;
        GameManager.getInstance().getDialogs().add(this);
        world.init();
        world.enter();
    }

    public void hide() {
        if (shown) {
            shown = false;
            Gdx.app.log("Dialog", "hide " + this);
            ((DialogWorld) getWorld()).exit();
        }
    }

    public void finish() {
        shown = false;
        GameManager.getInstance().getDialogs().remove(this);
        ((DialogWorld) getWorld()).clear();
    }
}
