/*
 * Drives the running app through GameTestSupport to finish a trace level and check the finish
 * dialog: the fireworks and voice it starts, how its home, restart and next buttons slide and spin
 * in, and what each button does. The helper finish starts the app, opens a level by its tile key,
 * calls finishTrace on the current TraceDrawWorld and waits until the dialog is shown. tap and
 * alert then press the dialog's buttons and read the newest Android alert. Each test waits with
 * app.idle before checking GdxHost.log and the engine's games, worlds and dialogs, so the waits
 * set the order in which results can be seen.
 */
package com.obmebex.lms.ccdraw.ui;

import static com.obmebex.lms.ccdraw.GameTestSupport.engine;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.event.object.RefreshEvent;
import com.obmebex.lib.gdx.android.GdxHost;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lms.ccdraw.GameTestSupport;
import com.obmebex.lms.ccdraw.game.BgMusicManager;
import com.obmebex.lms.ccdraw.trace.draw.TraceDrawWorld;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryGame;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryWorld;
import com.obmebex.lms.ccdraw.ui.dialog.finish.UiDialogFinishGame;
import com.obmebex.lms.ccdraw.ui.dialog.finish.UiDialogFinishWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import common.base.app.service.Services;
import core.base.gdx.media.AudioAsset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Issue 5: the finish dialog shown when a word is traced, through the running app. */
@RunWith(RobolectricTestRunner.class)
public class FinishDialogTest {

    /**
     * JUnit builds a new test object for each test method, so every test gets its own
     * GameTestSupport.
     */
    private final GameTestSupport app = new GameTestSupport();
    /**
     * finish, tap and the assertions all go through this one reference.
     */
    private final UiDialogFinishGame dialog = UiDialogFinishGame.getInstance();
    /**
     * Set by finish. Tests compare the current world to it with assertSame to show that cancelling
     * or restarting keeps the very same world.
     */
    private TraceDrawWorld trace;

    /**
     * Opens the first word (ant, free) or the last (zeppelin, once the test's own call has bought and
     * downloaded the bundle) by its tile, finishes it and lets the dialog show and its buttons settle.
     */
    private UiDialogFinishWorld finish(boolean last) {
        // The app is started and left idle before any tile is opened.
        app.start();
        app.idle(1.5);
        // The last word needs the bundle, so it is marked bought and downloaded before its tile is
        // opened, and a RefreshEvent is posted after both flags are set.
        if (last) {
            IapManager.setPurchased("bundle", true);
            IapManager.setDownloaded("bundle", true);
            Services.eventBus.post(new RefreshEvent());
        }
        // a1 opens the first word (ant) and z2 the last (zeppelin).
        app.openByTile(last ? "z2" : "a1");
        app.idle(0.5);
        // The cast takes for granted that opening the tile made a TraceDrawWorld current; any
        // other world type throws ClassCastException here.
        trace = (TraceDrawWorld) engine().getCurrentWorld();
        trace.finishTrace();
        // The wait after finishTrace gives the dialog time to appear before isShown is checked.
        app.idle(1.05);
        assertTrue(dialog.isShown());
        return dialog.getWorld();
    }

    /**
     * The button is looked up by entity name in the dialog's world, and the short idle lets the
     * press be handled before the caller checks anything.
     */
    private void tap(String button) {
        app.tap(dialog.getWorld().findEntity(button));
        app.idle(0.3);
    }

    /**
     * Gives null both when no alert was ever built and when the newest one is no longer showing. A
     * dismissed alert therefore reads the same as none, which lastWordHasNoNextButton needs.
     */
    private static String alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void fireworksAndVoicePlayThenButtonsSlideAndSpinIntoPlace() {
        UiDialogFinishWorld world = finish(false);
        assertTrue(GdxHost.log.contains("[Animation] play ccdraw/ui/dialog/finish/fireworks.skel effect"));
        assertTrue(GdxHost.log.contains("[Audio] play grade volume 0.7"));
        // The resting centre x of each button, matched by index with names.
        float[] centres = {380, 600, 820};
        String[] names = {"home", "restart", "next"};
        for (int i = 0; i < 3; i++) {
            // Before the extra idle, each button must still lie more than 300 left of its resting
            // centre, so it is sliding in. For example, home must be left of 380 - 300 = 80.
            assertTrue(world.findEntity(names[i]).getCenterX() < centres[i] - 300);
        }
        // After one more idle, every button sits within 0.5 of its centre with rotation 1440,
        // which is four full turns (1440 / 360). A hit at y 442.5 must also return that button, so
        // it takes touches where it rests.
        app.idle(1);
        for (int i = 0; i < 3; i++) {
            Entity button = world.findEntity(names[i]);
            assertEquals(names[i], centres[i], button.getCenterX(), 0.5f);
            assertEquals(1440, button.getRotation(), 0.5f);
            assertSame(button, world.hit(centres[i], 442.5f));
        }
    }

