// Stand-in for the maker's engine hand hint: a marker that points at a control (a plain yellow
// square; the engine's own art is not rebuilt).
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;

public class HandHint extends SpriteEntity {

    public HandHint() {
        super(JadeAsset.solidRegion(Color.YELLOW, 48, 48));
        setVisibility(1);
        setTouchable(false);
    }

    public void pointTo(Vector2 target) {
        setPosition(target.x, target.y - getHeight());
        setVisibility(0);
    }
}
