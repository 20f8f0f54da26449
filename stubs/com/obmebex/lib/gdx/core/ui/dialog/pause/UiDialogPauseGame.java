// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame:
// the pause dialog, with resume, restart and exit buttons (plain coloured squares).
package com.obmebex.lib.gdx.core.ui.dialog.pause;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameNavigator;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.rad.RadWorld;

import common.base.app.input.click.ClickListener;

public class UiDialogPauseGame extends DialogGame<UiDialogPauseGame.PauseWorld, DialogAsset> {

    public interface PauseListener {
        void onResume();

        void onRestart();

        void onExit();
    }

    private static UiDialogPauseGame instance;
    private PauseListener listener;
    private RadWorld paused;

    public static UiDialogPauseGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPauseGame();
        }
        return instance;
    }

    public void setListener(PauseListener listener) { this.listener = listener; }

    @Override
    public String getType() { return "ui.dialog.pause"; }

    @Override
    public String getAppId() { return "engine"; }

    /** Shows the dialog over a paused world. */
    public void show(RadWorld world) {
        paused = world;
        show();
    }

    public static class PauseWorld extends DialogWorld {

        public PauseWorld(JadeAsset asset) {
            super(asset);
        }

        @Override
        public void init() {
            super.init();
            button("resume", Color.GREEN, 450);
            button("restart", Color.ORANGE, 600);
            button("exit", Color.RED, 750);
        }

        private void button(final String name, Color color, float centerX) {
            SpriteEntity button = new SpriteEntity(JadeAsset.solidRegion(color, 100, 100));
            button.setCenter(centerX, 400);
            addNamedEntity(name, button);
            button.addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    UiDialogPauseGame dialog = (UiDialogPauseGame) game;
                    dialog.hide();
                    dialog.paused.resume();
                    if (dialog.listener == null) {
                        return;
                    }
                    if (name.equals("resume")) {
                        dialog.listener.onResume();
                    } else if (name.equals("restart")) {
                        dialog.listener.onRestart();
                    } else {
                        dialog.listener.onExit();
                        GameNavigator.getInstance().popGame();
                        GameNavigator.getInstance().showHome();
                    }
                }
            });
        }
    }
}
