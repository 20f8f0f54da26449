/*
 * Describes the single asset bundle to the asset registry. Every bundle name gets the same
 * defaults: versions are looked up in BundleVersions, and the debug and test flags are read live
 * from GameConfig on each call.
 */
package com.obmebex.lms.ccdraw.bundle;

import com.obmebex.lms.ccdraw.GameConfig;

import common.gdx.lib.bundle.BundleProvider;

/***
 *
 * Config information for assets : 
 * 1. Product Id.
 * 2. Bundle assets description.
 * 
 */
public class BundleConfig implements BundleProvider {
    public static String[] bundleNames = {BundleConfig.DEFAULT_BUNDLE};

    /**
     * Holds only DEFAULT_BUNDLE; because that is a compile-time constant, it is already set here
     * even though it is declared below.
     */
    static final String[] DEFAULT_BUNDLES = {BundleConfig.DEFAULT_BUNDLE};

    /***
     * Default asset bundle.
     */
    public static final String DEFAULT_BUNDLE = "bundle";

    public static final String[] ASSET_CODES = {"a1", "b1", "c1"};
    
    @Override
    public String[] getBundleNames() {
        return DEFAULT_BUNDLES;
    }

    @Override
    public String getVersionName() {
        return GameConfig.versionName;
    }

    @Override
    public boolean isTestMode(String bundleName) {
        return GameConfig.testMode;
    }

    @Override
    public String[] getBundleFiles(String bundleName) {
        return BundleProvider.DEFAULT_FILES;
    }

    @Override
    public String getBundleVersion(String bundleName) {
        // Any name other than bundle yields null from BundleVersions.
        return BundleVersions.getVersion(bundleName);
    }

    @Override
    public boolean isDebugMode(String bundleName) {
        return GameConfig.debugMode;
    }

    @Override
    public String getProductId() {
        return "ccdraw";
    }

    /**
     * Ignores bundle and scans ASSET_CODES linearly, so a1 is found in any bundle and d1 in none;
     * a null assetCode throws NullPointerException.
     */
    @Override
    public boolean containsAsset(String bundle, String assetCode) {
        for (int i = 0; i < ASSET_CODES.length; i++) {
            if (assetCode.equals(ASSET_CODES[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String resolveBundleName(String bundle) {
        return bundle;
    }

}
