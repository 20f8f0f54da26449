// Stand-in for the engine's core.base.gdx.task.TaskCallback.
package core.base.gdx.task;

public interface TaskCallback {

    void onFailure(Throwable e);

    void onSuccess();
}
