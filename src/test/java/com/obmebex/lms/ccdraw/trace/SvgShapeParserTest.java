package com.obmebex.lms.ccdraw.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.lms.ccdraw.framework.SvgShapeParser;

import org.junit.Test;

import java.util.List;

/** The level data reader: every shape kind, in document order, and path commands made absolute. */
public class SvgShapeParserTest {

    @Test
    public void everyShapeKindIsReadFromATagAtTheVeryStartOn() {
        List<List<BezierCurve>> shapes = new SvgShapeParser().parseShapes(
                "<line x1=\"10\" y1=\"20\" x2=\"30\" y2=\"40\"/>\n"
                        + "<polygon points=\"100,100 200,100 150,150\"/>\n"
                        + "<rect x=\"10\" y=\"20\" width=\"30\" height=\"40\"/>\n"
                        + "<polyline points=\"5,5 15,25 35,45\"/>\n"
                        + "<ellipse cx=\"50\" cy=\"50\" rx=\"40\" ry=\"20\"/>");
        assertEquals(5, shapes.size());
        assertCurves(shapes.get(0), 10, 20, 30, 40);
        // closed back to its first point
        assertCurves(shapes.get(1), 100, 100, 200, 100, 150, 150, 100, 100);
        assertCurves(shapes.get(2), 10, 20, 10, 60, 40, 60, 40, 20, 10, 20);
        // only the parsed points: the unused slots are dropped
        assertCurves(shapes.get(3), 5, 5, 15, 25, 35, 45);
        List<BezierCurve> ellipse = shapes.get(4);
        assertCurves(ellipse, 50, 30, 90, 50, 50, 70, 10, 50, 50, 30);
        // handles 0.55 of each radius: 22 across, 11 up and down
        assertAt(72, 30, ellipse.get(0).control1);
        assertAt(90, 39, ellipse.get(0).control2);

        // sixteen pairs, every other vertex on the x axis, and an explicit closing tag
        StringBuilder points = new StringBuilder();
        float[] zigzag = new float[32];
        for (int i = 0; i < 16; i++) {
            zigzag[2 * i] = 10 * i;
            zigzag[2 * i + 1] = 10 * (i % 2);
            points.append(zigzag[2 * i]).append(',').append(zigzag[2 * i + 1]).append(' ');
        }
        assertCurves(new SvgShapeParser().parseShapes("<svg><polyline points=\"" + points.toString().trim() + "\"></polyline>")
                .get(0), zigzag);
    }

    @Test
    public void relativeCommandsBecomeAbsoluteAndSReflectsThePreviousControl() {
        List<BezierCurve> path = new SvgShapeParser().parseShapes(
                "<svg><path d=\"M10,10c10,0,20,10,30,30s20,10,30,0S90,30,100,40l10,5h10v10H100V200L5,5\"/></svg>").get(0);
        assertCurves(path, 10, 10, 40, 40, 70, 40, 100, 40, 110, 45, 120, 45, 120, 55, 100, 55, 100, 200, 5, 5);
        assertAt(20, 10, path.get(0).control1);
        assertAt(30, 20, path.get(0).control2);
        // s: (40,40) * 2 - (30,20); its own control (20,10) + (40,40)
        assertAt(50, 60, path.get(1).control1);
        assertAt(60, 50, path.get(1).control2);
        // S: (70,40) * 2 - (60,50)
        assertAt(80, 30, path.get(2).control1);

        // id before d, numbers split by spaces, S after a line (its control starts at the line's
        // end) and a relative move
        List<BezierCurve> spaced = new SvgShapeParser().parseShapes(
                "<svg><path id=\"d2\" d=\"M 10 10 L 20 10 S 40 20 50 10 m 10 10 l 5 0\"></path>").get(0);
        assertEquals(3, spaced.size());
        assertCurves(spaced.subList(0, 2), 10, 10, 20, 10, 50, 10);
        assertAt(20, 10, spaced.get(1).control1);
        assertCurves(spaced.subList(2, 3), 60, 20, 65, 20);
    }

    /** Consecutive curves through the points: each starts where the one before ends. */
    private static void assertCurves(List<BezierCurve> curves, float... xy) {
        assertEquals(xy.length / 2 - 1, curves.size());
        for (int i = 0; i < curves.size(); i++) {
            assertAt(xy[2 * i], xy[2 * i + 1], curves.get(i).start);
            assertAt(xy[2 * i + 2], xy[2 * i + 3], curves.get(i).end);
        }
    }

    private static void assertAt(float x, float y, Vector2 actual) {
        assertTrue(actual + " is not (" + x + "," + y + ")", actual.epsilonEquals(x, y, 0.01f));
    }
}
