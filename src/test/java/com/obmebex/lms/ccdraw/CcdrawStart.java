/*
 * Runs the app under Robolectric for three simulated seconds, then reads the home list's private
 * fields through GameTestSupport.field to count the letter groups and tiles and collect the tiles
 * flagged available, and prints them. It then taps the first tile in list order, runs six more
 * seconds and prints the engine's current game. Nothing is asserted, so the output exists only to
 * be read.
 */
package com.obmebex.lms.ccdraw;

import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryWorld;
import com.obmebex.lms.ccdraw.ui.category.entity.UiCategoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * README's start: launches the app as its host does, plays for some seconds, taps the free "ant"
 * tile and prints what the engine logged. Run by name only.
 */
@RunWith(RobolectricTestRunner.class)
public class CcdrawStart {

    @Test
    public void start() {
        GameTestSupport app = new GameTestSupport().start();
        app.idle(3);
        // The cast throws ClassCastException if the current world is not yet the list after three
        // seconds.
        UiCategoryWorld list = (UiCategoryWorld) GameManager.getInstance().getCurrentWorld();
        List<UiCategoryEntity> tiles = GameTestSupport.field(list, "categoryEntities");
        List<String> available = new ArrayList<String>();
        for (UiCategoryEntity tile : tiles) {
            if ((Boolean) GameTestSupport.field(tile, "isAvailable")) {
                available.add(tile.getUnitKey());
            }
        }
        EntitySet letters = GameTestSupport.field(GameTestSupport.field(list, "scrollView"), "content");
        System.out.println("[Start] list: " + letters.getChildren().size() + " letter groups, " + tiles.size()
                + " tiles; available " + available + ", locked " + (tiles.size() - available.size()));
        // Taps whichever tile comes first in list order; the last print shows what that tap
        // opened.
        app.tap(tiles.get(0));
        app.idle(6);
        System.out.println("[Start] now running: " + GameManager.getInstance().getCurrentGame());
    }
}
