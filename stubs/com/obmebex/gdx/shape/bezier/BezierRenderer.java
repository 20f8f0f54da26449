// Stand-in for the maker's engine class com.obmebex.gdx.shape.bezier.BezierRenderer: draws part of a Bezier curve as a thick line.
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public class BezierRenderer {

    /** Draws the first pointsToDraw of the curve's pointCount points, in the renderer's colour (begun by the caller). */
    public static void draw(ShapeRenderer renderer, BezierCurve curve, float thickness, int pointCount, int pointsToDraw) {
        Vector2[] points = curve.getPoints(pointCount);
        for (int i = 1; i < Math.min(pointsToDraw, points.length); i++) {
            renderer.rectLine(points[i - 1], points[i], thickness);
        }
    }
}
