// Stand-in for the maker's engine class com.obmebex.gdx.widget.VerticalLayout: stacks its children top to bottom (margin, child, spacing), centring those with horizontal-centre gravity.
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;

public class VerticalLayout extends EntitySet {

    private float spacing;

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        setPosition(x, y);
    }

    @Override
    public void add(Entity entity) {
        super.add(entity);
        setPosition(x, y);
    }

    @Override
    public float getWidth() {
        float width = 0;
        for (Entity child : children) {
            width = Math.max(width, child.getWidth());
        }
        return width;
    }

    @Override
    public float getHeight() {
        float height = 0;
        for (Entity child : children) {
            height += child.getMarginTop() + child.getHeight();
        }
        return children.isEmpty() ? 0 : height + spacing * (children.size() - 1);
    }

    /** Places the layout's bottom-left corner at the point and lays the children out below its top. */
    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        float width = getWidth(), top = y + getHeight();
        for (Entity child : children) {
            top -= child.getMarginTop() + child.getHeight();
            child.setPosition((child.getGravity() & 1) != 0 ? x + (width - child.getWidth()) / 2 : x, top);
            top -= spacing;
        }
    }
}
