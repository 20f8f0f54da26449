// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.ServiceKeys: keys of the outside
// services, set by the application.
package com.obmebex.lib.gdx.core;

public class ServiceKeys {
    public static String trackingId;
    public static String analyticsKey;
    public static String signingKey;
    public static String pushAppId;
}
