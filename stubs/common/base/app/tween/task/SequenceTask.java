// Stand-in for the maker's engine class common.base.app.tween.task.SequenceTask: tasks run one after another.
package common.base.app.tween.task;

import aurelienribon.tweenengine.Timeline;

public class SequenceTask extends CompositeTask<SequenceTask> {

    public SequenceTask() {
        super(Timeline.createSequence());
    }
}
