// Stand-in for the maker's engine class engine.base.core.motion.tween.entity.AlphaTween: tweens an entity's alpha.
package engine.base.core.motion.tween.entity;

import com.obmebex.gdx.entity.Entity;

public class AlphaTween extends EntityTween {

    public AlphaTween(Entity entity) {
        super(entity);
    }

    public AlphaTween alphaTo(float alpha) {
        to(8, alpha);
        return this;
    }
}
