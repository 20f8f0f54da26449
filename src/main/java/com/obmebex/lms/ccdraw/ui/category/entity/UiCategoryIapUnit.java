/*
 * Connects a category tile to the purchase flow, which calls open or download. open disables touch
 * on the category world, prepares the transition and plays the close animation. That animation's
 * listener then opens the level when it completes.
 */
package com.obmebex.lms.ccdraw.ui.category.entity;

import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lib.gdx.core.iap.IapUnit;

class UiCategoryIapUnit extends IapUnit {
    final IapManager callback;
    final UiCategoryEntity entity;
    final String levelName;

    UiCategoryIapUnit(UiCategoryEntity entity, String appId, String bundleName, String unitKey, IapManager listener, IapManager callback, String levelName) {
        super(appId, bundleName, unitKey, listener);
        this.entity = entity;
        this.callback = callback;
        this.levelName = levelName;
    }

    @Override
    public void open(String bundleName, String version) {
        entity.world.disableTouch();
        entity.world.prepareTransition();
        entity.world.playCloseAnimation(new UiCategoryAnimationListener(this));
    }


    @Override
    public void download() {
        // Requests the fixed name "bundle", not the bundleName given to the constructor; for
        // UiCategoryEntity the two are equal.
        this.callback.download(getAppId(), new String[]{"bundle"});
    }
}
