/*
 * Opens a level once the category close animation completes, using the LevelRegistry singleton
 * with the unit's level name and unit key.
 */
package com.obmebex.lms.ccdraw.ui.category.entity;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.lms.ccdraw.game.LevelRegistry;

class UiCategoryAnimationListener implements AnimationListener {
    final UiCategoryIapUnit iapUnit;

    UiCategoryAnimationListener(UiCategoryIapUnit iapUnit) {
        this.iapUnit = iapUnit;
    }

    @Override
    public void onComplete(AnimationEntity animation) {
        LevelRegistry.getInstance().openLevel(iapUnit.levelName, iapUnit.getUnitKey());
    }
}
