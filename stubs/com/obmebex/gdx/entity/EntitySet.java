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

    @Override
    public float getWidth() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Entity child : children) {
            min = Math.min(min, child.getX());
            max = Math.max(max, child.getX() + child.getWidth());
        }
        return children.isEmpty() ? 0 : max - min;
    }

    @Override
    public float getHeight() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Entity child : children) {
            min = Math.min(min, child.getY());
            max = Math.max(max, child.getY() + child.getHeight());
        }
        return children.isEmpty() ? 0 : max - min;
    }

    /** Centres the children's bounding box on the point. */
    @Override
    public void setCenter(float centerX, float centerY) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        for (Entity child : children) {
            minX = Math.min(minX, child.getX());
            minY = Math.min(minY, child.getY());
        }
        if (!children.isEmpty()) {
            setPosition(x + centerX - getWidth() / 2 - minX, y + centerY - getHeight() / 2 - minY);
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
