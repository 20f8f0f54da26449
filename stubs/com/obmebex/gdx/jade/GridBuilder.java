// Stand-in for the maker's engine class com.obmebex.gdx.jade.GridBuilder: lays entities out in rows of a fixed column count.
package com.obmebex.gdx.jade;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.widget.VerticalLayout;

import java.util.List;

public class GridBuilder {

    /** A vertical layout of rows, rowSpacing apart; the items of a row are columnSpacing apart. */
    public Entity build(List<Entity> items, int columns, int rowSpacing, int columnSpacing) {
        VerticalLayout grid = new VerticalLayout();
        grid.setSpacing(rowSpacing);
        for (int i = 0; i < items.size(); i += columns) {
            Row row = new Row(columnSpacing);
            for (Entity item : items.subList(i, Math.min(i + columns, items.size()))) {
                row.add(item);
            }
            grid.addEntity(row);
        }
        return grid;
    }

    /** Items left to right, top-aligned; its position is its bottom-left corner. */
    static class Row extends EntitySet {

        private final float spacing;

        Row(float spacing) {
            this.spacing = spacing;
        }

        @Override
        public float getWidth() {
            float width = 0;
            for (Entity child : children) {
                width += child.getWidth();
            }
            return children.isEmpty() ? 0 : width + spacing * (children.size() - 1);
        }

        @Override
        public float getHeight() {
            float height = 0;
            for (Entity child : children) {
                height = Math.max(height, child.getHeight());
            }
            return height;
        }

        @Override
        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            float height = getHeight();
            for (Entity child : children) {
                child.setPosition(x, y + height - child.getHeight());
                x += child.getWidth() + spacing;
            }
        }
    }
}
