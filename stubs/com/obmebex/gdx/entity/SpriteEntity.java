// Stand-in for the maker's engine class com.obmebex.gdx.entity.SpriteEntity: an entity that draws
// one texture region, scaled and rotated about its centre.
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class SpriteEntity extends Entity {

    private final Sprite sprite;
    private int touchState;

    public SpriteEntity(TextureRegion region) {
        sprite = new Sprite(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public SpriteEntity(SpriteEntity other) {
        sprite = new Sprite(other.sprite);
        setSize(other.getWidth(), other.getHeight());
        setPosition(other.getX(), other.getY());
    }

    public void setZOrder(int zOrder) {
        setZIndex(zOrder);
    }

    public void setCenterPosition(Vector2 center) {
        setCenter(center.x, center.y);
    }

    /** 1 locks the entity against touches, 0 frees it. */
    public void setTouchState(int touchState) {
        this.touchState = touchState;
    }

    @Override
    public Entity hit(float px, float py) {
        return touchState == 1 ? null : super.hit(px, py);
    }

    @Override
    public void draw(Batch batch) {
        if (!isVisible()) {
            return;
        }
        sprite.setBounds(getX(), getY(), getWidth(), getHeight());
        sprite.setOriginCenter();
        sprite.setScale(getScale());
        sprite.setRotation(getRotation());
        sprite.setAlpha(Math.max(0f, Math.min(1f, getAlpha())));
        sprite.draw(batch);
    }
}
