// Stand-in for the maker's engine class com.obmebex.gdx.entity.Entity: a positioned, sized,
// scalable, touchable thing in a world. Visibility 0 shows it, 1 hides it.
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.GameWorld;

import engine.base.input.touch.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class Entity {

    protected float x, y, width, height;
    protected float scale = 1f, rotation, alpha = 1f;
    protected float originX, originY;
    private int visibility;
    private boolean enabled = true;
    private boolean touchable = true;
    private int zIndex;
    private int gravity;
    private float marginTop;
    private float touchPadding;
    private String name;
    private final List<TouchListener> touchListeners = new ArrayList<TouchListener>();

    GameWorld world;
    Entity parent;

    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { setPosition(x, y); }
    public void setY(float y) { setPosition(x, y); }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 getPosition() { return new Vector2(x, y); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }

    public void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public float getCenterX() { return getX() + getWidth() / 2; }
    public float getCenterY() { return getY() + getHeight() / 2; }
    public void setCenterX(float centerX) { setX(centerX - getWidth() / 2); }
    public void setCenter(float centerX, float centerY) { setPosition(centerX - getWidth() / 2, centerY - getHeight() / 2); }

    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }

    public float getOriginX() { return originX; }
    public float getOriginY() { return originY; }
    public void setOriginX(float originX) { this.originX = originX; }
    public void setOriginY(float originY) { this.originY = originY; }
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public int getVisibility() { return visibility; }
    public void setVisibility(int visibility) { this.visibility = visibility; }
    public boolean isVisible() { return visibility == 0; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isTouchable() { return touchable; }
    public void setTouchable(boolean touchable) { this.touchable = touchable; }
    public void setTouchPadding(float touchPadding) { this.touchPadding = touchPadding; }

    public int getZIndex() { return zIndex; }
    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public int getGravity() { return gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public float getMarginTop() { return marginTop; }
    public void setMarginTop(float marginTop) { this.marginTop = marginTop; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /** The world the entity (or its container) was added to, else the running one. */
    public GameWorld getWorld() {
        if (world != null) {
            return world;
        }
        if (parent != null) {
            return parent.getWorld();
        }
        return GameManager.getInstance().getCurrentWorld();
    }

    public void setWorld(GameWorld world) { this.world = world; }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
        listener.attach(this);
    }

    /** Whether this entity takes touches itself. */
    protected boolean handlesTouch() {
        return !touchListeners.isEmpty() || this instanceof TouchListener;
    }

    /** Whether the point lies on the entity as scaled about its centre, widened by the padding. */
    public boolean contains(float px, float py) {
        float halfWidth = getWidth() * scale / 2 + touchPadding;
        float halfHeight = getHeight() * scale / 2 + touchPadding;
        return Math.abs(px - getCenterX()) <= halfWidth && Math.abs(py - getCenterY()) <= halfHeight;
    }

    /** The entity that takes a touch at this point: itself, or null. */
    public Entity hit(float px, float py) {
        if (!isVisible() || !enabled || !touchable || !handlesTouch()) {
            return null;
        }
        return contains(px, py) ? this : null;
    }

    public void onTouchEvent(int type, float x, float y) {
        for (TouchListener listener : new ArrayList<TouchListener>(touchListeners)) {
            listener.onTouch(type, x, y);
        }
        if (this instanceof TouchListener) {
            ((TouchListener) this).onTouch(type, x, y);
        }
    }

    public void update(float delta) {
    }

    public void draw(Batch batch) {
    }
}
