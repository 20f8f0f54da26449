// Stand-in for the maker's engine class com.obmebex.gdx.widget.ScrollView: a viewport over taller content that a vertical drag scrolls.
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

import engine.base.input.touch.TouchListener;

public class ScrollView extends Entity implements TouchListener {

    private final Entity content;
    private float scrollPosition, lastY;

    public ScrollView(Entity content) {
        this.content = content;
        placeContent();
    }

    public void setViewportWidth(float width) {
        setWidth(width);
        placeContent();
    }

    public void setViewportHeight(float height) {
        setHeight(height);
        placeContent();
    }

    public float getScrollPosition() {
        return scrollPosition;
    }

    /** 0 puts the content's top at the viewport's top; larger values move the content up. */
    public void setScrollPosition(float position) {
        scrollPosition = MathUtils.clamp(position, 0, Math.max(0, content.getHeight() - getHeight()));
        placeContent();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        placeContent();
    }

    private void placeContent() {
        float left = (content.getGravity() & 1) != 0 ? getX() + (getWidth() - content.getWidth()) / 2 : getX();
        content.setPosition(left, getY() + getHeight() + scrollPosition - content.getHeight());
    }

    @Override
    public Entity hit(float px, float py) {
        if (!isVisible() || !isEnabled() || !contains(px, py)) {
            return null;
        }
        Entity target = content.hit(px, py);
        return target != null ? target : this;
    }

    @Override
    public void onTouch(int type, float x, float y) {
        if (type == 2) {
            setScrollPosition(scrollPosition + y - lastY);
        }
        lastY = y;
    }

    @Override
    public void update(float delta) {
        content.update(delta);
    }

    @Override
    public void draw(Batch batch) {
        if (isVisible()) {
            content.draw(batch);
        }
    }
}