    @Test
    public void homeLeavesTheTraceGameForTheList() {
        finish(false);
        app.idle(1);
        // backgroundMusic is the level's own track, read from the trace world through
        // GameTestSupport.field.
        AudioAsset level = GameTestSupport.field(trace, "backgroundMusic");
        assertTrue(level.isPlaying());
        // The current log size marks where the tap's lines begin, so the sublist below holds only
        // what happens after it.
        int from = GdxHost.log.size();
        tap("home");
        app.idle(0.5);
        assertTrue(GdxHost.log.contains("[Game] pop TraceDrawGame [ant, a1]"));
        List<String> log = GdxHost.log.subList(from, GdxHost.log.size());
        int stop = log.indexOf("[Audio] stop " + level.getPath());
        // The level track must stop before the list's bg1 track starts. If the play line is
        // missing, indexOf gives -1 and stop < -1 fails.
        assertTrue(stop >= 0 && stop < log.indexOf("[Audio] play ccdraw/voice/bg/bg1.mp3 looping volume 0.75"));
        app.idle(1);
        AudioAsset list = GameTestSupport.field(BgMusicManager.getInstance().getMusic(), "music");
        // The playing field read from the level track must equal a one-item list holding the list
        // track, so the level track is not in it.
        assertEquals(Collections.singletonList(list), GameTestSupport.field(level, "playing"));
        // Only the category game may remain on the stack, with its world current and no dialog
        // open.
        assertEquals(Collections.singletonList(UiCategoryGame.getInstance()), engine().getGames());
        assertTrue(engine().getCurrentWorld() instanceof UiCategoryWorld);
        assertTrue(engine().getDialogs().isEmpty());
    }

    @Test
    public void restartHidesTheDialogAndRestartsTheLevel() {
        finish(false);
        app.idle(1);
        tap("restart");
        // The dialog must be gone right after the tap, before the restart shows up in the log.
        assertFalse(dialog.isShown());
        app.idle(1.5);
        assertTrue(GdxHost.log.contains("[Game] restart TraceDrawGame [ant, a1]"));
        // Restart keeps the same TraceDrawWorld object rather than building a new one.
        assertSame(trace, engine().getCurrentWorld());
        assertTrue(engine().getDialogs().isEmpty());
    }

    @Test
    public void nextToUnboughtAppleAsksToBuyCancelStaysConfirmGoesHome() {
        finish(false);
        app.idle(1);
        // The word after ant is apple, whose bundle is not bought, so next raises the buy alert
        // instead of opening the level.
        tap("next");
        assertEquals("还未购买,请回到主界面购买", alert());
        // The negative button cancels. The dialog stays up and the trace world is unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        app.idle(0.5);
        assertTrue(dialog.isShown());
        assertSame(trace, engine().getCurrentWorld());

        tap("next");
        // Confirming the same alert the second time returns to the category list with no dialogs
        // left.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.idle(0.6);
        assertTrue(engine().getCurrentWorld() instanceof UiCategoryWorld);
        assertTrue(engine().getDialogs().isEmpty());
    }

    @Test
    public void nextToBoughtAppleAsksToDownloadThenLaunchesIt() {
        finish(false);
        app.idle(1);
        // Bought but not downloaded, so next raises the download alert instead.
        IapManager.setPurchased("bundle", true);
        tap("next");
        assertEquals("还未下载,请回到主界面下载", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // No RefreshEvent is posted here, yet the next tap must already see the download and go
        // ahead.
        IapManager.setDownloaded("bundle", true);
        app.idle(0.5);
        tap("next");
        assertFalse(dialog.isShown());
        // The ant game is popped first. After the wait, the current game holds the arguments apple
        // and a2 and shows a trace world.
        assertTrue(GdxHost.log.contains("[Game] pop TraceDrawGame [ant, a1]"));
        app.idle(2);
        assertEquals(Arrays.asList("apple", "a2"), Arrays.asList(engine().getCurrentGame().getArguments()));
        assertTrue(engine().getCurrentWorld() instanceof TraceDrawWorld);
    }

    @Test
    public void lastWordHasNoNextButton() {
        UiDialogFinishWorld world = finish(true);
        // The first dialog argument is the finished word.
        assertEquals("zeppelin", dialog.getArguments()[0]);
        app.idle(1);
        Entity next = world.findEntity("next");
        // The last word has no next level, so its next button is hidden.
        assertFalse(next.isVisible());
        int lines = GdxHost.log.size();
        // A tap where the hidden button sits must play no click sound, raise no alert and leave
        // the dialog shown.
        tap("next");
        assertFalse(GdxHost.log.subList(lines, GdxHost.log.size()).contains("[Audio] play click_1 volume 1.0"));
        assertNull(alert());
        assertTrue(dialog.isShown());
    }
}
