// Stand-in for the maker's engine class com.obmebex.gdx.game.GameWorld: the entities of one screen,
// its tween manager, delayed tasks, sounds and touch routing (the entity that takes the down keeps
// the moves and the up).
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.InputManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;

import core.base.gdx.media.AudioAsset;
import engine.base.core.audio.SoundListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameWorld {

    static {
        Tween.registerAccessor(Entity.class, new EntityAccessor());
    }

    /** Draw order: root layer, stage, ui layer. */
    public final class Layer {
        private final int order;

        Layer(int order) {
            this.order = order;
        }

        public void add(Entity entity) {
            GameWorld.this.addEntity(entity, order);
        }

        public void addEntity(Entity entity) {
            add(entity);
        }
    }

    private final Layer rootLayer = new Layer(0);
    private final Layer stage = new Layer(1);
    private final Layer uiLayer = new Layer(2);

    private final List<Entity> entities = new ArrayList<Entity>();
    private final Map<Entity, Integer> layers = new HashMap<Entity, Integer>();
    private final Map<String, Entity> namedEntities = new HashMap<String, Entity>();
    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private final Map<String, AudioAsset> sounds = new HashMap<String, AudioAsset>();
    private TweenManager tweenManager = new TweenManager();
    private ShapeRenderer shapeRenderer;
    private Entity touched;
    private boolean touchEnabled = true;
    private float time;

    public Layer getRootLayer() { return rootLayer; }
    public Layer getStage() { return stage; }
    public Layer getUiLayer() { return uiLayer; }

    public void addEntity(Entity entity) {
        addEntity(entity, 1);
    }

    void addEntity(Entity entity, int layer) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        layers.put(entity, layer);
        entity.setWorld(this);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        layers.remove(entity);
        if (touched == entity) {
            touched = null;
        }
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void addNamedEntity(String name, Entity entity) {
        entity.setName(name);
        namedEntities.put(name, entity);
        addEntity(entity, 0);
    }

    /**
     * Makes a named entity of every asset entry with a position: a sprite (IMAGE), an animation
     * (SPINE) or a bare point (POSITION). A trailing "c" on a coordinate places the entity's centre.
     */
    protected void addAssetEntities(JadeAsset asset) {
        for (JadeAssetInfo info : asset.getEntries()) {
            if (!info.hasPosition()) {
                continue;
            }
            Entity entity = "IMAGE".equals(info.kind) ? new SpriteEntity(asset.getTextureRegion(info.name))
                    : "SPINE".equals(info.kind) ? new SpineAnimationEntity(asset.getAssetDir() + "/" + info.value)
                    : new Entity();
            float x = Float.parseFloat(info.x.replace("c", ""));
            float y = Float.parseFloat(info.y.replace("c", ""));
            entity.setPosition(info.x.endsWith("c") ? x - entity.getWidth() / 2 : x,
                    info.y.endsWith("c") ? y - entity.getHeight() / 2 : y);
            addNamedEntity(info.name, entity);
        }
    }

    public Entity findEntity(String name) {
        return namedEntities.get(name);
    }

    public Entity getEntity(String name) {
        return findEntity(name);
    }

    public TweenManager getTweenManager() { return tweenManager; }

    public ShapeRenderer getShapeRenderer() {
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        return shapeRenderer;
    }

    public InputManager getInputManager() {
        return InputManager.getInstance();
    }

    public void runDelayed(Runnable task, float delay) {
        tasks.add(new Object[]{time + delay, task});
    }

    public void disableInput() { touchEnabled = false; }
    public void enableInput() { touchEnabled = true; }
    public void disableTouch() { disableInput(); }
    public boolean isTouchEnabled() { return touchEnabled; }

    public void loadSound(String name) {
        if (!sounds.containsKey(name)) {
            sounds.put(name, new AudioAsset(name));
        }
    }

    public void playSound(String name) {
        new AudioAsset(name).play();
    }

    public void playEffect(String name) {
        playSound(name);
    }

    public void startSound(String name, SoundListener listener, boolean loop, float volume) {
        stopSound(name);
        AudioAsset sound = new AudioAsset(name);
        sounds.put(name, sound);
        sound.setLooping(loop);
        sound.setVolume(volume);
        if (listener != null) {
            sound.setCompletionListener(listener);
        }
        sound.play();
    }

    public void playLoopedSound(String name, SoundListener listener, boolean loop, float volume) {
        startSound(name, listener, loop, volume);
    }

    public void playVoice(String name, SoundListener listener, boolean loop, float volume) {
        startSound(name, listener, loop, volume);
    }

    public void stopSound(String name) {
        AudioAsset sound = sounds.get(name);
        if (sound != null) {
            sound.stop();
        }
    }

    /** Drops every entity, tween, task and sound of the world. */
    public void clear() {
        for (AudioAsset sound : sounds.values()) {
            sound.stop();
        }
        sounds.clear();
        tweenManager.killAll();
        tweenManager = new TweenManager();
        entities.clear();
        layers.clear();
        namedEntities.clear();
        tasks.clear();
        touched = null;
    }

    public void update(float delta) {
        time += delta;
        tweenManager.update(delta);
        for (Object[] task : new ArrayList<Object[]>(tasks)) {
            if ((Float) task[0] <= time && tasks.remove(task)) {
                ((Runnable) task[1]).run();
            }
        }
        for (Entity entity : new ArrayList<Entity>(entities)) {
            entity.update(delta);
        }
    }

    private List<Entity> drawOrder() {
        List<Entity> sorted = new ArrayList<Entity>(entities);
        Collections.sort(sorted, new Comparator<Entity>() {
            @Override
            public int compare(Entity a, Entity b) {
                int byLayer = Integer.compare(layerOf(a), layerOf(b));
                return byLayer != 0 ? byLayer : Integer.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return sorted;
    }

    private int layerOf(Entity entity) {
        Integer layer = layers.get(entity);
        return layer == null ? 1 : layer;
    }

    public void draw(Batch batch) {
        for (Entity entity : drawOrder()) {
            entity.draw(batch);
        }
    }

    /** The top-most entity that takes a touch at the point, or null. */
    public Entity hit(float x, float y) {
        List<Entity> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Entity target = order.get(i).hit(x, y);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    /** Routes a touch (1 down, 2 move, 3 up); answers whether an entity took it. */
    public boolean touch(int type, float x, float y) {
        if (!touchEnabled) {
            touched = null;
            return false;
        }
        if (type == 1) {
            touched = hit(x, y);
        }
        Entity target = touched;
        if (type == 3) {
            touched = null;
        }
        if (target == null) {
            return false;
        }
        target.onTouchEvent(type, x, y);
        return true;
    }

    static class EntityAccessor implements TweenAccessor<Entity> {
        @Override
        public int getValues(Entity entity, int type, float[] values) {
            switch (type) {
                case 1: values[0] = entity.getX(); return 1;
                case 2: values[0] = entity.getY(); return 1;
                case 3: values[0] = entity.getX(); values[1] = entity.getY(); return 2;
                case 4: values[0] = entity.getRotation(); return 1;
                case 7: values[0] = entity.getScale(); return 1;
                case 8: values[0] = entity.getAlpha(); return 1;
                default: return 0;
            }
        }

        @Override
        public void setValues(Entity entity, int type, float[] values) {
            switch (type) {
                case 1: entity.setX(values[0]); break;
                case 2: entity.setY(values[0]); break;
                case 3: entity.setPosition(values[0], values[1]); break;
                case 4: entity.setRotation(values[0]); break;
                case 7: entity.setScale(values[0]); break;
                case 8: entity.setAlpha(values[0]); break;
                default: break;
            }
        }
    }
}
