/*
 * Static map from bundle name to its version string; only bundle is filled, so getVersion returns
 * null for any other name.
 */
package com.obmebex.lms.ccdraw.bundle;

import java.util.HashMap;

/***
 * Config information for bundle assets.
 * 
 */
public class BundleVersions {

    static HashMap<String, String> versions = new HashMap<String, String>();
    static {

        versions.put("bundle", "2.5.1");

    }

    public static String getVersion(String bundle) {
        return versions.get(bundle);
    }

}
