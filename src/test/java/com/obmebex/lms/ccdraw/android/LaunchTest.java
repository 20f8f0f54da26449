/*
 * Boots the app and, after one simulated second, checks start-up. It verifies the service keys
 * copied from GameConfig, the order of the host steps in GdxHost.log, the launcher's payment
 * settings, and that the splash handed over to the category game. It then reads the list world's
 * private fields to check the 26 letter groups, the 77 tiles, and that only a1, b1 and c1 are
 * available while the bundle is neither purchased nor downloaded.
 */
package com.obmebex.lms.ccdraw.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;
import com.obmebex.lib.gdx.android.GdxHost;
import com.obmebex.lib.gdx.core.ServiceKeys;
import com.obmebex.lms.ccdraw.GameConfig;
import com.obmebex.lms.ccdraw.GameTestSupport;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryGame;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryWorld;
import com.obmebex.lms.ccdraw.ui.category.entity.UiCategoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void appStartsToItsListWithOnlyTheFreeTilesOpen() {
        GameTestSupport app = new GameTestSupport().start();
        app.idle(1);

        assertEquals(GameConfig.trackingId, ServiceKeys.trackingId);
        assertEquals(GameConfig.pushAppId, ServiceKeys.pushAppId);
        List<String> log = GdxHost.log;
        // Each comparison checks only the order of first occurrences; indexOf gives −1 for a line
        // that is absent.
        assertTrue(log.indexOf("[Host] initGame") < log.indexOf("[Host] initAssets"));
        assertTrue(log.indexOf("[Assets] registered bundle provider ccdraw") < log.indexOf("[Host] initPayment"));
        assertTrue(log.indexOf("[Host] initPayment") < log.indexOf("[Host] launchSplash"));
        GdxAndroidLauncher launcher = app.activity.getLauncher();
        assertEquals("alipay", launcher.payment);
        assertEquals("ccdraw", launcher.productName);
        assertEquals("ccdraw", launcher.productId);
        assertTrue(launcher.verifyUrl.endsWith("/payment/gdx/v1/verify"));
        // The splash hand-off is checked only for being present in the log, not for its position.
        assertTrue(log.contains("[Splash] splash 0 -> UiCategoryGame"));

        assertEquals(UiCategoryGame.getInstance(), GameManager.getInstance().getCurrentGame());
        UiCategoryWorld list = UiCategoryGame.getInstance().getWorld();
        EntitySet letters = GameTestSupport.field(GameTestSupport.field(list, "scrollView"), "content");
        // One child of the scroll content per letter group, A to Z.
        assertEquals(26, letters.getChildren().size());
        List<UiCategoryEntity> tiles = GameTestSupport.field(list, "categoryEntities");
        assertEquals(77, tiles.size());
        List<String> open = new ArrayList<String>();
        for (UiCategoryEntity tile : tiles) {
            if ((Boolean) GameTestSupport.field(tile, "isAvailable")) {
                open.add(tile.getUnitKey());
            }
        }
        // The list's tile order is kept; because start() left the bundle unpurchased, only these
        // free tiles are open.
        assertEquals(Arrays.asList("a1", "b1", "c1"), open);
    }
}
