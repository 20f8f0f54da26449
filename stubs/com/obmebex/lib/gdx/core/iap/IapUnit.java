// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.iap.IapUnit: one purchasable unit
// of a bundle; a click opens it, downloads it, or asks to buy it.
package com.obmebex.lib.gdx.core.iap;

public abstract class IapUnit {

    private final String appId;
    private final String bundleName;
    private final String unitKey;
    private final IapManager manager;

    public IapUnit(String appId, String bundleName, String unitKey, IapManager manager) {
        this.appId = appId;
        this.bundleName = bundleName;
        this.unitKey = unitKey;
        this.manager = manager;
    }

    public String getAppId() { return appId; }
    public String getUnitKey() { return unitKey; }

    public boolean isAvailable() {
        return manager.isAvailable(bundleName, unitKey);
    }

    public boolean isPaid() {
        return manager.isPurchased(bundleName);
    }

    public abstract void open(String bundleName, String version);

    public abstract void download();

    public void handleClick() {
        if (isAvailable()) {
            open(bundleName, manager.getBundleVersion(bundleName));
        } else if (isPaid()) {
            download();
        } else {
            manager.purchase(bundleName);
        }
    }
}
