// Stand-in for the maker's engine class com.obmebex.gdx.shape.bezier.BezierCurve: one cubic Bezier segment (a straight one when its controls are missing).
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;

public class BezierCurve {

    public String type;
    public Vector2 start, control1, control2, end;

    public BezierCurve() {
    }

    /** Copies the points; a null control lies on the start (control1) or end (control2). */
    public BezierCurve(Vector2 start, Vector2 control1, Vector2 control2, Vector2 end) {
        this.start = start.cpy();
        this.control1 = (control1 != null ? control1 : start).cpy();
        this.control2 = (control2 != null ? control2 : end).cpy();
        this.end = end.cpy();
    }

    /** count points evenly spaced in t from 0 to 1 inclusive. */
    public Vector2[] getPoints(int count) {
        Vector2[] points = new Vector2[count];
        for (int i = 0; i < count; i++) {
            float t = count > 1 ? i / (count - 1f) : 0f;
            points[i] = Bezier.cubic(new Vector2(), t, start, control1, control2, end, new Vector2());
        }
        return points;
    }

    public float getLength() {
        Vector2[] points = getPoints(21);
        float length = 0;
        for (int i = 1; i < points.length; i++) {
            length += points[i].dst(points[i - 1]);
        }
        return length;
    }
}
