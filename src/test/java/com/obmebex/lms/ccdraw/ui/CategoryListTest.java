/*
 * Starts the app at its category list before each test and checks the list through real touches
 * and the host log. It covers opening a free tile behind the cover animation, the purchase and
 * then download prompts on a locked tile, saving and restoring the scroll position, tiles
 * refreshing on event-bus events until the list is left, and the background music. The helpers
 * find a tile by key, read a tile's private boolean flags and look for an exact line in
 * GdxHost.log.
 */
package com.obmebex.lms.ccdraw.ui;

import static com.obmebex.lms.ccdraw.GameTestSupport.engine;
import static com.obmebex.lms.ccdraw.GameTestSupport.field;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.event.object.RefreshEvent;
import com.obmebex.gdx.game.GameNavigator;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.lib.gdx.android.GdxHost;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lms.ccdraw.GameTestSupport;
import com.obmebex.lms.ccdraw.game.BgMusicManager;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawWorld;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryWorld;
import com.obmebex.lms.ccdraw.ui.category.entity.UiCategoryEntity;

import common.base.app.service.Services;
import core.base.gdx.media.AudioAsset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Issue 3: the A-Z list through the running app. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    private final GameTestSupport app = new GameTestSupport();
    private UiCategoryWorld list;

    @Before
    public void startApp() {
        app.start();
        // 1.5 s gets the app past the splash to the list.
        app.idle(1.5);
        list = (UiCategoryWorld) engine().getCurrentWorld();
    }

    private UiCategoryEntity tile(String key) {
        for (UiCategoryEntity tile : GameTestSupport.<List<UiCategoryEntity>>field(list, "categoryEntities")) {
            if (tile.getUnitKey().equals(key)) return tile;
        }
        // A missing key fails the test with the key as its message.
        throw new AssertionError(key);
    }

    private static boolean flag(UiCategoryEntity tile, String name) {
        // Unboxes the field value, so a null flag throws NullPointerException.
        return GameTestSupport.<Boolean>field(tile, name);
    }

    private static boolean logged(String line) {
        return GdxHost.log.contains(line);
    }

    @Test
    public void tapOnFreeTileClosesCoverThenOpensItsLevel() {
        app.tap(tile("a1"));
        assertTrue(logged("[Audio] play click_1 volume 1.0"));
        // Right after the tap, touch is off and the world is unchanged; the level opens only once
        // the cover has closed, within 1.2 s.
        assertFalse(list.isTouchEnabled());
        assertTrue(logged("[Animation] play ccdraw/common/cover.skel close"));
        assertSame(list, engine().getCurrentWorld());
        app.idle(1.2);
        TraceDrawWorld trace = (TraceDrawWorld) engine().getCurrentWorld();
        // The game's arguments are the subject name followed by the tile key.
        assertEquals(Arrays.asList("ant", "a1"), Arrays.asList(trace.getGame().getArguments()));
        assertEquals("ant", trace.subjectName);
        assertNotNull(trace.sealEntity);
    }

    @Test
    public void lockedTileAsksToBuyThenToDownload() {
        UiCategoryEntity apple = tile("a2");
        app.tap(apple);
        app.idle(1.5);
        // Without a purchase, the tap only logs a refused purchase, and the tile stays locked and
        // unpaid.
        assertTrue(logged("[Iap] purchase bundle refused: unpaid"));
        assertSame(list, engine().getCurrentWorld());
        assertFalse(flag(apple, "isAvailable") || flag(apple, "isPaid"));

        IapManager.setPurchased("bundle", true);
        // The refresh makes the tiles re-read the purchase flag: the tile becomes paid but is
        // still not available while the bundle is not downloaded.
        Services.eventBus.post(new RefreshEvent());
        assertTrue(flag(apple, "isPaid") && !flag(apple, "isAvailable"));
        app.tap(apple);
        app.idle(1.5);
        // Tapping a paid but missing tile starts the download instead of opening a level.
        assertTrue(logged("[Iap] downloaded ccdraw/bundle"));
        assertSame(list, engine().getCurrentWorld());
    }

    @Test
    public void scrollPositionIsSavedOnLeavingAndRestoredOnReturn() {
        // A drag from world y 300 to 420 scrolls the list by the 120 moved.
        app.touch(MotionEvent.ACTION_DOWN, 20, 300);
        app.touch(MotionEvent.ACTION_MOVE, 20, 420);
        app.touch(MotionEvent.ACTION_UP, 20, 420);
        ScrollView scroll = field(list, "scrollView");
        float position = scroll.getScrollPosition();
        assertEquals(120f, position, 0.01f);

        app.tap(tile("a1"));
        app.idle(1.5);
        // Leaving the list stores its scroll position under this preferences key.
        assertEquals(position, Services.preferences.get("com.obmebex.lms.ccdraw.ui.category.scroll.view", Float.class), 0.01f);
        // showHome builds a new list world, and that world restores the saved position.
        GameNavigator.getInstance().showHome();
        UiCategoryWorld back = (UiCategoryWorld) engine().getCurrentWorld();
        assertNotSame(list, back);
        assertEquals(position, GameTestSupport.<ScrollView>field(back, "scrollView").getScrollPosition(), 0.01f);
    }

    @Test
    public void busEventsRefreshEveryTileUntilTheListIsDisposed() {
        List<UiCategoryEntity> tiles = field(list, "categoryEntities");
        IapManager.setPurchased("bundle", true);
        IapManager.setDownloaded("bundle", true);
        Services.eventBus.post(new RefreshEvent());
        // With both flags set, a single refresh makes every tile available.
        for (UiCategoryEntity tile : tiles) assertTrue(tile.getUnitKey(), flag(tile, "isAvailable"));

        IapManager.setDownloaded("bundle", false);
        // The install event refreshes the tiles as well: z2 locks again because the bundle is no
        // longer downloaded, while a1 stays open as a free tile.
        Services.eventBus.post(new DLCInstallEvent("bundle"));
        assertFalse(flag(tile("z2"), "isAvailable"));
        assertTrue(flag(tile("a1"), "isAvailable"));

        // The listeners are read before leaving, so the test can afterwards check that the list
        // unregistered both from the bus.
        Object refresh = field(list, "categoryListener"), dlc = field(list, "dlcInstallListener");
        app.tap(tile("a1"));
        app.idle(1.5);
        assertFalse(Services.eventBus.isRegistered(refresh) || Services.eventBus.isRegistered(dlc));
    }

    @Test
    public void backgroundMusicLoopsWhileShownAndIsReleasedOnLeave() {
        // Holds the current track so it can be checked after the list is left.
        AudioAsset track = field(BgMusicManager.getInstance().getMusic(), "music");
        assertTrue(logged("[Audio] play ccdraw/voice/bg/bg1.mp3 looping volume 0.75"));
        assertTrue(BgMusicManager.getInstance().getMusic().isPlaying());

        app.tap(tile("a1"));
        app.idle(1.5);
        // Leaving stops the loop, and the music object then holds a new track instead of the
        // stopped one.
        assertTrue(logged("[Audio] stop ccdraw/voice/bg/bg1.mp3"));
        assertFalse(track.isPlaying());
        assertNotSame(track, field(BgMusicManager.getInstance().getMusic(), "music"));
    }
}
