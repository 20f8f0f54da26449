// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.iap.IapManager. Purchases are stood
// in: nothing is bought or downloaded unless a test's own call says so, and purchase requests are
// refused (unpaid).
package com.obmebex.lib.gdx.core.iap;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.event.object.DLCInstallEvent;

import common.base.app.service.Services;
import common.gdx.lib.bundle.BundleProvider;

import java.util.HashSet;
import java.util.Set;

public class IapManager {

    private static final Set<String> purchased = new HashSet<String>();
    private static final Set<String> downloaded = new HashSet<String>();

    protected final BundleProvider provider;

    public IapManager(BundleProvider provider) {
        this.provider = provider;
    }

    /** For tests only: marks a bundle bought (or not). */
    public static void setPurchased(String bundle, boolean value) {
        if (value) purchased.add(bundle); else purchased.remove(bundle);
    }

    /** For tests only: marks a bundle downloaded (or not). */
    public static void setDownloaded(String bundle, boolean value) {
        if (value) downloaded.add(bundle); else downloaded.remove(bundle);
    }

    public boolean isPurchased(String bundle) {
        return purchased.contains(bundle);
    }

    public boolean isDownloaded(String bundle) {
        return downloaded.contains(bundle);
    }

    public boolean isAvailable(String bundle, String unitKey) {
        return provider.containsAsset(bundle, unitKey) || (isPurchased(bundle) && isDownloaded(bundle));
    }

    public String getBundleVersion(String bundle) {
        return provider.getBundleVersion(bundle);
    }

    /** The store stand-in refuses every purchase. */
    public boolean purchase(String bundle) {
        Gdx.app.log("Iap", "purchase " + bundle + " refused: unpaid");
        return false;
    }

    public void download(String appId, String[] bundles) {
        for (String bundle : bundles) {
            if (isPurchased(bundle)) {
                downloaded.add(bundle);
                Gdx.app.log("Iap", "downloaded " + appId + "/" + bundle);
                Services.eventBus.post(new DLCInstallEvent(bundle));
            } else {
                Gdx.app.log("Iap", "download " + appId + "/" + bundle + " refused: not bought");
            }
        }
    }
}
