// Stand-in for the maker's engine class common.base.app.input.touch.TouchScaleEffect: scales the entity while it is pressed.
package common.base.app.input.touch;

import com.obmebex.gdx.entity.Entity;

import common.base.app.tween.task.entity.ScaleTask;
import engine.base.input.touch.TouchListener;

public class TouchScaleEffect implements TouchListener {

    private final Entity entity;
    private final float scale;
    private float duration;

    public TouchScaleEffect(Entity entity, float scale, float duration) {
        this.entity = entity;
        this.scale = scale;
        this.duration = duration;
    }

    public TouchScaleEffect setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void onTouch(int type, float x, float y) {
        if (type == 1 || type == 3) {
            entity.getWorld().getTweenManager().killTarget(entity, 7);
            new ScaleTask(entity).scaleTo(type == 1 ? scale : 1).duration(duration).start();
        }
    }
}
