// Stand-in for the maker's engine class common.base.app.tween.task.CompositeTask: tasks run together as one timeline.
package common.base.app.tween.task;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class CompositeTask<T extends CompositeTask<T>> extends Task<T> {

    private final Timeline timeline;

    protected CompositeTask(Timeline timeline) {
        super(null);
        this.timeline = timeline;
    }

    public T add(Task<?> task) {
        if (entity == null) {
            entity = task.entity;
        }
        timeline.push((Tween) task.create());
        return self();
    }

    @Override
    protected BaseTween<?> build() {
        return timeline;
    }
}
