// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.rad.RadWorld: the world of a
// full-screen game, with its lifecycle (init, start, enter, leave, exit, dispose), cover animation,
// pause button and hand hint.
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import common.base.app.callback.Action;
import common.base.app.callback.ActionListener;

import java.util.ArrayList;

public abstract class RadWorld extends GameWorld {

    private final JadeAsset asset;
    private final float width, height;
    private SpineAnimationEntity cover;
    private boolean active;
    private boolean paused;
    public HandHint handHint;

    public RadWorld(JadeAsset asset, float width, float height) {
        this.asset = asset;
        this.width = width;
        this.height = height;
    }

    public JadeAsset getAsset() { return asset; }
    public JadeGame<?, ?> getGame() { return asset.getGame(); }

    public float getWorldWidth() { return width; }
    public float getWorldHeight() { return height; }
    public float getViewWidth() { return width; }
    public float getViewHeight() { return height; }
    public float getOffsetX() { return 0; }
    public float getOffsetY() { return 0; }

    public void init() {
        addAssetEntities(asset);
    }

    public void start() {
    }

    public void enter() {
        active = true;
    }

    public void leave() {
        active = false;
    }

    public void exit() {
    }

    public void dispose() {
        clear();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() { return paused; }
    public boolean isActive() { return active; }
    public void activate() { active = true; }

    /** The scene takes touches from now on. */
    public void startScene() {
        enableInput();
    }

    /** No more touches while the world switches to another game. */
    public void prepareTransition() {
        active = false;
        disableInput();
    }

    public void onFinish() {
    }

    /** Builds the world again from its asset. */
    public void restart() {
        Gdx.app.log("Game", "restart " + getGame());
        clear();
        init();
        start();
        enter();
    }

    public void setCover(SpineAnimationEntity cover) {
        this.cover = cover;
    }

    public SpineAnimationEntity getTransitionAnimation(JadeGame from, JadeGame to) {
        return cover;
    }

    /** The pause button and the hand hint. */
    public void initUi() {
        createPauseButton();
        handHint = new HandHint();
        getUiLayer().add(handHint);
    }

    protected void createPauseButton() {
    }

    /** Hides the dialogs shown over this world. */
    public void hideDialog() {
        for (DialogGame<?, ?> dialog : new ArrayList<DialogGame<?, ?>>(GameManager.getInstance().getDialogs())) {
            dialog.hide();
        }
    }

    public void clearPopups() {
        hideDialog();
    }

    public void scheduleTask(Timer.Task task, float delay) {
        runDelayed(task, delay);
    }

    public void runAction(final ActionListener listener) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAction(new Action());
            }
        }, 0);
    }
}
