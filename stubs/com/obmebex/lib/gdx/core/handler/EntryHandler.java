// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.handler.EntryHandler: the home
// screen's purchase handler.
package com.obmebex.lib.gdx.core.handler;

import com.obmebex.lib.gdx.core.iap.IapManager;

import common.gdx.lib.bundle.BundleProvider;

public class EntryHandler extends IapManager {
    public EntryHandler(BundleProvider provider) {
        super(provider);
    }
}
