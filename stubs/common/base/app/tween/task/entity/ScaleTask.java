// Stand-in for the maker's engine class common.base.app.tween.task.entity.ScaleTask: tweens an entity's scale.
package common.base.app.tween.task.entity;

import com.obmebex.gdx.entity.Entity;

import common.base.app.tween.task.Task;

public class ScaleTask extends Task<ScaleTask> {

    public ScaleTask(Entity entity) {
        super(entity);
    }

    public ScaleTask scaleTo(float scale) {
        return to(7, scale);
    }
}
