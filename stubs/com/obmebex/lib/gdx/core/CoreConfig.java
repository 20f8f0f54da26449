// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.CoreConfig: server root and splash
// kind.
package com.obmebex.lib.gdx.core;

public class CoreConfig {
    public static String serverUrl = "https://api.payment-server.example";
    public static int splashType = 0;
}
