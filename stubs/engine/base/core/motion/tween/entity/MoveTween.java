// Stand-in for the maker's engine class engine.base.core.motion.tween.entity.MoveTween: tweens an entity's position.
package engine.base.core.motion.tween.entity;

import com.obmebex.gdx.entity.Entity;

public class MoveTween extends EntityTween {

    public MoveTween(Entity entity) {
        super(entity);
    }

    public MoveTween moveTo(float x, float y) {
        to(3, x, y);
        return this;
    }
}
