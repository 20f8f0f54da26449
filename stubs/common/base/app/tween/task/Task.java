// Stand-in for the maker's engine class common.base.app.tween.task.Task: builds one entity tween (or a timeline) and runs it on the world's tween manager.
package common.base.app.tween.task;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.entity.Entity;

public class Task<T extends Task<T>> {

    protected Entity entity;
    private int type;
    private float[] targets;
    private float duration, delay;
    private TweenEquation ease;
    private TweenCallback callback;
    private BaseTween<?> tween;
    private boolean done;

    public Task(Entity entity) {
        this.entity = entity;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Tweens the entity's value of this type (see GameWorld's accessor) to the targets. */
    protected T to(int type, float... targets) {
        this.type = type;
        this.targets = targets;
        return self();
    }

    public T duration(float duration) {
        this.duration = duration;
        return self();
    }

    public T delay(float delay) {
        this.delay = delay;
        return self();
    }

    public T setEase(TweenEquation ease) {
        this.ease = ease;
        return self();
    }

    /** Called on completion; may be set after start. */
    public T setCallback(TweenCallback callback) {
        this.callback = callback;
        return self();
    }

    protected BaseTween<?> build() {
        Tween tween = Tween.to(entity, type, duration).target(targets);
        return ease == null ? tween : tween.ease(ease);
    }

    BaseTween<?> create() {
        tween = build();
        tween.delay(delay);
        tween.setCallback((type, source) -> {
            done = true;
            if (callback != null) {
                callback.onEvent(type, source);
            }
        });
        return tween;
    }

    public T start() {
        create().start(entity.getWorld().getTweenManager());
        return self();
    }

    /** Stops the task unless it has completed (the tween-engine recycles finished tweens). */
    public void cancel() {
        if (tween != null && !done) {
            done = true;
            tween.kill();
        }
    }
}
