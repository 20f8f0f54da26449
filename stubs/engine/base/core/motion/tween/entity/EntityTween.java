// Stand-in for the maker's engine class engine.base.core.motion.tween.entity.EntityTween: the shared base of the entity tweens, built like the entity tasks.
package engine.base.core.motion.tween.entity;

import com.obmebex.gdx.entity.Entity;

import common.base.app.tween.task.Task;

public class EntityTween extends Task<EntityTween> {

    public EntityTween(Entity entity) {
        super(entity);
    }

    public EntityTween setDuration(float duration) {
        return duration(duration);
    }
}
