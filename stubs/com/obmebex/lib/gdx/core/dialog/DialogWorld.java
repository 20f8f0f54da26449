// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.dialog.DialogWorld: the world of a
// dialog, drawn over a dimmed screen.
package com.obmebex.lib.gdx.core.dialog;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.jade.JadeAsset;

import java.util.ArrayList;

public class DialogWorld extends GameWorld {

    private final JadeAsset asset;
    protected DialogGame game;
    private SpriteEntity dim;

    public DialogWorld(JadeAsset asset) {
        this.asset = asset;
        this.game = (DialogGame) asset.getGame();
    }

    public void init() {
        dim = new SpriteEntity(JadeAsset.solidRegion(Color.BLACK, 4, 4));
        dim.setSize(GdxConfig.screenWidth, GdxConfig.screenHeight);
        dim.setTouchable(false);
        getRootLayer().add(dim);
        addAssetEntities(asset);
    }

    public void enter() {
        show();
        playScaleIn(0.8f, 1f);
        createShowTween().start(getTweenManager());
    }

    public void exit() {
        game.finish();
    }

    public void show() {
        dim.setAlpha(0);
    }

    /** Scales every entity but the dim from `from` up to `to`. */
    public void playScaleIn(float from, float to) {
        for (Entity entity : new ArrayList<Entity>(getEntities())) {
            if (entity != dim) {
                entity.setScale(from);
                Tween.to(entity, 7, 0.3f).target(to).start(getTweenManager());
            }
        }
    }

    /** Fades the dim in. */
    public Tween createShowTween() {
        return Tween.to(dim, 8, 0.3f).target(0.6f);
    }

    public void schedule(Timer.Task task, float delay) {
        runDelayed(task, delay);
    }
}
