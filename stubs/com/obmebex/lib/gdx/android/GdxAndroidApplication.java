// Stand-in for the maker's host class com.obmebex.lib.gdx.android.GdxAndroidApplication: records
// the context, sets libGDX up and lets the app set its service keys.
package com.obmebex.lib.gdx.android;

import android.app.Application;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ServiceKeys;

import app.core.context.AppContext;

public abstract class GdxAndroidApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        GdxHost.setup();
        initServiceKeys();
        Gdx.app.log("Host", "service keys: tracking " + ServiceKeys.trackingId + ", analytics " + ServiceKeys.analyticsKey
                + ", signing " + ServiceKeys.signingKey + ", push " + ServiceKeys.pushAppId);
    }

    public abstract void initServiceKeys();

    public abstract LaunchType getLaunchType();

    public abstract Class getActivityClass();

    public abstract String getChannel();

    public abstract String getProductId();

    public abstract String getVersionName();
}
