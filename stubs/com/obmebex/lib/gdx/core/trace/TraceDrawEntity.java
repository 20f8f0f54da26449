// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.trace.TraceDrawEntity: a path of points drawn as a thick line, optionally drawn in over time.
package com.obmebex.lib.gdx.core.trace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class TraceDrawEntity extends Entity {

    private final List<Vector2> points = new ArrayList<Vector2>();
    private final Color color = new Color(Color.WHITE);
    private float strokeWidth = 1f;
    private boolean ended;
    private float duration, elapsed;

    public void setColor(Color color) { this.color.set(color); }
    public void setStrokeWidth(float width) { strokeWidth = width; }
    public void setLineWidth(float width) { setStrokeWidth(width); }

    public void beginPath() {
        clear();
    }

    public void addPoint(float x, float y) {
        points.add(new Vector2(x, y));
    }

    public void endPath() {
        ended = true;
    }

    public void finishPath() {
        endPath();
    }

    /** Draws the path in over the duration, in seconds. */
    public void animate(float duration) {
        this.duration = duration;
        elapsed = 0;
    }

    public void clear() {
        points.clear();
        ended = false;
        duration = 0;
    }

    @Override
    public void update(float delta) {
        elapsed += delta;
    }

    @Override
    public void draw(Batch batch) {
        int count = !ended ? 0 : duration > 0 ? (int) (points.size() * Math.min(1f, elapsed / duration)) : points.size();
        if (!isVisible() || count < 2) {
            return;
        }
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        ShapeRenderer renderer = getWorld().getShapeRenderer();
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(color.r, color.g, color.b, color.a * MathUtils.clamp(getAlpha(), 0f, 1f));
        for (int i = 1; i < count; i++) {
            Vector2 a = points.get(i - 1), b = points.get(i);
            renderer.rectLine(x + a.x, y + a.y, x + b.x, y + b.y, strokeWidth);
        }
        renderer.end();
        batch.begin();
    }
}
