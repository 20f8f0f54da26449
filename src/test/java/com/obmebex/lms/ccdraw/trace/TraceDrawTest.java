/*
 * Drives the trace level end to end. Each test starts the app, opens a level by tapping its tile
 * in the list, then advances frames with idle() and sends touches, while reading the
 * TraceDrawWorld's private state through field(). The tests cover loading strokes and asset info,
 * the demonstration with its next and previous buttons, dragging the ant arrow along each stroke,
 * the finish flow that saves progress and prepares the next level, the idle hand hint, and restart
 * from the pause dialog. All timings are simulated seconds counted from the level opening, so
 * changing an animation's length moves the thresholds the tests check.
 */
package com.obmebex.lms.ccdraw.trace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.base.engine.core.Globals;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.input.InputManager;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.lib.gdx.android.GdxHost;
import com.obmebex.lib.gdx.core.entity.pause.PauseButton;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.ccdraw.GameTestSupport;
import com.obmebex.lms.ccdraw.game.SessionManager;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawGame;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawWorld;
import com.obmebex.lms.ccdraw.trace.draw.entity.TraceAntArrowEntity;
import com.obmebex.lms.ccdraw.trace.draw.entity.TraceBackgroundEntity;
import com.obmebex.lms.ccdraw.ui.dialog.finish.UiDialogFinishGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A free word traced end to end through the running app: levels opened as the home list opens them. */
@RunWith(RobolectricTestRunner.class)
public class TraceDrawTest {

    /**
     * JUnit makes a new instance for each test, and open() calls start() again, so every test
     * launches the app afresh.
     */
    private final GameTestSupport app = new GameTestSupport();
    /**
     * Set by open(); get() and find() both read from it.
     */
    private TraceDrawWorld world;

