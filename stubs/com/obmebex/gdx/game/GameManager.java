// Stand-in for the maker's engine class com.obmebex.gdx.game.GameManager: starts games, keeps the
// stack of games, the running world and the dialogs shown over it, and runs each frame.
package com.obmebex.gdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.base.engine.asset.ResourceManager;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.rad.RadWorld;

import core.base.gdx.media.AudioAsset;

import java.util.ArrayList;
import java.util.List;

public class GameManager {

    private static GameManager instance;

    private final ResourceManager resourceManager = new ResourceManager();
    private final List<JadeGame<?, ?>> games = new ArrayList<JadeGame<?, ?>>();
    private final List<DialogGame<?, ?>> dialogs = new ArrayList<DialogGame<?, ?>>();
    private JadeGame<?, ?> current;

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    /** Forgets every game; the host calls it when it starts. */
    public static void reset() {
        instance = null;
        AudioAsset.stopAll();
    }

    public ResourceManager getResourceManager() { return resourceManager; }
    public JadeGame<?, ?> getCurrentGame() { return current; }
    public List<JadeGame<?, ?>> getGames() { return games; }
    public List<DialogGame<?, ?>> getDialogs() { return dialogs; }

    public RadWorld getCurrentWorld() {
        return current == null ? null : (RadWorld) current.getWorld();
    }

    public void startGame(JadeGame<?, ?> game) {
        Gdx.app.log("Game", "start " + game);
        prepare(game);
        launch(game);
    }

    public void prepare(JadeGame<?, ?> game) {
        game.prepare();
    }

    /** The running world leaves and is disposed; the game's new world is built and entered. */
    public void launch(JadeGame<?, ?> game) {
        JadeGame<?, ?> from = current;
        RadWorld old = getCurrentWorld();
        if (old != null) {
            old.leave();
            old.exit();
            old.dispose();
        }
        RadWorld world = (RadWorld) game.createWorld();
        current = game;
        if (!games.contains(game)) {
            games.add(game);
        }
        Gdx.app.log("Game", "launch " + game);
        world.init();
        world.start();
        world.enter();
        SpineAnimationEntity transition = world.getTransitionAnimation(from, game);
        if (transition != null) {
            transition.setAnimation("open");
            transition.play();
        }
    }

    public void popGame() {
        if (!games.isEmpty()) {
            JadeGame<?, ?> game = games.remove(games.size() - 1);
            Gdx.app.log("Game", "pop " + game);
            ((JadeAsset) game.getAsset()).releaseMusic();
        }
    }

    public void clearGames() {
        games.clear();
    }

    public void touch(int type, float x, float y) {
        if (!dialogs.isEmpty()) {
            DialogGame<?, ?> top = dialogs.get(dialogs.size() - 1);
            if (!((DialogWorld) top.getWorld()).touch(type, x, y) && type == 1 && top.isCancelable()) {
                top.hide();
            }
        } else if (getCurrentWorld() != null) {
            getCurrentWorld().touch(type, x, y);
        }
    }

    /** One frame: update, then draw. */
    public void render(float delta, Batch batch) {
        AudioAsset.updateAll(delta);
        RadWorld world = getCurrentWorld();
        if (world != null && !world.isPaused()) {
            world.update(delta);
        }
        for (DialogGame<?, ?> dialog : new ArrayList<DialogGame<?, ?>>(dialogs)) {
            ((GameWorld) dialog.getWorld()).update(delta);
        }
        batch.begin();
        if (getCurrentWorld() != null) {
            getCurrentWorld().draw(batch);
        }
        for (DialogGame<?, ?> dialog : new ArrayList<DialogGame<?, ?>>(dialogs)) {
            ((GameWorld) dialog.getWorld()).draw(batch);
        }
        batch.end();
    }
}
