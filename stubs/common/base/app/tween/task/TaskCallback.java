// Stand-in for the maker's engine interface common.base.app.tween.task.TaskCallback: called when a task completes.
package common.base.app.tween.task;

import aurelienribon.tweenengine.TweenCallback;

public interface TaskCallback extends TweenCallback {
}
