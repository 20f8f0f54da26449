// Stand-in for the maker's host class com.obmebex.lib.gdx.android.GdxAndroidLauncher: the app's
// hooks that the activity runs in order, and the payment settings it keeps.
package com.obmebex.lib.gdx.android;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.jade.JadeGame;

import common.gdx.lib.bundle.BundleProvider;

import java.util.Map;

public abstract class GdxAndroidLauncher {

    protected final Activity activity;
    protected final int consumerId;
    protected final Map<String, String> headers;

    public String payment, productName, appId, productId, androidPackage, wechatAppId, channelCode, verifyUrl;
    public BundleProvider bundleProvider;

    public GdxAndroidLauncher(Activity activity, int consumerId, Map<String, String> headers) {
        this.activity = activity;
        this.consumerId = consumerId;
        this.headers = headers;
    }

    protected abstract void initGame();

    protected abstract void initAssets();

    protected void initPayment() {
    }

    public void setupPayment(String payment, String productName, String appId, String productId, String androidPackage,
                             String wechatAppId, String channelCode, String verifyUrl, BundleProvider bundleProvider) {
        this.payment = payment;
        this.productName = productName;
        this.appId = appId;
        this.productId = productId;
        this.androidPackage = androidPackage;
        this.wechatAppId = wechatAppId;
        this.channelCode = channelCode;
        this.verifyUrl = verifyUrl;
        this.bundleProvider = bundleProvider;
        Gdx.app.log("Host", "setupPayment " + payment + ", product " + productName + "/" + productId + ", app " + appId
                + ", package " + androidPackage + ", verify " + verifyUrl);
    }

    public abstract void launchSplash();

    public abstract JadeGame getHomeGame();
}
