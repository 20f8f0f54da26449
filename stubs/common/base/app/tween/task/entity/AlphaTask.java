// Stand-in for the maker's engine class common.base.app.tween.task.entity.AlphaTask: tweens an entity's alpha.
package common.base.app.tween.task.entity;

import com.obmebex.gdx.entity.Entity;

import common.base.app.tween.task.Task;

public class AlphaTask extends Task<AlphaTask> {

    public AlphaTask(Entity entity) {
        super(entity);
    }

    public AlphaTask alphaTo(float alpha) {
        return to(8, alpha);
    }
}
