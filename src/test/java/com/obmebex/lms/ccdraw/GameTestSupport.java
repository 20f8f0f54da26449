/*
 * Test driver shared by the app tests. start() clears the bundle's purchase and download flags and
 * builds the launcher activity through Robolectric's setup. idle() advances the main looper, so
 * the engine's frames run on simulated time. touch, tap and tapAt turn world coordinates into
 * MotionEvents sent to the activity's content view. openByTile combines these to scroll a tile
 * into view, tap it and step frames until the world changes, and field() reads private fields by
 * reflection so the tests can inspect engine state.
 */
package com.obmebex.lms.ccdraw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lms.ccdraw.android.LmsCcdrawActivity;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryWorld;
import com.obmebex.lms.ccdraw.ui.category.entity.UiCategoryEntity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Starts the app as its host does and drives it: frames from the main looper, touches through the view. */
public class GameTestSupport {

    /**
     * Set by start(); touch() reads it, so start() has to run before any touch.
     */
    public LmsCcdrawActivity activity;

    public GameTestSupport start() {
        // Both flags are reset on every start, so each run sees only the free tiles whatever an
        // earlier test set.
        IapManager.setPurchased("bundle", false);
        IapManager.setDownloaded("bundle", false);
        activity = Robolectric.buildActivity(LmsCcdrawActivity.class).setup().get();
        return this;
    }

    public void idle(double seconds) {
        // Seconds become whole milliseconds by a truncating cast: 3 gives 3000 ms and 0.016 gives
        // 16 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch at world coordinates, through the activity's view. */
    public void touch(int action, float x, float y) {
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view the activity installed, and it
        // receives the event.
        View content = ((android.view.ViewGroup) view).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // y is flipped from world space to view space: with a screen height H, world y 120 becomes
        // view y H − 120.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, GdxConfig.screenHeight - y, 0);
        content.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(Entity entity) {
        tapAt(entity.getCenterX(), entity.getCenterY());
    }

    public void tapAt(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A down and an up at the same point with no move in between, so it reads as a tap rather
        // than a drag.
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the list's tile with this key, scrolled into view, and runs frames until its level has opened. */
    public void openByTile(String key) {
        UiCategoryWorld list = (UiCategoryWorld) engine().getCurrentWorld();
        ScrollView scroll = field(list, "scrollView");
        for (UiCategoryEntity tile : GameTestSupport.<List<UiCategoryEntity>>field(list, "categoryEntities")) {
            if (tile.getUnitKey().equals(key)) {
                // Shifts the scroll position by 100 minus the tile's y: position 0 and tile y 900
                // give −800. The loop keeps going after a match, so every tile with the key is
                // tapped.
                scroll.setScrollPosition(scroll.getScrollPosition() - tile.getY() + 100);
                tap(tile);
            }
        }
        // Steps 16 ms frames until the current world is no longer the list, for at most 200 frames
        // (about 3.2 s); if the world never changes, the method simply returns.
        for (int frame = 0; frame < 200 && engine().getCurrentWorld() == list; frame++) {
            idle(0.016);
        }
    }

    public static GameManager engine() {
        return GameManager.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        // Walks up from the runtime class so that inherited fields are found too; the first class
        // in the chain that declares the name wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                // Unchecked cast: a wrong T surfaces as a ClassCastException where the caller
                // assigns the result.
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }
}
