/*
 * Android launcher hooks for ccdraw. Game setup, asset registration, payment and splash all route
 * to one UiCategoryGame singleton and the ccdraw bundle provider. initPayment reads the provider
 * that initAssets registers, so assets must be registered before payment is set up.
 */
package com.obmebex.lms.ccdraw.android;

import android.app.Activity;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.ccdraw.GameConfig;
import com.obmebex.lms.ccdraw.bundle.BundleConfig;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryGame;

import common.gdx.lib.asset.Assets;

import java.util.Map;

public class LmsCcdrawAndroidLauncher extends GdxAndroidLauncher {
    
    public LmsCcdrawAndroidLauncher(Activity activity, int consumerId, Map<String, String> headers) {
        super(activity, consumerId, headers);
    }

    @Override
    protected void initGame() {
        AppSetup.bindHomeGame();
        AppSetup.applyConfig();
    }

    @Override
    protected void initAssets() {
        // Registers the provider that initPayment later fetches from the registry under the key
        // ccdraw.
        Assets.registry.register(new BundleConfig());
    }

    @Override
    protected void initPayment() {
        super.initPayment();
        // The payment type comes from the build flavor, alipay here, and the verify endpoint is
        // CoreConfig.serverUrl with /payment/gdx/v1/verify appended.
        setupPayment(BuildConfig.FLAVOR_payment, Assets.registry.get("ccdraw").getName(), GdxConfig.appId, GdxConfig.productId, GameConfig.androidPackage, GameConfig.wechatAppId, GameConfig.channelCode, CoreConfig.serverUrl + "/payment/gdx/v1/verify", Assets.registry.get("ccdraw"));
    }

    @Override
    public void launchSplash() {
        UiCategoryGame uiHomeGame = UiCategoryGame.getInstance();
        // The completion callback does nothing; UiCategoryGame is the game handed to the splash.
        UiSplashGame.getInstance().start(uiHomeGame, new Runnable() {
            @Override
            public void run() {
            }
        }, CoreConfig.splashType);
    }

    /**
     * Returns the same singleton that launchSplash and AppSetup.bindHomeGame use.
     */
    @Override
    public JadeGame getHomeGame() {
        return UiCategoryGame.getInstance();
    }

}