    /** The engine singletons a new process starts without (the sandbox keeps them between tests). */
    @Before
    public void freshProcess() throws Exception {
        // Sets each singleton's static instance field to null so the next access builds a new one;
        // a type without that field makes getDeclaredField throw and the test errors before it
        // runs.
        for (Class<?> type : new Class<?>[]{SessionManager.class, InputManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void levelLoadsItsStrokesShiftedAndItsAssetInfo() {
        open("a1");
        List<List<Vector2>> strokes = get("strokePoints");
        List<Integer> counts = get("pointCounts");
        assertEquals(11, strokes.size());
        // line (420,260)-(980,260): 560 long, so (560 + 800) / 30 = 45 points, moved by (-150, -50)
        assertEquals(45, (int) counts.get(0));
        assertEquals(45, strokes.get(0).size());
        assertAt(270, 210, strokes.get(0).get(0));
        assertAt(830, 210, strokes.get(0).get(44));
        List<List<BezierCurve>> shapes = get("strokeShapes");
        // The stored curves carry the same shift as the sampled points.
        assertAt(270, 210, shapes.get(0).get(0).start);
        // path M830,370 l30,-50 l20,-60: two relative lines, under 200 long, 20 points each
        assertEquals(40, strokes.get(9).size());
        // The second line ends at 830 + 30 + 20 = 880 and 370 − 50 − 60 = 260; with the shift of
        // (−150, −50) this gives (730, 210).
        assertAt(730, 210, strokes.get(9).get(39));
        // circle r=14 at (536,414): four curves from its top
        assertEquals(80, strokes.get(10).size());
        // The circle's top (536, 414 − 14) shifted by (−150, −50) gives (386, 350); 80 points
        // means 20 per curve.
        assertAt(386, 350, strokes.get(10).get(0));
        // AssetInfoAnt: sc_stroke "10.0" and the centred position ant_sc_10
        assertEquals(Collections.singletonList("10"), world.strokeCodes);
        assertAt(386.5f, 364, world.findEntity("ant_sc_10").getPosition());
    }

    @Test
    public void demonstrationStepsThroughTheStrokesThenHandsOverToTracing() {
        open("c1");
        // its rect is 920 long: over 800 gives 40 points a side
        assertEquals(40, (int) this.<List<Integer>>get("pointCounts").get(0));
        // The first demonstrated stroke appears between 1.9 and 2.1 s after the level opens.
        app.idle(1.9);
        assertTrue(world.strokeEntities.isEmpty());
        app.idle(0.2);
        assertEquals(1, world.strokeEntities.size());
        app.idle(1.2);
        // By 3.3 s the demonstration waits on the buttons: next is at full scale and previous is
        // still at scale 0.
        SpriteEntity next = get("nextButton");
        SpriteEntity previous = get("previousButton");
        assertEquals(1, next.getScale(), 0.01f);
        assertEquals(0, previous.getScale(), 0.01f);

        // Each tap on next adds one stroke within 1.5 s, and previous grows once there is a stroke
        // to go back to.
        app.tap(next);
        app.idle(1.5);
        assertEquals(2, world.strokeEntities.size());
        assertEquals(1, previous.getScale(), 0.01f);
        TraceDrawEntity second = world.strokeEntities.get(1);
        // Previous removes the newest stroke from both the world and strokeEntities, and with one
        // stroke left it fades to alpha 0.
        app.tap(previous);
        app.idle(0.5);
        assertEquals(1, world.strokeEntities.size());
        assertFalse(world.getEntities().contains(second));
        assertEquals(0, previous.getAlpha(), 0.01f);

        app.tap(next);
        app.idle(1.5);
        app.tap(next);
        app.idle(1.2);
        // c1 has three strokes; 2 s after the third, both buttons have left the world and the
        // first stroke's x is above 0.
        assertEquals(3, world.strokeEntities.size());
        app.idle(2);
        assertFalse(world.getEntities().contains(next));
        assertFalse(world.getEntities().contains(previous));
        assertTrue(world.strokeEntities.get(0).getX() > 0);
        // About 2 s later every stroke is gone and the guide sits above y 700, with tracing still
        // off. Tracing turns on only once the guide has reached y 0.
        app.idle(2.1);
        for (TraceDrawEntity stroke : world.strokeEntities) {
            assertFalse(world.getEntities().contains(stroke));
        }
        TraceBackgroundEntity guide = find(TraceBackgroundEntity.class);
        assertTrue(guide.getY() > 700);
        assertFalse(this.<Boolean>get("tracingEnabled"));
        app.idle(2.1);
        assertEquals(0, guide.getY(), 0.01f);
        assertTrue(this.<Boolean>get("tracingEnabled"));
    }

    @Test
    public void arrowFollowsTheStrokeForwardOnlyAndEndsStrokesThenTheWordShows() {
        open("a1");
        TraceAntArrowEntity arrow = demonstrate();
        assertEquals(0, arrow.getVisibility());
        // The arrow starts centred on the first point of stroke 0, the (270, 210) that the loading
        // test checks.
        assertAt(270, 210, centre(arrow));
        // Copied so that later reads do not depend on the arrow's live list.
        List<Vector2> line = new ArrayList<Vector2>(arrow.currentStrokeTracePoints);
        drag(arrow, 20);
        assertEquals(20, arrow.currentTracePointIndex);
        move(line.get(15)); // backwards: stays
        assertEquals(20, arrow.currentTracePointIndex);
        // The arrow's centre sits on the last accepted point, not on where the touch went.
        assertAt(line.get(20).x, line.get(20).y, centre(arrow));

        // 200 off the stroke: the drag stops and the arrow springs back
        move(new Vector2(line.get(20).x, line.get(20).y + 200));
        // Once the drag has broken off, moving onto a later point does not resume it.
        move(line.get(30));
        assertEquals(20, arrow.currentTracePointIndex);
        // 0.6 s is enough for the spring-back to the last accepted point to finish.
        app.idle(0.6);
        assertAt(line.get(20).x, line.get(20).y, centre(arrow));
        // Lifting the finger ends the broken drag before whole strokes are traced.
        app.touch(MotionEvent.ACTION_UP, line.get(30).x, line.get(30).y);

        // Strokes 0 to 9 are traced whole, and each completed stroke raises the count by one.
        for (int stroke = 0; stroke < 10; stroke++) {
            traceStroke(arrow);
            assertEquals(stroke + 1, arrow.getStrokeCount());
        }
        // stroke 10 is listed in sc_stroke: a touch ends it and its image shows at ant_sc_10
        app.touch(MotionEvent.ACTION_DOWN, arrow.getCenterX(), arrow.getCenterY());
        assertEquals(11, arrow.getStrokeCount());
        Entity image = null;
        for (Entity entity : world.getEntities()) {
            // getClass() == keeps subclasses of SpriteEntity out, and if several sprites match,
            // the last one in the world wins.
            if (entity.getClass() == SpriteEntity.class && entity.getPosition().epsilonEquals(386.5f, 364, 0.01f)) {
                image = entity;
            }
        }
        assertNotNull(image);
        assertEquals(40, image.getWidth(), 0.01f);
        // 1.6 s after the last stroke, the seal and its text are fully shown with the subject's
        // name.
        app.idle(1.6);
        assertEquals(1, world.sealEntity.getSealEntity().getAlpha(), 0.01f);
        assertEquals(1, world.sealEntity.getTextEntity().getAlpha(), 0.01f);
        assertEquals("Ant", GameTestSupport.field(world.sealEntity.getTextEntity(), "text"));
    }

    @Test
    public void finishSavesProgressThenShowsTheFinishDialogWithTheNextLevelPrepared() {
        open("b1");
        TraceAntArrowEntity arrow = demonstrate();
        // Two traced strokes complete b1's word.
        traceStroke(arrow);
        traceStroke(arrow);
        app.idle(1.6);
        // Progress is stored as JSON under SAVE_KEY and names the finished subject.
        String json = Globals.storage.get(SessionManager.SAVE_KEY, String.class);
        assertTrue(json, json.contains("balloon"));
        // One finished level out of the 77 tiles the list shows.
        assertEquals(1f / 77, new SessionManager().getProgress(), 1e-6f);
        UiDialogFinishGame finish = UiDialogFinishGame.getInstance();
        // The finish dialog arrives between 1.6 and 2.6 s after the last stroke, not at the moment
        // the word completes.
        assertFalse(GameTestSupport.engine().getDialogs().contains(finish));
        app.idle(1);
        assertTrue(GameTestSupport.engine().getDialogs().contains(finish));
        assertArrayEquals(new String[]{"balloon", "b1"}, finish.getArguments());
        // The following level, bee/b2, is already built with its asset while the dialog is
        // showing.
        TraceDrawGame nextLevel = get("nextGame");
        assertArrayEquals(new String[]{"bee", "b2"}, nextLevel.getArguments());
        assertNotNull(nextLevel.getAsset());
    }

    @Test
    public void handHintPointsAtNextAfterFiveIdleSecondsAndATouchHidesIt() {
        open("c1");
        app.idle(4.9);
        // The hint first appears between 4.9 and 5.1 s without a touch.
        assertFalse(world.handHint.isVisible());
        app.idle(0.2);
        assertTrue(world.handHint.isVisible());
        SpriteEntity next = get("nextButton");
        // The hint's y is the next button's y minus the hint's own height, so it sits directly
        // under the button.
        assertAt(next.getX(), next.getY() - world.handHint.getHeight(), world.handHint.getPosition());
        app.idle(1.4);
        // A touch at 6.5 s restarts the idle timer; 3.7 s later (10.2 s in total) the hint is
        // still hidden.
        app.tapAt(600, 120);
        app.idle(3.7);
        assertFalse(world.handHint.isVisible());
        // back 5 s after that touch
        app.idle(1.5);
        assertTrue(world.handHint.isVisible());
    }

    @Test
    public void pauseRestartClosesTheCoverRestartsTheLevelAndOpensItAgain() {
        open("c1");
        // At 3.3 s the first stroke is shown, and one tap on next makes two.
        app.idle(3.3);
        app.tap((Entity) get("nextButton"));
        app.idle(1.5);
        assertEquals(2, world.strokeEntities.size());
        app.tap(find(PauseButton.class));
        UiDialogPauseGame pause = UiDialogPauseGame.getInstance();
        // Pause takes effect on the tap itself, with no frame in between: the world pauses and the
        // dialog is pushed.
        assertTrue(world.isPaused());
        assertTrue(GameTestSupport.engine().getDialogs().contains(pause));
        app.idle(0.5);
        // Only log lines from this point on are checked, so the cover animations from opening the
        // level do not count.
        int from = GdxHost.log.size();
        app.tap(((GameWorld) pause.getWorld()).findEntity("restart"));
        // Tapping restart closes the dialog and starts the cover's close animation at once.
        assertFalse(GameTestSupport.engine().getDialogs().contains(pause));
        assertTrue(GdxHost.log.subList(from, GdxHost.log.size()).contains("[Animation] play ccdraw/common/cover.skel close"));
        app.idle(1.4);
        // The restart waits for the cover: it is not logged at 1.4 s but is logged by 1.6 s.
        assertFalse(GdxHost.log.subList(from, GdxHost.log.size()).contains("[Game] restart TraceDrawGame [candle, c1]"));
        app.idle(0.2);
        List<String> log = GdxHost.log.subList(from, GdxHost.log.size());
        int restart = log.indexOf("[Game] restart TraceDrawGame [candle, c1]");
        // A result above 0 also requires at least one line, such as the cover close, logged before
        // the restart.
        assertTrue(restart > 0);
        assertTrue(log.subList(restart, log.size()).contains("[Animation] play ccdraw/common/cover.skel open"));
        // These checks run on the same world object open() stored, which now starts empty at
        // stroke 0.
        assertTrue(world.strokeEntities.isEmpty());
        assertEquals(0, (int) this.<Integer>get("currentStrokeIndex"));
    }

    /**
     * A fresh start, one second to get past the splash to the list, then the level is opened
     * through its tile; the world is read only after openByTile has seen it change.
     */
    private void open(String key) {
        app.start();
        app.idle(1);
        app.openByTile(key);
        world = (TraceDrawWorld) GameTestSupport.engine().getCurrentWorld();
    }

    /**
     * T is whatever type the call site assigns, and a mismatch throws there.
     */
    private <T> T get(String name) {
        return GameTestSupport.field(world, name);
    }

    /**
     * Returns the first entity of the type in world order, subclasses included.
     */
    private <T extends Entity> T find(Class<T> type) {
        for (Entity entity : world.getEntities()) {
            if (type.isInstance(entity)) {
                return type.cast(entity);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps next through the demonstration until the ant arrow is out on the first stroke. */
    private TraceAntArrowEntity demonstrate() {
        // Two seconds first, then up to 40 rounds of 1.2 s (about 48 s) that tap next whenever it
        // is enabled, until tracingEnabled is set. A final 0.5 s lets the arrow come out on the
        // first stroke.
        app.idle(2);
        for (int i = 0; i < 40 && !this.<Boolean>get("tracingEnabled"); i++) {
            app.idle(1.2);
            SpriteEntity next = get("nextButton");
            if (next.isEnabled()) {
                app.tap(next);
            }
        }
        app.idle(0.5);
        return get("antArrow");
    }

    /** Down on the arrow, then moves through the stroke's points from the arrow's up to `to`. */
    private void drag(TraceAntArrowEntity arrow, int to) {
        // The points are copied before touching, because the drag advances the arrow.
        List<Vector2> points = new ArrayList<Vector2>(arrow.currentStrokeTracePoints);
        app.touch(MotionEvent.ACTION_DOWN, arrow.getCenterX(), arrow.getCenterY());
        // Starts just after the arrow's current index, so only points ahead are sent and a partly
        // traced stroke continues from where it stopped.
        for (int i = arrow.currentTracePointIndex + 1; i <= to; i++) {
            move(points.get(i));
        }
    }

    private void traceStroke(TraceAntArrowEntity arrow) {
        int last = arrow.currentStrokeTracePoints.size() - 1;
        // cpy() keeps the end point's value independent of the arrow's list, which moves on once
        // the stroke completes.
        Vector2 end = arrow.currentStrokeTracePoints.get(last).cpy();
        drag(arrow, last);
        app.touch(MotionEvent.ACTION_UP, end.x, end.y);
        // 0.7 s lets the stroke's end be handled before the next drag starts.
        app.idle(0.7);
    }

    private void move(Vector2 point) {
        app.touch(MotionEvent.ACTION_MOVE, point.x, point.y);
    }

    private static Vector2 centre(Entity entity) {
        return new Vector2(entity.getCenterX(), entity.getCenterY());
    }

    private static void assertAt(float x, float y, Vector2 actual) {
        assertTrue(actual + " is not (" + x + "," + y + ")", actual.epsilonEquals(x, y, 0.01f));
    }
}
