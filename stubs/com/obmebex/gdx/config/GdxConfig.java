// Stand-in for the maker's engine class com.obmebex.gdx.config.GdxConfig: screen size and ids.
package com.obmebex.gdx.config;

public class GdxConfig {
    public static int screenWidth = 1200;
    public static int screenHeight = 800;
    public static String productId;
    public static String appId = "ccdraw";
}
