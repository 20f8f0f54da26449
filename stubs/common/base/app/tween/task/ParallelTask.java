// Stand-in for the maker's engine class common.base.app.tween.task.ParallelTask: tasks run at the same time.
package common.base.app.tween.task;

import aurelienribon.tweenengine.Timeline;

public class ParallelTask extends CompositeTask<ParallelTask> {

    public ParallelTask() {
        super(Timeline.createParallel());
    }
}
