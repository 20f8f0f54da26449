// Stand-in for the maker's engine class com.obmebex.gdx.entity.EntitySet: a group of entities that
// move together; moving the set moves every child by the same amount.
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

public class EntitySet extends Entity {

    protected final List<Entity> children = new ArrayList<Entity>();

    public EntitySet(Entity... entities) {
        for (Entity entity : entities) {
            add(entity);
        }
    }

    public void add(Entity entity) {
        children.add(entity);
        entity.parent = this;
    }

    public void addEntity(Entity entity) {
        add(entity);
    }

    public List<Entity> getChildren() {
        return children;
    }

    @Override
    public void setPosition(float x, float y) {
        float dx = x - this.x;
        float dy = y - this.y;
        super.setPosition(x, y);
        for (Entity child : children) {
            child.setPosition(child.getX() + dx, child.getY() + dy);
        }
    }

    /** The children's bounding box: min x, min y, max x, max y. */
    private float[] bounds() {
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (Entity child : children) {
            box[0] = Math.min(box[0], child.getX());
            box[1] = Math.min(box[1], child.getY());
            box[2] = Math.max(box[2], child.getX() + child.getWidth());
            box[3] = Math.max(box[3], child.getY() + child.getHeight());
        }
        return box;
    }

    @Override
    public float getWidth() {
        float[] box = bounds();
        return children.isEmpty() ? 0 : box[2] - box[0];
    }

    @Override
    public float getHeight() {
        float[] box = bounds();
        return children.isEmpty() ? 0 : box[3] - box[1];
    }

    /** Centres the children's bounding box on the point. */
    @Override
    public void setCenter(float centerX, float centerY) {
        float[] box = bounds();
        if (!children.isEmpty()) {
            setPosition(x + centerX - (box[0] + box[2]) / 2, y + centerY - (box[1] + box[3]) / 2);
        }
    }

    @Override
    public Entity hit(float px, float py) {
        if (!isVisible() || !isEnabled()) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Entity target = children.get(i).hit(px, py);
            if (target != null) {
                return target;
            }
        }
        return super.hit(px, py);
    }

    @Override
    public void update(float delta) {
        for (Entity child : new ArrayList<Entity>(children)) {
            child.update(delta);
        }
    }

    @Override
    public void draw(Batch batch) {
        if (isVisible()) {
            for (Entity child : children) {
                child.draw(batch);
            }
        }
    }
}
