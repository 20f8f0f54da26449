// Stand-in for the maker's engine class com.obmebex.gdx.animation.AnimationEntity: an entity that
// plays a named animation a number of times (0 loops), then tells its listener.
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;

public abstract class AnimationEntity extends Entity {

    /** How long one run of an animation lasts, in seconds. */
    public static final float RUN_SECONDS = 1f;

    private String animation;
    private int repeatCount = 1;
    private boolean playing;
    private float elapsed;
    private AnimationListener listener;

    public void setAnimation(String animation) { this.animation = animation; }
    public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }
    public boolean isPlaying() { return playing; }

    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }
    public void setListener(AnimationListener listener) { setAnimationListener(listener); }
    public void clearAnimationListener() { listener = null; }

    public void play() {
        playing = true;
        elapsed = 0;
        Gdx.app.log("Animation", "play " + this + " " + animation);
    }

    public void stop() {
        playing = false;
    }

    @Override
    public void update(float delta) {
        if (!playing) {
            return;
        }
        elapsed += delta;
        if (repeatCount > 0 && elapsed >= RUN_SECONDS * repeatCount) {
            playing = false;
            if (listener != null) {
                listener.onComplete(this);
            }
        }
    }
}
