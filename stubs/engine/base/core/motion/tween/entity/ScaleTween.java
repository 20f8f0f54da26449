// Stand-in for the maker's engine class engine.base.core.motion.tween.entity.ScaleTween: tweens an entity's scale.
package engine.base.core.motion.tween.entity;

import com.obmebex.gdx.entity.Entity;

public class ScaleTween extends EntityTween {

    public ScaleTween(Entity entity) {
        super(entity);
    }

    public ScaleTween scaleTo(float scale) {
        to(7, scale);
        return this;
    }
}
